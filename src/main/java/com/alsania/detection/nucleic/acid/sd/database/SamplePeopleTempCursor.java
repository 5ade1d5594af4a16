/*
 * Stores a SamplePeopleTemp the same way as a sampled person, but its link points at
 * SampleInfoTemp and its target id goes to sample_tempId. The four first strings go in the opening
 * collect call. Address and the link id go in the closing call, whose unused string, byte, long,
 * int, float and double slots are passed with property id 0.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes SamplePeopleTemp into its box, as ObjectBox generates it. */
public final class SamplePeopleTempCursor extends Cursor<SamplePeopleTemp> {

    private static final int __ID_name = SamplePeopleTemp_.name.id;
    private static final int __ID_cardType = SamplePeopleTemp_.cardType.id;
    private static final int __ID_cardNo = SamplePeopleTemp_.cardNo.id;
    private static final int __ID_telephone = SamplePeopleTemp_.telephone.id;
    private static final int __ID_address = SamplePeopleTemp_.address.id;
    private static final int __ID_sample_tempId = SamplePeopleTemp_.sample_tempId.id;

    public SamplePeopleTempCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SamplePeopleTemp_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SamplePeopleTemp entity) {
        return entity.getId();
    }

    @Override
    public long put(SamplePeopleTemp entity) {
        // Puts a SampleInfoTemp that has no id yet before this row, so the row is written with the
        // linked object's new id.
        if (entity.sample_temp.internalRequiresPutTarget()) {
            Cursor<SampleInfoTemp> targetCursor = getRelationTargetCursor(SampleInfoTemp.class);
            try {
                entity.sample_temp.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String name = entity.getName();
        int __id_name = name != null ? __ID_name : 0;
        String cardType = entity.getCardType();
        int __id_cardType = cardType != null ? __ID_cardType : 0;
        String cardNo = entity.getCardNo();
        int __id_cardNo = cardNo != null ? __ID_cardNo : 0;
        String telephone = entity.getTelephone();
        int __id_telephone = telephone != null ? __ID_telephone : 0;
        String address = entity.getAddress();
        int __id_address = address != null ? __ID_address : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_name, name, __id_cardType, cardType, __id_cardNo, cardNo, __id_telephone, telephone);
        // With entity id 0 the store assigns a new id, for example 12, which setId writes back, so
        // a second put of the same object updates row 12 instead of adding one.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id_address, address, 0, null, 0, null, 0, null, __ID_sample_tempId, entity.sample_temp.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        // The ToOne reads the store from this field when it resolves its target.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<SamplePeopleTemp> {
        @Override
        public Cursor<SamplePeopleTemp> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SamplePeopleTempCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
