/*
 * Writes AlarmEntity objects into the ObjectBox store by passing their property values to the
 * native cursor in a fixed series of collect calls. Static ints cache each property's model id
 * from AlarmEntity_, and converter instances held by each cursor turn the list fields into stored
 * strings. put sends the values in groups: the first call opens the write with PUT_FLAG_FIRST, the
 * middle calls with flag 0 add more values to the same write, and the last call with flag 2
 * completes it and returns the object's id, which is then set back on the entity. The nested
 * Factory is what AlarmEntity_ hands to the store so it can build this cursor inside a
 * transaction.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.ArrayList;

public final class AlarmEntityCursor extends Cursor<AlarmEntity> {
    /**
     * Reads the id through the same getter that AlarmEntity_ exposes, so getId and the store agree
     * on where the id lives.
     */
    private static final AlarmEntity_.AlarmEntityIdGetter ID_GETTER = AlarmEntity_.__ID_GETTER;

    /**
     * These are model property ids, the third Property argument, not ordinals; for example
     * __ID__id resolves to 53 and __ID_squirrel to 48, so ordinal order cannot stand in for them.
     */
    private static final int __ID__id = AlarmEntity_._id.id;
    private static final int __ID_did = AlarmEntity_.did.id;
    private static final int __ID_dname = AlarmEntity_.dname.id;
    private static final int __ID_dtzValue = AlarmEntity_.dtzValue.id;
    private static final int __ID_title = AlarmEntity_.title.id;
    private static final int __ID_body = AlarmEntity_.body.id;
    private static final int __ID_level = AlarmEntity_.level.id;
    private static final int __ID_pts = AlarmEntity_.pts.id;
    private static final int __ID_ats = AlarmEntity_.ats.id;
    private static final int __ID_uid = AlarmEntity_.uid.id;
    private static final int __ID_aclid = AlarmEntity_.aclid.id;
    private static final int __ID_category = AlarmEntity_.category.id;
    private static final int __ID_type = AlarmEntity_.type.id;
    private static final int __ID_cdate = AlarmEntity_.cdate.id;
    private static final int __ID_ctime = AlarmEntity_.ctime.id;
    private static final int __ID_cts = AlarmEntity_.cts.id;
    private static final int __ID_expireViewAt = AlarmEntity_.expireViewAt.id;
    private static final int __ID_expireDelAt = AlarmEntity_.expireDelAt.id;
    private static final int __ID__v = AlarmEntity_._v.id;
    private static final int __ID_tsStart = AlarmEntity_.tsStart.id;
    private static final int __ID_tsEnd = AlarmEntity_.tsEnd.id;
    private static final int __ID_duration = AlarmEntity_.duration.id;
    private static final int __ID_human = AlarmEntity_.human.id;
    private static final int __ID_face = AlarmEntity_.face.id;
    private static final int __ID__package = AlarmEntity_._package.id;
    private static final int __ID_pet = AlarmEntity_.pet.id;
    private static final int __ID_vehicle = AlarmEntity_.vehicle.id;
    private static final int __ID_sound = AlarmEntity_.sound.id;
    private static final int __ID_fall = AlarmEntity_.fall.id;
    private static final int __ID_babyCrying = AlarmEntity_.babyCrying.id;
    private static final int __ID_noise = AlarmEntity_.noise.id;
    private static final int __ID_petEat = AlarmEntity_.petEat.id;
    private static final int __ID_petToilet = AlarmEntity_.petToilet.id;
    private static final int __ID_petPlay = AlarmEntity_.petPlay.id;
    private static final int __ID_petRest = AlarmEntity_.petRest.id;
    private static final int __ID_bird = AlarmEntity_.bird.id;
    private static final int __ID_birdName = AlarmEntity_.birdName.id;
    private static final int __ID_squirrel = AlarmEntity_.squirrel.id;
    private static final int __ID_realVideoUrl = AlarmEntity_.realVideoUrl.id;
    private static final int __ID_realVideoUrl2 = AlarmEntity_.realVideoUrl2.id;
    private static final int __ID_realVideoUrl3 = AlarmEntity_.realVideoUrl3.id;
    private static final int __ID_triggerSource = AlarmEntity_.triggerSource.id;
    private static final int __ID_scene = AlarmEntity_.scene.id;
    private static final int __ID_avs = AlarmEntity_.avs.id;
    private static final int __ID_images = AlarmEntity_.images.id;
    private static final int __ID_avs2 = AlarmEntity_.avs2.id;
    private static final int __ID_images2 = AlarmEntity_.images2.id;
    private static final int __ID_avs3 = AlarmEntity_.avs3.id;
    private static final int __ID_images3 = AlarmEntity_.images3.id;
    private static final int __ID_cognitives = AlarmEntity_.cognitives.id;
    private static final int __ID_soundCognitives = AlarmEntity_.soundCognitives.id;
    private static final int __ID_matchReplayM3U8 = AlarmEntity_.matchReplayM3U8.id;

    /**
     * One converter per list property, created with the cursor and reused for every put on it; put
     * calls a converter only when its list is non-null.
     */
    private final ItemInfoConverter avsConverter = new ItemInfoConverter();
    private final ItemInfoConverter imagesConverter = new ItemInfoConverter();
    private final ItemInfoConverter avs2Converter = new ItemInfoConverter();
    private final ItemInfoConverter images2Converter = new ItemInfoConverter();
    private final ItemInfoConverter avs3Converter = new ItemInfoConverter();
    private final ItemInfoConverter images3Converter = new ItemInfoConverter();
    private final CognitivesConverter cognitivesConverter = new CognitivesConverter();
    private final CognitivesConverter soundCognitivesConverter = new CognitivesConverter();

    /**
     * Passing AlarmEntity_.__INSTANCE gives the base cursor the entity's metadata.
     */
    public AlarmEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlarmEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AlarmEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AlarmEntity entity) {
        // Each value is paired with an id that becomes 0 when the value is null. A slot whose id
        // is 0 is skipped by the collect call, so a null string is left unset rather than stored
        // as text.
        String _id = entity.get_id();
        int __id_id = _id != null ? __ID__id : 0;
        String did = entity.getDid();
        int __id_did = did != null ? __ID_did : 0;
        String dname = entity.getDname();
        int __id_dname = dname != null ? __ID_dname : 0;
        String dtzValue = entity.getDtzValue();
        int __id_dtzValue = dtzValue != null ? __ID_dtzValue : 0;

        // PUT_FLAG_FIRST starts the write. The key argument is 0 here because only the completing
        // call at the end supplies the entity id.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id_id, _id,
                __id_did, did,
                __id_dname, dname,
                __id_dtzValue, dtzValue);

        String title = entity.getTitle();
        int __id_title = title != null ? __ID_title : 0;
        String body = entity.getBody();
        int __id_body = body != null ? __ID_body : 0;
        String level = entity.getLevel();
        int __id_level = level != null ? __ID_level : 0;
        String pts = entity.getPts();
        int __id_pts = pts != null ? __ID_pts : 0;

        // Flag 0 adds values to the write already in progress. The grouping must keep the flagged
        // first call first and the completing call last; the middle groups carry no ordering rule
        // beyond that.
        collect400000(this.cursor, 0, 0,
                __id_title, title,
                __id_body, body,
                __id_level, level,
                __id_pts, pts);

        String ats = entity.getAts();
        int __id_ats = ats != null ? __ID_ats : 0;
        String uid = entity.getUid();
        int __id_uid = uid != null ? __ID_uid : 0;
        String aclid = entity.getAclid();
        int __id_aclid = aclid != null ? __ID_aclid : 0;
        String category = entity.getCategory();
        int __id_category = category != null ? __ID_category : 0;

        collect400000(this.cursor, 0, 0,
                __id_ats, ats,
                __id_uid, uid,
                __id_aclid, aclid,
                __id_category, category);

        String type = entity.getType();
        int __id_type = type != null ? __ID_type : 0;
        String cdate = entity.getCdate();
        int __id_cdate = cdate != null ? __ID_cdate : 0;
        String ctime = entity.getCtime();
        int __id_ctime = ctime != null ? __ID_ctime : 0;
        String cts = entity.getCts();
        int __id_cts = cts != null ? __ID_cts : 0;

        collect400000(this.cursor, 0, 0,
                __id_type, type,
                __id_cdate, cdate,
                __id_ctime, ctime,
                __id_cts, cts);

        String expireViewAt = entity.getExpireViewAt();
        int __id_expireViewAt = expireViewAt != null ? __ID_expireViewAt : 0;
        String expireDelAt = entity.getExpireDelAt();
        int __id_expireDelAt = expireDelAt != null ? __ID_expireDelAt : 0;
        String v = entity.get_v();
        int __id_v = v != null ? __ID__v : 0;
        // birdName has ordinal 37 but is sent in this group, since string values are packed four
        // per call wherever a slot is free rather than in ordinal order.
        String birdName = entity.getBirdName();
        int __id_birdName = birdName != null ? __ID_birdName : 0;

        collect400000(this.cursor, 0, 0,
                __id_expireViewAt, expireViewAt,
                __id_expireDelAt, expireDelAt,
                __id_v, v,
                __id_birdName, birdName);

        String realVideoUrl = entity.getRealVideoUrl();
        int __id_realVideoUrl = realVideoUrl != null ? __ID_realVideoUrl : 0;
        String realVideoUrl2 = entity.getRealVideoUrl2();
        int __id_realVideoUrl2 = realVideoUrl2 != null ? __ID_realVideoUrl2 : 0;
        String realVideoUrl3 = entity.getRealVideoUrl3();
        int __id_realVideoUrl3 = realVideoUrl3 != null ? __ID_realVideoUrl3 : 0;
        String triggerSource = entity.getTriggerSource();
        int __id_triggerSource = triggerSource != null ? __ID_triggerSource : 0;

        collect400000(this.cursor, 0, 0,
                __id_realVideoUrl, realVideoUrl,
                __id_realVideoUrl2, realVideoUrl2,
                __id_realVideoUrl3, realVideoUrl3,
                __id_triggerSource, triggerSource);

        String scene = entity.getScene();
        int __id_scene = scene != null ? __ID_scene : 0;
        // List fields use the same null rule. A null list sets its id to 0 and skips its
        // converter, so a missing list stays unset instead of becoming a converted empty value.
        ArrayList<ItemInfoBean> avs = entity.getAvs();
        int __id_avs = avs != null ? __ID_avs : 0;
        ArrayList<ItemInfoBean> images = entity.getImages();
        int __id_images = images != null ? __ID_images : 0;
        ArrayList<ItemInfoBean> avs2 = entity.getAvs2();
        int __id_avs2 = avs2 != null ? __ID_avs2 : 0;
        // scene fills the first string slot and three converter outputs fill the rest, so every
        // string slot in this call is used.
        collect400000(this.cursor, 0, 0,
                __id_scene, scene,
                __id_avs, __id_avs != 0 ? avsConverter.convertToDatabaseValue(avs) : null,
                __id_images, __id_images != 0 ? imagesConverter.convertToDatabaseValue(images) : null,
                __id_avs2, __id_avs2 != 0 ? avs2Converter.convertToDatabaseValue(avs2) : null);

        ArrayList<ItemInfoBean> images2 = entity.getImages2();
        int __id_images2 = images2 != null ? __ID_images2 : 0;
        ArrayList<ItemInfoBean> avs3 = entity.getAvs3();
        int __id_avs3 = avs3 != null ? __ID_avs3 : 0;
        ArrayList<ItemInfoBean> images3 = entity.getImages3();
        int __id_images3 = images3 != null ? __ID_images3 : 0;
        ArrayList<Cognitives> cognitives = entity.getCognitives();
        int __id_cognitives = cognitives != null ? __ID_cognitives : 0;

        collect400000(this.cursor, 0, 0,
                __id_images2, __id_images2 != 0 ? images2Converter.convertToDatabaseValue(images2) : null,
                __id_avs3, __id_avs3 != 0 ? avs3Converter.convertToDatabaseValue(avs3) : null,
                __id_images3, __id_images3 != 0 ? images3Converter.convertToDatabaseValue(images3) : null,
                __id_cognitives, __id_cognitives != 0 ? cognitivesConverter.convertToDatabaseValue(cognitives) : null);

        ArrayList<Cognitives> soundCognitives = entity.getSoundCognitives();
        int __id_soundCognitives = soundCognitives != null ? __ID_soundCognitives : 0;

        // collect313311 takes three string slots, one byte-array slot, three long slots, three int
        // slots, one float and one double. Here soundCognitives uses the first string slot, and
        // the other strings and the byte array are empty. tsStart, tsEnd and duration fill the
        // longs, human, face and _package the ints, and the float and double are unused. Primitive
        // fields always carry their real id, so a zero value is stored as 0, not skipped.
        collect313311(this.cursor, 0, 0, __id_soundCognitives,
                __id_soundCognitives != 0 ? soundCognitivesConverter.convertToDatabaseValue(soundCognitives) : null,
                0, null,
                0, null,
                0, null,
                __ID_tsStart, entity.getTsStart(),
                __ID_tsEnd, entity.getTsEnd(),
                __ID_duration, entity.getDuration(),
                __ID_human, entity.getHuman(),
                __ID_face, entity.getFace(),
                __ID__package, entity.get_package(),
                0, 0,
                0, 0);

        // Only the numeric slots are used: pet, vehicle and sound go into the long slots, widened
        // from int, and fall, babyCrying and noise into the int slots.
        collect313311(this.cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_pet, entity.getPet(),
                __ID_vehicle, entity.getVehicle(),
                __ID_sound, entity.getSound(),
                __ID_fall, entity.getFall(),
                __ID_babyCrying, entity.getBabyCrying(),
                __ID_noise, entity.getNoise(),
                0, 0,
                0, 0);

        // collect004000 carries four long slots; the four int counters are widened into them.
        collect004000(this.cursor, 0, 0,
                __ID_petEat, entity.getPetEat(),
                __ID_petToilet, entity.getPetToilet(),
                __ID_petPlay, entity.getPetPlay(),
                __ID_petRest, entity.getPetRest()
        );

        // The completing call passes the entity's current id as the key and flag 2. When that id
        // is 0 ObjectBox assigns a new one; otherwise the object stored under that id is replaced.
        // The boolean is sent as 1 or 0, and the fourth slot is unused.
        long id = collect004000(this.cursor, entity.getId(), 2,
                __ID_bird, entity.getBird(),
                __ID_squirrel, entity.getSquirrel(),
                __ID_matchReplayM3U8, entity.getMatchReplayM3U8() ? 1 : 0,
                0, 0
        );
        // Setting the returned id on the entity means a later put of the same instance replaces
        // that object instead of inserting a new one.
        entity.setId(id);
        return id;
    }

    /**
     * Stateless factory; AlarmEntity_.__CURSOR_FACTORY holds the single instance the store uses.
     */
    public static final class Factory implements CursorFactory<AlarmEntity> {
        @Override
        public Cursor<AlarmEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AlarmEntityCursor(tx, cursor, boxStore);
        }
    }
}
