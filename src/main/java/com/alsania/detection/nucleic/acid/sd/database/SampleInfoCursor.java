/*
 * Turns a SampleInfo into the store's native put calls, then saves its people list. put pairs each
 * field with its property id, or with 0 when the field is null. It sends four strings first and
 * the rest in a completing call that returns the id. Only after that id is written back does it
 * attach the store to the entity and apply the pending changes of the people relation, since those
 * changes refer to this object's id.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes SampleInfo into its box, as ObjectBox generates it. */
public final class SampleInfoCursor extends Cursor<SampleInfo> {

    private static final int __ID_categoryCode = SampleInfo_.categoryCode.id;
    private static final int __ID_sampleTube = SampleInfo_.sampleTube.id;
    private static final int __ID_zddqCat = SampleInfo_.zddqCat.id;
    private static final int __ID_zddqType = SampleInfo_.zddqType.id;
    private static final int __ID_sampleDate = SampleInfo_.sampleDate.id;
    private static final int __ID_sampleType = SampleInfo_.sampleType.id;
    private static final int __ID_packageNo = SampleInfo_.packageNo.id;
    private static final int __ID_upload = SampleInfo_.upload.id;
    private static final int __ID_delete = SampleInfo_.delete.id;

    public SampleInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SampleInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SampleInfo entity) {
        return entity.getId();
    }

    @Override
    public long put(SampleInfo entity) {
        String categoryCode = entity.getCategoryCode();
        int __id_categoryCode = categoryCode != null ? __ID_categoryCode : 0;
        String sampleTube = entity.getSampleTube();
        int __id_sampleTube = sampleTube != null ? __ID_sampleTube : 0;
        String zddqCat = entity.getZddqCat();
        int __id_zddqCat = zddqCat != null ? __ID_zddqCat : 0;
        String zddqType = entity.getZddqType();
        int __id_zddqType = zddqType != null ? __ID_zddqType : 0;
        String sampleDate = entity.getSampleDate();
        int __id_sampleDate = sampleDate != null ? __ID_sampleDate : 0;
        // The Integer and the two Boolean fields are boxed, so nulls are checked before the values
        // go into int slots.
        Integer sampleType = entity.getSampleType();
        int __id_sampleType = sampleType != null ? __ID_sampleType : 0;
        String packageNo = entity.getPackageNo();
        int __id_packageNo = packageNo != null ? __ID_packageNo : 0;
        Boolean upload = entity.getUpload();
        int __id_upload = upload != null ? __ID_upload : 0;
        Boolean delete = entity.getDelete();
        int __id_delete = delete != null ? __ID_delete : 0;
        // First call: it carries the first four strings and is flagged as the start of one object.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_categoryCode, categoryCode, __id_sampleTube, sampleTube, __id_zddqCat, zddqCat, __id_zddqType, zddqType);
        // sampleDate and packageNo take the two string slots in use, and sampleType, upload and
        // delete fill three int slots. Booleans go in as 1 or 0, and the && stops before a null is
        // unboxed. Example: upload null gives id 0 and is skipped; upload true gives id 9 and
        // value 1.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id_sampleDate, sampleDate, __id_packageNo, packageNo, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, __id_sampleType, __id_sampleType != 0 ? sampleType : 0, __id_upload, __id_upload != 0 && upload ? 1 : 0, __id_delete, __id_delete != 0 && delete ? 1 : 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        // Lets the entity's relations load through this store later.
        entity.__boxStore = boxStoreForEntities;
        // Writes the people list's pending adds and removals. It runs after setId because those
        // changes link SamplePeople objects to this id.
        checkApplyToManyToDb(entity.people, SamplePeople.class);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<SampleInfo> {
        @Override
        public Cursor<SampleInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SampleInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
