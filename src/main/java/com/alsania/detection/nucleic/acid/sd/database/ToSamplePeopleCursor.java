/*
 * Stores a downloaded ToSamplePeople, splitting its six string fields across two collect calls:
 * four in the opening one, and address with ofUuid in the closing one. With no relation there is
 * no target to store first and no store to hand back to the object; put only writes the returned
 * id into the object.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes ToSamplePeople into its box, as ObjectBox generates it. */
public final class ToSamplePeopleCursor extends Cursor<ToSamplePeople> {

    private static final int __ID_name = ToSamplePeople_.name.id;
    private static final int __ID_cardType = ToSamplePeople_.cardType.id;
    private static final int __ID_cardNo = ToSamplePeople_.cardNo.id;
    private static final int __ID_phone = ToSamplePeople_.phone.id;
    private static final int __ID_address = ToSamplePeople_.address.id;
    private static final int __ID_ofUuid = ToSamplePeople_.ofUuid.id;

    public ToSamplePeopleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ToSamplePeople_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ToSamplePeople entity) {
        return entity.getId();
    }

    @Override
    public long put(ToSamplePeople entity) {
        // All six fields are nullable, and a null gets property id 0 so its slot is skipped; a
        // person downloaded with only name and cardNo set writes just those two strings.
        String name = entity.getName();
        int __id_name = name != null ? __ID_name : 0;
        String cardType = entity.getCardType();
        int __id_cardType = cardType != null ? __ID_cardType : 0;
        String cardNo = entity.getCardNo();
        int __id_cardNo = cardNo != null ? __ID_cardNo : 0;
        String phone = entity.getPhone();
        int __id_phone = phone != null ? __ID_phone : 0;
        String address = entity.getAddress();
        int __id_address = address != null ? __ID_address : 0;
        String ofUuid = entity.getOfUuid();
        int __id_ofUuid = ofUuid != null ? __ID_ofUuid : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_name, name, __id_cardType, cardType, __id_cardNo, cardNo, __id_phone, phone);
        // Unlike the two people cursors, the first long slot is unused here, so all three long
        // pairs are 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id_address, address, __id_ofUuid, ofUuid, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<ToSamplePeople> {
        @Override
        public Cursor<ToSamplePeople> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ToSamplePeopleCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
