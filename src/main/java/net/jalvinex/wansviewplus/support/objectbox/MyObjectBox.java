/*
 * Describes the database schema for eight entity types and hands it to the ObjectBox store
 * builder. getModel creates one ModelBuilder and records the highest entity, index and relation
 * ids in use. It then runs each buildEntity method in turn to add one entity with its properties,
 * indexes and relations, and serialises the result to bytes. builder wraps those bytes in a
 * BoxStoreBuilder and registers each entity's runtime metadata, so the schema and the registered
 * metadata must describe the same eight entities. Every entity, property, index and relation is
 * identified by a small local id paired with a 64-bit uid, and those pairs must stay unchanged for
 * already stored data to keep matching.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Adds AccountEntity as entity 1 on the shared modelBuilder, and closes it with entityDone
     * before getModel calls the next entity method.
     */
    private static void buildEntityAccountEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AccountEntity");
        // lastPropertyId must name the highest property id this entity has used, here 31 with the
        // same uid as lastName; no property below uses id 29, so ids need not be contiguous and a
        // new property takes an id above 31.
        entityBuilder.id(1, 4761162487382484877L).lastPropertyId(31, 1552723752590000644L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        // The key property gets local id 1 in every entity in this file, and it is always declared
        // first.
        propertyBuilder.id(1, 2272754583523911232L).flags(1);
        propertyBuilder = entityBuilder.property("MAIL", 9);
        propertyBuilder.secondaryName("userName");
        // MAIL also carries the secondary name userName; with flag value 34848 and index 1 it is
        // one of six properties here that share that flag value and each get their own index.
        propertyBuilder.id(2, 2615231311859267126L).flags(34848).indexId(1, 4106596385178042405L);
        entityBuilder.property("countryCode", 9).id(3, 1942111242222797172L);
        entityBuilder.property("loginType", 5).id(4, 7733615477636114783L);
        // Only some type-9 properties, such as the tokens, password and contact fields, are given
        // flags(2); the rest of that type in this entity pass no flags.
        entityBuilder.property("accessToken", 9).id(5, 5666475632602403608L).flags(2);
        entityBuilder.property("refreshToken", 9).id(6, 4673039050296049436L).flags(2);
        entityBuilder.property("signToken", 9).id(7, 740820448240357750L).flags(2);
        entityBuilder.property("scope", 9).id(8, 7736519320502587943L);
        entityBuilder.property("tokenType", 9).id(9, 4098879433247324238L);
        entityBuilder.property("accessExpiresIn", 6).id(10, 354863033803654254L);
        entityBuilder.property("refreshExpiresIn", 6).id(11, 1526657131879813061L);
        entityBuilder.property("isRecent", 1).id(12, 104714508994735962L);
        entityBuilder.property("password", 9).id(13, 2410420585530633537L).flags(2);
        entityBuilder.property("uid", 9).id(14, 7831238430274004342L);
        entityBuilder.property("gesture", 9).id(15, 1007653398228611866L).flags(2);
        entityBuilder.property("salt", 9).id(16, 6074068352307783282L).flags(2);
        entityBuilder.property("alias", 9).id(17, 2501643549435283125L).flags(2);
        entityBuilder.property("regTime", 9).id(18, 5292442845708319456L);
        entityBuilder.property("pushEnable", 9).id(19, 2133717353465758012L);
        entityBuilder.property("email", 9).id(20, 7103652761125658444L).flags(2);
        entityBuilder.property("phone", 9).id(21, 2157683545964853356L).flags(2);
        entityBuilder.property("region", 9).id(22, 4601424535255003379L);
        entityBuilder.property("continent", 9).id(23, 3904399143657347178L);
        entityBuilder.property("nodeName", 9).id(24, 6949039654758173805L);
        entityBuilder.property("uacNodeUrl", 9).id(25, 4400309922039881252L);
        entityBuilder.property("privacyVersion", 9).id(26, 4844704917959127421L);
        entityBuilder.property("agreementVersion", 9).id(27, 7300858914487305313L);
        entityBuilder.property("cloudStorAgreementVersion", 9).id(28, 9220645369814567585L);
        entityBuilder.property("firstName", 9).id(30, 4894023108664207623L);
        entityBuilder.property("lastName", 9).id(31, 1552723752590000644L);
        // Declares the standalone to-many relation thirdAccounts with relation id 1 and target
        // entity 5, whose uid matches the one ThirdAccountEntity registers for itself; getModel's
        // lastRelationId repeats this pair because it is the only relation.
        entityBuilder.relation("thirdAccounts", 1, 2794277683101488656L, 5, 8375565299707127187L);
        entityBuilder.entityDone();
    }

    /**
     * Adds AlarmEntity as entity 2; unlike AccountEntity it sets entity flags to 1, as
     * M3U8ModelEntity, TaskModelEntity, TsModelEntity and TzDistrictEntity also do.
     */
    private static void buildEntityAlarmEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AlarmEntity");
        // lastPropertyId is 53 because _id, though declared second, holds the highest property id;
        // declaration order and id order are independent.
        entityBuilder.id(2, 7056168531069096328L).lastPropertyId(53, 1483565834503913490L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 8101238013896997388L).flags(1);
        entityBuilder.property("_id", 9).id(53, 1483565834503913490L);
        entityBuilder.property("did", 9).id(2, 4258491711062559268L);
        entityBuilder.property("dname", 9).id(3, 6654679057588946354L);
        entityBuilder.property("dtzValue", 9).id(4, 2129883488913509281L);
        entityBuilder.property("title", 9).id(5, 8141380352780444L);
        entityBuilder.property("body", 9).id(6, 8014367555597645785L);
        entityBuilder.property("level", 9).id(7, 6130230905592143844L);
        entityBuilder.property("pts", 9).id(8, 3437545813746325318L);
        entityBuilder.property("ats", 9).id(9, 4037749012506120846L);
        entityBuilder.property("uid", 9).id(10, 2867637297738659373L);
        entityBuilder.property("aclid", 9).id(11, 2588168170742972407L);
        entityBuilder.property("category", 9).id(12, 728153215207539926L);
        entityBuilder.property("type", 9).id(13, 6959485180549434159L);
        entityBuilder.property("cdate", 9).id(14, 2994090886976915543L);
        entityBuilder.property("ctime", 9).id(15, 3980891461838532266L);
        entityBuilder.property("cts", 9).id(16, 8340727973781434976L);
        entityBuilder.property("expireViewAt", 9).id(17, 4742601819489093181L);
        entityBuilder.property("expireDelAt", 9).id(18, 273335308957357718L);
        entityBuilder.property("_v", 9).id(19, 1615157587440930739L);
        entityBuilder.property("tsStart", 6).id(20, 5457089652791657687L);
        entityBuilder.property("tsEnd", 6).id(21, 7570726158152079078L);
        entityBuilder.property("duration", 6).id(22, 7431738070979761420L);
        entityBuilder.property("human", 5).id(23, 1126632212645439756L);
        entityBuilder.property("face", 5).id(24, 161989863509585045L);
        entityBuilder.property("_package", 5).id(25, 5049040381106062181L);
        entityBuilder.property("pet", 5).id(26, 6114583436744613888L);
        entityBuilder.property("vehicle", 5).id(27, 5576367611498492874L);
        entityBuilder.property("sound", 5).id(28, 5588143792666112682L);
        entityBuilder.property("fall", 5).id(29, 6546474543636269648L);
        entityBuilder.property("babyCrying", 5).id(30, 6204992980064635816L);
        entityBuilder.property("noise", 5).id(31, 1730344532643143824L);
        entityBuilder.property("petEat", 5).id(32, 2184264998473427255L);
        entityBuilder.property("petToilet", 5).id(33, 7307170575449177501L);
        entityBuilder.property("petPlay", 5).id(34, 4459057728513443859L);
        entityBuilder.property("petRest", 5).id(35, 3410540920533685810L);
        entityBuilder.property("bird", 5).id(36, 2573624482659678801L);
        entityBuilder.property("birdName", 9).id(37, 1797010060449959786L);
        // squirrel (48), realVideoUrl3 (50) and avs3 and images3 (51, 52) sit among lower ids;
        // properties are matched by id and uid, not by their position in this list, so their ids
        // must stay as they are.
        entityBuilder.property("squirrel", 5).id(48, 4333240471852606544L);
        entityBuilder.property("realVideoUrl", 9).id(38, 8933217722811465441L);
        entityBuilder.property("realVideoUrl2", 9).id(39, 314741706614705014L);
        entityBuilder.property("realVideoUrl3", 9).id(50, 8123117476423515150L);
        entityBuilder.property("triggerSource", 9).id(40, 4943000840152329677L);
        entityBuilder.property("scene", 9).id(41, 6148856141225499624L);
        entityBuilder.property("avs", 9).id(42, 7967255575602745918L).flags(2);
        entityBuilder.property("images", 9).id(43, 8979512723777905439L).flags(2);
        entityBuilder.property("avs2", 9).id(44, 2061462885615349349L).flags(2);
        entityBuilder.property("images2", 9).id(45, 4065575821745825629L).flags(2);
        entityBuilder.property("avs3", 9).id(51, 3891006485464379608L).flags(2);
        entityBuilder.property("images3", 9).id(52, 3611784342204461686L).flags(2);
        entityBuilder.property("cognitives", 9).id(46, 3580797598696542927L).flags(2);
        entityBuilder.property("soundCognitives", 9).id(47, 300441605719838336L).flags(2);
        // matchReplayM3U8 uses type code 1, the same code as AccountEntity's isRecent.
        entityBuilder.property("matchReplayM3U8", 1).id(49, 8681806114510897437L);
        entityBuilder.entityDone();
    }

    /**
     * Adds M3U8ModelEntity as entity 3, which links each row to one TaskModelEntity.
     */
    private static void buildEntityM3U8ModelEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("M3U8ModelEntity");
        entityBuilder.id(3, 3704493999933776963L).lastPropertyId(8, 5995454785563786998L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 9186718292059471738L).flags(1);
        entityBuilder.property("m3u8TaskId", 9).id(2, 2128706882470459514L);
        propertyBuilder = entityBuilder.property("m3u8Id", 9);
        // m3u8Id gets index 2; index ids are numbered across all entities, not per entity, which
        // is why lastIndexId in getModel is 11.
        propertyBuilder.id(3, 7774271348624518646L).flags(34848).indexId(2, 3378029075832313317L);
        entityBuilder.property("locationUrl", 9).id(4, 3918550717474583293L);
        entityBuilder.property("duration", 5).id(5, 6210743738142202440L);
        entityBuilder.property("index", 5).id(6, 1379851433236470399L);
        entityBuilder.property("programDate", 9).id(7, 4763779495237555599L);
        // This four-argument form declares a to-one link: the stored property taskModelEntityId,
        // the target entity name TaskModelEntity, the field name taskModelEntity and type code 11;
        // the target name must match an entity added in getModel.
        propertyBuilder = entityBuilder.property("taskModelEntityId", "TaskModelEntity", "taskModelEntity", 11);
        // All three to-one link properties in this file use flag value 1544 and their own index,
        // here index 3.
        propertyBuilder.id(8, 5995454785563786998L).flags(1544).indexId(3, 1152696837949660212L);
        entityBuilder.entityDone();
    }

    /**
     * Adds TaskModelEntity as entity 4; TaskModelEntityCursor writes these properties using ids
     * read from TaskModelEntity_, so the ids declared here and the ones that cursor reads must
     * agree.
     */
    private static void buildEntityTaskModelEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TaskModelEntity");
        entityBuilder.id(4, 7348986717573278693L).lastPropertyId(16, 8329414089559981070L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        // This id property uses flag value 129 rather than the 1 that every other entity's id
        // uses.
        propertyBuilder.id(1, 2949829417942568830L).flags(129);
        propertyBuilder = entityBuilder.property("taskId", 9);
        propertyBuilder.id(2, 5709521940934822760L).flags(34848).indexId(4, 5627310561590859934L);
        entityBuilder.property("status", 5).id(3, 7885496395777659353L);
        // progress uses type code 7, and TaskModelEntityCursor fills it from the float slot of its
        // collect call.
        entityBuilder.property("progress", 7).id(4, 7333391032039883175L);
        entityBuilder.property("speed", 6).id(5, 8702982079839566393L);
        entityBuilder.property("tsCount", 5).id(6, 2502083024803055470L);
        entityBuilder.property("account", 9).id(7, 7603268840417959805L);
        entityBuilder.property("deviceId", 9).id(8, 9093462894019800882L);
        entityBuilder.property("pictureUrl", 9).id(9, 787378074801872285L);
        entityBuilder.property("time", 6).id(10, 5060512872070026560L);
        entityBuilder.property("duration", 5).id(11, 273163952023840848L);
        entityBuilder.property("fps", 5).id(12, 3146209618358292496L);
        entityBuilder.property("retryTimes", 5).id(13, 3044131928456711393L);
        entityBuilder.property("port", 5).id(14, 3679996343564732777L);
        entityBuilder.property("type", 5).id(15, 4369934200168494020L);
        entityBuilder.property("isValid", 5).id(16, 8329414089559981070L);
        entityBuilder.entityDone();
    }

    /**
     * Adds ThirdAccountEntity as entity 5, the target of AccountEntity's thirdAccounts relation,
     * so its entity id and uid must stay equal to the pair used there.
     */
    private static void buildEntityThirdAccountEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ThirdAccountEntity");
        // lastPropertyId is 17 while the highest id declared below is 16, so the recorded
        // high-water mark can exceed every present property; a new property here takes 18 or
        // higher.
        entityBuilder.id(5, 8375565299707127187L).lastPropertyId(17, 1326408420281522181L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 986907716093535249L).flags(1);
        propertyBuilder = entityBuilder.property("allyCode", 9);
        propertyBuilder.id(2, 3365206876690124396L).flags(34848).indexId(5, 7353088225391329744L);
        entityBuilder.property("allyName", 9).id(3, 5911134168573851132L);
        entityBuilder.property("isPrivateEmail", 9).id(4, 6627824493393658117L);
        entityBuilder.property("isVerifiedEmail", 9).id(5, 2914732587641861805L);
        entityBuilder.property("masterUid", 9).id(6, 71966254290407792L);
        entityBuilder.property("createTs", 9).id(7, 7323719315156895513L);
        entityBuilder.property("vendor", 9).id(8, 5240575035757926078L);
        entityBuilder.property("email", 9).id(9, 2173169072957420185L).flags(2);
        entityBuilder.property("username", 9).id(10, 6185265285587651198L).flags(2);
        entityBuilder.property("masterEmail", 9).id(11, 3166613431750419669L).flags(2);
        entityBuilder.property("masterPhone", 9).id(12, 8863296062443963814L).flags(2);
        entityBuilder.property("region", 9).id(13, 2809840603094109698L);
        entityBuilder.property("continent", 9).id(14, 8015242103498796024L);
        entityBuilder.property("nodeName", 9).id(15, 8912693043728060223L);
        entityBuilder.property("uacNodeUrl", 9).id(16, 6921943332515044953L);
        entityBuilder.entityDone();
    }

    /**
     * Adds TimeZoneEntity as entity 6, the target of TzDistrictEntity's to-one link.
     */
    private static void buildEntityTimeZoneEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TimeZoneEntity");
        entityBuilder.id(6, 7022689300282917322L).lastPropertyId(7, 6133615520120358256L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 8743780677929614162L).flags(1);
        propertyBuilder = entityBuilder.property("tzName", 9);
        // tzName gets index id 7; no entity here uses index id 6 or 10, and lastIndexId still has
        // to name the highest, 11.
        propertyBuilder.id(2, 6245168367260116929L).flags(34848).indexId(7, 4057366626173008772L);
        entityBuilder.property("tzGmt", 9).id(3, 8734703025712894325L);
        entityBuilder.property("version", 9).id(4, 3903107080383125514L);
        entityBuilder.property("tzValue", 9).id(5, 9172604530941407990L);
        entityBuilder.property("tzString", 9).id(6, 3417569493454443251L);
        entityBuilder.property("tzUtc", 9).id(7, 6133615520120358256L);
        entityBuilder.entityDone();
    }

    /**
     * Adds TsModelEntity as entity 7, each row linked to one M3U8ModelEntity, which gives the
     * chain TsModelEntity to M3U8ModelEntity to TaskModelEntity.
     */
    private static void buildEntityTsModelEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TsModelEntity");
        entityBuilder.id(7, 3122624561801814763L).lastPropertyId(10, 2158158106302864924L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 543628683566081524L).flags(1);
        entityBuilder.property("tsId", 9).id(2, 2345753910876256250L);
        entityBuilder.property("locationUrl", 9).id(3, 3617728406317954147L);
        entityBuilder.property("duration", 5).id(4, 9179026078893301085L);
        entityBuilder.property("progress", 7).id(5, 6279832563096376801L);
        entityBuilder.property("index", 5).id(6, 5018387958181104760L);
        propertyBuilder = entityBuilder.property("fileName", 9);
        propertyBuilder.id(7, 3723685391067586649L).flags(34848).indexId(8, 7540191672736153441L);
        // downloadCount has id 10 and the link below has id 8; no property uses 9, and
        // lastPropertyId follows the highest id, 10, not the last one declared.
        entityBuilder.property("downloadCount", 5).id(10, 2158158106302864924L);
        // To-one link to M3U8ModelEntity, indexed with index id 9.
        propertyBuilder = entityBuilder.property("m3U8ModelEntityId", "M3U8ModelEntity", "m3U8ModelEntity", 11);
        propertyBuilder.id(8, 5194628592321147587L).flags(1544).indexId(9, 4841687100068753400L);
        entityBuilder.entityDone();
    }

    /**
     * Adds TzDistrictEntity as entity 8, the highest entity id, so its id and uid are the pair
     * getModel passes to lastEntityId.
     */
    private static void buildEntityTzDistrictEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TzDistrictEntity");
        entityBuilder.id(8, 2133178623942876874L).lastPropertyId(13, 6594572149459730954L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 1071395945928546300L).flags(1);
        entityBuilder.property("tzName", 9).id(2, 479006085343533603L);
        entityBuilder.property("tzUtc", 9).id(3, 1378700247217191858L);
        entityBuilder.property("en", 9).id(4, 2825597806362254426L);
        entityBuilder.property("zh", 9).id(5, 7432923493916616579L);
        entityBuilder.property("jp", 9).id(6, 5478328439678250837L);
        entityBuilder.property("de", 9).id(7, 1425685964668792649L);
        entityBuilder.property("fr", 9).id(8, 4145059245507412066L);
        entityBuilder.property("it", 9).id(9, 816170696513835891L);
        entityBuilder.property("es", 9).id(10, 6796991990581357552L);
        entityBuilder.property("pt", 9).id(11, 9139656040995807171L);
        entityBuilder.property("ko", 9).id(12, 2243211838096634781L);
        // Link to TimeZoneEntity; its property id 13 is the highest in this entity and its index
        // id 11 the highest overall, matching lastPropertyId above and lastIndexId in getModel.
        propertyBuilder = entityBuilder.property("timeZoneEntityId", "TimeZoneEntity", "timeZoneEntity", 11);
        propertyBuilder.id(13, 6594572149459730954L).flags(1544).indexId(11, 2727256810238059613L);
        entityBuilder.entityDone();
    }

    /**
     * Entry point for opening the store: returns a builder the caller can configure further before
     * building it. The eight registrations below mirror the eight buildEntity calls in getModel.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs first, so the serialised schema is fixed before any entity metadata is
        // attached.
        BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(MyObjectBox.getModel());
        boxStoreBuilder.entity(AccountEntity_.__INSTANCE);
        boxStoreBuilder.entity(AlarmEntity_.__INSTANCE);
        boxStoreBuilder.entity(M3U8ModelEntity_.__INSTANCE);
        boxStoreBuilder.entity(TaskModelEntity_.__INSTANCE);
        boxStoreBuilder.entity(ThirdAccountEntity_.__INSTANCE);
        boxStoreBuilder.entity(TimeZoneEntity_.__INSTANCE);
        boxStoreBuilder.entity(TsModelEntity_.__INSTANCE);
        boxStoreBuilder.entity(TzDistrictEntity_.__INSTANCE);
        return boxStoreBuilder;
    }

    /**
     * Builds the schema bytes in one pass over a fresh ModelBuilder and keeps no state between
     * calls, so each call yields the same bytes.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last* calls record high-water marks: entity 8, index 11 and relation 1, each with
        // the uid of the item that holds that id, so newly added items are numbered above them.
        modelBuilder.lastEntityId(8, 2133178623942876874L);
        modelBuilder.lastIndexId(11, 2727256810238059613L);
        modelBuilder.lastRelationId(1, 2794277683101488656L);
        // Entities are added in entity-id order, 1 through 8.
        MyObjectBox.buildEntityAccountEntity(modelBuilder);
        MyObjectBox.buildEntityAlarmEntity(modelBuilder);
        MyObjectBox.buildEntityM3U8ModelEntity(modelBuilder);
        MyObjectBox.buildEntityTaskModelEntity(modelBuilder);
        MyObjectBox.buildEntityThirdAccountEntity(modelBuilder);
        MyObjectBox.buildEntityTimeZoneEntity(modelBuilder);
        MyObjectBox.buildEntityTsModelEntity(modelBuilder);
        MyObjectBox.buildEntityTzDistrictEntity(modelBuilder);
        // build serialises the finished model; builder passes these bytes straight to the
        // BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
