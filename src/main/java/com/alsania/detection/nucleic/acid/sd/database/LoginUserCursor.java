/*
 * Turns a LoginUser into the store's native put calls. put pairs each field with its property id
 * from LoginUser_, or with 0 when the field is null. It then sends twelve strings in three calls
 * of four and finishes with a call carrying the two Short fields and the key. Only that last call
 * returns the id, which is written back onto the entity. The calls must run in this order, the
 * first flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, because together they build a
 * single object.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes LoginUser into its box, as ObjectBox generates it. */
public final class LoginUserCursor extends Cursor<LoginUser> {

    /**
     * Ids are copied from LoginUser_, from 2 for uuid up to 15 for status, so they follow the
     * model in MyObjectBox.
     */
    private static final int __ID_uuid = LoginUser_.uuid.id;
    private static final int __ID_username = LoginUser_.username.id;
    private static final int __ID_realname = LoginUser_.realname.id;
    private static final int __ID_avatar = LoginUser_.avatar.id;
    private static final int __ID_email = LoginUser_.email.id;
    private static final int __ID_post = LoginUser_.post.id;
    private static final int __ID_departIds = LoginUser_.departIds.id;
    private static final int __ID_sex = LoginUser_.sex.id;
    private static final int __ID_phone = LoginUser_.phone.id;
    private static final int __ID_telephone = LoginUser_.telephone.id;
    private static final int __ID_birthday = LoginUser_.birthday.id;
    private static final int __ID_orgCode = LoginUser_.orgCode.id;
    private static final int __ID_workNo = LoginUser_.workNo.id;
    private static final int __ID_status = LoginUser_.status.id;

    public LoginUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LoginUser_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LoginUser entity) {
        return entity.getId();
    }

    @Override
    public long put(LoginUser entity) {
        String uuid = entity.getUuid();
        // An id of 0 means skip, so null fields are not written.
        int __id_uuid = uuid != null ? __ID_uuid : 0;
        String username = entity.getUsername();
        int __id_username = username != null ? __ID_username : 0;
        String realname = entity.getRealname();
        int __id_realname = realname != null ? __ID_realname : 0;
        String avatar = entity.getAvatar();
        int __id_avatar = avatar != null ? __ID_avatar : 0;
        String email = entity.getEmail();
        int __id_email = email != null ? __ID_email : 0;
        String post = entity.getPost();
        int __id_post = post != null ? __ID_post : 0;
        String departIds = entity.getDepartIds();
        int __id_departIds = departIds != null ? __ID_departIds : 0;
        // Boxed and nullable, so it is checked before being unboxed in the last call.
        Short sex = entity.getSex();
        int __id_sex = sex != null ? __ID_sex : 0;
        String phone = entity.getPhone();
        int __id_phone = phone != null ? __ID_phone : 0;
        String telephone = entity.getTelephone();
        int __id_telephone = telephone != null ? __ID_telephone : 0;
        String birthday = entity.getBirthday();
        int __id_birthday = birthday != null ? __ID_birthday : 0;
        String orgCode = entity.getOrgCode();
        int __id_orgCode = orgCode != null ? __ID_orgCode : 0;
        String workNo = entity.getWorkNo();
        int __id_workNo = workNo != null ? __ID_workNo : 0;
        Short status = entity.getStatus();
        int __id_status = status != null ? __ID_status : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_uuid, uuid, __id_username, username, __id_realname, realname, __id_avatar, avatar);
        // Flag 0 marks a middle call: it adds to the object started above without finishing it.
        collect400000(cursor, 0, 0,
                __id_email, email, __id_post, post, __id_departIds, departIds, __id_phone, phone);
        collect400000(cursor, 0, 0,
                __id_telephone, telephone, __id_birthday, birthday, __id_orgCode, orgCode, __id_workNo, workNo);
        // No string slots are left to fill. sex and status go in two int slots, and each value is
        // unboxed only when its id is non-zero. Example: sex null gives id 0 and value 0, so the
        // slot is skipped with no null unboxing; sex 1 gives id 9 and value 1.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, __id_sex, __id_sex != 0 ? sex : 0, __id_status, __id_status != 0 ? status : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Stores the assigned id so that a later put updates this object instead of adding one; a
        // key of 0 made the store pick the id.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<LoginUser> {
        @Override
        public Cursor<LoginUser> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LoginUserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
