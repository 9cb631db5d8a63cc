/*
 * Describes AlarmEntity to ObjectBox: its entity id and names, the Java class, the id getter, the
 * cursor factory and one Property per stored field. Each Property carries an ordinal, which is its
 * index in __ALL_PROPERTIES, and a separate model property id. AlarmEntityCursor writes with the
 * model ids, and for several fields the two numbers differ. List fields are declared as stored
 * strings, each with a converter class and ArrayList as the Java-side type. The interface getters
 * return the static constants, so every caller shares one description.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;

public final class
AlarmEntity_ implements EntityInfo<AlarmEntity> {

    public static final String __DB_NAME = "AlarmEntity";
    /**
     * Entity id in the store's model; it identifies this type together with __DB_NAME.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "AlarmEntity";
    public static final Class<AlarmEntity> __ENTITY_CLASS = AlarmEntity.class;
    public static final CursorFactory<AlarmEntity> __CURSOR_FACTORY = new AlarmEntityCursor.Factory();
    /**
     * Package-private; AlarmEntityCursor copies it into its ID_GETTER field.
     */
    static final AlarmEntityIdGetter __ID_GETTER = new AlarmEntityIdGetter();
    /**
     * Must be created before the Property fields, because each Property constructor receives it.
     * Static initializers run in textual order, so moving this line below them would hand them
     * null.
     */
    public static final AlarmEntity_ __INSTANCE = new AlarmEntity_();

    /**
     * Arguments are ordinal 0, model id 1, type, name, the id flag and the database name. This is
     * the only property with the id flag set, and __ID_PROPERTY points to it.
     */
    public static final Property<AlarmEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal 1 but model id 53, the highest here. AlarmEntityCursor's __ID__id therefore sends
     * 53.
     */
    public static final Property<AlarmEntity> _id = new Property<>(__INSTANCE, 1, 53, String.class, "_id");
    public static final Property<AlarmEntity> did = new Property<>(__INSTANCE, 2, 2, String.class, "did");
    public static final Property<AlarmEntity> dname = new Property<>(__INSTANCE, 3, 3, String.class, "dname");
    public static final Property<AlarmEntity> dtzValue = new Property<>(__INSTANCE, 4, 4, String.class, "dtzValue");
    public static final Property<AlarmEntity> title = new Property<>(__INSTANCE, 5, 5, String.class, "title");
    public static final Property<AlarmEntity> body = new Property<>(__INSTANCE, 6, 6, String.class, "body");
    public static final Property<AlarmEntity> level = new Property<>(__INSTANCE, 7, 7, String.class, "level");
    public static final Property<AlarmEntity> pts = new Property<>(__INSTANCE, 8, 8, String.class, "pts");
    public static final Property<AlarmEntity> ats = new Property<>(__INSTANCE, 9, 9, String.class, "ats");
    public static final Property<AlarmEntity> uid = new Property<>(__INSTANCE, 10, 10, String.class, "uid");
    public static final Property<AlarmEntity> aclid = new Property<>(__INSTANCE, 11, 11, String.class, "aclid");
    public static final Property<AlarmEntity> category = new Property<>(__INSTANCE, 12, 12, String.class, "category");
    public static final Property<AlarmEntity> type = new Property<>(__INSTANCE, 13, 13, String.class, "type");
    public static final Property<AlarmEntity> cdate = new Property<>(__INSTANCE, 14, 14, String.class, "cdate");
    public static final Property<AlarmEntity> ctime = new Property<>(__INSTANCE, 15, 15, String.class, "ctime");
    public static final Property<AlarmEntity> cts = new Property<>(__INSTANCE, 16, 16, String.class, "cts");
    public static final Property<AlarmEntity> expireViewAt = new Property<>(__INSTANCE, 17, 17, String.class, "expireViewAt");
    public static final Property<AlarmEntity> expireDelAt = new Property<>(__INSTANCE, 18, 18, String.class, "expireDelAt");
    public static final Property<AlarmEntity> _v = new Property<>(__INSTANCE, 19, 19, String.class, "_v");
    public static final Property<AlarmEntity> tsStart = new Property<>(__INSTANCE, 20, 20, long.class, "tsStart");
    public static final Property<AlarmEntity> tsEnd = new Property<>(__INSTANCE, 21, 21, long.class, "tsEnd");
    public static final Property<AlarmEntity> duration = new Property<>(__INSTANCE, 22, 22, long.class, "duration");
    public static final Property<AlarmEntity> human = new Property<>(__INSTANCE, 23, 23, int.class, "human");
    public static final Property<AlarmEntity> face = new Property<>(__INSTANCE, 24, 24, int.class, "face");
    public static final Property<AlarmEntity> _package = new Property<>(__INSTANCE, 25, 25, int.class, "_package");
    public static final Property<AlarmEntity> pet = new Property<>(__INSTANCE, 26, 26, int.class, "pet");
    public static final Property<AlarmEntity> vehicle = new Property<>(__INSTANCE, 27, 27, int.class, "vehicle");
    public static final Property<AlarmEntity> sound = new Property<>(__INSTANCE, 28, 28, int.class, "sound");
    public static final Property<AlarmEntity> fall = new Property<>(__INSTANCE, 29, 29, int.class, "fall");
    public static final Property<AlarmEntity> babyCrying = new Property<>(__INSTANCE, 30, 30, int.class, "babyCrying");
    public static final Property<AlarmEntity> noise = new Property<>(__INSTANCE, 31, 31, int.class, "noise");
    public static final Property<AlarmEntity> petEat = new Property<>(__INSTANCE, 32, 32, int.class, "petEat");
    public static final Property<AlarmEntity> petToilet = new Property<>(__INSTANCE, 33, 33, int.class, "petToilet");
    public static final Property<AlarmEntity> petPlay = new Property<>(__INSTANCE, 34, 34, int.class, "petPlay");
    public static final Property<AlarmEntity> petRest = new Property<>(__INSTANCE, 35, 35, int.class, "petRest");
    public static final Property<AlarmEntity> bird = new Property<>(__INSTANCE, 36, 36, int.class, "bird");
    public static final Property<AlarmEntity> birdName = new Property<>(__INSTANCE, 37, 37, String.class, "birdName");
    /**
     * Ordinals and model ids diverge from here on. For example, squirrel is 38 and 48,
     * realVideoUrl is 39 and 38, and realVideoUrl3 is 41 and 50, so neither number can be derived
     * from the other.
     */
    public static final Property<AlarmEntity> squirrel = new Property<>(__INSTANCE, 38, 48, int.class, "squirrel");
    public static final Property<AlarmEntity> realVideoUrl = new Property<>(__INSTANCE, 39, 38, String.class, "realVideoUrl");
    public static final Property<AlarmEntity> realVideoUrl2 = new Property<>(__INSTANCE, 40, 39, String.class, "realVideoUrl2");
    public static final Property<AlarmEntity> realVideoUrl3 = new Property<>(__INSTANCE, 41, 50, String.class, "realVideoUrl3");
    public static final Property<AlarmEntity> triggerSource = new Property<>(__INSTANCE, 42, 40, String.class, "triggerSource");
    public static final Property<AlarmEntity> scene = new Property<>(__INSTANCE, 43, 41, String.class, "scene");
    /**
     * Stored as a String with the id flag false. ItemInfoConverter maps between that string and
     * the ArrayList the entity holds; the cursor calls it on put.
     */
    public static final Property<AlarmEntity> avs = new Property<>(__INSTANCE, 44, 42, String.class, "avs", false,
            "avs", ItemInfoConverter.class, ArrayList.class);
    public static final Property<AlarmEntity> images = new Property<>(__INSTANCE, 45, 43, String.class, "images", false,
            "images", ItemInfoConverter.class, ArrayList.class);
    public static final Property<AlarmEntity> avs2 = new Property<>(__INSTANCE, 46, 44, String.class, "avs2", false,
            "avs2", ItemInfoConverter.class, ArrayList.class);
    public static final Property<AlarmEntity> images2 = new Property<>(__INSTANCE, 47, 45, String.class, "images2", false,
            "images2", ItemInfoConverter.class, ArrayList.class);
    public static final Property<AlarmEntity> avs3 = new Property<>(__INSTANCE, 48, 51, String.class, "avs3", false,
            "avs3", ItemInfoConverter.class, ArrayList.class);
    public static final Property<AlarmEntity> images3 = new Property<>(__INSTANCE, 49, 52, String.class, "images3", false,
            "images3", ItemInfoConverter.class, ArrayList.class);
    /**
     * The two cognitives lists use CognitivesConverter instead of ItemInfoConverter, with the same
     * String-to-ArrayList form.
     */
    public static final Property<AlarmEntity> cognitives = new Property<>(__INSTANCE, 50, 46, String.class, "cognitives", false,
            "cognitives", CognitivesConverter.class, ArrayList.class);
    public static final Property<AlarmEntity> soundCognitives = new Property<>(__INSTANCE, 51, 47, String.class, "soundCognitives", false,
            "soundCognitives", CognitivesConverter.class, ArrayList.class);
    /**
     * Declared boolean; the cursor writes it as a long slot holding 1 or 0.
     */
    public static final Property<AlarmEntity> matchReplayM3U8 = new Property<>(__INSTANCE, 52, 49, boolean.class, "matchReplayM3U8");

    @Override
    public Property<AlarmEntity>[] getAllProperties() {
        // Returns the shared static array itself, so a caller that changed an element would change
        // it for every user of this description.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AlarmEntity> getIdProperty() {
        // Always the id property declared with ordinal 0.
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
    public Class<AlarmEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<AlarmEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AlarmEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity's getter; a new, unsaved entity reports whatever id it
     * holds, 0 before its first put.
     */
    public static final class AlarmEntityIdGetter implements IdGetter<AlarmEntity> {

        @Override
        public long getId(AlarmEntity alarmEntity) {
            return alarmEntity.getId();
        }
    }

    /**
     * Lists all 53 properties in ordinal order, 0 to 52. It is declared after every Property field
     * because static fields initialise top to bottom, and placing it earlier would fill it with
     * nulls.
     */
    public static final Property<AlarmEntity>[] __ALL_PROPERTIES = new Property[]{id, _id, did, dname, dtzValue,
            title, body, level, pts, ats, uid, aclid, category, type, cdate, ctime, cts, expireViewAt, expireDelAt,
            _v, tsStart, tsEnd, duration, human, face, _package, pet, vehicle, sound, fall, babyCrying, noise, petEat,
            petToilet, petPlay, petRest, bird, birdName, squirrel, realVideoUrl, realVideoUrl2, realVideoUrl3,
            triggerSource, scene, avs, images, avs2, images2, avs3, images3, cognitives, soundCognitives,
            matchReplayM3U8};
    /**
     * Same ordering rule: it must follow the id field, or it would be null.
     */
    public static final Property<AlarmEntity> __ID_PROPERTY = id;
}
