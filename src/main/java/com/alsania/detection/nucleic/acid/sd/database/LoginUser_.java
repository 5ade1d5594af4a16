/*
 * Describes LoginUser to the store: its name, entity id, fifteen properties, id getter and cursor
 * factory, kept in static fields that the interface methods return unchanged. LoginUserCursor
 * reads its property ids from the Property fields here, and the store maps the values it gets to
 * columns through the same ids. These ids must therefore match the LoginUser entry in
 * MyObjectBox.getModel.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Entity info of LoginUser, as ObjectBox generates it; the ids match MyObjectBox's model. */
public final class LoginUser_ implements EntityInfo<LoginUser> {

    public static final String __DB_NAME = "LoginUser";
    /**
     * Matches entity id 1 in the model.
     */
    public static final int __ENTITY_ID = 1;
    public static final Class<LoginUser> __ENTITY_CLASS = LoginUser.class;
    /**
     * The store calls this factory to get a LoginUserCursor for a transaction.
     */
    public static final CursorFactory<LoginUser> __CURSOR_FACTORY = new LoginUserCursor.Factory();
    static final IdGetter<LoginUser> __ID_GETTER = object -> object.getId();
    /**
     * Declared before the Property fields, because each of them takes it as owner and static
     * fields are set in textual order.
     */
    public static final LoginUser_ __INSTANCE = new LoginUser_();

    /**
     * The arguments are ordinal, property id, type and name, with true marking the id property.
     * Ordinals run from 0 to 14 and ids from 1 to 15, each id one above its ordinal.
     */
    public static final Property<LoginUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<LoginUser> uuid = new Property<>(__INSTANCE, 1, 2, String.class, "uuid");
    public static final Property<LoginUser> username = new Property<>(__INSTANCE, 2, 3, String.class, "username");
    public static final Property<LoginUser> realname = new Property<>(__INSTANCE, 3, 4, String.class, "realname");
    public static final Property<LoginUser> avatar = new Property<>(__INSTANCE, 4, 5, String.class, "avatar");
    public static final Property<LoginUser> email = new Property<>(__INSTANCE, 5, 6, String.class, "email");
    public static final Property<LoginUser> post = new Property<>(__INSTANCE, 6, 7, String.class, "post");
    public static final Property<LoginUser> departIds = new Property<>(__INSTANCE, 7, 8, String.class, "departIds");
    /**
     * Short.class rather than short.class keeps sex nullable, in line with the NON_PRIMITIVE_TYPE
     * flag in the model; status is handled the same way.
     */
    public static final Property<LoginUser> sex = new Property<>(__INSTANCE, 8, 9, Short.class, "sex");
    public static final Property<LoginUser> phone = new Property<>(__INSTANCE, 9, 10, String.class, "phone");
    public static final Property<LoginUser> telephone = new Property<>(__INSTANCE, 10, 11, String.class, "telephone");
    public static final Property<LoginUser> birthday = new Property<>(__INSTANCE, 11, 12, String.class, "birthday");
    public static final Property<LoginUser> orgCode = new Property<>(__INSTANCE, 12, 13, String.class, "orgCode");
    public static final Property<LoginUser> workNo = new Property<>(__INSTANCE, 13, 14, String.class, "workNo");
    public static final Property<LoginUser> status = new Property<>(__INSTANCE, 14, 15, Short.class, "status");

    @SuppressWarnings("unchecked")
    public static final Property<LoginUser>[] __ALL_PROPERTIES = new Property[] {id, uuid, username, realname, avatar, email, post, departIds, sex, phone, telephone, birthday, orgCode, workNo, status};
    public static final Property<LoginUser> __ID_PROPERTY = id;

    @Override
    public Property<LoginUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LoginUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LoginUser> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LoginUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<LoginUser> getEntityClass() {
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
