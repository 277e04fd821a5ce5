/* Stand-in for the shop's API server, its users' part: accounts and tokens, and what the server works out from the records of the logged-in user. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ShopApiServer asks it who sent a request, by the token that TokenInterceptor adds to the query ({@link #current}, null
 * for a guest), and hands it each answer after the generic store's, to work it out where the real server does:
 * <ul>
 * <li>the accounts are data/login's records: data/userAjaxRegist makes one (user name = mobile, with its own unitag and
 * token, and a profile in data/userData), an SMS login makes one for a new number, a login gives an account without
 * a profile one, data/userAjaxReset and
 * data/saveUserPassword change its passwords, which data/login, data/checkPassword and data/checkPayPassword answer by;
 * data/buildToken gives a known unitag a fresh token and refuses an unknown one; data/bindMobile checks the account's
 * number, data/bindWeixinAccount binds (or unbinds) the WeChat unionid that a WeChat login finds it by, with its profile,
 * unless another account holds it;</li>
 * <li>data/setUserArea and user/setInfo put the area's names (data/getPCT) and the main brands (data/models) on the
 * user's profile, whose area data/getUserArea answers; a user without a stored card (user/getRenMaiInfo) is shown by
 * the user's profile;</li>
 * <li>a VIN, OE, part-number, engine or make-number search is kept, per user, as data/vinHistory, data/numberHistory
 * (isfrom 0 OE, 1 part number) and user/getSearchHistory list it;</li>
 * <li>purchase/purchaseInfo and data/getOfferInfoById answer a request (data/ajaxSavePurchase) or an offer
 * (purchase/addPurchaseNewOffer) made in the run from what was sent; a seller's offer keeps its seller and shop, and the
 * offer centre (data/getAllPurchase) lists other users' open requests of the user's focus (data/updateFocus, which
 * data/getShopFocus answers with names), or those the seller quoted; the quote screen
 * (purchase/purchaseMyOffer) and the buyer's offers for a request (data/ajaxGetPurchaseOffer, its list, prices and
 * detail) are read from those records;</li>
 * <li>a product's page (data/itemDes) is answered from where the server lists the product; b2c/addProToCart puts it
 * in the user's cart (b2c/getCartList), in its shop's group, checked, b2c/changeCartPro sets an item's count and
 * check and b2c/delCart takes items out; a part page's data/cartAdd puts a part in the user's purchase cart
 * (data/cartList), in its model's group, data/setCartCount sets its count and data/cartDel takes parts out; the part
 * pages' badge (data/userStatus) counts both carts, and a group's rows (data/epcModelPartItem) tell which are in the cart;</li>
 * <li>data/getBuidOrderInfo (the cart's items, or a product bought at once, found where the server lists it),
 * data/getOrderInfo for an offer's picked qualities and data/buidOrder price the picked items and sum them; a built
 * order is kept where data/getOrderInfo and its list read it, and its products leave the user's cart; the list
 * (data/getOrderInfoList) and the badges (data/orderCount, data/orderCountForSaler) are the user's orders, as buyer or
 * (order=shop) as its shop's; the user's order that a call names is cancelled, received, sent (with its track in
 * data/getLogisDetail), repriced or readdressed, and order/addOrderByShop keeps a shop's order for a buyer.</li>
 * <li>data/editRefund keeps an after-sale application of the user's order (data/getMaxMoney: up to what it cost) and
 * puts the order in after-sale; its buyer's and its shop's later steps move it on, each noted in the order's history
 * (data/getRefundHistory, data/getSellerRefundHistory), and data/getRepArr, data/getShopRepArr answer it as it stands;
 * data/saveUserEvaluate completes the order with its evaluation, which data/getUserEvaluate answers.</li>
 * </ul>
 */
final class UserRecords {

    /**
     * Where the server keeps the products that shops sell, each listing its pro_id with a price: the lists that a
     * product's page is opened from (a model's shop parts, a part's page with its shops' parts, the parts offered for an
     * OE), then the carts.
     */
    private static final String[] PRODUCTS = {"data/b2cSearch", "data/itemDes", "data/epcItem", "b2c/getCartList"};

    /** What the after-sale detail calls each state of an application (an exchange's "refunded": 换货完成). */
    private static final String[][] REFUND_STATES = {{"wait", "等待卖家处理"}, {"refuse", "卖家拒绝申请"}, {"confirm", "卖家已同意，请退货"},
            {"refundpro", "等待卖家收货"}, {"refunded", "退款成功"}, {"close", "售后已关闭"}};

    private final ShopApiServer server;

    /** The account that sent the request being answered, null for a guest. */
    JsonObject current;

    UserRecords(ShopApiServer server) {
        this.server = server;
    }

    /** Keeps as the current user the account that login or buildToken gave the token, and returns it. */
    JsonObject identify(String token) {
        current = null;
        for (JsonObject account : accounts()) {
            JsonElement issued = account.get("tokens");
            if (!token.isEmpty() && (token.equals(text(account.get("token"), "token"))
                    || issued != null && issued.getAsJsonArray().contains(new JsonPrimitive(token)))) {
                current = account;
            }
        }
        return current;
    }

    /** What a route marked "user" answers a guest: no list, or the refusal that the app's observers read as "log in". */
    static JsonElement guest(String shape) {
        return shape.equals("list") ? new JsonArray() : fail("noLogin", "请先登录");
    }

