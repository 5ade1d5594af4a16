/*
 * Describes SampleInfo to the store: its name, entity id 2, ten properties, id getter, cursor
 * factory and the people relation. The interface methods return the static fields unchanged.
 * people tells the store how the SampleInfo's list and each SamplePeople's sample link describe
 * one relation, which is kept in the sampleId property on the SamplePeople side.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/** Entity info of SampleInfo, as ObjectBox generates it; the ids match MyObjectBox's model. */
public final class SampleInfo_ implements EntityInfo<SampleInfo> {

    public static final String __DB_NAME = "SampleInfo";
    public static final int __ENTITY_ID = 2;
    public static final Class<SampleInfo> __ENTITY_CLASS = SampleInfo.class;
    public static final CursorFactory<SampleInfo> __CURSOR_FACTORY = new SampleInfoCursor.Factory();
    static final IdGetter<SampleInfo> __ID_GETTER = object -> object.getId();
    /**
     * Placed before the Property and RelationInfo fields, which take it as their owner, because
     * static fields initialize in textual order.
     */
    public static final SampleInfo_ __INSTANCE = new SampleInfo_();

    /**
     * The arguments are ordinal, property id, type and name; ordinals run from 0 to 9 and ids from
     * 1 to 10.
     */
    public static final Property<SampleInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SampleInfo> categoryCode = new Property<>(__INSTANCE, 1, 2, String.class, "categoryCode");
    public static final Property<SampleInfo> sampleTube = new Property<>(__INSTANCE, 2, 3, String.class, "sampleTube");
    public static final Property<SampleInfo> zddqCat = new Property<>(__INSTANCE, 3, 4, String.class, "zddqCat");
    public static final Property<SampleInfo> zddqType = new Property<>(__INSTANCE, 4, 5, String.class, "zddqType");
    public static final Property<SampleInfo> sampleDate = new Property<>(__INSTANCE, 5, 6, String.class, "sampleDate");
    /**
     * Integer.class keeps sampleType nullable, matching the model's NON_PRIMITIVE_TYPE flag.
     */
    public static final Property<SampleInfo> sampleType = new Property<>(__INSTANCE, 6, 7, Integer.class, "sampleType");
    public static final Property<SampleInfo> packageNo = new Property<>(__INSTANCE, 7, 8, String.class, "packageNo");
    /**
     * Boolean.class is used for upload and delete; the cursor stores them as 1 or 0.
     */
    public static final Property<SampleInfo> upload = new Property<>(__INSTANCE, 8, 9, Boolean.class, "upload");
    public static final Property<SampleInfo> delete = new Property<>(__INSTANCE, 9, 10, Boolean.class, "delete");

    @SuppressWarnings("unchecked")
    public static final Property<SampleInfo>[] __ALL_PROPERTIES = new Property[] {id, categoryCode, sampleTube, zddqCat, zddqType, sampleDate, sampleType, packageNo, upload, delete};
    public static final Property<SampleInfo> __ID_PROPERTY = id;

    /**
     * The source is SampleInfo and the target SamplePeople. No property of SampleInfo holds the
     * link; it lives in SamplePeople_.sampleId.
     */
    public static final RelationInfo<SampleInfo, SamplePeople> people = new RelationInfo<>(__INSTANCE, SamplePeople_.__INSTANCE,
            new ToManyGetter<SampleInfo>() {
                @Override
                public List<SamplePeople> getToMany(SampleInfo object) {
                    // This is the list that SampleInfoCursor.put passes to checkApplyToManyToDb.
                    return object.people;
                }
            },
            SamplePeople_.sampleId,
            new ToOneGetter<SamplePeople>() {
                @Override
                public ToOne<SampleInfo> getToOne(SamplePeople object) {
                    // The to-one on each SamplePeople, which is the same link seen from the other
                    // side.
                    return object.sample;
                }
            });

    @Override
    public Property<SampleInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SampleInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SampleInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SampleInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<SampleInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }
}
