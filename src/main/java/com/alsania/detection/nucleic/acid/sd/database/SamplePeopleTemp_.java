/*
 * Describes SamplePeopleTemp to ObjectBox: entity id 7, the stored name "SamplePeopleTemp", seven
 * properties and one to-one relation to SampleInfoTemp. Each Property names its ordinal, its
 * property id, its Java type and its field name. The cursor sends the property ids, and the
 * getters hand out these shared static objects. __INSTANCE is the single instance that the
 * properties, the relation and the entity's ToOne all point to.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/** Entity info of SamplePeopleTemp, as ObjectBox generates it; the ids match MyObjectBox's model. */
public final class SamplePeopleTemp_ implements EntityInfo<SamplePeopleTemp> {

    public static final String __DB_NAME = "SamplePeopleTemp";
    public static final int __ENTITY_ID = 7;
    public static final Class<SamplePeopleTemp> __ENTITY_CLASS = SamplePeopleTemp.class;
    public static final CursorFactory<SamplePeopleTemp> __CURSOR_FACTORY = new SamplePeopleTempCursor.Factory();
    static final IdGetter<SamplePeopleTemp> __ID_GETTER = object -> object.getId();
    /**
     * Declared before the properties because Java runs static initializers in source order; moved
     * below them, every Property and the relation would get a null entity.
     */
    public static final SamplePeopleTemp_ __INSTANCE = new SamplePeopleTemp_();

    /**
     * The id property is the only one flagged as the id, with ordinal 0 and property id 1; every
     * later ordinal is its id minus one, so address is ordinal 5 and id 6.
     */
    public static final Property<SamplePeopleTemp> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SamplePeopleTemp> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<SamplePeopleTemp> cardType = new Property<>(__INSTANCE, 2, 3, String.class, "cardType");
    public static final Property<SamplePeopleTemp> cardNo = new Property<>(__INSTANCE, 3, 4, String.class, "cardNo");
    public static final Property<SamplePeopleTemp> telephone = new Property<>(__INSTANCE, 4, 5, String.class, "telephone");
    public static final Property<SamplePeopleTemp> address = new Property<>(__INSTANCE, 5, 6, String.class, "address");
    public static final Property<SamplePeopleTemp> sample_tempId = new Property<>(__INSTANCE, 6, 7, long.class, "sample_tempId");

    @SuppressWarnings("unchecked")
    public static final Property<SamplePeopleTemp>[] __ALL_PROPERTIES = new Property[] {id, name, cardType, cardNo, telephone, address, sample_tempId};
    public static final Property<SamplePeopleTemp> __ID_PROPERTY = id;

    /**
     * Ties the ToOne to sample_tempId as its target id field and to SampleInfoTemp_ as the
     * target's info; the getter hands ObjectBox the object's own ToOne.
     */
    public static final RelationInfo<SamplePeopleTemp, SampleInfoTemp> sample_temp = new RelationInfo<>(__INSTANCE, SampleInfoTemp_.__INSTANCE, sample_tempId,
            new ToOneGetter<SamplePeopleTemp>() {
                @Override
                public ToOne<SampleInfoTemp> getToOne(SamplePeopleTemp object) {
                    return object.sample_temp;
                }
            });

    @Override
    public Property<SamplePeopleTemp>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SamplePeopleTemp> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SamplePeopleTemp> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SamplePeopleTemp> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<SamplePeopleTemp> getEntityClass() {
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
