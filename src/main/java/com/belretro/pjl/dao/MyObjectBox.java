/*
 * Builds the ObjectBox schema for fourteen entity classes and returns a store builder for it.
 * builder() first calls getModel(), which opens a ModelBuilder, records the highest entity, index
 * and relation marks, and runs one buildEntity method per entity. Each of these adds the entity's
 * number, properties and flags, and the model is then serialized to bytes. builder() then
 * registers each entity's info instance, so a new entity needs both a buildEntity call and an
 * entity(...) line. The numbers here must match the entity info classes, as MMsgDaos_ shows with
 * entity 41 and properties 1 to 5.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // The model bytes are built before any entity is registered, because the BoxStoreBuilder
        // constructor takes them.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registration runs in the same order as the buildEntity calls in getModel.
        builder.entity(CarCheckDaos_.__INSTANCE);
        builder.entity(ConfigDaos_.__INSTANCE);
        builder.entity(ConSettingDaos_.__INSTANCE);
        builder.entity(EpcEtkSearchDaos_.__INSTANCE);
        builder.entity(FacSiteDaos_.__INSTANCE);
        builder.entity(FriendDaos_.__INSTANCE);
        builder.entity(GrowthDaos_.__INSTANCE);
        // MMsgDaos_.__INSTANCE reports entity number 41, the same number buildEntityMMsgDaos uses.
        builder.entity(MMsgDaos_.__INSTANCE);
        builder.entity(NewsDaos_.__INSTANCE);
        builder.entity(OptionDaos_.__INSTANCE);
        builder.entity(PurchaseDaos_.__INSTANCE);
        builder.entity(UserDaos_.__INSTANCE);
        builder.entity(VinHisDaos_.__INSTANCE);
        builder.entity(VinSearchDaos_.__INSTANCE);
        // The builder is returned before build(), leaving further options and the building of the
        // store to the caller.
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These are marks, not counts. The highest entity number below is 42, held by
        // VinSearchDaos, while MMsgDaos uses 41 and numbers 27 and 33 to 40 have no entry.
        modelBuilder.lastEntityId(42, 6307315675443313121L);
        // No entity below declares an index or a relation, so neither this mark nor the relation
        // mark matches any line in this file.
        modelBuilder.lastIndexId(9, 1291836844181040625L);
        modelBuilder.lastRelationId(5, 5598154209989712175L);

        // One call per entity, in the same order as builder(), and each call adds a complete
        // entity before the next begins.
        buildEntityCarCheckDaos(modelBuilder);
        buildEntityConfigDaos(modelBuilder);
        buildEntityConSettingDaos(modelBuilder);
        buildEntityEpcEtkSearchDaos(modelBuilder);
        buildEntityFacSiteDaos(modelBuilder);
        buildEntityFriendDaos(modelBuilder);
        buildEntityGrowthDaos(modelBuilder);
        buildEntityMMsgDaos(modelBuilder);
        buildEntityNewsDaos(modelBuilder);
        buildEntityOptionDaos(modelBuilder);
        buildEntityPurchaseDaos(modelBuilder);
        buildEntityUserDaos(modelBuilder);
        buildEntityVinHisDaos(modelBuilder);
        buildEntityVinSearchDaos(modelBuilder);

        // Serializes everything added above into the byte array that builder() passes to
        // BoxStoreBuilder.
        return modelBuilder.build();
    }

    /**
     * Entity 20 has an id and two code 9 properties, the same shape as EpcEtkSearchDaos and
     * FacSiteDaos.
     */
    private static void buildEntityCarCheckDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CarCheckDaos");
        // In every buildEntity method the lastPropertyId(...) pair repeats the last property's pair. Here lastPropertyId(3,
        // ...) matches car_checked at number 3. Property numbers run from 1 without gaps.
        entityBuilder.id(20, 1181277190093880648L).lastPropertyId(3, 6416416080603501536L);
        entityBuilder.flags(1);
        // In MMsgDaos and NewsDaos, whose Java types are shown, code 6 goes with long, 9 with
        // String and 1 with boolean. Here the id property is code 6 with flags(1).
        entityBuilder.property("id", 6).id(1, 8993156759343760362L).flags(1);
        entityBuilder.property("puc_id", 9).id(2, 7098013075579479617L);
        entityBuilder.property("car_checked", 9).id(3, 6416416080603501536L);

        // Closes the entity that modelBuilder.entity opened, so getModel can open the next one.
        entityBuilder.entityDone();
    }

    private static void buildEntityConfigDaos(ModelBuilder modelBuilder) {
        // Entity 21 has an id and then eleven settings at numbers 2 to 12: ten of code 5 and one
        // of code 8.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ConfigDaos");
        // There are twelve properties, so lastPropertyId(12, ...) carries the value paired with closeOrder.
        entityBuilder.id(21, 2928835473526608874L).lastPropertyId(12, 1081717679277154699L);
        entityBuilder.flags(1);
        // The first property ends in flags(129) here, as in FriendDaos and UserDaos, where the other
        // entities use flags(1). Keep each entity's value as it is when editing.
        entityBuilder.property("id", 6).id(1, 5477210064768397837L).flags(129);
        // Across this model, flags(4) appears on every non-id property of code 1, 5, 6 or 8 and on
        // no property of code 9. From here to closeOrder, each code 5 or 8 property carries it.
        entityBuilder.property("refundDate", 5).id(2, 3860901107999062103L).flags(4);
        entityBuilder.property("notSendRefundConfirm", 5).id(3, 5867370837407326873L).flags(4);
        entityBuilder.property("sendRefundConfirm", 5).id(4, 4913962026164049479L).flags(4);
        entityBuilder.property("waitRefundPro", 5).id(5, 3340479533592050537L).flags(4);
        entityBuilder.property("waitRefundProConfirm", 5).id(6, 7943355391519917300L).flags(4);
        entityBuilder.property("waitRefundChangePro", 5).id(7, 5307104617368281067L).flags(4);
        entityBuilder.property("autoPayDate", 5).id(8, 2536892782083161881L).flags(4);
        entityBuilder.property("RefuseBuyerApply", 5).id(9, 5060169268188717411L).flags(4);
        // withdrawRate is the only code 8 property in the whole model.
        entityBuilder.property("withdrawRate", 8).id(10, 8296122363642188045L).flags(4);
        entityBuilder.property("purchaseExpireDay", 5).id(11, 2647059072019938565L).flags(4);
        entityBuilder.property("closeOrder", 5).id(12, 1081717679277154699L).flags(4);

        entityBuilder.entityDone();
    }

    private static void buildEntityConSettingDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ConSettingDaos");
        // Entity 22 has five properties. The two code 9 properties carry no flags, while the two
        // code 5 properties carry flags(4).
        entityBuilder.id(22, 5004815413524970810L).lastPropertyId(5, 352553047568870896L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3067347473578247028L).flags(1);
        entityBuilder.property("weixin_appid", 9).id(2, 4032006344500001523L);
        entityBuilder.property("qq_appid", 9).id(3, 6918173604561657345L);
        entityBuilder.property("des_show_pur_count", 5).id(4, 5631428310988759647L).flags(4);
        entityBuilder.property("des_show_pur_time", 5).id(5, 352553047568870896L).flags(4);

        entityBuilder.entityDone();
    }

    private static void buildEntityEpcEtkSearchDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EpcEtkSearchDaos");
        // Entity 23 has an id and two code 9 properties, so its last property number is 3.
        entityBuilder.id(23, 4041727189432955052L).lastPropertyId(3, 4940246589478412987L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1979821077068206392L).flags(1);
        entityBuilder.property("etk_id", 9).id(2, 7244282238088435160L);
        entityBuilder.property("word", 9).id(3, 4940246589478412987L);

        entityBuilder.entityDone();
    }

    private static void buildEntityFacSiteDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FacSiteDaos");
        // Entity 24. The pair in lastPropertyId(3, ...) is the one given to facPart.
        entityBuilder.id(24, 894760023182729949L).lastPropertyId(3, 4916139718539575822L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1290071667036157602L).flags(1);
        entityBuilder.property("upid", 9).id(2, 3080256849256034098L);
        entityBuilder.property("facPart", 9).id(3, 4916139718539575822L);

        entityBuilder.entityDone();
    }

    private static void buildEntityFriendDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FriendDaos");
        // There are 28 properties, so lastPropertyId(28, ...) matches itemType.
        entityBuilder.id(25, 6894607680313593301L).lastPropertyId(28, 8091563296123730286L);
        entityBuilder.flags(1);
        // Here the id property is uid, number 1 with flags(129). The property named id is number 2
        // and code 9, an ordinary field rather than the record id.
        entityBuilder.property("uid", 6).id(1, 688400111962031132L).flags(129);
        entityBuilder.property("id", 9).id(2, 8376831700370800716L);
        entityBuilder.property("code", 9).id(3, 5111580907576868701L);
        entityBuilder.property("u_name", 9).id(4, 6290404460451447491L);
        entityBuilder.property("nick", 9).id(5, 4440361841464820000L);
        entityBuilder.property("sex", 9).id(6, 2589195473782834207L);
        entityBuilder.property("birthday", 9).id(7, 7603213136760651960L);
        entityBuilder.property("company", 9).id(8, 2716950816218108153L);
        entityBuilder.property("post", 9).id(9, 6506674310041238941L);
        entityBuilder.property("email", 9).id(10, 8782909102853968160L);
        entityBuilder.property("mobile", 9).id(11, 8843792738802236090L);
        entityBuilder.property("address", 9).id(12, 3930102205903965800L);
        entityBuilder.property("avatar", 9).id(13, 4273895312240373875L);
        entityBuilder.property("sign", 9).id(14, 8412096279385777329L);
        entityBuilder.property("statement", 9).id(15, 337206703744774702L);
        entityBuilder.property("num", 9).id(16, 2707565851555171276L);
        entityBuilder.property("oldNum", 9).id(17, 7388680618242695697L);
        entityBuilder.property("username", 9).id(18, 986477164964971664L);
        entityBuilder.property("status", 9).id(19, 1943640540310858692L);
        entityBuilder.property("sexstr", 9).id(20, 4804404565776312390L);
        entityBuilder.property("nick_short", 9).id(21, 3038818267956667893L);
        entityBuilder.property("isfriend", 9).id(22, 992873821307049972L);
        // isUser is code 1 with flags(4), the same pairing NewsDaos gives its boolean isClick.
        entityBuilder.property("isUser", 1).id(23, 8111210668754637033L).flags(4);
        entityBuilder.property("lastMessage", 9).id(24, 3871766303612192164L);
        entityBuilder.property("timestamp", 6).id(25, 6160345369261386981L).flags(4);
        // time is code 6 here but code 9 in VinSearchDaos. Property numbers and codes belong to
        // each entity, so a shared name links nothing.
        entityBuilder.property("time", 6).id(26, 210609569609931136L).flags(4);
        entityBuilder.property("content", 9).id(27, 8681632025218545989L);
        entityBuilder.property("itemType", 5).id(28, 8091563296123730286L).flags(4);

        entityBuilder.entityDone();
    }

    private static void buildEntityGrowthDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GrowthDaos");
        // There are 27 properties; lastPropertyId(27, ...) matches itemType, the last one.
        entityBuilder.id(26, 5935457311802696281L).lastPropertyId(27, 959374066284489726L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6356546071477498730L).flags(1);
        entityBuilder.property("day", 6).id(2, 5885400275988283583L).flags(4);
        // From qiandaoName to shareMax, eight groups of a code 9 Name, a code 5 Score and a code 5
        // Max take numbers 3 to 26 (8 × 3 = 24). With id, day and itemType, that gives 27
        // properties.
        entityBuilder.property("qiandaoName", 9).id(3, 3168041168476569069L);
        entityBuilder.property("qiandaoScore", 5).id(4, 1917906883678451997L).flags(4);
        entityBuilder.property("qiandaoMax", 5).id(5, 5412488930743025829L).flags(4);
        entityBuilder.property("readArtName", 9).id(6, 6206394884014772203L);
        entityBuilder.property("readArtScore", 5).id(7, 3418197410164726029L).flags(4);
        entityBuilder.property("readArtMax", 5).id(8, 4624666359306110317L).flags(4);
        entityBuilder.property("pariseArtName", 9).id(9, 4593955492502281511L);
        entityBuilder.property("pariseArtScore", 5).id(10, 2833364905664333586L).flags(4);
        entityBuilder.property("pariseArtMax", 5).id(11, 5334109986550642192L).flags(4);
        entityBuilder.property("openShopName", 9).id(12, 8327988544225238683L);
        entityBuilder.property("openShopScore", 5).id(13, 5624443179193744460L).flags(4);
        entityBuilder.property("openShopMax", 5).id(14, 3708040497711833488L).flags(4);
        entityBuilder.property("addPurchaseName", 9).id(15, 1188178242829572015L);
        entityBuilder.property("addPurchaseScore", 5).id(16, 1246471438371549881L).flags(4);
        entityBuilder.property("addPurchaseMax", 5).id(17, 2971331922498784998L).flags(4);
        entityBuilder.property("addOfferName", 9).id(18, 3912536986945456582L);
        entityBuilder.property("addOfferScore", 5).id(19, 6203865384793316076L).flags(4);
        entityBuilder.property("addOfferMax", 5).id(20, 3655751887084473755L).flags(4);
        entityBuilder.property("orderName", 9).id(21, 7208415794507497107L);
        entityBuilder.property("orderScore", 5).id(22, 3112779649697414311L).flags(4);
        entityBuilder.property("orderMax", 5).id(23, 1386437972594339116L).flags(4);
        entityBuilder.property("shareName", 9).id(24, 7973583844821804588L);
        entityBuilder.property("shareScore", 5).id(25, 2715639497912460817L).flags(4);
        entityBuilder.property("shareMax", 5).id(26, 7234539741148162810L).flags(4);
        entityBuilder.property("itemType", 5).id(27, 959374066284489726L).flags(4);

        entityBuilder.entityDone();
    }

    private static void buildEntityMMsgDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MMsgDaos");
        // Entity 41 is the value MMsgDaos_.__ENTITY_ID returns, and numbers 1 to 5 here match the
        // Property ids in MMsgDaos_.
        entityBuilder.id(41, 4901656729361120068L).lastPropertyId(5, 6476962680362014470L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2796152443749402514L).flags(1);
        entityBuilder.property("peer", 9).id(2, 8442035628737965697L);
        entityBuilder.property("msgId", 9).id(3, 7365346421433571379L);
        entityBuilder.property("fromUser", 9).id(4, 4111528431734619374L);
        // msgTime is code 6, matching long.class for msgTime in MMsgDaos_, and it is the only
        // property here with flags(4).
        entityBuilder.property("msgTime", 6).id(5, 6476962680362014470L).flags(4);

        entityBuilder.entityDone();
    }

    private static void buildEntityNewsDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NewsDaos");
        // Entity 28. The numbers follow this order rather than the field order in NewsDaos, where
        // first_id is declared before first_art_id. Here first_art_id is 4 and first_id is 5.
        entityBuilder.id(28, 4871434239804264566L).lastPropertyId(6, 8110773238517240849L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2811994569231865728L).flags(1);
        entityBuilder.property("art_id", 9).id(2, 5363832445709646249L);
        // isClick is the boolean that NewsDaosCursor sends in its second collect call.
        entityBuilder.property("isClick", 1).id(3, 7753418157217898100L).flags(4);
        entityBuilder.property("first_art_id", 9).id(4, 6733118215300213175L);
        entityBuilder.property("first_id", 9).id(5, 8698673289136317619L);
        entityBuilder.property("top_id", 9).id(6, 8110773238517240849L);

        entityBuilder.entityDone();
    }

    private static void buildEntityOptionDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OptionDaos");
        // Entity 29 has an id and then eight Name and Id pairs at numbers 2 to 17. The first pair
        // lists qiandaoId before qiandaoName; the other seven put the name first, with code 9
        // names and code 1 ids.
        entityBuilder.id(29, 4242046768096330355L).lastPropertyId(17, 1122126330376678595L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7273217246228776464L).flags(1);
        entityBuilder.property("qiandaoId", 1).id(2, 3620879808427227077L).flags(4);
        entityBuilder.property("qiandaoName", 9).id(3, 1931092604471020089L);
        entityBuilder.property("readArtName", 9).id(4, 6112377647979227115L);
        entityBuilder.property("readArtId", 1).id(5, 1243968133108958701L).flags(4);
        entityBuilder.property("pariseArtName", 9).id(6, 7760164075237345117L);
        entityBuilder.property("pariseArtId", 1).id(7, 1605409294549044102L).flags(4);
        entityBuilder.property("openShopName", 9).id(8, 9139493472963386702L);
        entityBuilder.property("openShopId", 1).id(9, 321016076011664199L).flags(4);
        entityBuilder.property("addPurchaseName", 9).id(10, 8326474416938810498L);
        entityBuilder.property("addPurchaseId", 1).id(11, 4335798329305449439L).flags(4);
        entityBuilder.property("addOfferName", 9).id(12, 1978623627630154990L);
        entityBuilder.property("addOfferId", 1).id(13, 2008681075987127822L).flags(4);
        entityBuilder.property("orderName", 9).id(14, 5375163573725070917L);
        entityBuilder.property("orderId", 1).id(15, 8406877949603370985L).flags(4);
        entityBuilder.property("shareName", 9).id(16, 7926485928366390429L);
        entityBuilder.property("shareId", 1).id(17, 1122126330376678595L).flags(4);

        entityBuilder.entityDone();
    }

    private static void buildEntityPurchaseDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PurchaseDaos");
        // Entity 30 has four properties. Like NewsDaos, it has a code 1 isClick with flags(4) at
        // number 3.
        entityBuilder.id(30, 3839237195527546583L).lastPropertyId(4, 6031552047427332321L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8988902813947684799L).flags(1);
        entityBuilder.property("pur_id", 9).id(2, 8079268313403609420L);
        entityBuilder.property("isClick", 1).id(3, 2814648741180912832L).flags(4);
        entityBuilder.property("first_id", 9).id(4, 6031552047427332321L);

        entityBuilder.entityDone();
    }

    private static void buildEntityUserDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserDaos");
        // lastPropertyId(7, ...) repeats the pair of "text", property 7.
        entityBuilder.id(31, 1923368401018334130L).lastPropertyId(7, 6411930843798188139L);
        // Entity 31 has an id and six code 9 properties at numbers 2 to 7, none of them flagged.
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8896136538061318106L).flags(129);
        entityBuilder.property("u_id", 9).id(2, 7418962105306204618L);
        entityBuilder.property("u_name", 9).id(3, 7546460940369109109L);
        entityBuilder.property("u_mobliechk", 9).id(4, 8058008275415850204L);
        entityBuilder.property("token", 9).id(5, 6924841361471380708L);
        entityBuilder.property("login_token", 9).id(6, 557167938500604120L);
        entityBuilder.property("text", 9).id(7, 6411930843798188139L);

        entityBuilder.entityDone();
    }

    private static void buildEntityVinHisDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VinHisDaos");
        // Entity 32 is the smallest: an id and one code 9 text property, so its last property
        // number is 2.
        entityBuilder.id(32, 6113398944796730209L).lastPropertyId(2, 8017755697467180414L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 329078658804489450L).flags(1);
        entityBuilder.property("text", 9).id(2, 8017755697467180414L);

        entityBuilder.entityDone();
    }

    private static void buildEntityVinSearchDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VinSearchDaos");
        // 42 and its long value here are the same pair passed to modelBuilder.lastEntityId in getModel().
        // Changing either side alone breaks that match.
        entityBuilder.id(42, 6307315675443313121L).lastPropertyId(4, 7031220199433997693L);
        // Four properties follow: the id, then three code 9 properties with no flags.
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1515873319526812689L).flags(1);
        entityBuilder.property("data", 9).id(2, 8952262124900068888L);
        entityBuilder.property("vin", 9).id(3, 1655058106266690319L);
        entityBuilder.property("time", 9).id(4, 7031220199433997693L);

        entityBuilder.entityDone();
    }

}
