/*
 * Writes SampleInfoTemp objects into an ObjectBox store through a native cursor handle, using the
 * property ids held by SampleInfoTemp_. The nested Factory builds this cursor for a transaction.
 * put sends the fields in one native call, writes the returned id back into the entity, binds the
 * entity to the store and then applies its people list.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SampleInfoTempCursor extends Cursor<SampleInfoTemp> {
    private static final SampleInfoTemp_.SampleInfoTempIdGetter ID_GETTER = SampleInfoTemp_.__ID_GETTER;

    private static final int __ID_sampleType = SampleInfoTemp_.sampleType.id;
    private static final int __ID_sampleTube = SampleInfoTemp_.sampleTube.id;
    private static final int __ID_sampleDate = SampleInfoTemp_.sampleDate.id;

    public SampleInfoTempCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SampleInfoTemp_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SampleInfoTemp entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SampleInfoTemp entity) {
        String sampleTube = entity.getSampleTube();
        // A property id of 0 marks the slot as unused, so a null sampleTube or sampleDate is
        // passed as an empty slot.
        int __id2 = sampleTube != null ?  __ID_sampleTube : 0;
        String sampleDate = entity.getSampleDate();
        int __id3 = sampleDate != null ?  __ID_sampleDate : 0;

        // An entity id of 0 asks the store for a new id. Every slot whose id is 0 is skipped, and
        // sampleType travels in one of the long slots.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, sampleTube, __id3, sampleDate, 0, null, 0, null,
                __ID_sampleType, entity.getSampleType(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back means a later put of the same object updates that row instead of
        // adding a new one.
        entity.setId(__assignedId);

        // The entity gets its store after its id is known and before the to-many step, which saves
        // people against that id.
        attachEntity(entity);
        // Apply to-many relations
        checkApplyToManyToDb(entity.people, SamplePeopleTemp.class);
        return __assignedId;
    }

    private void attachEntity(SampleInfoTemp entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Makes a SampleInfoTempCursor for a given transaction and native handle; SampleInfoTemp_
     * exposes one instance as __CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<SampleInfoTemp> {
        @Override
        public Cursor<SampleInfoTemp> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SampleInfoTempCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
