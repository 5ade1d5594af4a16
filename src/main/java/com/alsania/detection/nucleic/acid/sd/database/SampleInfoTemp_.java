/*
 * Describes the SampleInfoTemp entity to ObjectBox: its name, entity id, four properties, id
 * getter, cursor factory and the people relation. The static block fills the fields once, and the
 * EntityInfo methods return them unchanged, so the store and SampleInfoTempCursor share the same
 * Property objects. __INSTANCE is declared above the static block, so it already exists when each
 * Property and the RelationInfo are built with a reference to it.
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

public final class SampleInfoTemp_ implements EntityInfo<SampleInfoTemp> {

    public static final String __DB_NAME = "SampleInfoTemp";
    /**
     * Returned by getEntityId; it sits beside the property ids below, which the cursor sends to
     * the store.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "SampleInfoTemp";

    public static final Class<SampleInfoTemp> __ENTITY_CLASS = SampleInfoTemp.class;

    public static final CursorFactory<SampleInfoTemp> __CURSOR_FACTORY = new SampleInfoTempCursor.Factory();

    static final SampleInfoTempIdGetter __ID_GETTER = new SampleInfoTempIdGetter();

    public static final SampleInfoTemp_ __INSTANCE = new SampleInfoTemp_();

    public static final Property<SampleInfoTemp> id;

    public static final Property<SampleInfoTemp> sampleType;

    public static final Property<SampleInfoTemp> sampleTube;

    public static final Property<SampleInfoTemp> sampleDate;

    @SuppressWarnings("unchecked")
    public static final Property<SampleInfoTemp>[] __ALL_PROPERTIES;

    public static final Property<SampleInfoTemp> __ID_PROPERTY;

    /** To-many relation "people" to the target entity SamplePeopleTemp, backed by its "sample_temp" to-one. */
    public static final RelationInfo<SampleInfoTemp, SamplePeopleTemp> people;

    static {
        // The second argument is the index in __ALL_PROPERTIES and the third is the property id in
        // the store. For example, sampleType sits at index 1 with id 7, and SampleInfoTempCursor
        // reads that 7 as __ID_sampleType. The true flag marks id as the key property.
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        sampleType = new Property<>(__INSTANCE, 1, 7, int.class, "sampleType");
        sampleTube = new Property<>(__INSTANCE, 2, 3, String.class, "sampleTube");
        sampleDate = new Property<>(__INSTANCE, 3, 6, String.class, "sampleDate");
        // Kept in index order 0 to 3 so that each position matches the index given to its
        // Property.
        __ALL_PROPERTIES = new Property[] {
                id,
                sampleType,
                sampleTube,
                sampleDate
         };
        __ID_PROPERTY = id;
        // Links people to SamplePeopleTemp through its sample_tempId property. The first getter
        // reads the list on this side and the second reads the sample_temp ToOne on the other
        // side, so either end can be followed.
        people = new RelationInfo<>(__INSTANCE, SamplePeopleTemp_.__INSTANCE,
                new ToManyGetter<SampleInfoTemp>() {
                    @Override
                    public List<SamplePeopleTemp> getToMany(SampleInfoTemp object) {
                        return object.people;
                    }
                },
                SamplePeopleTemp_.sample_tempId,
                new ToOneGetter<SamplePeopleTemp>() {
                    @Override
                    public ToOne<SampleInfoTemp> getToOne(SamplePeopleTemp object) {
                        return object.sample_temp;
                    }
                });
    }

    @SuppressWarnings("unchecked")
    @Override
    public Property<SampleInfoTemp>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SampleInfoTemp> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SampleInfoTemp> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SampleInfoTemp> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<SampleInfoTemp> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the key through getId; SampleInfoTempCursor.getId delegates here through __ID_GETTER.
     */
    static final class SampleInfoTempIdGetter implements IdGetter<SampleInfoTemp> {
        @Override
        public long getId(SampleInfoTemp object) {
            return object.getId();
        }
    }

}
