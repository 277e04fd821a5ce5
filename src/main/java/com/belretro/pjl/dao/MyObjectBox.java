package com.belretro.pjl.dao;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Model for every entity in the store. Entity numbers, property numbers and the long value paired
 * with each must agree with the matching *_ classes; change one and the other together.
 */
public class MyObjectBox {

    /**
     * Registers the same fourteen entities, in the same order, that getModel() builds. An entity
     * added to one list must be added to the other.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.a(CarCheckDaos_.__INSTANCE);
        builder.a(ConfigDaos_.__INSTANCE);
        builder.a(ConSettingDaos_.__INSTANCE);
        builder.a(EpcEtkSearchDaos_.__INSTANCE);
        builder.a(FacSiteDaos_.__INSTANCE);
        builder.a(FriendDaos_.__INSTANCE);
        builder.a(GrowthDaos_.__INSTANCE);
        builder.a(MMsgDaos_.__INSTANCE);
        builder.a(NewsDaos_.__INSTANCE);
        builder.a(OptionDaos_.__INSTANCE);
        builder.a(PurchaseDaos_.__INSTANCE);
        builder.a(UserDaos_.__INSTANCE);
        builder.a(VinHisDaos_.__INSTANCE);
        builder.a(VinSearchDaos_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair repeats the VinSearchDaos header pair, and 42 is the highest entity number
        // below. Keep the two in step.
        modelBuilder.a(42, 6307315675443313121L);
        modelBuilder.b(9, 1291836844181040625L);
        modelBuilder.c(5, 5598154209989712175L);

        // Called in the same alphabetical order that builder() registers entities. Entity numbers
        // in the headers are not sequential: 20 to 26, 28 to 32, 41 and 42.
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

        return modelBuilder.a();
    }

    private static void buildEntityCarCheckDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("CarCheckDaos");
        // In every buildEntity method the b(...) pair repeats the last property's pair. Here b(3,
        // ...) matches car_checked at number 3. Property numbers run from 1 without gaps.
        entityBuilder.a(20, 1181277190093880648L).b(3, 6416416080603501536L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 8993156759343760362L).a(1);
        entityBuilder.a("puc_id", 9).a(2, 7098013075579479617L);
        entityBuilder.a("car_checked", 9).a(3, 6416416080603501536L);

        entityBuilder.b();
    }

    private static void buildEntityConfigDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("ConfigDaos");
        // There are twelve properties, so b(12, ...) carries the value paired with closeOrder.
        entityBuilder.a(21, 2928835473526608874L).b(12, 1081717679277154699L);
        entityBuilder.a(1);
        // The first property ends in a(129) here, as in FriendDaos and UserDaos, where the other
        // entities use a(1). Keep each entity's value as it is when editing.
        entityBuilder.a("id", 6).a(1, 5477210064768397837L).a(129);
        entityBuilder.a("refundDate", 5).a(2, 3860901107999062103L).a(4);
        entityBuilder.a("notSendRefundConfirm", 5).a(3, 5867370837407326873L).a(4);
        entityBuilder.a("sendRefundConfirm", 5).a(4, 4913962026164049479L).a(4);
        entityBuilder.a("waitRefundPro", 5).a(5, 3340479533592050537L).a(4);
        entityBuilder.a("waitRefundProConfirm", 5).a(6, 7943355391519917300L).a(4);
        entityBuilder.a("waitRefundChangePro", 5).a(7, 5307104617368281067L).a(4);
        entityBuilder.a("autoPayDate", 5).a(8, 2536892782083161881L).a(4);
        entityBuilder.a("RefuseBuyerApply", 5).a(9, 5060169268188717411L).a(4);
        entityBuilder.a("withdrawRate", 8).a(10, 8296122363642188045L).a(4);
        entityBuilder.a("purchaseExpireDay", 5).a(11, 2647059072019938565L).a(4);
        entityBuilder.a("closeOrder", 5).a(12, 1081717679277154699L).a(4);

        entityBuilder.b();
    }

    private static void buildEntityConSettingDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("ConSettingDaos");
        entityBuilder.a(22, 5004815413524970810L).b(5, 352553047568870896L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 3067347473578247028L).a(1);
        entityBuilder.a("weixin_appid", 9).a(2, 4032006344500001523L);
        entityBuilder.a("qq_appid", 9).a(3, 6918173604561657345L);
        entityBuilder.a("des_show_pur_count", 5).a(4, 5631428310988759647L).a(4);
        entityBuilder.a("des_show_pur_time", 5).a(5, 352553047568870896L).a(4);

        entityBuilder.b();
    }

    private static void buildEntityEpcEtkSearchDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("EpcEtkSearchDaos");
        entityBuilder.a(23, 4041727189432955052L).b(3, 4940246589478412987L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 1979821077068206392L).a(1);
        entityBuilder.a("etk_id", 9).a(2, 7244282238088435160L);
        entityBuilder.a("word", 9).a(3, 4940246589478412987L);

        entityBuilder.b();
    }

    private static void buildEntityFacSiteDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("FacSiteDaos");
        entityBuilder.a(24, 894760023182729949L).b(3, 4916139718539575822L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 1290071667036157602L).a(1);
        entityBuilder.a("upid", 9).a(2, 3080256849256034098L);
        entityBuilder.a("facPart", 9).a(3, 4916139718539575822L);

        entityBuilder.b();
    }

    private static void buildEntityFriendDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("FriendDaos");
        // There are 28 properties, so b(28, ...) matches itemType.
        entityBuilder.a(25, 6894607680313593301L).b(28, 8091563296123730286L);
        entityBuilder.a(1);
        // Unlike the other entities, number 1 here is "uid", and "id" is an ordinary string
        // property at number 2. Code that assumes property 1 is named id does not hold for
        // FriendDaos.
        entityBuilder.a("uid", 6).a(1, 688400111962031132L).a(129);
        entityBuilder.a("id", 9).a(2, 8376831700370800716L);
        entityBuilder.a("code", 9).a(3, 5111580907576868701L);
        entityBuilder.a("u_name", 9).a(4, 6290404460451447491L);
        entityBuilder.a("nick", 9).a(5, 4440361841464820000L);
        entityBuilder.a("sex", 9).a(6, 2589195473782834207L);
        entityBuilder.a("birthday", 9).a(7, 7603213136760651960L);
        entityBuilder.a("company", 9).a(8, 2716950816218108153L);
        entityBuilder.a("post", 9).a(9, 6506674310041238941L);
        entityBuilder.a("email", 9).a(10, 8782909102853968160L);
        entityBuilder.a("mobile", 9).a(11, 8843792738802236090L);
        entityBuilder.a("address", 9).a(12, 3930102205903965800L);
        entityBuilder.a("avatar", 9).a(13, 4273895312240373875L);
        entityBuilder.a("sign", 9).a(14, 8412096279385777329L);
        entityBuilder.a("statement", 9).a(15, 337206703744774702L);
        entityBuilder.a("num", 9).a(16, 2707565851555171276L);
        entityBuilder.a("oldNum", 9).a(17, 7388680618242695697L);
        entityBuilder.a("username", 9).a(18, 986477164964971664L);
        entityBuilder.a("status", 9).a(19, 1943640540310858692L);
        entityBuilder.a("sexstr", 9).a(20, 4804404565776312390L);
        entityBuilder.a("nick_short", 9).a(21, 3038818267956667893L);
        entityBuilder.a("isfriend", 9).a(22, 992873821307049972L);
        entityBuilder.a("isUser", 1).a(23, 8111210668754637033L).a(4);
        entityBuilder.a("lastMessage", 9).a(24, 3871766303612192164L);
        entityBuilder.a("timestamp", 6).a(25, 6160345369261386981L).a(4);
        entityBuilder.a("time", 6).a(26, 210609569609931136L).a(4);
        entityBuilder.a("content", 9).a(27, 8681632025218545989L);
        entityBuilder.a("itemType", 5).a(28, 8091563296123730286L).a(4);

        entityBuilder.b();
    }

    private static void buildEntityGrowthDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("GrowthDaos");
        // There are 27 properties; b(27, ...) matches itemType, the last one.
        entityBuilder.a(26, 5935457311802696281L).b(27, 959374066284489726L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 6356546071477498730L).a(1);
        entityBuilder.a("day", 6).a(2, 5885400275988283583L).a(4);
        entityBuilder.a("qiandaoName", 9).a(3, 3168041168476569069L);
        entityBuilder.a("qiandaoScore", 5).a(4, 1917906883678451997L).a(4);
        entityBuilder.a("qiandaoMax", 5).a(5, 5412488930743025829L).a(4);
        entityBuilder.a("readArtName", 9).a(6, 6206394884014772203L);
        entityBuilder.a("readArtScore", 5).a(7, 3418197410164726029L).a(4);
        entityBuilder.a("readArtMax", 5).a(8, 4624666359306110317L).a(4);
        entityBuilder.a("pariseArtName", 9).a(9, 4593955492502281511L);
        entityBuilder.a("pariseArtScore", 5).a(10, 2833364905664333586L).a(4);
        entityBuilder.a("pariseArtMax", 5).a(11, 5334109986550642192L).a(4);
        entityBuilder.a("openShopName", 9).a(12, 8327988544225238683L);
        entityBuilder.a("openShopScore", 5).a(13, 5624443179193744460L).a(4);
        entityBuilder.a("openShopMax", 5).a(14, 3708040497711833488L).a(4);
        entityBuilder.a("addPurchaseName", 9).a(15, 1188178242829572015L);
        entityBuilder.a("addPurchaseScore", 5).a(16, 1246471438371549881L).a(4);
        entityBuilder.a("addPurchaseMax", 5).a(17, 2971331922498784998L).a(4);
        entityBuilder.a("addOfferName", 9).a(18, 3912536986945456582L);
        entityBuilder.a("addOfferScore", 5).a(19, 6203865384793316076L).a(4);
        entityBuilder.a("addOfferMax", 5).a(20, 3655751887084473755L).a(4);
        entityBuilder.a("orderName", 9).a(21, 7208415794507497107L);
        entityBuilder.a("orderScore", 5).a(22, 3112779649697414311L).a(4);
        entityBuilder.a("orderMax", 5).a(23, 1386437972594339116L).a(4);
        entityBuilder.a("shareName", 9).a(24, 7973583844821804588L);
        entityBuilder.a("shareScore", 5).a(25, 2715639497912460817L).a(4);
        entityBuilder.a("shareMax", 5).a(26, 7234539741148162810L).a(4);
        entityBuilder.a("itemType", 5).a(27, 959374066284489726L).a(4);

        entityBuilder.b();
    }

    private static void buildEntityMMsgDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("MMsgDaos");
        // Entity number 41 must equal MMsgDaos_.__ENTITY_ID, and properties 1 to 5 must match the
        // Property numbers declared there.
        entityBuilder.a(41, 4901656729361120068L).b(5, 6476962680362014470L);
        entityBuilder.a(1);
        // Property numbers and long values here must stay identical to those in MMsgDaos_;
        // renaming a field without keeping its pair changes which stored column it maps to.
        entityBuilder.a("id", 6).a(1, 2796152443749402514L).a(1);
        entityBuilder.a("peer", 9).a(2, 8442035628737965697L);
        entityBuilder.a("msgId", 9).a(3, 7365346421433571379L);
        entityBuilder.a("fromUser", 9).a(4, 4111528431734619374L);
        entityBuilder.a("msgTime", 6).a(5, 6476962680362014470L).a(4);

        entityBuilder.b();
    }

    private static void buildEntityNewsDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("NewsDaos");
        entityBuilder.a(28, 4871434239804264566L).b(6, 8110773238517240849L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 2811994569231865728L).a(1);
        entityBuilder.a("art_id", 9).a(2, 5363832445709646249L);
        entityBuilder.a("isClick", 1).a(3, 7753418157217898100L).a(4);
        entityBuilder.a("first_art_id", 9).a(4, 6733118215300213175L);
        entityBuilder.a("first_id", 9).a(5, 8698673289136317619L);
        entityBuilder.a("top_id", 9).a(6, 8110773238517240849L);

        entityBuilder.b();
    }

    private static void buildEntityOptionDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("OptionDaos");
        entityBuilder.a(29, 4242046768096330355L).b(17, 1122126330376678595L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 7273217246228776464L).a(1);
        entityBuilder.a("qiandaoId", 1).a(2, 3620879808427227077L).a(4);
        entityBuilder.a("qiandaoName", 9).a(3, 1931092604471020089L);
        entityBuilder.a("readArtName", 9).a(4, 6112377647979227115L);
        entityBuilder.a("readArtId", 1).a(5, 1243968133108958701L).a(4);
        entityBuilder.a("pariseArtName", 9).a(6, 7760164075237345117L);
        entityBuilder.a("pariseArtId", 1).a(7, 1605409294549044102L).a(4);
        entityBuilder.a("openShopName", 9).a(8, 9139493472963386702L);
        entityBuilder.a("openShopId", 1).a(9, 321016076011664199L).a(4);
        entityBuilder.a("addPurchaseName", 9).a(10, 8326474416938810498L);
        entityBuilder.a("addPurchaseId", 1).a(11, 4335798329305449439L).a(4);
        entityBuilder.a("addOfferName", 9).a(12, 1978623627630154990L);
        entityBuilder.a("addOfferId", 1).a(13, 2008681075987127822L).a(4);
        entityBuilder.a("orderName", 9).a(14, 5375163573725070917L);
        entityBuilder.a("orderId", 1).a(15, 8406877949603370985L).a(4);
        entityBuilder.a("shareName", 9).a(16, 7926485928366390429L);
        entityBuilder.a("shareId", 1).a(17, 1122126330376678595L).a(4);

        entityBuilder.b();
    }

    private static void buildEntityPurchaseDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("PurchaseDaos");
        entityBuilder.a(30, 3839237195527546583L).b(4, 6031552047427332321L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 8988902813947684799L).a(1);
        entityBuilder.a("pur_id", 9).a(2, 8079268313403609420L);
        entityBuilder.a("isClick", 1).a(3, 2814648741180912832L).a(4);
        entityBuilder.a("first_id", 9).a(4, 6031552047427332321L);

        entityBuilder.b();
    }

    private static void buildEntityUserDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("UserDaos");
        // b(7, ...) repeats the pair of "text", property 7.
        entityBuilder.a(31, 1923368401018334130L).b(7, 6411930843798188139L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 8896136538061318106L).a(129);
        entityBuilder.a("u_id", 9).a(2, 7418962105306204618L);
        entityBuilder.a("u_name", 9).a(3, 7546460940369109109L);
        entityBuilder.a("u_mobliechk", 9).a(4, 8058008275415850204L);
        entityBuilder.a("token", 9).a(5, 6924841361471380708L);
        entityBuilder.a("login_token", 9).a(6, 557167938500604120L);
        entityBuilder.a("text", 9).a(7, 6411930843798188139L);

        entityBuilder.b();
    }

    private static void buildEntityVinHisDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("VinHisDaos");
        entityBuilder.a(32, 6113398944796730209L).b(2, 8017755697467180414L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 329078658804489450L).a(1);
        entityBuilder.a("text", 9).a(2, 8017755697467180414L);

        entityBuilder.b();
    }

    private static void buildEntityVinSearchDaos(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("VinSearchDaos");
        // 42 and its long value here are the same pair passed to modelBuilder.a in getModel().
        // Changing either side alone breaks that match.
        entityBuilder.a(42, 6307315675443313121L).b(4, 7031220199433997693L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 1515873319526812689L).a(1);
        entityBuilder.a("data", 9).a(2, 8952262124900068888L);
        entityBuilder.a("vin", 9).a(3, 1655058106266690319L);
        entityBuilder.a("time", 9).a(4, 7031220199433997693L);

        entityBuilder.b();
    }

}
