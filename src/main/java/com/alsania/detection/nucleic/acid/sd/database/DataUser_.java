/*
 * Describes DataUser to the store: its name, entity id, properties, id getter and cursor factory,
 * all held in static fields and returned as they are by the interface methods. DataUserCursor
 * reads the property ids from here. These ids and the ordinals of __ALL_PROPERTIES are what tie
 * the Kotlin fields to the stored layout.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Entity info of DataUser, as ObjectBox generates it; the ids match MyObjectBox's model. */
public final class DataUser_ implements EntityInfo<DataUser> {

    public static final String __DB_NAME = "DataUser";
    /**
     * Equals the id 4 that MyObjectBox.getModel gives the DataUser entity.
     */
    public static final int __ENTITY_ID = 4;
    public static final Class<DataUser> __ENTITY_CLASS = DataUser.class;
    public static final CursorFactory<DataUser> __CURSOR_FACTORY = new DataUserCursor.Factory();
    /**
     * Returns 0 for an object that was never put.
     */
    static final IdGetter<DataUser> __ID_GETTER = object -> object.getId();
    /**
     * Must come before the Property fields below. Static fields initialize in textual order, and
     * each Property takes __INSTANCE as its owner, which would still be null if it were declared
     * later.
     */
    public static final DataUser_ __INSTANCE = new DataUser_();

    /**
     * The arguments are ordinal, property id, type and name, and true marks the id property.
     * Example: cardNo has ordinal 3 and id 4, and that id 4 matches the model.
     */
    public static final Property<DataUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<DataUser> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<DataUser> cardType = new Property<>(__INSTANCE, 2, 3, String.class, "cardType");
    public static final Property<DataUser> cardNo = new Property<>(__INSTANCE, 3, 4, String.class, "cardNo");
    public static final Property<DataUser> phone = new Property<>(__INSTANCE, 4, 5, String.class, "phone");
    public static final Property<DataUser> ofUuid = new Property<>(__INSTANCE, 5, 6, String.class, "ofUuid");

    @SuppressWarnings("unchecked")
    public static final Property<DataUser>[] __ALL_PROPERTIES = new Property[] {id, name, cardType, cardNo, phone, ofUuid};
    public static final Property<DataUser> __ID_PROPERTY = id;

    @Override
    public Property<DataUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DataUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DataUser> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DataUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<DataUser> getEntityClass() {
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

    /**
     * Same value as getEntityName, so the entity is stored under its own name.
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }
}
