/*
 * Turns a DataUser into the store's native put calls. put reads each field and pairs it with its
 * property id from DataUser_, or with 0 when the field is null. It passes the pairs in two calls
 * that together write one object; the second call returns the id the store used, which is written
 * back onto the entity. Factory is how DataUser_ lets the store make a cursor for each
 * transaction.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes DataUser into its box, as ObjectBox generates it. */
public final class DataUserCursor extends Cursor<DataUser> {

    /**
     * Property ids are read once from DataUser_, so they always match the model's ids 2 to 6.
     */
    private static final int __ID_name = DataUser_.name.id;
    private static final int __ID_cardType = DataUser_.cardType.id;
    private static final int __ID_cardNo = DataUser_.cardNo.id;
    private static final int __ID_phone = DataUser_.phone.id;
    private static final int __ID_ofUuid = DataUser_.ofUuid.id;

    public DataUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DataUser_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DataUser entity) {
        return entity.getId();
    }

    @Override
    public long put(DataUser entity) {
        String name = entity.getName();
        // A 0 id tells the store to skip the slot, so a null field is left unset rather than
        // written.
        int __id_name = name != null ? __ID_name : 0;
        String cardType = entity.getCardType();
        int __id_cardType = cardType != null ? __ID_cardType : 0;
        String cardNo = entity.getCardNo();
        int __id_cardNo = cardNo != null ? __ID_cardNo : 0;
        String phone = entity.getPhone();
        int __id_phone = phone != null ? __ID_phone : 0;
        String ofUuid = entity.getOfUuid();
        int __id_ofUuid = ofUuid != null ? __ID_ofUuid : 0;
        // First of the two calls: it carries four of the five strings and no key yet.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_name, name, __id_cardType, cardType, __id_cardNo, cardNo, __id_phone, phone);
        // Completing call: ofUuid fills the first string slot and every unused slot gets id 0.
        // entity.getId() is the key, where 0 means a new object that the store gives an id to.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id_ofUuid, ofUuid, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Written back so that putting the same object again updates it instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DataUser> {
        @Override
        public Cursor<DataUser> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DataUserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