    /** The answer to the request, worked out from the records; generic is what the store answered. */
    JsonElement answer(String path, JsonObject params, JsonElement generic) {
        JsonObject user = current;
        switch (path) {
            case "data/login":
                return login(params);
            case "data/userAjaxRegist":
                if (account("u_mobile", text(params, "mobile")) != null) {
                    return fail("mobile_exists", "该手机号已注册");
                }
                register(text(params, "mobile"), text(params, "password"));
                return generic;
            case "data/userAjaxReset": {
                JsonObject account = account("u_mobile", text(params, "mobile"));
                if (account == null) {
                    return fail("no_user", "该手机号未注册");
                }
                account.add("password", params.get("password"));
                return new JsonPrimitive("密码重置成功");
            }
            case "data/buildToken":
                return token(account("unitag", text(params, "unitag")));
            case "data/bindMobile": {
                // the number is the account's, checked: the next login does not ask for one
                JsonObject profile = profile();
                if (user != null) {
                    user.add("u_mobile", params.get("mobile"));
                    user.addProperty("u_mobile_check", "Y");
                }
                if (profile != null) {
                    profile.add("u_mobile", params.get("mobile"));
                }
                return generic;
            }
            case "data/bindWeixinAccount": {
                // bind Y: a WeChat login finds the account by the unionid, and its profile shows WeChat's (u_weixin_info,
                // sent as a JSON text); N: neither
                if (user == null) {
                    return generic;
                }
                JsonObject profile = profile();
                boolean bind = text(params, "bind").equals("Y");
                JsonObject holder = account("u_weixin_unionid", text(params, "weixin_unionid"));
                if (bind && holder != null && holder != user) {
                    // a WeChat opens one account only
                    return fail("weixin_exists", "该微信已绑定其他账号");
                }
                user.remove("u_weixin_unionid");
                if (bind) {
                    user.add("u_weixin_unionid", params.get("weixin_unionid"));
                }
                if (profile != null) {
                    profile.remove("u_weixin_info");
                    if (bind) {
                        profile.add("u_weixin_info", new Gson().fromJson(text(params, "u_weixin_info"), JsonObject.class));
                    }
                }
                JsonObject bound = new JsonObject();
                bound.add("unitag", user.get("unitag"));
                return bound;
            }
            case "data/saveUserPassword":
                if (user != null) {
                    user.add(text(params, "type").equals("pay") ? "pay_password" : "password", params.get("password"));
                }
                return generic;
            case "data/checkPassword": {
                if (user == null) {
                    return generic;
                }
                // whether the user has set each password, and the number that SMS codes go to
                String mobile = text(user, "u_mobile");
                JsonObject check = new JsonObject();
                check.addProperty("countpw", text(user, "password").isEmpty() ? "0" : "1");
                check.add("count", check.get("countpw"));
                check.addProperty("countppw", text(user, "pay_password").isEmpty() ? "0" : "1");
                check.addProperty("u_mobile", mobile);
                check.addProperty("mobile", mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7));
                return check;
            }
            case "data/checkPayPassword": {
                // whether the password sent is the pay password that the user set (data/saveUserPassword, type pay)
                String pay = text(user, "pay_password");
                return user == null ? generic : new JsonPrimitive(!pay.isEmpty() && pay.equals(text(params, "password")));
            }
            case "data/getUserArea": {
                // the area that data/setUserArea put on the user's profile: its ids, and its names one by one and joined
                JsonObject profile = profile();
                if (profile == null) {
                    return generic;
                }
                String names = text(profile, "pu_pct");
                JsonObject area = new JsonObject();
                area.addProperty("pu_pct_ids", text(profile, "pu_pct_ids"));
                area.add("areaArr", new Gson().toJsonTree(names.isEmpty() ? new String[0] : names.split(" ")));
                area.addProperty("addr", names);
                return area;
            }
            case "user/getRenMaiInfo":
                // a user without a stored card (uid) is shown by the user's profile
                return generic != null ? generic : card(text(params, "uid"));
            case "data/setUserArea":
            case "user/setInfo": {
                // the store has put what was sent on the user's profile; its area gets names, its brands their rows
                JsonObject profile = profile();
                if (profile != null && params.has("area_ids")) {
                    List<String> names = new ArrayList<>();
                    for (String id : text(params, "area_ids").split(",")) {
                        names.add(text(find(server.records("data/getPCT"), "value", id), "text"));
                    }
                    profile.addProperty("pu_pct", String.join(" ", names));
                }
                if (profile != null && params.has("pu_brands")) {
                    JsonArray brands = new JsonArray();
                    for (String id : text(params, "pu_brands").split(",")) {
                        JsonObject brand = find(server.records("data/models"), "brand_id", id);
                        if (brand != null) {
                            JsonObject row = new JsonObject();
                            row.add("brand_id", brand.get("brand_id"));
                            row.add("brand_name", brand.get("brand_name"));
                            brands.add(row);
                        }
                    }
                    profile.add("pu_brands", brands);
                    profile.addProperty("pu_all_brands", text(params, "pu_brands").equals("all") ? "1" : "0");
                }
                return generic;
            }
            case "data/decodeVin":
                remember("data/vinHistory", "value", text(params, "vin"));
                return generic;
            case "data/numberSearch":
                remember("data/numberHistory", "isfrom", "0", "value", text(params, "word"));
                return generic;
            case "data/epcOemSearch":
                remember("data/numberHistory", "isfrom", "1", "value", text(params, "word"));
                return generic;
            case "model/getEngineInfo":
                remember("user/getSearchHistory", "style", "engine", "seh_value", text(params, "word"));
                return generic;
            case "model/getMakeNoInfo":
                remember("user/getSearchHistory", "style", "makeno", "seh_value", text(params, "makeNo"));
                return generic;
            case "data/vinHistory":
            case "data/numberHistory": {
                // act "get" lists the user's searches (of one kind: isfrom), newest first; another act clears them
                JsonArray values = new JsonArray();
                List<JsonElement> mine = new ArrayList<>();
                for (JsonElement r : server.records(path)) {
                    if (user != null && text(r, "u_id").equals(text(user, "u_id"))
                            && (!params.has("isfrom") || text(r, "isfrom").equals(text(params, "isfrom")))) {
                        mine.add(r);
                        values.add(r.getAsJsonObject().get("value"));
                    }
                }
                if (text(params, "act").equals("get")) {
                    return values;
                }
                server.records(path).removeAll(mine);
                return new JsonPrimitive("");
            }
            case "data/getAllPurchase":
                return user == null ? generic : requests(params);
            case "data/getShopFocus":
                return user == null ? generic : focus(generic);
            case "data/getOffCountByPurId": {
                // which of the requests sent (purArr) the user has quoted
                JsonArray quoted = new JsonArray();
                for (String purId : text(params, "purArr").split(",")) {
                    if (!myOffer(purId).isEmpty()) {
                        quoted.add(purId);
                    }
                }
                return quoted;
            }
            case "purchase/purchaseMyOffer":
                return quoteForm(text(params, "purId"));
            case "data/ajaxGetPurchaseOffer": {
                // the request as its buyer's list shows it, with its parts' numbers
                JsonObject sent = find(server.records("data/ajaxGetPurchase"), "pur_id", text(params, "purId"));
                JsonObject pur = generic != null || sent == null ? null : purchase(text(params, "purId"));
                if (pur == null) {
                    return generic;
                }
                JsonObject shown = sent.deepCopy();
                JsonArray numbers = new JsonArray();
                for (JsonElement item : pur.getAsJsonArray("items")) {
                    numbers.add(text(item, "pup_number"));
                }
                shown.add("pup_number", numbers);
                return shown;
            }
            case "data/ajaxGetPurchaseOfferList":
            case "data/getOfferPriceByPur": {
                // the seeded offers, and each quote made in the run: its shop's row (by po_id), or its prices per part
                boolean rows = path.equals("data/ajaxGetPurchaseOfferList");
                JsonElement offers = generic != null ? generic.deepCopy() : rows ? new JsonObject() : new JsonArray();
                for (JsonObject quote : quotes(text(params, "purId"))) {
                    if (rows) {
                        offers.getAsJsonObject().add(text(quote, "id"), shopOffer(quote));
                    } else {
                        offers.getAsJsonArray().add(priceList(quote));
                    }
                }
                return offers;
            }
            case "data/ajaxGetPurchaseOfferinfo":
                return generic != null ? generic : offerDetail(text(params, "offid"));
            case "purchase/purchaseInfo":
                return generic != null ? generic : purchase(text(params, "purId"));
            case "data/getOfferInfoById":
                return generic != null ? generic : offer(text(params, "poId"));
            case "data/getOrderInfo": {
                if (!params.has("offid")) {
                    return generic;
                }
                // an order of an offer's items, each at the quality picked (pro[pup_id] = quality)
                List<String[]> picks = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    Matcher m = Pattern.compile("pro\\[(\\w+)]").matcher(e.getKey());
                    if (m.matches()) {
                        picks.add(new String[] {m.group(1), e.getValue().getAsString()});
                    }
                }
                JsonObject order = offerLines(text(params, "offid"), text(params, "purId"), picks);
                if (order != null) {
                    order.addProperty("po_id", text(params, "offid"));
                    order.addProperty("status", "");
                    // the page reads a consignee with an empty name as none
                    JsonObject to = address();
                    for (String key : new String[] {"name", "tel", "addr"}) {
                        to.addProperty(key, text(to, key));
                    }
                    order.add("user", to);
                }
                return order;
            }
            case "data/getBuidOrderInfo": {
                // "proId:count," of the cart's items or of a product bought at once, priced, with the first way of sending's freight
                List<String[]> picks = new ArrayList<>();
                for (String pick : text(params, "pjdProids").split(",")) {
                    picks.add(pick.split(":"));
                }
                JsonObject order = cartLines(picks);
                if (order == null) {
                    return fail("500", "商品已下架");
                }
                JsonArray lines = new JsonArray();
                for (JsonElement e : order.getAsJsonArray("pro")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject shown = new JsonObject();
                    shown.addProperty("odp_from", "pjd");
                    shown.add("odp_from_id", line.get("pro_id"));
                    shown.add("odp_pup_name", line.get("name"));
                    shown.add("odp_pup_number", line.get("number"));
                    shown.add("odp_img", line.get("img"));
                    shown.add("odp_price", line.get("price"));
                    shown.add("odp_count", line.get("count"));
                    lines.add(shown);
                }
                double freight = freight("");
                order.add("pro", lines);
                order.add("ord_shop_id", order.getAsJsonObject("shop").get("shop_id"));
                order.add("user", address());
                order.addProperty("ord_pro_money", money(order.get("money").getAsDouble()));
                order.addProperty("ord_freight_money", money(freight));
                order.addProperty("ord_money", money(order.get("money").getAsDouble() + freight));
                return order;
            }
            case "data/buidOrder":
                keepOrder(params, generic);
                return generic;
            case "data/itemDes":
                return generic != null ? generic : productPage(text(params, "proId"));
            case "b2c/addProToCart":
                return user == null ? generic : addToCart(text(params, "proId"), text(params, "count"));
            case "b2c/changeCartPro": {
                // the count and the check of the item in the user's cart
                JsonObject item = cartItem("b2c/getCartList", "items", "pro_id", text(params, "proId"));
                for (String[] sent : new String[][] {{"count", "car_count"}, {"isCheck", "car_checked"}}) {
                    if (item != null && params.has(sent[0])) {
                        item.add(sent[1], params.get(sent[0]));
                    }
                }
                return generic;
            }
            case "b2c/delCart": {
                List<String> proIds = List.of(text(params, "proIds").split(","));
                return user == null ? generic : new JsonPrimitive(drop("b2c/getCartList", "items", item -> proIds.contains(text(item, "pro_id"))));
            }
            case "data/cartAdd":
                return user == null ? generic : addToPurchaseCart(params);
            case "data/setCartCount": {
                JsonObject item = cartItem("data/cartList", "item", "puc_id", text(params, "puc_id"));
                if (item != null) {
                    item.add("puc_count", params.get("puc_count"));
                }
                return generic;
            }
            case "data/cartDel": {
                // by puc_id (one part), by brandId and mod3Id (the model's group), or by mod3Id and number (a part page's)
                String[][] sent = {{"puc_id", "puc_id"}, {"brandId", "puc_brand_id"}, {"mod3Id", "puc_mod3_id"}, {"number", "puc_number"}};
                return user == null ? generic : new JsonPrimitive(String.valueOf(drop("data/cartList", "item", item -> {
                    boolean all = true;
                    for (String[] pair : sent) {
                        all &= text(params, pair[0]).isEmpty() || text(params, pair[0]).equals(text(item, pair[1]));
                    }
                    return all;
                })));
            }
            case "data/userStatus": {
                // the part pages' cart badge: the lines of the user's purchase cart and of the user's shop cart
                if (generic == null || !generic.isJsonObject()) {
                    return generic;
                }
                JsonObject status = generic.getAsJsonObject().deepCopy();
                status.addProperty("cartCount", cartItems("data/cartList", "item").size());
                status.addProperty("cartCountB2c", cartItems("b2c/getCartList", "items").size());
                return status;
            }
            case "data/epcModelPartItem": {
                // a part row is in the cart (已加入) while the user's purchase cart holds its number for the model, as
                // the part page's data/cartAdd puts it and its data/cartDel takes it out
                if (generic == null || !generic.isJsonObject()) {
                    return generic;
                }
                JsonObject page = generic.getAsJsonObject().deepCopy();
                List<JsonObject> cart = cartItems("data/cartList", "item");
                for (JsonObject row : objects(page.get("item"), "pro_realoem")) {
                    row.addProperty("inCart", cart.stream().anyMatch(item -> text(item, "puc_mod3_id")
                            .equals(text(params, "mod3Id")) && text(item, "puc_number").equals(text(row, "pro_realoem"))));
                }
                return page;
            }
            case "data/cancelUserOrder":
            case "data/comfiredUserOrder":
            case "data/saveOrderExpress":
            case "order/setOrderMoney":
            case "order/setOrderAddr": {
                // the user's order that the call names (the seller's calls: an order of the user's shop) takes the change
                boolean shop = text(params, "order").equals("shop") || path.equals("data/saveOrderExpress") || path.equals("order/setOrderMoney");
                String ordId = params.has("ordid") ? text(params, "ordid") : text(params, "ord_id");
                List<JsonObject> copies = stored(ordId, shop);
                for (JsonObject order : copies) {
                    changeOrder(path, order, params);
                }
                if (path.equals("data/saveOrderExpress") && !copies.isEmpty()) {
                    track(ordId, "order", new String[] {text(params, "expressName"), text(params, "expressCode"), text(params, "expressNumber")}, "卖家已发货");
                }
                return generic;
            }
            case "order/addOrderByShop":
                keepShopOrder(params, generic);
                return generic;
            case "data/getOrderInfoList":
                return user == null ? generic : orders(params);
            case "data/orderCount":
            case "data/orderCountForSaler":
                return user == null ? generic : orderCount(path.endsWith("Saler"));
            case "data/getMaxMoney": {
                // the user's order can be refunded up to what it cost, its freight included
                List<JsonObject> order = user == null ? new ArrayList<>() : stored(text(params, "ordId"), false);
                if (order.isEmpty()) {
                    return generic;
                }
                JsonObject max = new JsonObject();
                max.add("maxMoney", order.get(0).get("ord_money"));
                max.add("freightMoney", order.get(0).get("ord_freight_money"));
                max.addProperty("proMoney", Double.parseDouble(text(order.get(0), "ord_money")) - Double.parseDouble(text(order.get(0), "ord_freight_money")));
                return max;
            }
            case "data/editRefund":
                return user == null ? generic : applyRefund(params, generic);
            case "data/cancleServiceApply":
            case "data/agreOnlyMoneyRefund":
            case "data/agreBuyerRefund":
            case "data/subRejectBuyerApply":
            case "data/submitReturnBackForm":
            case "data/confirmCompleteChange":
                return user == null ? generic : afterSale(path, params, generic);
            case "data/getRepArr":
            case "data/getShopRepArr": {
                // an after-sale application of the user's order, as its buyer or as its shop
                List<JsonObject> refund = user == null ? new ArrayList<>() : refunds(text(params, "repId"), path.contains("Shop"));
                return refund.isEmpty() ? null : refund.get(0);
            }
            case "data/getRefundHistory":
            case "data/getSellerRefundHistory": {
                // the after-sale steps of the user's order (as its buyer, or as its shop), newest first
                JsonArray steps = new JsonArray();
                boolean mine = user != null && !stored(text(params, "ordId"), path.contains("Seller")).isEmpty();
                for (JsonElement r : server.records("data/getRefundHistory")) {
                    if (mine && text(r, "ordId").equals(text(params, "ordId"))) {
                        steps.add(r);
                    }
                }
                return steps;
            }
            case "data/saveUserEvaluate": {
                // the evaluation of the user's order, with its time and its photos' addresses; the order is completed.
                // Another's order is refused, and what was sent for it is not kept
                List<JsonObject> order = user == null ? new ArrayList<>() : stored(text(params, "eva_ord_id"), false);
                if (order.isEmpty()) {
                    server.records(path).remove(generic);
                    return fail("noOrder", "订单不存在");
                }
                JsonArray photos = new JsonArray();
                for (int i = 0; params.has("eva_img[" + i + "]"); i++) {
                    photos.add(server.getUrl() + text(params, "eva_img[" + i + "]"));
                }
                generic.getAsJsonObject().addProperty("eva_img", photos.size() == 0 ? "" : photos.toString());
                generic.getAsJsonObject().addProperty("eva_atime", now());
                generic.getAsJsonObject().addProperty("eva_shop_id", text(order.get(0).get("shop"), "shop_id"));
                for (JsonObject copy : order) {
                    copy.addProperty("status", "completed");
                    copy.addProperty("ord_eva_time", now());
                }
                return generic;
            }
            case "data/getUserEvaluate": {
                // the evaluation of the user's order (isfrom shop: of its shop's), an empty one while there is none
                boolean mine = user != null && !stored(text(params, "ordid"), params.has("isfrom")).isEmpty();
                JsonObject eva = find(server.records("data/saveUserEvaluate"), "eva_ord_id", text(params, "ordid"));
                return !mine ? generic : eva != null ? eva : new JsonObject();
            }
            default:
                return generic;
        }
    }

    private JsonElement login(JsonObject params) {
        String type = text(params, "type");
        JsonObject account;
        if (type.equals("mobile")) {
            // the code was checked before (data/checkMobileCode); a new number gets an account, with no password yet
            account = account("u_mobile", text(params, "mobile"));
            account = account != null ? account : register(text(params, "mobile"), "");
        } else if (type.equals("weixin")) {
            account = account("u_weixin_unionid", text(params, "unionid"));
        } else {
            account = account("username", text(params, "username"));
            account = account != null ? account : account("u_mobile", text(params, "username"));
            if (account != null && !text(account, "password").equals(text(params, "password"))) {
                return fail("password_error", "密码错误");
            }
        }
        if (account == null) {
            return fail("no_user", "账号不存在");
        }
        if (find(server.records("data/userData"), "u_id", text(account, "u_id")) == null) {
            // an account that was given none has a profile as a registered one has
            addProfile(account);
        }
        JsonObject shown = account.deepCopy();
        shown.remove("password");
        shown.remove("pay_password");
        shown.remove("tokens");
        return shown;
    }

    /** A new account for a mobile number, and its profile. */
    private JsonObject register(String mobile, String password) {
        JsonObject account = new JsonObject();
        account.addProperty("u_id", String.valueOf(server.nextId++));
        account.addProperty("username", mobile);
        account.addProperty("password", password);
        for (String key : new String[] {"u_name", "u_nickname", "u_mobile"}) {
            account.addProperty(key, mobile);
        }
        account.addProperty("u_mobile_check", "Y");
        account.addProperty("unitag", UUID.randomUUID().toString());
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString());
        account.add("token", token);
        server.records("data/login").add(account);
        addProfile(account);
        return account;
    }

    /** The account's profile (data/userData): its names and number, no shop, area, money, shop phones or QQs yet. */
    private void addProfile(JsonObject account) {
        JsonObject profile = new JsonObject();
        profile.add("u_id", account.get("u_id"));
        profile.add("pu_uid", account.get("u_id"));
        for (String key : new String[] {"u_name", "u_nickname", "u_mobile"}) {
            profile.addProperty(key, text(account, key));
        }
        for (String key : new String[] {"u_logo", "shop_name", "pu_pct", "pu_pct_ids"}) {
            profile.addProperty(key, "");
        }
        for (String key : new String[] {"shop_status", "shop_id", "shopr_status", "pu_purchase_count", "pu_complete_count",
                "shop_quoted_count", "shop_complete_count"}) {
            profile.addProperty(key, "0");
        }
        for (String key : new String[] {"pu_money", "wait_money", "pu_money_search"}) {
            profile.addProperty(key, "0.00");
        }
        for (String key : new String[] {"shop_tels", "shop_qqs"}) {
            profile.add(key, new JsonArray());
        }
        server.records("data/userData").add(profile);
    }

    /** A fresh token for the account, valid for 30 days; an unknown unitag is refused as the app reads it (log in again). */
    private JsonElement token(JsonObject account) {
        if (account == null) {
            return fail("unitag", "unitag已失效");
        }
        JsonObject token = new JsonObject();
        token.add("unitag", account.get("unitag"));
        token.addProperty("token", UUID.randomUUID().toString());
        if (!account.has("tokens")) {
            account.add("tokens", new JsonArray());
        }
        account.getAsJsonArray("tokens").add(token.get("token"));
        long now = System.currentTimeMillis() / 1000;
        token.addProperty("btime", String.valueOf(now));
        token.addProperty("etime", String.valueOf(now + 30 * 24 * 3600));
        token.add("uid", account.get("u_id"));
        return token;
    }

    /** Keeps what the current user searched (fields as name, value pairs) first in the path's records, once. */
    private void remember(String path, String... fields) {
        if (current == null || fields[fields.length - 1].isEmpty()) {
            return;
        }
        JsonObject search = new JsonObject();
        search.add("u_id", current.get("u_id"));
        for (int i = 0; i < fields.length; i += 2) {
            search.addProperty(fields[i], fields[i + 1]);
        }
        server.records(path).remove(search);
        server.records(path).add(0, search);
    }

    /** A purchase request as purchase/purchaseInfo shows it: a seeded one, or one built from what data/ajaxSavePurchase got. */
    private JsonObject purchase(String purId) {
        JsonObject seeded = find(server.records("purchase/purchaseInfo"), "purId", purId);
        JsonObject sent = find(server.records("data/ajaxGetPurchase"), "pur_id", purId);
        if (seeded != null || sent == null) {
            return seeded;
        }
        JsonObject info = new JsonObject();
        JsonObject owner = find(server.records("data/userData"), "u_id", text(sent, "u_id"));
        for (String key : new String[] {"u_id", "u_name", "u_nickname", "u_logo"}) {
            info.addProperty(key, text(owner, key));
        }
        for (String key : new String[] {"pur_id", "pur_vin", "pur_model", "pur_iscall", "pur_mod3_id"}) {
            info.addProperty(key, text(sent, key));
        }
        info.addProperty("purId", purId);
        info.addProperty("pu_uid", text(sent, "u_id"));
        info.addProperty("pur_status", "0");
        info.addProperty("pur_remark", text(sent, "remark"));
        info.addProperty("pur_tel", text(owner, "u_mobile"));
        info.addProperty("pur_user_show", "1");
        JsonObject brand = new JsonObject();
        brand.addProperty("brand_id", text(sent, "pur_brand_id"));
        info.add("pur_brand", brand);
        info.add("pur_pct_ids", new Gson().toJsonTree(text(sent, "address_ids").split(",")));
        info.add("pur_pct", new Gson().toJsonTree(text(sent, "address").split(" ")));
        JsonArray images = new JsonArray();
        for (int i = 0; sent.has("pur_imgs[" + i + "]"); i++) {
            images.add(server.getUrl() + text(sent, "pur_imgs[" + i + "]"));
        }
        JsonArray items = new JsonArray();
        for (int i = 0; sent.has("pup_name[" + i + "]"); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("pup_id", purId + "0" + i);
            item.addProperty("pup_name", text(sent, "pup_name[" + i + "]"));
            item.addProperty("pup_number", text(sent, "pup_number[" + i + "]"));
            item.addProperty("pup_part_id", text(sent, "pup_part_id[" + i + "]"));
            item.addProperty("pup_count", text(sent, "pup_count[" + i + "]"));
            items.add(item);
        }
        info.add("pur_imgs", images);
        info.add("items", items);
        JsonArray offers = new JsonArray();
        for (JsonObject quote : quotes(purId)) {
            JsonObject shop = new JsonObject();
            shop.add("po_id", quote.get("id"));
            for (String key : new String[] {"shop_id", "shop_name", "shop_logo", "u_id"}) {
                shop.add(key, quote.get(key));
            }
            offers.add(shop);
        }
        info.add("offers", offers);
        info.addProperty("pur_pro_count", String.valueOf(items.size()));
        return info;
    }

    /** An offer made in the run (purchase/addPurchaseNewOffer) as its page shows it, with the request it answers. */
    private JsonObject offer(String poId) {
        JsonObject sent = find(server.records("purchase/addPurchaseNewOffer"), "id", poId);
        JsonObject pur = sent == null ? null : purchase(text(sent, "purId"));
        if (pur == null) {
            return null;
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : sent.getAsJsonArray("offers")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = find(pur.get("items"), "pup_id", text(line, "pup_id"));
            JsonObject pro = item == null ? new JsonObject() : item.deepCopy();
            for (String key : new String[] {"pup_name", "pup_number", "pup_count"}) {
                if (line.has(key)) {
                    pro.add(key, line.get(key));
                }
            }
            pro.addProperty("pop_pup_id", text(line, "pup_id"));
            pro.addProperty("pop_remark", text(line, "remark"));
            JsonArray prices = new JsonArray();
            for (JsonElement p : line.getAsJsonArray("price")) {
                JsonObject price = p.getAsJsonObject().deepCopy();
                JsonObject quality = find(server.records("data/getQuality"), "puq_name", text(price, "quality"));
                price.addProperty("puq_id", quality == null ? 0 : quality.get("puq_id").getAsInt());
                prices.add(price);
            }
            pro.add("params", prices);
            lines.add(pro);
        }
        JsonObject price = new JsonObject();
        price.addProperty("po_id", poId);
        price.addProperty("po_status", find(server.records("data/closePurchaseOffer"), "po_id", poId) != null ? "-1" : "1");
        price.add("po_pur_id", pur.get("pur_id"));
        price.add("proArr", lines);
        JsonObject data = new JsonObject();
        for (String key : new String[] {"pur_id", "pur_status", "pur_vin", "pur_model", "pur_remark"}) {
            data.add(key, pur.get(key));
        }
        data.add("imgArr", pur.get("pur_imgs"));
        JsonObject info = new JsonObject();
        info.addProperty("poId", poId);
        info.add("data", data);
        info.add("offerPrice", price);
        info.add("purinfo", pur);
        info.add("quality", new Gson().toJsonTree(server.records("data/getQuality")));
        return info;
    }

    /**
     * A seller's quote (purchase/addPurchaseNewOffer) before the store keeps it: its seller's shop (the shop's id, else the seller's
     * u_id, which is how the app tells its own offers), name, logo and phone, and its time. A second quote of the same request
     * updates the first; a first one is counted on its request's row in the buyer's list (已报价, not yet read).
     */
    void quote(JsonObject params) {
        JsonObject profile = profile();
        params.addProperty("shop_id", shopId(profile));
        params.addProperty("shop_name", text(profile, "shop_name").isEmpty() ? text(profile, "u_nickname") : text(profile, "shop_name"));
        params.addProperty("shop_logo", text(profile, "u_logo"));
        params.addProperty("shop_phone", text(profile, "u_mobile"));
        params.addProperty("shop_pct", text(profile, "pu_pct"));
        params.addProperty("po_atime", now());
        for (JsonObject quote : quotes(text(params, "purId"))) {
            if (text(quote, "u_id").equals(text(current, "u_id"))) {
                params.add("id", quote.get("id"));
                return;
            }
        }
        JsonObject request = find(server.records("data/ajaxGetPurchase"), "pur_id", text(params, "purId"));
        if (request != null) {
            request.addProperty("count", request.get("count").getAsInt() + 1);
            request.addProperty("status", 1);
            request.addProperty("po_read", 0);
        }
    }

    /** The quotes made in the run for a request, in the order they came. */
    private List<JsonObject> quotes(String purId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement r : server.records("purchase/addPurchaseNewOffer")) {
            if (text(r, "purId").equals(purId)) {
                found.add(r.getAsJsonObject());
            }
        }
        return found;
    }

    /** The id of the current user's offer for a request, one made in the run or a seeded one (data/getOfferInfoById); "" for none. */
    private String myOffer(String purId) {
        String me = text(current, "u_id");
        for (JsonObject quote : quotes(purId)) {
            if (text(quote, "u_id").equals(me)) {
                return text(quote, "id");
            }
        }
        for (JsonElement r : server.records("data/getOfferInfoById")) {
            JsonElement price = r.getAsJsonObject().get("offerPrice");
            if (!me.isEmpty() && text(price, "po_pur_id").equals(purId) && text(price, "po_opu_uid").equals(me)) {
                return text(price, "po_id");
            }
        }
        return "";
    }

    /**
     * The offer centre's requests of other users (data/getAllPurchase), those sent in the run first, newest first: the ones that the
     * user has quoted (isoff 1), each with its po_id, else the open ones that it has not; the page asked (page, limit).
     */
    private JsonArray requests(JsonObject params) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonElement> sent = server.records("data/ajaxGetPurchase");
        for (int i = sent.size() - 1; i >= 0; i--) {
            JsonElement r = sent.get(i);
            boolean open = text(r, "pur_status").equals("0") && find(server.records("data/ajaxStopPurchase"), "purId", text(r, "pur_id")) == null;
            JsonObject pur = open ? purchase(text(r, "pur_id")) : null;
            if (pur != null) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"pur_id", "pur_model", "pur_vin", "pur_tel", "pur_iscall", "pur_remark", "pur_mod3_id",
                        "pur_pro_count", "u_id", "u_nickname", "u_logo"}) {
                    row.addProperty(key, text(pur, key));
                }
                JsonArray area = pur.getAsJsonArray("pur_pct");
                row.addProperty("pur_status", "0");
                row.addProperty("title", "求购 " + text(r, "name"));
                row.addProperty("show_time", text(r, "pur_atime"));
                row.addProperty("city", area.size() == 0 ? "" : area.get(Math.min(1, area.size() - 1)).getAsString());
                row.addProperty("pur_brand_id", text(pur.get("pur_brand"), "brand_id"));
                row.addProperty("pur_pct_ids", String.join(",", new Gson().fromJson(pur.get("pur_pct_ids"), String[].class)));
                row.add("imgArr", pur.get("pur_imgs"));
                row.add("proArr", pur.get("items"));
                rows.add(row);
            }
        }
        for (JsonElement r : server.records("data/getAllPurchase")) {
            rows.add(r.getAsJsonObject().deepCopy());
        }
        boolean quoted = text(params, "isoff").equals("1");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject row : rows) {
            String po = myOffer(text(row, "pur_id"));
            if (!text(row, "u_id").equals(text(current, "u_id")) && quoted != po.isEmpty() && inFocus(row, params)) {
                row.addProperty("po_id", po);
                row.addProperty("isoff", quoted ? "1" : "0");
                hits.add(row);
            }
        }
        int limit = text(params, "limit").isEmpty() ? Math.max(1, hits.size()) : Integer.parseInt(text(params, "limit"));
        int from = Math.min(hits.size(), (text(params, "page").isEmpty() ? 0 : Integer.parseInt(text(params, "page")) - 1) * limit);
        return new Gson().toJsonTree(hits.subList(from, Math.min(hits.size(), from + limit))).getAsJsonArray();
    }

    /**
     * Whether a request row is of the focus that the offer centre sends (brands "2,12", parts "4101", areas "440000,440100|110000",
     * a city after its province): of one of the brands, one of the areas and one of the parts, where each is sent.
     */
    private static boolean inFocus(JsonObject row, JsonObject params) {
        List<String> parts = new ArrayList<>();
        for (JsonElement item : row.getAsJsonArray("proArr")) {
            parts.add(text(item, "pup_part_id"));
        }
        String areas = text(params, "areas").replaceAll("[^|]*,", "").replace('|', ',');
        return anyOf(text(params, "brands"), List.of(text(row, "pur_brand_id")))
                && anyOf(areas, Arrays.asList(text(row, "pur_pct_ids").split(","))) && anyOf(text(params, "parts"), parts);
    }

    /** Whether one of the comma-joined ids sent is held (any when none is sent). */
    static boolean anyOf(String sent, List<String> held) {
        return sent.isEmpty() || !Collections.disjoint(held, Arrays.asList(sent.split(",")));
    }

    /**
     * The user's offer focus (data/updateFocus: the ids of brands, parts and areas, as sent) as the app reads it: the brands and
     * parts as their pickers list them (data/models, data/partSearch), the areas with their names (data/getPCT); none for none.
     */
    private JsonObject focus(JsonElement saved) {
        JsonObject focus = new JsonObject();
        String[][] kinds = {{"brand", "brands", "data/models", "brand_id"}, {"part", "parts", "data/partSearch", "part_id"}};
        for (String[] kind : kinds) {
            JsonArray rows = new JsonArray();
            for (String id : text(saved, kind[1]).split(",")) {
                JsonObject row = id.isEmpty() ? null : find(server.records(kind[2]), kind[3], id);
                if (row != null) {
                    rows.add(row);
                }
            }
            focus.add(kind[0], rows);
        }
        JsonArray areas = new JsonArray();
        for (String pair : text(saved, "areas").split("\\|")) {
            String[] ids = pair.split(",");
            JsonObject place = pair.isEmpty() ? null : find(server.records("data/getPCT"), "value", ids[ids.length - 1]);
            if (place != null) {
                JsonObject area = new JsonObject();
                area.addProperty("pc_pid", ids.length > 1 ? ids[0] : "0");
                area.addProperty("pc_id", ids[ids.length - 1]);
                area.add("pc_name", place.get("text"));
                areas.add(area);
            }
        }
        focus.add("area", areas);
        return focus;
    }

    /** The quote screen of a request (purchase/purchaseMyOffer): its parts, and the user's prices per part when it has quoted. */
    private JsonObject quoteForm(String purId) {
        JsonObject pur = purchase(purId);
        if (pur == null) {
            return null;
        }
        JsonObject form = pur.deepCopy();
        form.addProperty("pur_brand_id", text(pur.get("pur_brand"), "brand_id"));
        JsonObject prices = new JsonObject();
        JsonObject mine = myOffer(purId).isEmpty() ? null : offer(myOffer(purId));
        for (JsonElement e : mine == null ? new JsonArray() : mine.getAsJsonObject("offerPrice").getAsJsonArray("proArr")) {
            JsonObject line = new JsonObject();
            line.addProperty("po_id", myOffer(purId));
            line.addProperty("pop_id", myOffer(purId) + "0" + prices.size());
            line.add("pop_pup_id", e.getAsJsonObject().get("pop_pup_id"));
            line.add("pop_remark", e.getAsJsonObject().get("pop_remark"));
            line.add("pop_price", e.getAsJsonObject().get("params"));
            prices.add(line.get("pop_id").getAsString(), line);
        }
        form.add("offer", prices);
        return form;
    }

    /** A quote made in the run as the buyer's list of offers shows its shop: how many parts, the lowest sum, when, where. */
    private JsonObject shopOffer(JsonObject quote) {
        JsonObject shown = new JsonObject();
        JsonObject info = offer(text(quote, "id"));
        JsonArray lines = info == null ? new JsonArray() : info.getAsJsonObject("offerPrice").getAsJsonArray("proArr");
        double sum = 0;
        for (JsonElement line : lines) {
            double lowest = 0;
            for (JsonElement price : line.getAsJsonObject().getAsJsonArray("params")) {
                double amount = Double.parseDouble(text(price, "price"));
                lowest = lowest == 0 || amount < lowest ? amount : lowest;
            }
            sum += lowest * (text(line, "pup_count").isEmpty() ? 1 : Double.parseDouble(text(line, "pup_count")));
        }
        int quoted = 0;
        for (JsonElement r : server.records("purchase/addPurchaseNewOffer")) {
            quoted += text(r, "u_id").equals(text(quote, "u_id")) ? 1 : 0;
        }
        String[] area = text(quote, "shop_pct").split(" ");
        JsonObject where = new JsonObject();
        where.addProperty("p", area[0]);
        where.addProperty("c", area.length > 1 ? area[1] : "");
        shown.add("po_id", quote.get("id"));
        shown.addProperty("po_read", "0");
        shown.addProperty("price", Double.parseDouble(money(sum)));
        shown.addProperty("pro_count", lines.size());
        shown.addProperty("shop_quoted_count", String.valueOf(quoted));
        shown.addProperty("hasorder", "");
        shown.addProperty("shop_score", "");
        shown.add("shop_addr", where);
        for (String key : new String[] {"shop_id", "shop_logo", "shop_name", "shop_phone", "po_atime"}) {
            shown.add(key, quote.get(key));
        }
        return shown;
    }

    /** A quote made in the run with its prices per part (data/getOfferPriceByPur). */
    private JsonObject priceList(JsonObject quote) {
        JsonObject info = offer(text(quote, "id"));
        JsonObject list = info == null ? new JsonObject() : info.getAsJsonObject("offerPrice").deepCopy();
        list.add("po_opu_uid", quote.get("u_id"));
        list.add("po_shop_id", quote.get("shop_id"));
        int i = 0;
        for (JsonElement e : list.has("proArr") ? list.getAsJsonArray("proArr") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            line.addProperty("pop_id", text(quote, "id") + "0" + i++);
            line.add("pop_po_id", quote.get("id"));
            line.add("pup_pur_id", quote.get("purId"));
            line.add("priceArr", line.get("params"));
        }
        return list;
    }

    /**
     * A quote made in the run as the buyer's offer page shows it (data/ajaxGetPurchaseOfferinfo): the request, the shop, and each
     * part with its price per quality, keyed by the quality's puq_id, which the page's picks and the order's lines read.
     */
    private JsonObject offerDetail(String offid) {
        JsonObject quote = find(server.records("purchase/addPurchaseNewOffer"), "id", offid);
        JsonObject info = quote == null ? null : offer(offid);
        if (info == null) {
            return null;
        }
        JsonObject pur = info.getAsJsonObject("purinfo");
        JsonObject sent = find(server.records("data/ajaxGetPurchase"), "pur_id", text(pur, "pur_id"));
        JsonObject request = new JsonObject();
        for (String key : new String[] {"pur_id", "pur_status", "pur_vin", "pur_model"}) {
            request.addProperty(key, text(pur, key));
        }
        request.addProperty("name", sent != null ? text(sent, "name") : text(pur.getAsJsonArray("items").get(0), "pup_name"));
        request.addProperty("brand_id", text(pur.get("pur_brand"), "brand_id"));
        request.addProperty("pur_imgs", "");
        JsonObject shop = new JsonObject();
        for (String key : new String[] {"shop_id", "shop_logo", "shop_name"}) {
            shop.add(key, quote.get(key));
        }
        shop.addProperty("shop_pct_ids", text(find(server.records("data/userData"), "u_id", text(quote, "u_id")), "pu_pct_ids"));
        JsonArray list = new JsonArray();
        for (JsonElement e : info.getAsJsonObject("offerPrice").getAsJsonArray("proArr")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("po_id", offid);
            item.add("po_shop_id", quote.get("shop_id"));
            item.addProperty("po_read", "0");
            item.add("pop_remark", line.get("pop_remark"));
            item.add("pup_id", line.get("pop_pup_id"));
            item.add("pup_name", line.get("pup_name"));
            item.add("pup_count", line.get("pup_count"));
            JsonObject prices = new JsonObject();
            for (JsonElement p : line.getAsJsonArray("params")) {
                prices.add(text(p, "puq_id"), p);
            }
            item.add("pop_price", prices);
            list.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("offid", offid);
        detail.add("purId", pur.get("pur_id"));
        detail.addProperty("hasorder", false);
        detail.add("pur", request);
        detail.add("shop", shop);
        detail.add("list", list);
        detail.add("quality", info.get("quality"));
        return detail;
    }

    /**
     * Lines {pro_id, name, number, price, count, img} of the products picked as [proId, count] (the cart's, or one
     * bought at once from its page), with their shop and the sum of price × count (money); null when a product is
     * nowhere with a price.
     */
    private JsonObject cartLines(List<String[]> picks) {
        JsonObject order = new JsonObject();
        JsonArray lines = new JsonArray();
        double money = 0;
        for (String[] pick : picks) {
            JsonObject item = product(pick[0]);
            if (item == null) {
                return null;
            }
            order.add("shop", item.get("shop"));
            JsonObject line = new JsonObject();
            line.addProperty("pro_id", pick[0]);
            line.addProperty("name", text(item, "pro_name"));
            line.addProperty("number", text(item, "pro_number"));
            line.addProperty("price", price(item));
            line.addProperty("count", Integer.parseInt(pick[1]));
            JsonElement pics = item.get("pic");
            line.addProperty("img", pics != null && pics.isJsonArray() && pics.getAsJsonArray().size() > 0 ? pics.getAsJsonArray().get(0).getAsString() : "");
            lines.add(line);
            money += Double.parseDouble(price(item)) * Integer.parseInt(pick[1]);
        }
        order.add("pro", lines);
        order.addProperty("money", money);
        return order;
    }

    /**
     * A product where the server lists it with a price (the first place of PRODUCTS), with its shop as shop: shop_id,
     * shop_name, shop_logo, u_mobile; null when it is nowhere.
     */
    private JsonObject product(String proId) {
        for (String path : PRODUCTS) {
            for (JsonElement r : server.records(path)) {
                for (JsonObject found : objects(r, "pro_id")) {
                    if (text(found, "pro_id").equals(proId) && !price(found).isEmpty()) {
                        // a cart names its shop (shop_info); a product elsewhere names it by id (pro_shop_id)
                        String shopId = found.has("shop_id") ? text(found, "shop_id") : text(found, "pro_shop_id");
                        JsonObject stored = find(server.records("shop/getShopInfo"), "shop_id", shopId);
                        JsonElement info = r.getAsJsonObject().has("shop_info") ? r.getAsJsonObject().get("shop_info") : stored;
                        JsonObject shop = new JsonObject();
                        shop.addProperty("shop_id", shopId);
                        shop.addProperty("shop_name", text(info, "shop_name"));
                        shop.addProperty("shop_logo", text(info, "shop_logo"));
                        // the shop's own number where its info holds one (sha_tel, as 附近谁有 and its home page show it),
                        // else the number that its owner has on its profile (a shop made in the app)
                        String tel = text(stored, "sha_tel");
                        shop.addProperty("u_mobile", !tel.isEmpty() ? tel : text(find(server.records("data/userData"), "shop_id", shopId), "u_mobile"));
                        JsonObject product = found.deepCopy();
                        product.add("shop", shop);
                        return product;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Lines {pup_id, name, number, qualit, price, count} of an offer's items picked as [pup_id, quality], priced as the
     * offer (data/ajaxGetPurchaseOfferinfo) quotes that quality, with its shop, the request's car and the sum (money).
     */
    private JsonObject offerLines(String offid, String purId, List<String[]> picks) {
        JsonObject offer = find(server.records("data/ajaxGetPurchaseOfferinfo"), "offid", offid);
        offer = offer != null ? offer : offerDetail(offid);
        JsonObject pur = purchase(purId);
        if (offer == null || pur == null) {
            return null;
        }
        JsonArray lines = new JsonArray();
        double money = 0;
        for (String[] pick : picks) {
            JsonObject item = find(offer.get("list"), "pup_id", pick[0]);
            JsonObject quote = item == null ? null : find(item.get("pop_price"), "quality", pick[1]);
            if (quote == null) {
                continue;
            }
            JsonObject line = new JsonObject();
            line.addProperty("pup_id", pick[0]);
            line.addProperty("name", text(item, "pup_name"));
            line.addProperty("number", text(find(pur.get("items"), "pup_id", pick[0]), "pup_number"));
            line.addProperty("qualit", pick[1]);
            line.addProperty("price", text(quote, "price"));
            line.addProperty("count", text(item, "pup_count"));
            line.addProperty("img", "");
            lines.add(line);
            money += Double.parseDouble(text(quote, "price")) * Double.parseDouble(text(item, "pup_count"));
        }
        JsonObject order = new JsonObject();
        order.addProperty("pur_id", purId);
        order.addProperty("brand", text(pur.get("pur_brand"), "brand_name"));
        order.addProperty("model", text(pur, "pur_model"));
        order.addProperty("vin", text(pur, "pur_vin"));
        order.addProperty("img", "");
        order.add("shop", offer.get("shop"));
        order.add("pro", lines);
        order.addProperty("money", money);
        return order;
    }

    /** Keeps the order that data/buidOrder made (its id: generic) as data/getOrderInfo and data/getOrderInfoList show it; its products leave the cart. */
    private void keepOrder(JsonObject params, JsonElement id) {
        boolean purchase = text(params, "style").equals("PURCHASE");
        List<String[]> picks = new ArrayList<>();
        for (int i = 0; params.has("pro[" + i + "][" + (purchase ? "odp_pup_id" : "odp_from_id") + "]"); i++) {
            String line = "pro[" + i + "][";
            picks.add(purchase ? new String[] {text(params, line + "odp_pup_id]"), text(params, line + "odp_quality]")}
                    : new String[] {text(params, line + "odp_from_id]"), text(params, line + "odp_count]")});
        }
        JsonObject order = purchase ? offerLines(text(params, "ord_po_id"), text(params, "ord_pur_id"), picks) : cartLines(picks);
        if (order == null || id == null || !id.isJsonPrimitive()) {
            return;
        }
        double freight = purchase ? 0 : freight(text(params, "ord_freight_style"));
        order.add("ord_style", params.get("style"));
        order.addProperty("ord_freight_money", money(freight));
        order.addProperty("ord_money", money(order.get("money").getAsDouble() + freight));
        order.add("count_money", order.get("ord_money"));
        order.addProperty("ord_baoyou", "0");
        JsonObject to = new JsonObject();
        for (String key : new String[] {"name", "tel", "addr"}) {
            to.addProperty(key, text(params, "addr_" + key));
        }
        order.addProperty("ord_addr", to.toString());
        JsonObject profile = profile();
        keep(order, id, profile != null ? profile : current);
        if (!purchase) {
            drop("b2c/getCartList", "items", item -> picks.stream().anyMatch(pick -> pick[0].equals(text(item, "pro_id"))));
        }
    }

    /**
     * Keeps a new order (its id) of a buyer (a profile, an account or a found user) where data/getOrderInfo and
     * data/getOrderInfoList read it: unpaid, made now, each line numbered (odp_id) as a price change names it.
     */
    private void keep(JsonObject order, JsonElement id, JsonObject buyer) {
        order.add("orderid", id);
        order.add("ord_id", id);
        order.addProperty("status", "creat");
        JsonObject user = new JsonObject();
        for (String key : new String[] {"u_id", "u_name", "u_nickname", "u_logo"}) {
            user.addProperty(key, text(buyer, key));
        }
        order.add("user", user);
        int line = 0;
        for (JsonElement pro : order.getAsJsonArray("pro")) {
            pro.getAsJsonObject().addProperty("odp_id", id.getAsString() + "0" + line++);
        }
        order.addProperty("time", now());
        order.add("format_add_time", order.get("time"));
        for (String key : new String[] {"refundid", "ord_eva_time", "ord_orp_id"}) {
            order.addProperty(key, "");
        }
        server.records("data/getOrderInfo").add(order);
        server.records("data/getOrderInfoList").add(0, order);
    }

    /**
     * Keeps the order that the user's shop made for a buyer (ord_pu_uid) with order/addOrderByShop (its id: generic): the
     * lines sent (name, count, price) with the freight sent, of the user's shop, with no address until the buyer gives one.
     */
    private void keepShopOrder(JsonObject params, JsonElement id) {
        JsonObject profile = profile();
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", shopId(profile));
        shop.addProperty("shop_name", text(profile, "shop_name"));
        shop.addProperty("shop_logo", text(profile, "u_logo"));
        shop.addProperty("u_mobile", text(profile, "u_mobile"));
        JsonArray lines = new JsonArray();
        for (JsonElement sent : JsonParser.parseString(text(params, "items")).getAsJsonArray()) {
            JsonObject line = sent.getAsJsonObject();
            line.addProperty("price", money(line.get("price").getAsDouble()));
            line.addProperty("number", "");
            line.addProperty("img", "");
            lines.add(line);
        }
        JsonObject order = new JsonObject();
        order.add("shop", shop);
        order.add("pro", lines);
        order.addProperty("ord_style", "PJLSHOP");
        order.addProperty("ord_addr", "");
        charge(order, params);
        JsonObject buyer = find(server.records("data/userData"), "u_id", text(params, "ord_pu_uid"));
        keep(order, id, buyer != null ? buyer : find(server.records("user/searchUser"), "u_id", text(params, "ord_pu_uid")));
    }

    /** An order's sums from its lines (price × count) and the freight sent (ord_freight_money, none when ord_baoyou is 1). */
    private static void charge(JsonObject order, JsonObject params) {
        double sum = 0;
        for (JsonElement line : order.getAsJsonArray("pro")) {
            sum += Double.parseDouble(text(line, "price")) * Double.parseDouble(text(line, "count"));
        }
        double freight = text(params, "ord_baoyou").equals("1") ? 0 : Double.parseDouble(text(params, "ord_freight_money"));
        order.addProperty("ord_baoyou", text(params, "ord_baoyou"));
        order.addProperty("ord_freight_style", text(params, "ord_freight_style"));
        order.addProperty("ord_pro_money", money(sum));
        order.addProperty("ord_freight_money", money(freight));
        order.addProperty("ord_money", money(sum + freight));
        order.add("count_money", order.get("ord_money"));
    }

    /** The stored copies (its list row and its detail) of the user's order ordId (shop: of the user's shop); none when it is not the user's. */
    private List<JsonObject> stored(String ordId, boolean shop) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject order : myOrders(shop)) {
            if (text(order, "ord_id").equals(ordId)) {
                JsonObject detail = find(server.records("data/getOrderInfo"), "ord_id", ordId);
                copies.add(order);
                if (detail != null && detail != order) {
                    copies.add(detail);
                }
            }
        }
        return copies;
    }

    /**
     * An order after the call of path: cancelled, received (it waits for the buyer's evaluation), sent with the courier
     * or deliverer sent, at the address sent, or with the lines' prices and counts (by odp_id) and the freight sent.
     */
    private static void changeOrder(String path, JsonObject order, JsonObject params) {
        if (path.equals("data/cancelUserOrder")) {
            order.addProperty("status", "cancel");
            order.addProperty("format_close_time", now());
        } else if (path.equals("data/comfiredUserOrder")) {
            order.addProperty("status", "waitEva");
            order.addProperty("format_coplete_time", now());
        } else if (path.equals("data/saveOrderExpress")) {
            JsonObject info = new JsonObject();
            info.addProperty("name", text(params, "expressName"));
            info.addProperty("code", text(params, "expressCode"));
            info.addProperty("number", text(params, "expressNumber"));
            info.addProperty("link", text(params, "linkName"));
            order.addProperty("status", "send");
            order.addProperty("ord_send_info", info.toString());
            order.addProperty("send_time", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("format_send_time", now());
        } else if (path.equals("order/setOrderAddr")) {
            order.addProperty("ord_addr", text(params, "addr"));
        } else {
            for (JsonElement sent : JsonParser.parseString(text(params, "items")).getAsJsonArray()) {
                JsonObject line = find(order.get("pro"), "odp_id", text(sent, "odp_id"));
                if (line != null) {
                    line.addProperty("price", money(Double.parseDouble(text(sent, "price"))));
                    line.addProperty("count", text(sent, "count"));
                }
            }
            charge(order, params);
        }
    }

    /**
     * The track that data/getLogisDetail answers for a sent order or (type refund) returned goods: its courier (way: name,
     * code, number) and its handing over (what), now.
     */
    private void track(String id, String type, String[] way, String what) {
        server.records("data/getLogisDetail").removeIf(r -> text(r, "id").equals(id) && text(r, "type").equals(type));
        Date now = new Date();
        JsonObject event = new JsonObject();
        event.addProperty("time", new SimpleDateFormat("HH:mm", Locale.ROOT).format(now));
        event.addProperty("context", what + "：" + way[0] + " " + way[2]);
        JsonArray day = new JsonArray();
        day.add(event);
        JsonObject days = new JsonObject();
        days.add(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now), day);
        JsonObject logistics = new JsonObject();
        logistics.addProperty("id", id);
        logistics.addProperty("type", type);
        logistics.addProperty("ext_exp_code", way[1]);
        logistics.addProperty("ext_number", way[2]);
        logistics.addProperty("exp_name", way[0]);
        logistics.add("ext_track", days);
        server.records("data/getLogisDetail").add(logistics);
    }

    /** A product's page (data/itemDes) from where the server lists it, its price as the page reads it; null when it is nowhere. */
    private JsonObject productPage(String proId) {
        JsonObject page = product(proId);
        if (page == null) {
            return null;
        }
        JsonObject price = new JsonObject();
        price.addProperty("title", "价格");
        price.addProperty("price", price(page));
        page.addProperty("proId", proId);
        page.add("pro_price", price);
        page.add("pro_shop_id", page.getAsJsonObject("shop").get("shop_id"));
        return page;
    }

    /**
     * The item whose key is id in the current user's groups of a cart (path; items in field lines), or null: a product in
     * b2c/getCartList (a group per shop), a part in data/cartList (a group per model).
     */
    private JsonObject cartItem(String path, String lines, String key, String id) {
        return find(cartItems(path, lines), key, id);
    }

    /** The items of the current user's groups of a cart (path; items in field lines). */
    private List<JsonObject> cartItems(String path, String lines) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement group : server.records(path)) {
            if (current != null && text(group, "u_id").equals(text(current, "u_id"))) {
                group.getAsJsonObject().getAsJsonArray(lines).forEach(item -> items.add(item.getAsJsonObject()));
            }
        }
        return items;
    }

    /** Takes the items that match out of the current user's groups of a cart (path; items in field lines), and a group left empty; how many. */
    private int drop(String path, String lines, Predicate<JsonObject> match) {
        int count = 0;
        for (Iterator<JsonElement> groups = server.records(path).iterator(); groups.hasNext(); ) {
            JsonElement group = groups.next();
            if (current == null || !text(group, "u_id").equals(text(current, "u_id"))) {
                continue;
            }
            JsonArray items = group.getAsJsonObject().getAsJsonArray(lines);
            for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
                if (match.test(it.next().getAsJsonObject())) {
                    it.remove();
                    count++;
                }
            }
            if (items.size() == 0) {
                groups.remove();
            }
        }
        return count;
    }

    /**
     * Puts a part that a part page sent (data/cartAdd) in the current user's purchase cart, in the group of its model
     * (named as data/modelDes gives it), checked, once: a part already there counts one more; its puc_id.
     */
    private JsonElement addToPurchaseCart(JsonObject params) {
        String mod3Id = text(params, "mod3Id");
        JsonObject group = null;
        for (JsonElement r : server.records("data/cartList")) {
            group = text(r, "u_id").equals(text(current, "u_id")) && text(r, "_key").equals(mod3Id) ? r.getAsJsonObject() : group;
        }
        if (group == null) {
            JsonObject model = find(server.records("data/modelDes"), "mod3_id", mod3Id);
            JsonObject base = new JsonObject();
            base.addProperty("brand_id", model == null ? text(params, "brandId") : text(model, "brand_id"));
            base.addProperty("mod3_id", mod3Id);
            base.addProperty("name", model == null ? "" : text(model, "brand_name") + " " + text(model, "mod2_name"));
            base.addProperty("brand_code", text(model, "brand_code"));
            group = new JsonObject();
            group.addProperty("_key", mod3Id);
            group.add("u_id", current.get("u_id"));
            group.add("base", base);
            group.add("item", new JsonArray());
            server.records("data/cartList").add(group);
        }
        JsonObject item = find(group.get("item"), "puc_number", text(params, "number"));
        if (item == null) {
            item = new JsonObject();
            item.addProperty("puc_id", String.valueOf(server.nextId++));
            for (String[] sent : new String[][] {{"name", "puc_name"}, {"number", "puc_number"}, {"pic", "puc_pic"}, {"type", "puc_pro_type"},
                    {"etkId", "puc_etk_id"}, {"grp2Id", "puc_grp2_id"}, {"proId", "puc_pro_id"}}) {
                item.addProperty(sent[1], text(params, sent[0]));
            }
            item.add("puc_brand_id", group.getAsJsonObject("base").get("brand_id"));
            item.addProperty("puc_mod3_id", mod3Id);
            item.addProperty("puc_count", "0");
            item.addProperty("car_checked", "1");
            group.getAsJsonArray("item").add(item);
        }
        item.addProperty("puc_count", String.valueOf(Integer.parseInt(text(item, "puc_count")) + 1));
        return new JsonPrimitive(text(item, "puc_id"));
    }

    /** Adds count of a listed product to the current user's cart, in its shop's group, checked; refused when it is nowhere. */
    private JsonElement addToCart(String proId, String count) {
        JsonObject product = product(proId);
        if (product == null) {
            return fail("500", "商品已下架");
        }
        JsonObject shop = product.getAsJsonObject("shop");
        JsonObject item = cartItem("b2c/getCartList", "items", "pro_id", proId);
        if (item == null) {
            JsonObject group = null;
            for (JsonElement r : server.records("b2c/getCartList")) {
                boolean mine = text(r, "u_id").equals(text(current, "u_id"));
                group = mine && find(r, "shop_id", text(shop, "shop_id")) != null ? r.getAsJsonObject() : group;
            }
            if (group == null) {
                group = new JsonObject();
                group.add("u_id", current.get("u_id"));
                group.add("shop_info", shop);
                group.add("items", new JsonArray());
                server.records("b2c/getCartList").add(group);
            }
            item = new JsonObject();
            item.add("shop_id", shop.get("shop_id"));
            item.addProperty("pro_id", proId);
            item.addProperty("pro_name", text(product, "pro_name"));
            item.add("pic", product.has("pic") ? product.get("pic") : new JsonArray());
            item.addProperty("price", price(product));
            item.addProperty("car_count", "0");
            item.addProperty("car_checked", "1");
            group.getAsJsonArray("items").add(item);
        }
        item.addProperty("car_count", String.valueOf(Integer.parseInt(text(item, "car_count")) + Integer.parseInt(count)));
        return item;
    }

    /** The current user's shop as its quotes and its shop's orders name it: the shop's id, else the user's u_id. */
    private String shopId(JsonObject profile) {
        String shop = text(profile, "shop_id");
        return shop.isEmpty() || shop.equals("0") ? text(current, "u_id") : shop;
    }

    /**
     * The orders of the current user: those it placed, or (shop) those placed with its shop, named by the shop's id, else by
     * the user's u_id as its quotes name it (quote).
     */
    private List<JsonObject> myOrders(boolean shop) {
        JsonObject profile = profile();
        String shopId = shopId(profile);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement r : server.records("data/getOrderInfoList")) {
            String owner = shop ? text(r.getAsJsonObject().get("shop"), "shop_id") : text(r.getAsJsonObject().get("user"), "u_id");
            if (owner.equals(shop ? shopId : text(current, "u_id"))) {
                mine.add(r.getAsJsonObject());
            }
        }
        return mine;
    }

    /** The user's orders (order=shop: its shop's) of a status (type; "all" every one), newest first, the page asked (page, limit). */
    private JsonArray orders(JsonObject params) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject order : myOrders(text(params, "order").equals("shop"))) {
            if (text(params, "type").equals("all") || text(order, "status").equals(text(params, "type"))) {
                hits.add(order);
            }
        }
        int limit = text(params, "limit").isEmpty() ? Math.max(1, hits.size()) : Integer.parseInt(text(params, "limit"));
        int from = Math.min(hits.size(), (text(params, "page").isEmpty() ? 0 : Integer.parseInt(text(params, "page")) - 1) * limit);
        return new Gson().toJsonTree(hits.subList(from, Math.min(hits.size(), from + limit))).getAsJsonArray();
    }

    /** How many of the user's orders (shop: its shop's) are in each status, as the badges read them. */
    private JsonObject orderCount(boolean shop) {
        JsonObject count = new JsonObject();
        for (String status : new String[] {"creat", "paied", "send", "completed", "cancel", "refund", "waitEva"}) {
            count.addProperty(status, "0");
        }
        for (JsonObject order : myOrders(shop)) {
            String status = text(order, "status");
            if (count.has(status)) {
                count.addProperty(status, String.valueOf(Integer.parseInt(text(count, status)) + 1));
            }
        }
        return count;
    }

    /**
     * The after-sale application (data/editRefund) of the user's order: a new one is kept where data/getRepArr and
     * data/getShopRepArr read it, with the order's items, car and status, and the order is in after-sale (refund) with its
     * id; a changed one (rep[rep_id]) waits for the shop again. Both hold the type, money, reason, remark and goods' state sent.
     */
    private JsonElement applyRefund(JsonObject params, JsonElement generic) {
        List<JsonObject> order = stored(text(params, "rep[rep_ord_id]"), false);
        List<JsonObject> refund = refunds(text(params, "rep[rep_id]"), false);
        if (order.isEmpty()) {
            return fail("noOrder", "订单不存在");
        }
        if (refund.isEmpty()) {
            JsonObject made = new JsonObject();
            made.addProperty("rep_id", String.valueOf(server.nextId++));
            made.add("repId", made.get("rep_id"));
            made.add("rep_ord_id", order.get(0).get("ord_id"));
            made.add("rep_pu_uid", current.get("u_id"));
            made.addProperty("rep_shop_id", text(order.get(0).get("shop"), "shop_id"));
            made.add("rep_ord_status", order.get(0).get("status"));
            made.add("proArr", order.get(0).get("pro").deepCopy());
            made.addProperty("pur_vin", text(order.get(0), "vin"));
            made.addProperty("ord_pur_imgs", text(order.get(0), "img"));
            made.addProperty("lessTime", 0);
            server.records("data/getRepArr").add(made);
            refund.add(made);
            for (JsonObject copy : order) {
                copy.addProperty("status", "refund");
                copy.add("refundid", made.get("rep_id"));
            }
        }
        JsonObject sent = new JsonObject();
        for (String key : new String[] {"rep_type", "rep_reason", "rep_instructions", "rep_pro_status"}) {
            sent.addProperty(key, text(params, "rep[" + key + "]"));
        }
        String money = text(params, "rep[rep_money]").isEmpty() ? "" : money(Double.parseDouble(text(params, "rep[rep_money]")));
        sent.addProperty("rep_money", money);
        String kind = new String[] {"仅退款", "退货退款", "换货"}[Integer.parseInt(text(sent, "rep_type")) - 1];
        step(refund, "wait", sent, false, "买家" + (params.has("rep[rep_id]") ? "修改" : "发起") + "了" + kind + "申请"
                + (money.isEmpty() ? "" : "，退款金额：" + money + "元"));
        return generic;
    }

    /**
     * A later step of an after-sale application (repId; rep_id when withdrawn) of the user's order: the buyer withdraws it
     * (the order is as before it, with no application), sends the goods back (courier and number) or confirms an exchange
     * (the order is as before it); the shop refunds (the order is cancelled), agrees to a return to one of its addresses
     * (addrId, with a note) or refuses (reason and note). Refused when the application is not the user's.
     */
    private JsonElement afterSale(String path, JsonObject params, JsonElement generic) {
        boolean seller = path.startsWith("data/agre") || path.startsWith("data/subReject");
        List<JsonObject> refund = refunds(params.has("rep_id") ? text(params, "rep_id") : text(params, "repId"), seller);
        if (refund.isEmpty()) {
            return fail("noRefund", "售后申请不存在");
        }
        String before = text(refund.get(0), "rep_ord_status");
        JsonObject fields = new JsonObject();
        JsonObject order = new JsonObject();
        String status;
        String note;
        if (path.equals("data/cancleServiceApply")) {
            status = "close";
            note = "买家撤销了售后申请";
            order.addProperty("status", before);
            order.addProperty("refundid", "");
        } else if (path.equals("data/agreOnlyMoneyRefund")) {
            status = "refunded";
            note = "卖家同意退款，退款金额：" + text(refund.get(0), "rep_money") + "元";
            order.addProperty("status", "cancel");
        } else if (path.equals("data/agreBuyerRefund")) {
            JsonObject home = find(server.records("data/getUserAllAddress"), "ua_id", text(params, "addrId"));
            JsonObject to = new JsonObject();
            String[][] keys = {{"name", "ua_name"}, {"mobile", "ua_tel"}, {"pathname", "addr"}, {"address", "ua_addr"}};
            for (String[] key : keys) {
                to.addProperty(key[0], text(home, key[1]));
            }
            to.addProperty("sellerdes", text(params, "des"));
            fields.addProperty("rep_refund_addr", to.toString());
            fields.add("repAddr", to);
            status = "confirm";
            note = "卖家同意了申请，退货地址：" + text(to, "pathname") + " " + text(to, "address");
        } else if (path.equals("data/subRejectBuyerApply")) {
            fields.add("rep_refuse_reason", params.get("reason"));
            status = "refuse";
            note = "卖家拒绝了申请，理由：" + text(params, "reason") + "，" + text(params, "des");
        } else if (path.equals("data/submitReturnBackForm")) {
            JsonObject way = new JsonObject();
            for (String key : new String[] {"company", "expcode", "number", "phone"}) {
                way.addProperty(key, text(params, key));
            }
            fields.addProperty("rep_express_des", way.toString());
            track(text(refund.get(0), "rep_id"), "refund", new String[] {text(params, "company"), text(params, "expcode"), text(params, "number")}, "买家已寄回商品");
            status = "refundpro";
            note = "买家已寄回商品：" + text(params, "company") + " " + text(params, "number");
        } else {
            status = "refunded";
            note = "买家确认收到换货";
            order.addProperty("status", before);
        }
        for (JsonObject copy : stored(text(refund.get(0), "rep_ord_id"), seller)) {
            for (Map.Entry<String, JsonElement> e : order.entrySet()) {
                copy.add(e.getKey(), e.getValue());
            }
        }
        step(refund, status, fields, seller, note);
        return generic;
    }

    /**
     * Puts the copies of an after-sale application in a state (status) with its time and the fields given, with the names
     * that the detail shows for its type's states and this step's words; the step is first in the order's history
     * (data/getRefundHistory), by the user as buyer or (seller) as its shop.
     */
    private void step(List<JsonObject> refund, String status, JsonObject fields, boolean seller, String note) {
        String type = text(fields.has("rep_type") ? fields : refund.get(0), "rep_type");
        JsonObject names = new JsonObject();
        for (String[] state : REFUND_STATES) {
            names.addProperty(state[0], type.equals("3") && state[0].equals("refunded") ? "换货完成" : state[1]);
        }
        JsonObject said = new JsonObject();
        said.add(status, new Gson().toJsonTree(new String[] {note}));
        fields.addProperty("rep_status", status);
        fields.addProperty("form_rep_" + (status.equals("wait") ? "apply" : status) + "_time", now());
        JsonObject[] texts = {names, new JsonObject(), said};
        String[] keys = {"statusArr", "noticeArr", "instArr"};
        for (int i = 0; i < keys.length; i++) {
            JsonObject byType = new JsonObject();
            byType.add(type, texts[i]);
            fields.add(keys[i], byType);
        }
        for (JsonObject copy : refund) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                copy.add(e.getKey(), e.getValue());
            }
        }
        JsonObject profile = profile();
        JsonObject line = new JsonObject();
        line.add("ordId", refund.get(0).get("rep_ord_id"));
        line.addProperty("rel_utype", seller ? "0" : "1");
        line.add("rel_by_uid", current.get("u_id"));
        line.addProperty("rel_by_uname", text(profile, seller ? "shop_name" : "u_nickname"));
        line.addProperty("rel_txt", note);
        line.addProperty("formatTime", now());
        server.records("data/getRefundHistory").add(0, line);
    }

    /** The stored copies of the after-sale application repId of the user's order (seller: its shop's); none when it is not the user's. */
    private List<JsonObject> refunds(String repId, boolean seller) {
        List<JsonObject> copies = new ArrayList<>();
        for (String path : new String[] {"data/getRepArr", "data/getShopRepArr"}) {
            for (JsonElement r : server.records(path)) {
                if (!repId.isEmpty() && text(r, "rep_id").equals(repId) && !stored(text(r, "rep_ord_id"), seller).isEmpty()) {
                    copies.add(r.getAsJsonObject());
                }
            }
        }
        return copies;
    }

    /**
     * A user's card as the stored ones give it, from the user's (u_id) profile: names, logo, shop, trade, brands and
     * the area's names as a list, a city named as its province once; null when the user has no profile.
     */
    private JsonObject card(String user) {
        JsonObject profile = find(server.records("data/userData"), "u_id", user);
        if (profile == null) {
            return null;
        }
        JsonObject card = new JsonObject();
        card.addProperty("uid", user);
        for (String key : new String[] {"u_id", "u_name", "u_nickname", "u_logo", "pu_uid", "shop_id", "shop_name",
                "pu_work_style", "pu_pro_style", "pu_info", "pu_growth", "pu_all_brands"}) {
            card.addProperty(key, text(profile, key));
        }
        card.add("pu_brands", profile.has("pu_brands") && profile.get("pu_brands").isJsonArray() ? profile.get("pu_brands") : new JsonArray());
        JsonArray pct = new JsonArray();
        for (String name : text(profile, "pu_pct").split(" ")) {
            if (!name.isEmpty() && !pct.contains(new JsonPrimitive(name))) {
                pct.add(name);
            }
        }
        card.add("pu_pct", pct);
        return card;
    }

    /** The current user's profile (data/userData), or null for a guest. */
    JsonObject profile() {
        return current == null ? null : find(server.records("data/userData"), "u_id", text(current, "u_id"));
    }

    /** Now, as the server writes a time: "yyyy-MM-dd HH:mm". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    /** A product's price: its price, or its pro_price (an amount, or a quote that holds one); "" when it has none. */
    private static String price(JsonObject item) {
        String price = text(item, "price");
        price = price.isEmpty() ? text(item, "pro_price") : price;
        return price.isEmpty() ? text(item.get("pro_price"), "price") : price;
    }

    /** The freight of a way of sending (style; "" the first), as b2c/getProFreight lists them; 0 when it is free. */
    private double freight(String style) {
        JsonObject way = null;
        for (JsonObject o : objects(server.records("b2c/getProFreight"), "yunfei")) {
            way = way == null && (style.isEmpty() || text(o, "style").equals(style)) ? o : way;
        }
        return way == null || text(way, "baoyou").equals("1") ? 0 : Double.parseDouble(text(way, "yunfei"));
    }

    /** The user's default address (data/getUserAllAddress) as an order's consignee: name, tel, addr, ua_pct_ids. */
    private JsonObject address() {
        JsonObject home = null;
        for (JsonElement r : server.records("data/getUserAllAddress")) {
            JsonObject a = r.getAsJsonObject();
            boolean mine = current == null || !a.has("u_id") || text(a, "u_id").equals(text(current, "u_id"));
            home = mine && (home == null || text(a, "ua_default").equals("1")) ? a : home;
        }
        JsonObject to = new JsonObject();
        if (home != null) {
            to.addProperty("name", text(home, "ua_name"));
            to.addProperty("tel", text(home, "ua_tel"));
            to.addProperty("addr", text(home, "addr") + " " + text(home, "ua_addr"));
            to.addProperty("ua_pct_ids", text(home, "ua_pct_ids"));
        }
        return to;
    }

    private List<JsonObject> accounts() {
        List<JsonObject> accounts = new ArrayList<>();
        for (JsonElement r : server.records("data/login")) {
            if (r.isJsonObject() && !r.getAsJsonObject().has("_msg")) {
                accounts.add(r.getAsJsonObject());
            }
        }
        return accounts;
    }

    /** The account whose field holds the value, or null. */
    private JsonObject account(String key, String value) {
        for (JsonObject account : accounts()) {
            if (!value.isEmpty() && text(account, key).equals(value)) {
                return account;
            }
        }
        return null;
    }

    /** The first object in the tree (records, one record or a part of one) whose field holds the value, or null. */
    private static JsonObject find(Object tree, String key, String value) {
        for (JsonObject o : objects(tree, key)) {
            if (text(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Every object in the tree that holds the field, depth first. */
    private static List<JsonObject> objects(Object tree, String key) {
        List<JsonObject> found = new ArrayList<>();
        Iterable<?> children = tree instanceof JsonObject ? ((JsonObject) tree).entrySet() : tree instanceof Iterable ? (Iterable<?>) tree : new ArrayList<>();
        if (tree instanceof JsonObject && ((JsonObject) tree).has(key)) {
            found.add((JsonObject) tree);
        }
        for (Object child : children) {
            found.addAll(objects(child instanceof Map.Entry ? ((Map.Entry<?, ?>) child).getValue() : child, key));
        }
        return found;
    }

    /** A field's text, "" when the object or the field is missing or the field is not a plain value. */
    private static String text(JsonElement o, String key) {
        JsonElement e = o != null && o.isJsonObject() ? o.getAsJsonObject().get(key) : null;
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** A failure as the store's records give one: the app's observers read its code and message. */
    static JsonObject fail(String code, String msg) {
        JsonObject failure = new JsonObject();
        failure.addProperty("_code", code);
        failure.addProperty("_msg", msg);
        return failure;
    }
}
