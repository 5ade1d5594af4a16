/*
 * Builds the store's schema as a byte array and pairs it with the EntityInfo of every entity.
 * builder() passes the bytes from getModel() to a BoxStoreBuilder and registers seven EntityInfo
 * instances, one per entity in the model. getModel() declares each entity with an id and a uid,
 * then each property with its type, id, uid and flags, and finally the last ids used overall. The
 * property ids given here are the ones the matching Property fields and cursors read, so any
 * change here has to be mirrored there. The store matches stored data to this schema by these id
 * and uid pairs rather than by names.
 */
package com.alsania.detection.nucleic.acid.sd.database;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/** The store's model and entities, as ObjectBox generates them. Entity and property ids stay as they are. */
public class MyObjectBox {

    /**
     * Returns the builder without building it, so a caller can still set options before the store
     * is opened.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each registration lets the store hand out a box for that class; all seven entities in
        // the model are listed.
        builder.entity(SampleInfoTemp_.__INSTANCE);
        builder.entity(LoginUser_.__INSTANCE);
        builder.entity(SampleInfo_.__INSTANCE);
        builder.entity(SamplePeople_.__INSTANCE);
        builder.entity(DataUser_.__INSTANCE);
        builder.entity(ToSamplePeople_.__INSTANCE);
        builder.entity(SamplePeopleTemp_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity id in use, 7 for SamplePeopleTemp, together with its uid.
        modelBuilder.lastEntityId(7, 7300000000000000700L);
        // Two indexes exist: id 1 on SamplePeople.sampleId and id 2 on
        // SamplePeopleTemp.sample_tempId.
        modelBuilder.lastIndexId(2, 7300000000000000002L);
        // Set to 0 because no standalone relations are declared; the links below are to-one
        // relation properties.
        modelBuilder.lastRelationId(0, 0L);
        EntityBuilder entityBuilder;

        entityBuilder = modelBuilder.entity("LoginUser");
        // lastPropertyId is the highest property id of the entity, here 15 for status.
        entityBuilder.id(1, 7300000000000000100L).lastPropertyId(15, 7300000000000000115L);
        // The ID flag makes this long the object id that the store assigns on put.
        entityBuilder.property("id", PropertyType.Long).id(1, 7300000000000000101L).flags(PropertyFlags.ID);
        entityBuilder.property("uuid", PropertyType.String).id(2, 7300000000000000102L);
        entityBuilder.property("username", PropertyType.String).id(3, 7300000000000000103L);
        entityBuilder.property("realname", PropertyType.String).id(4, 7300000000000000104L);
        entityBuilder.property("avatar", PropertyType.String).id(5, 7300000000000000105L);
        entityBuilder.property("email", PropertyType.String).id(6, 7300000000000000106L);
        entityBuilder.property("post", PropertyType.String).id(7, 7300000000000000107L);
        entityBuilder.property("departIds", PropertyType.String).id(8, 7300000000000000108L);
        // NON_PRIMITIVE_TYPE marks a boxed, nullable type, matching the Short.class used for
        // LoginUser_.sex.
        entityBuilder.property("sex", PropertyType.Short).id(9, 7300000000000000109L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("phone", PropertyType.String).id(10, 7300000000000000110L);
        entityBuilder.property("telephone", PropertyType.String).id(11, 7300000000000000111L);
        entityBuilder.property("birthday", PropertyType.String).id(12, 7300000000000000112L);
        entityBuilder.property("orgCode", PropertyType.String).id(13, 7300000000000000113L);
        entityBuilder.property("workNo", PropertyType.String).id(14, 7300000000000000114L);
        entityBuilder.property("status", PropertyType.Short).id(15, 7300000000000000115L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        // Closes this entity; the next modelBuilder.entity call starts another.
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("SampleInfo");
        entityBuilder.id(2, 7300000000000000200L).lastPropertyId(10, 7300000000000000210L);
        // USE_NO_ARG_CONSTRUCTOR has the store create objects through a no-argument constructor
        // and then set their fields; LoginUser is the only entity in this model without it.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7300000000000000201L).flags(PropertyFlags.ID);
        entityBuilder.property("categoryCode", PropertyType.String).id(2, 7300000000000000202L);
        entityBuilder.property("sampleTube", PropertyType.String).id(3, 7300000000000000203L);
        entityBuilder.property("zddqCat", PropertyType.String).id(4, 7300000000000000204L);
        entityBuilder.property("zddqType", PropertyType.String).id(5, 7300000000000000205L);
        entityBuilder.property("sampleDate", PropertyType.String).id(6, 7300000000000000206L);
        // An Int with NON_PRIMITIVE_TYPE, read as Integer in SampleInfo_ and SampleInfoCursor.
        entityBuilder.property("sampleType", PropertyType.Int).id(7, 7300000000000000207L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("packageNo", PropertyType.String).id(8, 7300000000000000208L);
        // SampleInfoCursor writes Bool values as 1 or 0; both of these flags are nullable.
        entityBuilder.property("upload", PropertyType.Bool).id(9, 7300000000000000209L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("delete", PropertyType.Bool).id(10, 7300000000000000210L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("SamplePeople");
        entityBuilder.id(3, 7300000000000000300L).lastPropertyId(7, 7300000000000000307L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7300000000000000301L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 7300000000000000302L);
        entityBuilder.property("cardType", PropertyType.String).id(3, 7300000000000000303L);
        entityBuilder.property("cardNo", PropertyType.String).id(4, 7300000000000000304L);
        entityBuilder.property("telephone", PropertyType.String).id(5, 7300000000000000305L);
        entityBuilder.property("address", PropertyType.String).id(6, 7300000000000000306L);
        // A to-one relation property pointing at SampleInfo, and the sampleId that
        // SampleInfo_.people follows back. The index skips zero, so people with no sample are left
        // out of the index.
        entityBuilder.property("sampleId", "SampleInfo", PropertyType.Relation).id(7, 7300000000000000307L).flags(PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(1, 7300000000000000001L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("DataUser");
        // Entity id 4, the value DataUser_.__ENTITY_ID returns.
        entityBuilder.id(4, 7300000000000000400L).lastPropertyId(6, 7300000000000000406L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7300000000000000401L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 7300000000000000402L);
        entityBuilder.property("cardType", PropertyType.String).id(3, 7300000000000000403L);
        entityBuilder.property("cardNo", PropertyType.String).id(4, 7300000000000000404L);
        entityBuilder.property("phone", PropertyType.String).id(5, 7300000000000000405L);
        entityBuilder.property("ofUuid", PropertyType.String).id(6, 7300000000000000406L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("ToSamplePeople");
        entityBuilder.id(5, 7300000000000000500L).lastPropertyId(7, 7300000000000000507L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7300000000000000501L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 7300000000000000502L);
        entityBuilder.property("cardType", PropertyType.String).id(3, 7300000000000000503L);
        entityBuilder.property("cardNo", PropertyType.String).id(4, 7300000000000000504L);
        entityBuilder.property("phone", PropertyType.String).id(5, 7300000000000000505L);
        entityBuilder.property("address", PropertyType.String).id(6, 7300000000000000506L);
        entityBuilder.property("ofUuid", PropertyType.String).id(7, 7300000000000000507L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("SampleInfoTemp");
        entityBuilder.id(6, 7300000000000000600L).lastPropertyId(7, 7300000000000000607L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7300000000000000601L).flags(PropertyFlags.ID);
        entityBuilder.property("sampleType", PropertyType.Int).id(7, 7300000000000000607L);
        entityBuilder.property("sampleTube", PropertyType.String).id(3, 7300000000000000603L);
        entityBuilder.property("sampleDate", PropertyType.String).id(6, 7300000000000000606L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("SamplePeopleTemp");
        entityBuilder.id(7, 7300000000000000700L).lastPropertyId(7, 7300000000000000707L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7300000000000000701L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 7300000000000000702L);
        entityBuilder.property("cardType", PropertyType.String).id(3, 7300000000000000703L);
        entityBuilder.property("cardNo", PropertyType.String).id(4, 7300000000000000704L);
        entityBuilder.property("telephone", PropertyType.String).id(5, 7300000000000000705L);
        entityBuilder.property("address", PropertyType.String).id(6, 7300000000000000706L);
        // Same pattern as sampleId, but pointing at SampleInfoTemp and using index id 2.
        entityBuilder.property("sample_tempId", "SampleInfoTemp", PropertyType.Relation).id(7, 7300000000000000707L).flags(PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(2, 7300000000000000002L);
        entityBuilder.entityDone();

        // Serializes the model into the bytes that builder() hands to BoxStoreBuilder.
        return modelBuilder.build();
    }
}
