package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static model of TaskModelEntity: entity id 4, its properties under the ids MyObjectBox declares, the id
 * getter and the cursor factory the store uses to write it.
 */
public final class TaskModelEntity_ implements EntityInfo<TaskModelEntity> {

    public static final String __DB_NAME = "TaskModelEntity";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "TaskModelEntity";
    public static final Class<TaskModelEntity> __ENTITY_CLASS = TaskModelEntity.class;
    public static final CursorFactory<TaskModelEntity> __CURSOR_FACTORY = new TaskModelEntityCursor.Factory();
    static final TaskModelEntityIdGetter __ID_GETTER = new TaskModelEntityIdGetter();
    /** Initialized before the properties below, which are built with it. */
    public static final TaskModelEntity_ __INSTANCE = new TaskModelEntity_();

    public static final Property<TaskModelEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TaskModelEntity> taskId = new Property<>(__INSTANCE, 1, 2, String.class, "taskId");
    public static final Property<TaskModelEntity> status = new Property<>(__INSTANCE, 2, 3, int.class, "status");
    public static final Property<TaskModelEntity> progress = new Property<>(__INSTANCE, 3, 4, float.class, "progress");
    public static final Property<TaskModelEntity> speed = new Property<>(__INSTANCE, 4, 5, long.class, "speed");
    public static final Property<TaskModelEntity> tsCount = new Property<>(__INSTANCE, 5, 6, int.class, "tsCount");
    public static final Property<TaskModelEntity> account = new Property<>(__INSTANCE, 6, 7, String.class, "account");
    public static final Property<TaskModelEntity> deviceId = new Property<>(__INSTANCE, 7, 8, String.class, "deviceId");
    public static final Property<TaskModelEntity> pictureUrl = new Property<>(__INSTANCE, 8, 9, String.class, "pictureUrl");
    public static final Property<TaskModelEntity> time = new Property<>(__INSTANCE, 9, 10, long.class, "time");
    public static final Property<TaskModelEntity> duration = new Property<>(__INSTANCE, 10, 11, int.class, "duration");
    public static final Property<TaskModelEntity> fps = new Property<>(__INSTANCE, 11, 12, int.class, "fps");
    public static final Property<TaskModelEntity> retryTimes = new Property<>(__INSTANCE, 12, 13, int.class, "retryTimes");
    public static final Property<TaskModelEntity> port = new Property<>(__INSTANCE, 13, 14, int.class, "port");
    public static final Property<TaskModelEntity> type = new Property<>(__INSTANCE, 14, 15, int.class, "type");
    public static final Property<TaskModelEntity> isValid = new Property<>(__INSTANCE, 15, 16, int.class, "isValid");

    @SuppressWarnings("unchecked")
    public static final Property<TaskModelEntity>[] __ALL_PROPERTIES = new Property[]{id, taskId, status, progress, speed, tsCount, account, deviceId, pictureUrl, time, duration, fps, retryTimes, port, type, isValid};

    public static final Property<TaskModelEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TaskModelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<TaskModelEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TaskModelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TaskModelEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TaskModelEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class TaskModelEntityIdGetter implements IdGetter<TaskModelEntity> {
        @Override
        public long getId(TaskModelEntity object) {
            return object.getId();
        }
    }
}
