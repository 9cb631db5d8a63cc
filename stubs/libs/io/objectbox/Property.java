// Stand-in for ObjectBox's property (ObjectBox's store is native code): the model of one field, and
// the query conditions on it, which read the field of each object in the box.
package io.objectbox;

import java.lang.reflect.Field;
import java.util.Objects;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.QueryCondition;

public class Property<ENTITY> {
    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final boolean isVirtual;
    public final String dbName;
    public final Class<? extends PropertyConverter> converterClass;
    public final Class<?> customType;
    private Field field;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, false, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name, false, isVirtual, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this(entity, ordinal, id, type, name, isId, false, dbName, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName, Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(entity, ordinal, id, type, name, isId, false, dbName, converterClass, customType);
    }

    private Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                     boolean isVirtual, String dbName, Class<? extends PropertyConverter> converterClass,
                     Class<?> customType) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    public Object valueOf(Object object) {
        try {
            if (field == null) {
                Class<?> c = object.getClass();
                while (field == null && c != null) {
                    try {
                        field = c.getDeclaredField(name);
                    } catch (NoSuchFieldException e) {
                        c = c.getSuperclass();
                    }
                }
                if (field == null) {
                    throw new IllegalStateException("no field " + name + " in " + object.getClass());
                }
                field.setAccessible(true);
            }
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public QueryCondition<ENTITY> equal(String value) {
        return object -> Objects.equals(valueOf(object), value);
    }

    public QueryCondition<ENTITY> equal(long value) {
        return object -> {
            Object v = valueOf(object);
            return v instanceof Number && ((Number) v).longValue() == value;
        };
    }

    public QueryCondition<ENTITY> equal(boolean value) {
        return object -> Objects.equals(valueOf(object), value);
    }
}
