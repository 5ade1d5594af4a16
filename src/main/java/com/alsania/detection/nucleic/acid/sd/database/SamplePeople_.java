/*
 * Holds the static schema of SamplePeople that ObjectBox reads: entity id 3, the stored name, the
 * seven properties in ordinal order, the id property, the id getter and the cursor factory. The
 * relation sample is the one SamplePeople's init passes to its ToOne, and the cursor reads its
 * property ids from the fields here.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/** Entity info of SamplePeople, as ObjectBox generates it; the ids match MyObjectBox's model. */
public final class SamplePeople_ implements EntityInfo<SamplePeople> {

    public static final String __DB_NAME = "SamplePeople";
    public static final int __ENTITY_ID = 3;
    public static final Class<SamplePeople> __ENTITY_CLASS = SamplePeople.class;
    public static final CursorFactory<SamplePeople> __CURSOR_FACTORY = new SamplePeopleCursor.Factory();
    static final IdGetter<SamplePeople> __ID_GETTER = object -> object.getId();
    /**
     * Must stay above the fields that pass it in, since static fields are set in source order and
     * an earlier reference would see null.
     */
    public static final SamplePeople_ __INSTANCE = new SamplePeople_();

    public static final Property<SamplePeople> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SamplePeople> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<SamplePeople> cardType = new Property<>(__INSTANCE, 2, 3, String.class, "cardType");
    public static final Property<SamplePeople> cardNo = new Property<>(__INSTANCE, 3, 4, String.class, "cardNo");
    public static final Property<SamplePeople> telephone = new Property<>(__INSTANCE, 4, 5, String.class, "telephone");
    public static final Property<SamplePeople> address = new Property<>(__INSTANCE, 5, 6, String.class, "address");
    /**
     * sampleId is a plain long column, ordinal 6 and id 7; the cursor fills it from the link's
     * target id, not from the Kotlin field directly.
     */
    public static final Property<SamplePeople> sampleId = new Property<>(__INSTANCE, 6, 7, long.class, "sampleId");

    @SuppressWarnings("unchecked")
    public static final Property<SamplePeople>[] __ALL_PROPERTIES = new Property[] {id, name, cardType, cardNo, telephone, address, sampleId};
    public static final Property<SamplePeople> __ID_PROPERTY = id;

    /**
     * Links sampleId to SampleInfo_; ObjectBox calls the getter to reach each object's sample
     * field.
     */
    public static final RelationInfo<SamplePeople, SampleInfo> sample = new RelationInfo<>(__INSTANCE, SampleInfo_.__INSTANCE, sampleId,
            new ToOneGetter<SamplePeople>() {
                @Override
                public ToOne<SampleInfo> getToOne(SamplePeople object) {
                    return object.sample;
                }
            });

    @Override
    public Property<SamplePeople>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SamplePeople> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SamplePeople> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SamplePeople> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<SamplePeople> getEntityClass() {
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
