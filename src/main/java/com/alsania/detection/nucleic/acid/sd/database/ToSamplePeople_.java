/*
 * Gives ObjectBox the schema of ToSamplePeople: entity id 5, the stored name "ToSamplePeople" and
 * seven properties. It has no relation, and so no RelationInfo or ToOne getter.
 * ToSamplePeopleCursor takes its property ids from the fields below, and the EntityInfo getters
 * return the shared static objects.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Entity info of ToSamplePeople, as ObjectBox generates it; the ids match MyObjectBox's model. */
public final class ToSamplePeople_ implements EntityInfo<ToSamplePeople> {

    public static final String __DB_NAME = "ToSamplePeople";
    public static final int __ENTITY_ID = 5;
    public static final Class<ToSamplePeople> __ENTITY_CLASS = ToSamplePeople.class;
    public static final CursorFactory<ToSamplePeople> __CURSOR_FACTORY = new ToSamplePeopleCursor.Factory();
    static final IdGetter<ToSamplePeople> __ID_GETTER = object -> object.getId();
    /**
     * Created before the Property fields that take it, as static fields are set in source order.
     */
    public static final ToSamplePeople_ __INSTANCE = new ToSamplePeople_();

    /**
     * Ordinals run 0 to 6 and property ids 1 to 7 in field order, so ofUuid, the last, is ordinal
     * 6 and id 7; only id is flagged as the id.
     */
    public static final Property<ToSamplePeople> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ToSamplePeople> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<ToSamplePeople> cardType = new Property<>(__INSTANCE, 2, 3, String.class, "cardType");
    public static final Property<ToSamplePeople> cardNo = new Property<>(__INSTANCE, 3, 4, String.class, "cardNo");
    /**
     * The column is named phone here, where the stored sampled people use telephone, so the two
     * entities do not share this column name.
     */
    public static final Property<ToSamplePeople> phone = new Property<>(__INSTANCE, 4, 5, String.class, "phone");
    public static final Property<ToSamplePeople> address = new Property<>(__INSTANCE, 5, 6, String.class, "address");
    public static final Property<ToSamplePeople> ofUuid = new Property<>(__INSTANCE, 6, 7, String.class, "ofUuid");

    @SuppressWarnings("unchecked")
    public static final Property<ToSamplePeople>[] __ALL_PROPERTIES = new Property[] {id, name, cardType, cardNo, phone, address, ofUuid};
    public static final Property<ToSamplePeople> __ID_PROPERTY = id;

    @Override
    public Property<ToSamplePeople>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ToSamplePeople> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ToSamplePeople> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ToSamplePeople> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ToSamplePeople> getEntityClass() {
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
