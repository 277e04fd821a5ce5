/* Stand-in for the shop's API server (RemoteServer/IService): a local HTTP server on 127.0.0.1 that keeps records per API path in memory, seeded from seed.json, and answers each user (known by token) from the records that the app sent. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every IService path in the envelope that Bean reads: status, code, msg, encry, data.
 * <p>
 * routes.json (made from IService's declarations) tells per path the shape of data, "list", "map",
 * "one", "any" (Object), "str" or "bool", and whether the path saves or deletes: "shape save
 * target a=b ..." stores what a request sends under target (copying sent field a to b; a last
 * "list[]" also repeats the stored record as the one element of its field "list", for targets
 * whose records group their lines), "shape del target" removes the target's records that match.
 * Every other path asks: it answers the records that match the request's parameters (query, form
 * fields, multipart fields or JSON body).
 * A record matches when each non-empty parameter that it also holds has the same value; lists are
 * cut by page and size (or limit), page 1 holding all when no size is sent; a single object is
 * the match that holds the most parameters, the first one on a tie. A record
 * with "_data" answers that value as it is (the other fields select it); one with "_msg" answers
 * a failure with its "_code". A path never seeded nor saved to, or a single-object path without a
 * match, answers the failure that the app's observers read as the real server's 404 page; a list
 * that was saved to and emptied answers [].
 * <p>
 * The logged-in user is the account that the request's token was issued to (UserRecords: accounts,
 * tokens, and the answers worked out from the user's records). A route with the word "user" is the
 * user's own: the user's u_id selects and is stored, and a guest gets no list or "noLogin".
 * <p>
 * Some answers are worked out from the records before the store's (work): the user's balance, the withdrawal fee and
 * record, the growth list's time window, the shop application and its entry fee order, a shop's
 * main parts, the phone and QQ rows of the user's shop as lists (an app-made shop's info has its owner's), a model's
 * products of several picked parts, the geocode of a position, one ad or a slot's list,
 * a user's card without a stored one from the user's profile,
 * follows (a super-shop's once) and their order, the super-shops of any of several ids or of a name, a super-shop's
 * info and a model's super-shops, each with the user's follow, a new
 * purchase request's row in the user's list of requests, whether the user has joined a super-shop, a shop's agent
 * recruitment or none, the user's shop status while its entry fee is unpaid, the user's repair shop as the app reads
 * it, the user's work orders, their list and status, the user's work-order items and common items, the refusal of an
 * order without a consignee, a WeChat payee account, the user's chat profile (at first its profile's names, number and
 * area), a shop's products and their removal, the user's shop's own product of a number,
 * the shops near by that carry a number, an approved app-made shop's info from its application with what its owner saved
 * over it, the user's own values that the editors open with (data/getShopInfoByfield), the likes of an article,
 * the user's offer focus with its names and the offer centre's requests of it.
 * <p>
 * Uploads, multipart file parts or "data:...;base64," fields (data/uploadImg's imgurl), are kept in
 * memory and served back at files/N.ext; the record gets sfile, oriname and url.
 */
public class ShopApiServer {

    /** TokenInterceptor adds these to every request; they neither select nor get stored. */
    private static final List<String> ADDED_BY_APP = Arrays.asList("token", "from", "devcode", "version");

    /** What a shop's owner saves on its profile (its name, address, 主营信息, logo, 门头照片, 主营车型), which its info shows. */
    private static final String[] OWN_SHOP = {"shop_name", "sha_addr", "shop_pct_ids", "shop_scope", "shop_logo", "shop_img", "pu_all_brands", "pu_brands"};

    /** The seed files read after seed.json, beside it, seed-<area>.json, in this order. */
    private static final String[] SEED_AREAS = {"account", "epc", "brand-shops", "vin-search", "ocr", "purchase", "orders", "mine", "shop"};

    private final HttpServer server;
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, List<JsonElement>> store = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final String seedPath;
    int nextId = 1000;
    /** The accounts, tokens and the logged-in user's records (UserRecords.java). */
    final UserRecords users = new UserRecords(this);

    /** Binds 127.0.0.1:port (0 = any free port) and loads the seed from the class path. */
    public ShopApiServer(int port) throws IOException {
        this(port, null);
    }

    /** seedPath: a seed.json file; routes.json is read beside it when present. */
    public ShopApiServer(int port, String seedPath) throws IOException {
        File routesFile = seedPath == null ? null : new File(new File(seedPath).getAbsoluteFile().getParentFile(), "routes.json");
        InputStream routesIn = routesFile != null && routesFile.exists() ? new FileInputStream(routesFile)
                : ShopApiServer.class.getResourceAsStream("routes.json");
        for (Map.Entry<String, JsonElement> e : read(routesIn).entrySet()) {
            routes.put(e.getKey(), e.getValue().getAsString());
        }
        this.seedPath = seedPath;
        loadSeeds();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    /** Puts every path's records back as the seed files give them. */
    public synchronized void reset() {
        store.clear();
        try {
            loadSeeds();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void loadSeeds() throws IOException {
        InputStream seedIn = seedPath != null ? new FileInputStream(seedPath) : ShopApiServer.class.getResourceAsStream("seed.json");
        addSeed(seedIn);
        for (String area : SEED_AREAS) {
            String name = "seed-" + area + ".json";
            File beside = seedPath == null ? null : new File(new File(seedPath).getAbsoluteFile().getParentFile(), name);
            InputStream in = beside == null ? ShopApiServer.class.getResourceAsStream(name)
                    : beside.exists() ? new FileInputStream(beside) : null;
            if (in != null) {
                addSeed(in);
            }
        }
    }

    private void addSeed(InputStream in) throws IOException {
        for (Map.Entry<String, JsonElement> e : read(in).entrySet()) {
            records(e.getKey()).addAll(Arrays.asList(new Gson().fromJson(e.getValue(), JsonElement[].class)));
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to hand to RemoteServer, ending in "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The live records kept for an API path. */
    public synchronized List<JsonElement> records(String path) {
        return store.computeIfAbsent(path, k -> new ArrayList<>());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                byte[] bytes = files.get(path);
                // a download by byte ranges (DownloadRunnable) asks each range with "Range: bytes=a-b"
                Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
                if (bytes != null && range.find()) {
                    int from = Math.min(Integer.parseInt(range.group(1)), bytes.length);
                    int to = range.group(2).isEmpty() ? bytes.length : Math.min(Integer.parseInt(range.group(2)) + 1, bytes.length);
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + bytes.length);
                    bytes = Arrays.copyOfRange(bytes, from, Math.max(from, to));
                    ex.sendResponseHeaders(206, bytes.length == 0 ? -1 : bytes.length);
                } else {
                    ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                }
                if (bytes != null) {
                    ex.getResponseBody().write(bytes);
                }
                return;
            }
            JsonObject params = new JsonObject();
            addForm(params, ex.getRequestURI().getRawQuery());
            // the user is the one whose token TokenInterceptor adds to the query (a form's own "token" is empty)
            JsonObject user = users.identify(params.has("token") ? params.get("token").getAsString() : "");
            readBody(ex, params);
            for (String key : ADDED_BY_APP) {
                params.remove(key);
            }
            String[] route = routes.getOrDefault(path, "any").split(" ");
            String shape = route[0];
            String target = route.length > 2 ? route[2] : path;
            String idKey = null;
            String nest = null;
            // "user" in a route: the logged-in user's u_id selects and is stored; a guest is refused
            boolean own = Arrays.asList(route).contains("user");
            if (own && user != null) {
                params.add("u_id", user.get("u_id"));
            }
            for (int i = 3; i < route.length; i++) {
                if (route[i].equals("user")) {
                    continue;
                }
                if (route[i].endsWith("[]")) {
                    nest = route[i].substring(0, route[i].length() - 2);
                    continue;
                }
                String[] copy = route[i].split("=");
                idKey = copy[1].toLowerCase().endsWith("id") ? copy[1] : idKey;
                JsonElement value = params.get(copy[0]);
                if (value != null) {
                    params.add(copy[1], value);
                }
            }
            JsonElement data = own && user == null ? UserRecords.guest(shape) : work(path, params);
            if (data == null && route.length > 1 && route[1].equals("save")) {
                data = save(target, params, shape, !target.equals(path), idKey, nest);
            } else if (data == null && route.length > 1 && route[1].equals("del")) {
                data = delete(target, params, shape);
            } else if (data == null) {
                data = ask(path, params, shape);
            }
            data = users.answer(path, params, data);
            JsonObject answer = new JsonObject();
            if (data instanceof JsonObject && ((JsonObject) data).has("_msg")) {
                answer.addProperty("status", false);
                answer.add("code", ((JsonObject) data).get("_code"));
                answer.add("msg", ((JsonObject) data).get("_msg"));
            } else if (data == null) {
                answer.addProperty("status", false);
                answer.addProperty("code", "404");
                answer.addProperty("msg", "<head><title>404 Not Found</title></head> " + path);
            } else {
                answer.addProperty("status", true);
                answer.addProperty("code", "200");
                answer.addProperty("msg", "");
                answer.add("data", data);
            }
            answer.addProperty("encry", 0);
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /**
     * The answers that the server works out from the records, as the real one does; null for every other path, which
     * the generic store answers (a save with the fields that are added here).
     */
    private JsonElement work(String path, JsonObject params) {
        switch (path) {
            case "data/getWithdrawRate":
                return withdrawRate(text(params, "money"));
            case "data/getUserMoney": {
                // the user's balance as the profile keeps it (pu_money), of which what is still to arrive (wait_money)
                // can't be withdrawn
                JsonObject owner = users.profile();
                if (owner == null) {
                    return null;
                }
                JsonObject balance = new JsonObject();
                balance.add("money", owner.get("pu_money"));
                balance.add("money_unav", owner.get("wait_money"));
                balance.addProperty("money_av", UserRecords.money(
                        Double.parseDouble(text(owner, "pu_money")) - Double.parseDouble(text(owner, "wait_money"))));
                return balance;
            }
            case "data/withdraw": {
                // the balance asked for leaves the user's balance for one of the user's accounts: a record as the
                // user's withdrawal list shows it, and a row of the user's balance details (user/getMoneyHistory)
                JsonObject owner = users.profile();
                if (owner != null) {
                    owner.addProperty("pu_money", UserRecords.money(
                            Double.parseDouble(text(owner, "pu_money")) - Double.parseDouble(text(params, "money"))));
                }
                JsonObject rate = withdrawRate(text(params, "money"));
                JsonObject account = find("data/getMoneyAccount", "uac_id", text(params, "accId"));
                String card = account == null ? "" : text(account, "uac_bank_card");
                JsonObject record = new JsonObject();
                record.addProperty("mow_id", String.valueOf(nextId++));
                record.add("u_id", params.get("u_id"));
                record.addProperty("mow_status", "0");
                record.addProperty("mow_acc_id", text(params, "accId"));
                record.add("mow_total_money", rate.get("total"));
                record.add("mow_comm_money", rate.get("rateMoney"));
                record.add("mow_real_money", rate.get("getMoney"));
                record.addProperty("mow_atime", String.valueOf(System.currentTimeMillis() / 1000));
                record.addProperty("mow_remark", "余额提现到" + (card.isEmpty() ? "微信" : text(account, "uac_bank_name")
                        + "(" + card.substring(Math.max(0, card.length() - 4)) + ")") + "，提现金额" + text(params, "money") + "元");
                records("data/getWithdrawRecord").add(0, record);
                JsonObject detail = new JsonObject();
                detail.addProperty("mon_id", String.valueOf(nextId++));
                detail.add("u_id", params.get("u_id"));
                detail.addProperty("mon_tyle", "1");
                detail.addProperty("mon_money", UserRecords.money(Double.parseDouble(text(params, "money"))));
                detail.addProperty("mon_des", "余额提现");
                detail.add("mon_atime", record.get("mow_atime"));
                records("user/getMoneyHistory").add(0, detail);
                return record;
            }
            case "user/getGrowthList": {
                // the growth records of the window (btime, etime], each sent as a day and time
                JsonArray window = new JsonArray();
                for (JsonElement r : records(path)) {
                    long at = Long.parseLong(text(r.getAsJsonObject(), "ug_atime")) * 1000;
                    if (at > time(text(params, "btime")) && at <= time(text(params, "etime"))) {
                        window.add(r);
                    }
                }
                JsonObject page = new JsonObject();
                page.add("data", window);
                return page;
            }
            case "data/getShopApplyInfo": {
                // the user's shop application as the form shows it: its photos' addresses, its area's names and whether
                // buyers may call the shop (data/setShopTelOn, on the user's profile)
                JsonObject apply = application();
                if (apply == null) {
                    return null;
                }
                apply = apply.deepCopy();
                JsonObject license = new JsonObject();
                JsonObject shown = new JsonObject();
                String[][] photos = {{"license", "license"}, {"front-card", "idcardimg0"}, {"back-card", "idcardimg1"}};
                for (String[] photo : photos) {
                    license.addProperty(photo[1], text(apply, photo[0]));
                    shown.addProperty(photo[1], getUrl() + text(apply, photo[0]));
                }
                apply.add("shop_license", license);
                apply.add("shop_license_info", shown);
                apply.addProperty("shop_img", text(apply, "shop-pic"));
                apply.addProperty("shop_img_url", getUrl() + text(apply, "shop-pic"));
                apply.addProperty("area", String.join(" ", area(text(apply, "shop_pct_ids"))));
                JsonObject owner = find("data/userData", "u_id", text(apply, "u_id"));
                apply.addProperty("shop_tel_on", owner == null ? "" : text(owner, "shop_tel_on"));
                return apply;
            }
            case "data/changeShopInvcode": {
                // a code that a fee is given for becomes the application's; another one is refused (no answer)
                JsonObject fee = find("user/getVipStylePrice", "invcode", text(params, "invcode"));
                if (fee != null && application() != null) {
                    application().add("shop_dwi_invcode", params.get("invcode"));
                }
                return fee;
            }
            case "user/buildShopVipOrder": {
                // an order for the entry fee that the application's invitation code gives
                JsonObject code = new JsonObject();
                code.addProperty("style", "shop");
                code.addProperty("invcode", application() == null ? "" : text(application(), "shop_dwi_invcode"));
                JsonObject order = new JsonObject();
                order.addProperty("uvl_id", String.valueOf(nextId++));
                order.addProperty("uvl_status", "0");
                order.add("uvl_money", ask("user/getVipStylePrice", code, "one").getAsJsonObject().get("paymoney"));
                records(path).add(order);
                return order.get("uvl_id");
            }
            case "user/payVipStyleOrder": {
                // the order's amount, with what the pay service takes for the way chosen (payBy)
                JsonObject order = find("user/buildShopVipOrder", "uvl_id", text(params, "uvlId"));
                JsonElement pay = ask(path, params, "one");
                if (order == null || pay == null) {
                    JsonObject refused = new JsonObject();
                    refused.addProperty("_code", "noOrder");
                    refused.addProperty("_msg", "订单不存在");
                    return refused;
                }
                pay = pay.deepCopy();
                pay.getAsJsonObject().add("por_money", order.get("uvl_money"));
                return pay;
            }
            case "shop/setShopMainPart": {
                // the shop's main parts (ids of shop/getMainPart), as its info and its owner's data list them
                JsonArray parts = new JsonArray();
                for (String id : text(params, "mpa_ids").split(",")) {
                    JsonObject part = find("shop/getMainPart", "map_id", id);
                    if (part != null) {
                        parts.add(part);
                    }
                }
                JsonObject owner = users.profile();
                JsonObject shop = owner == null ? null : find("shop/getShopInfo", "shop_id", text(owner, "shop_id"));
                if (owner != null) {
                    owner.add("main_part", parts);
                }
                if (shop != null) {
                    shop.add("main_part", parts);
                }
                return null;
            }
            case "data/setUserInfo":
                // the phone and QQ editors' rows (shop_tels[i][name], shop_tels[i][val], the same for shop_qqs) are kept
                // as the lists that the profile answers, without the rows left wholly empty
                for (String list : new String[] {"shop_tels", "shop_qqs"}) {
                    sentRows(params, list);
                }
                // 商铺地址's save (shop_addr[shop_pct_ids], shop_addr[shop_addr]) is the shop's area and street
                for (String[] key : new String[][] {{"shop_addr[shop_pct_ids]", "shop_pct_ids"}, {"shop_addr[shop_addr]", "sha_addr"}}) {
                    if (params.has(key[0])) {
                        params.add(key[1], params.remove(key[0]));
                    }
                }
                // the avatar's upload (u_logo, the upload's file name) is kept as the address that loads it
                if (params.has("u_logo")) {
                    params.addProperty("u_logo", address(text(params, "u_logo")));
                }
                return null;
            case "data/b2cSearch": {
                // several picked parts (part_id "11,21"): the model's products of each part, one part after the other
                if (!text(params, "part_id").contains(",")) {
                    return null;
                }
                JsonArray items = new JsonArray();
                for (String id : text(params, "part_id").split(",")) {
                    JsonObject one = params.deepCopy();
                    one.addProperty("part_id", id);
                    items.addAll(ask(path, one, "one").getAsJsonObject().getAsJsonArray("itemArr"));
                }
                JsonObject found = new JsonObject();
                found.add("itemArr", items);
                return found;
            }
            case "data/getGpsInfo": {
                // the district of the table (data/getGpsInfo: a centre and its ids) nearest to lng, lat
                JsonObject near = null;
                double best = Double.MAX_VALUE;
                for (JsonElement r : records(path)) {
                    JsonObject o = r.getAsJsonObject();
                    double dx = (o.get("lng").getAsDouble() - params.get("lng").getAsDouble()) * 111.32 * Math.cos(Math.toRadians(o.get("lat").getAsDouble()));
                    double dy = (o.get("lat").getAsDouble() - params.get("lat").getAsDouble()) * 110.57;
                    near = Math.hypot(dx, dy) < best ? o : near;
                    best = Math.min(best, Math.hypot(dx, dy));
                }
                if (near == null) {
                    return null;
                }
                List<String> names = area(text(near, "pctids"));
                JsonObject info = new JsonObject();
                info.add("pctids", new Gson().toJsonTree(text(near, "pctids").split(",")));
                info.add("pcts", new Gson().toJsonTree(names));
                info.addProperty("full_addr", String.join(",", names));
                info.addProperty("mini_addr", names.get(Math.min(1, names.size() - 1)));
                info.addProperty("distance", String.format(Locale.ROOT, "%.1f", best));
                return info;
            }
            case "na/pjlNa": {
                // one ad of the slot (paId), or with "all" every ad of it; a slot without ads answers an empty ad
                JsonElement ads = ask(path, params, params.has("all") ? "list" : "one");
                return ads != null ? ads : new JsonObject();
            }
            case "super/joinSuperUser":
                // the membership is kept; "0" is what the app reads as joined
                save(path, params, "str", false, null, null);
                return new JsonPrimitive("0");
            case "super/checkSuperUser": {
                // "0" (not joined: the join is offered) until this user (uid) has joined the shop, then "1"
                boolean joined = false;
                for (JsonElement r : records("super/joinSuperUser")) {
                    joined |= !text(params, "uid").isEmpty() && text(r.getAsJsonObject(), "uid").equals(text(params, "uid"))
                            && text(r.getAsJsonObject(), "shopid").equals(text(params, "shopid"));
                }
                return new JsonPrimitive(joined ? "1" : "0");
            }
            case "zs/checkZsByUid": {
                // the shop's (u_id) agent recruitment, or the empty list that the app reads as none
                JsonElement zs = ask(path, params, "any");
                return zs != null ? zs : new JsonArray();
            }
            case "user/addMyFollow": {
                // a follow of a brand (brand_ids) or of a super-shop (super_ids), listed by its type and last in its
                // order; a super-shop's row shows the shop's own name, logo and info; a super-shop that the user
                // follows already keeps its one follow
                JsonObject known = superFollows().get(text(params, "super_ids"));
                if (known != null) {
                    return known;
                }
                params.addProperty("usf_type", params.has("brand_ids") ? "brand" : "super");
                params.addProperty("usf_seq", String.valueOf(System.currentTimeMillis() / 1000));
                JsonObject shop = find("super/getBrandSuperList", "ssu_id", text(params, "super_ids"));
                shop = shop != null ? shop : find("super/getBrandSuperInfo", "ssu_id", text(params, "super_ids"));
                for (String key : shop != null ? shop.keySet() : new ArrayList<String>()) {
                    params.add(key, params.has(key) ? params.get(key) : shop.get(key));
                }
                params.addProperty("isfollow", 1);
                return null;
            }
            case "user/delMyFollow":
                // only the user's follow of that type goes, a brand's (brand_ids) or a super-shop's (super_ids)
                params.addProperty("usf_type", params.has("brand_ids") ? "brand" : "super");
                return null;
            case "super/getBrandSuperList": {
                // a comma-joined brand_id or part_id matches a super-shop that holds any one of the ids, a keyword one
                // whose name holds it; isfollow: whether the user follows the shop (user/myFollowList)
                JsonObject rest = params.deepCopy();
                Arrays.asList("brand_id", "part_id", "keyword").forEach(rest::remove);
                Map<String, JsonObject> followed = superFollows();
                JsonArray rows = new JsonArray();
                for (JsonElement r : ask(path, rest, "list").getAsJsonArray()) {
                    JsonObject row = r.getAsJsonObject();
                    if (holdsAny(row, params, "brand_id") && holdsAny(row, params, "part_id") && text(row, "ssu_name").contains(text(params, "keyword"))) {
                        row = row.deepCopy();
                        row.addProperty("isfollow", followed.containsKey(text(row, "ssu_id")) ? 1 : 0);
                        rows.add(row);
                    }
                }
                return rows;
            }
            case "super/getBrandSuperInfo":
            case "super/getModelBrandSuperList": {
                // the super-shop (a list of them) with isfollow: whether the user follows it (user/myFollowList)
                JsonElement found = ask(path, params, routes.get(path));
                if (found == null) {
                    return null;
                }
                found = found.deepCopy();
                Map<String, JsonObject> followed = superFollows();
                for (JsonElement shop : found.isJsonArray() ? found.getAsJsonArray() : Arrays.asList(found)) {
                    shop.getAsJsonObject().addProperty("isfollow", followed.containsKey(text(shop.getAsJsonObject(), "ssu_id")) ? 1 : 0);
                }
                return found;
            }
            case "data/ajaxSavePurchase": {
                // a new request as the user's list of requests shows it: named by its first part and how many there
                // are (else by its remark), not yet offered for
                int parts = 0;
                while (params.has("pup_name[" + parts + "]")) {
                    parts++;
                }
                params.addProperty("name", parts == 0 ? text(params, "remark") : text(params, "pup_name[0]") + (parts > 1 ? " 等" + parts + "件" : ""));
                params.addProperty("pur_pro_count", String.valueOf(parts));
                params.addProperty("pur_atime", UserRecords.now());
                params.addProperty("status", 2);
                params.addProperty("pur_status", 0);
                params.addProperty("count", 0);
                params.addProperty("po_read", 1);
                return null;
            }
            case "data/getImInfo":
            case "data/setImInfo": {
                // the user's chat profile; a user who has none yet starts from the profile's nickname, shop name,
                // number and area
                JsonObject owner = users.profile();
                if (owner != null && find("data/getImInfo", "u_id", text(owner, "u_id")) == null) {
                    JsonObject info = new JsonObject();
                    info.add("u_id", owner.get("u_id"));
                    for (String key : new String[] {"nick", "sex", "birthday", "company", "email", "post", "mobile", "address", "sign", "statement"}) {
                        info.addProperty(key, "");
                    }
                    info.addProperty("nick", text(owner, "u_nickname"));
                    info.addProperty("company", text(owner, "shop_name"));
                    info.addProperty("mobile", text(owner, "u_mobile"));
                    info.addProperty("address", text(owner, "pu_pct"));
                    records("data/getImInfo").add(info);
                }
                return null;
            }
            case "data/bindWeixin":
                // a WeChat payee account (type 0) with the profile that WeChat gave (weixininfo: its JSON in Base64)
                params.addProperty("uac_type", "0");
                params.addProperty("uac_weixin", new String(Base64.getMimeDecoder().decode(text(params, "weixininfo")), StandardCharsets.UTF_8));
                return null;
            case "data/addShopPro": {
                // the shop's product in its list (shop/getShopItems, page 1): the one of the pro_id sent, else a new one;
                // the request is kept under the product's id, which is answered
                JsonObject owner = users.profile();
                if (owner == null) {
                    return null;
                }
                JsonObject list = shopItems(owner);
                if (list == null) {
                    list = new JsonObject();
                    list.add("shop_id", owner.get("shop_id"));
                    list.addProperty("page", "1");
                    list.add("data", new JsonArray());
                    records("shop/getShopItems").add(0, list);
                }
                JsonObject product = null;
                for (JsonElement p : list.getAsJsonArray("data")) {
                    product = text(p.getAsJsonObject(), "pro_id").equals(text(params, "pro_id")) ? p.getAsJsonObject() : product;
                }
                if (product == null) {
                    product = new JsonObject();
                    product.addProperty("pro_id", nextId++);
                    list.getAsJsonArray("data").add(product);
                }
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    product.add(e.getKey(), e.getValue());
                }
                params.add("pro_id", product.get("pro_id"));
                return null;
            }
            case "data/delShopProduct": {
                // the products sent (proArr: their pro_id) leave the user's shop's list (shop/getShopItems); answers
                // how many left
                JsonObject list = shopItems(users.profile());
                if (list == null || !params.has("proArr")) {
                    return null;
                }
                List<String> ids = new ArrayList<>();
                params.getAsJsonArray("proArr").forEach(id -> ids.add(id.getAsString()));
                int count = 0;
                for (Iterator<JsonElement> it = list.getAsJsonArray("data").iterator(); it.hasNext(); ) {
                    if (ids.contains(text(it.next().getAsJsonObject(), "pro_id"))) {
                        it.remove();
                        count++;
                    }
                }
                return new JsonPrimitive(count);
            }
            case "data/getProByOe": {
                // the user's shop's own product of the number (data/addShopPro keeps them), its price "" when it has none;
                // without one, the empty list that the form leaves as it is
                JsonObject list = shopItems(users.profile());
                for (JsonElement p : list == null ? new JsonArray() : list.getAsJsonArray("data")) {
                    if (text(p.getAsJsonObject(), "pro_display").equals(text(params, "number"))) {
                        JsonObject product = p.getAsJsonObject().deepCopy();
                        product.addProperty("pro_price", text(product, "pro_price"));
                        return product;
                    }
                }
                return new JsonArray();
            }
            case "shop/getShopInfo": {
                // the shop's stored info, else (a shop made in the app) what its owner's application gives
                JsonElement stored = ask(path, params, "one");
                return stored != null ? stored : shopInfo(text(params, "shop_id"));
            }
            case "data/getShopInfoByfield":
                return ownFields(users.profile());
            case "data/setShopInfo":
                // 主营信息, the logo and the photos (comma-joined: addresses shown, or files uploaded) are the user's shop's,
                // kept on its profile with the addresses that load the pictures
                if (params.has("shop_logo")) {
                    params.addProperty("shop_logo", address(text(params, "shop_logo")));
                }
                if (params.has("shop_img")) {
                    JsonArray photos = new JsonArray();
                    for (String photo : text(params, "shop_img").split(",")) {
                        if (!photo.isEmpty()) {
                            photos.add(address(photo));
                        }
                    }
                    params.add("shop_img", photos);
                }
                return null;
            case "data/getShopPro": {
                // the shops near by that carry a number: those that the records list for it, then on the first page each
                // shop whose products (shop/getShopItems) carry it, as its info (else its owner's profile) shows the shop
                JsonElement listed = ask(path, params, "one");
                JsonObject near = listed == null ? new JsonObject() : listed.getAsJsonObject().deepCopy();
                JsonArray rows = near.has("lists") ? near.getAsJsonArray("lists") : new JsonArray();
                for (JsonElement r : number(params, "page", 1) == 1 ? records("shop/getShopItems") : new ArrayList<JsonElement>()) {
                    String shopId = text(r.getAsJsonObject(), "shop_id");
                    JsonObject shop = shopInfo(shopId);
                    shop = shop != null ? shop : find("data/userData", "shop_id", shopId);
                    for (JsonElement p : r.getAsJsonObject().getAsJsonArray("data")) {
                        if (shop != null && text(p.getAsJsonObject(), "pro_display").equals(text(params, "number"))) {
                            JsonObject row = shop.deepCopy();
                            row.addProperty("pro_name", text(p.getAsJsonObject(), "pro_name") + " " + text(params, "number"));
                            row.addProperty("u_mobile", row.has("sha_tel") ? text(row, "sha_tel") : text(row, "u_mobile"));
                            row.add("address", shop.get("shop_pct"));
                            rows.add(row);
                        }
                    }
                }
                // without a position, the shops in the area sent (pctIds: ids of a province, its city and district), as
                // each shop's area ids place it (its info's, else its owner's)
                String area = text(params, "pctIds").replaceAll(",+$", "");
                for (Iterator<JsonElement> it = rows.iterator(); it.hasNext(); ) {
                    JsonObject row = it.next().getAsJsonObject();
                    String ids = row.has("shop_pct_ids") ? text(row, "shop_pct_ids") : text(row, "pu_pct_ids");
                    if (!area.isEmpty() && !(ids + ",").startsWith(area + ",")) {
                        it.remove();
                    }
                }
                near.add("lists", rows);
                return listed == null && rows.size() == 0 ? null : near;
            }
            case "data/buidOrder":
                // an order goes to a consignee: one without is refused, as the confirm page tells
                return text(params, "addr_name").isEmpty() ? UserRecords.fail("noAddr", "请您填写收货地址") : null;
            case "purchase/addPurchaseNewOffer":
                // a seller's quote keeps its seller and shop (UserRecords.quote)
                users.quote(params);
                return null;
            case "user/setMyFollowSeq": {
                // "usf_id:seq,..." gives each follow its place, and the list is kept in that order
                for (String pair : text(params, "usf_ids").split(",")) {
                    JsonObject follow = find("user/myFollowList", "usf_id", pair.split(":")[0]);
                    if (follow != null && pair.contains(":")) {
                        follow.addProperty("usf_seq", pair.split(":")[1]);
                    }
                }
                records("user/myFollowList").sort(Comparator.comparingInt(r -> number(r.getAsJsonObject(), "usf_seq", 0)));
                return new JsonPrimitive(true);
            }
            case "data/openShop": {
                // an application waits for its entry fee: the user's shop is no longer "0" (none) but "1"; the name and
                // the address sent are the shop's (店铺信息 and its editors read them) until the owner changes them
                JsonObject owner = find("data/userData", "u_id", text(params, "u_id"));
                if (owner != null && text(owner, "shop_status").matches("0?")) {
                    owner.addProperty("shop_status", "1");
                }
                if (owner != null) {
                    owner.addProperty("shop_name", text(params, "shop_name"));
                    owner.addProperty("sha_addr", text(params, "shop_addr"));
                    owner.addProperty("shop_pct_ids", text(params, "shop_pct_ids"));
                }
                return null;
            }
            case "shop/getShopVipStatus":
                return shopStatus(ask(path, params, "one"));
            case "shop/applyRepair":
                // an application waits for review (1)
                params.addProperty("shopr_status", 1);
                return null;
            case "shop/getMyRepairInfo":
                return repairInfo(ask(path, params, "one"));
            case "repairBao/saveOrder":
                return saveWorkOrder(params);
            case "repairBao/changeOrderStatus": {
                // the user's order takes the status; the request is kept as it was sent
                JsonObject order = workOrder(params);
                if (order != null) {
                    orderStatus(order, text(params, "status"));
                }
                return null;
            }
            case "repairBao/getOrderList":
                return workOrders(params);
            case "repairBao/saveXiangmu": {
                // the user's own item (xm_id "0": a new one), or the user's name and money for a system one; answers its id
                String id = text(params, "xm_id").equals("0") ? String.valueOf(nextId++) : text(params, "xm_id");
                JsonObject item = null;
                for (JsonElement r : records(path)) {
                    boolean mine = text(r.getAsJsonObject(), "u_id").equals(text(params, "u_id"));
                    item = mine && text(r.getAsJsonObject(), "xm_id").equals(id) ? r.getAsJsonObject() : item;
                }
                if (item == null) {
                    item = new JsonObject();
                    item.addProperty("xm_id", id);
                    item.add("u_id", params.get("u_id"));
                    item.addProperty("xm_issys", find("repairBao/getXiangmuList", "xm_id", id) != null ? "1" : "0");
                    records(path).add(item);
                }
                item.add("xm_name", params.get("xm_name"));
                item.addProperty("xm_money", String.format(Locale.ROOT, "%.2f", Double.parseDouble(text(params, "xm_money"))));
                return item.get("xm_id");
            }
            case "repairBao/getXiangmuList":
                return xiangmuList(text(params, "u_id"));
            case "repairBao/getCommonXiangmuList":
                return xiangmuList(text(params, "u_id")).get("common");
            case "art/praiseZiXun":
                // the user's like of an article, kept once; art/getZiXunDes counts it
                if (ask(path, params, "one") == null) {
                    records(path).add(params);
                }
                return params;
            case "art/getZiXunDes": {
                // the article with the likes given since counted, and whether the user's is among them
                JsonElement des = ask(path, params, "one");
                if (des == null || !des.isJsonObject()) {
                    return des;
                }
                JsonObject shown = des.getAsJsonObject().deepCopy();
                int likes = number(shown, "art_praise", 0);
                boolean mine = false;
                for (JsonElement r : records("art/praiseZiXun")) {
                    if (text(r.getAsJsonObject(), "art_id").equals(text(shown, "art_id"))) {
                        likes++;
                        mine |= users.current != null && text(r.getAsJsonObject(), "u_id").equals(text(users.current, "u_id"));
                    }
                }
                shown.addProperty("art_praise", String.valueOf(likes));
                shown.addProperty("art_praised", mine ? "1" : "0");
                return shown;
            }
            default:
                return null;
        }
    }

    /**
     * The user's shop status while the user's application (data/openShop) waits for its entry fee (the pay stand-ins
     * leave every fee order unpaid): a new shop with the status of the user's profile and the application's name and
     * invitation code; without an application, the stored one.
     */
    private JsonElement shopStatus(JsonElement stored) {
        JsonObject apply = application();
        JsonObject owner = apply == null ? null : find("data/userData", "u_id", text(apply, "u_id"));
        if (owner == null || stored == null) {
            return stored;
        }
        JsonObject status = stored.getAsJsonObject().deepCopy();
        status.addProperty("type", "new");
        status.add("shop_status", owner.get("shop_status"));
        for (String key : new String[] {"shop_name", "shop_dwi_invcode"}) {
            status.addProperty(key, text(apply, key));
        }
        return status;
    }

    /**
     * The user's repair shop as the app reads it, from what shop/applyRepair and shop/setRepairInfo sent: the work time
     * and the licences (JSON texts) as objects, the licences' photos with their addresses, the area's ids and names, the
     * photos' files and addresses, the services with their names, the logo's address.
     */
    private JsonElement repairInfo(JsonElement stored) {
        if (stored == null || !stored.isJsonObject()) {
            return stored;
        }
        JsonObject info = stored.getAsJsonObject().deepCopy();
        if (info.has("shopr_worktime") && info.get("shopr_worktime").isJsonPrimitive()) {
            info.add("shopr_worktime", JsonParser.parseString(text(info, "shopr_worktime")));
        }
        if (info.has("shopr_license") && info.get("shopr_license").isJsonPrimitive()) {
            JsonObject license = JsonParser.parseString(text(info, "shopr_license")).getAsJsonObject();
            for (String key : new ArrayList<>(license.keySet())) {
                license.addProperty(key + "_url", getUrl() + text(license, key));
            }
            info.add("shopr_license", license);
        }
        if (info.has("shopr_pct_ids") && info.get("shopr_pct_ids").isJsonPrimitive()) {
            info.add("shopr_pct", new Gson().toJsonTree(area(text(info, "shopr_pct_ids"))));
            info.add("shopr_pct_ids", new Gson().toJsonTree(text(info, "shopr_pct_ids").split(",")));
        }
        if (info.has("shopr_img") && info.get("shopr_img").isJsonPrimitive()) {
            JsonArray files = new JsonArray();
            JsonArray shown = new JsonArray();
            for (String file : text(info, "shopr_img").split(",")) {
                if (!file.isEmpty()) {
                    files.add(file);
                    shown.add(getUrl() + file);
                }
            }
            info.add("shopr_imgorg", files);
            info.add("shopr_img", shown);
        }
        if (info.has("serve")) {
            JsonArray serves = new JsonArray();
            for (String id : text(info, "serve").split(",")) {
                JsonObject serve = find("shop/getRepairServes", "reps_id", id);
                if (serve != null) {
                    serves.add(serve);
                }
            }
            info.add("serves", serves);
        }
        if (!text(info, "shopr_logo").isEmpty() && !text(info, "shopr_logo").startsWith("http")) {
            info.addProperty("shopr_logo", getUrl() + text(info, "shopr_logo"));
        }
        return info;
    }

    /** The user's work order of the request's ord_id, as repairBao/getOrderInfo keeps it, or null. */
    private JsonObject workOrder(JsonObject params) {
        for (JsonElement r : records("repairBao/getOrderInfo")) {
            JsonObject order = r.getAsJsonObject();
            if (text(order, "ord_id").equals(text(params, "ord_id")) && text(order, "u_id").equals(text(params, "u_id"))) {
                return order;
            }
        }
        return null;
    }

    /**
     * Keeps a work order as repairBao/saveOrder sends it (ord_id "0" for a new one) as the user's, where
     * repairBao/getOrderInfo reads it: with its projects' sum and count, its times and its photos' addresses; answers its id.
     */
    private JsonElement saveWorkOrder(JsonObject params) {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        String status = text(params, "ord_status");
        params.remove("ord_status");
        JsonObject order = workOrder(params);
        if (order == null) {
            order = new JsonObject();
            order.addProperty("ord_atime", now);
            records("repairBao/getOrderInfo").add(order);
            params.addProperty("ord_id", String.valueOf(nextId++));
        }
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            order.add(e.getKey(), e.getValue());
        }
        orderStatus(order, status);
        double sum = 0;
        for (JsonElement project : order.getAsJsonArray("ord_xiangmu")) {
            String money = text(project.getAsJsonObject(), "xm_money");
            sum += money.isEmpty() ? 0 : Double.parseDouble(money);
        }
        JsonArray photos = new JsonArray();
        for (JsonElement file : params.has("ord_imgs") ? params.getAsJsonArray("ord_imgs") : new JsonArray()) {
            JsonObject photo = new JsonObject();
            photo.add("sfile", file);
            photo.addProperty("url", file.getAsString().startsWith("http") ? file.getAsString() : getUrl() + file.getAsString());
            photos.add(photo);
        }
        order.add("ord_imgs", photos);
        order.addProperty("ord_money", String.format(Locale.ROOT, "%.2f", sum));
        order.addProperty("ord_xm_count", order.getAsJsonArray("ord_xiangmu").size());
        order.addProperty("ord_etime", now);
        return order.get("ord_id");
    }

    /** A work order's status (0 unpaid, 1 on account, 2 collected); a change sets when (ord_ctime, "0" while unpaid). */
    private static void orderStatus(JsonObject order, String status) {
        if (!text(order, "ord_status").equals(status) || !order.has("ord_ctime")) {
            order.addProperty("ord_ctime", status.equals("0") ? "0" : String.valueOf(System.currentTimeMillis() / 1000));
        }
        order.addProperty("ord_status", status);
    }

    /**
     * The work-order items that a user (u_id) picks from, as repairBao/getXiangmuList shows them: the system's, each as the
     * user last saved it, and the user's own (diy); each tells whether it is one of the user's common items, which
     * (repairBao/setXiangmuCommon, xm_ids) are listed in the order that the user gave.
     */
    private JsonObject xiangmuList(String user) {
        List<JsonElement> items = new ArrayList<>(records("repairBao/getXiangmuList"));
        for (JsonElement r : records("repairBao/saveXiangmu")) {
            int at = items.indexOf(find("repairBao/getXiangmuList", "xm_id", text(r.getAsJsonObject(), "xm_id")));
            if (text(r.getAsJsonObject(), "u_id").equals(user) && at >= 0) {
                items.set(at, r);
            } else if (text(r.getAsJsonObject(), "u_id").equals(user)) {
                items.add(r);
            }
        }
        JsonObject common = find("repairBao/setXiangmuCommon", "u_id", user);
        List<String> ids = Arrays.asList((common == null ? "" : text(common, "xm_ids")).split(","));
        List<JsonObject> commons = new ArrayList<>();
        JsonObject list = new JsonObject();
        list.add("system", new JsonArray());
        list.add("diy", new JsonArray());
        for (JsonElement r : items) {
            JsonObject item = r.getAsJsonObject().deepCopy();
            item.addProperty("xm_iscommon", ids.contains(text(item, "xm_id")) ? "1" : "0");
            list.getAsJsonArray(text(item, "xm_issys").equals("1") ? "system" : "diy").add(item);
            if (ids.contains(text(item, "xm_id"))) {
                commons.add(item);
            }
        }
        commons.sort(Comparator.comparingInt(item -> ids.indexOf(text(item, "xm_id"))));
        list.add("common", new Gson().toJsonTree(commons));
        return list;
    }

    /**
     * The user's work orders as repairBao/getOrderList shows them: of the status sent (all without one), whose plate,
     * customer or phone holds the keyword, newest first, with their days and their photos' addresses; page 1 holds all.
     */
    private JsonObject workOrders(JsonObject params) {
        String keyword = text(params, "keyword");
        JsonArray items = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<JsonElement> orders = records("repairBao/getOrderInfo");
        for (int i = orders.size() - 1; i >= 0 && number(params, "page", 1) == 1; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            boolean found = keyword.isEmpty() || text(order, "ord_car_numplate").contains(keyword)
                    || text(order, "ord_cus_name").contains(keyword) || text(order, "ord_cus_tel").contains(keyword);
            if (found && text(order, "u_id").equals(text(params, "u_id"))
                    && (!params.has("status") || text(order, "ord_status").equals(text(params, "status")))) {
                JsonObject item = order.deepCopy();
                item.addProperty("ord_atime", day.format(new Date(Long.parseLong(text(order, "ord_atime")) * 1000)));
                item.addProperty("ord_ctime", text(order, "ord_ctime").matches("0?") ? ""
                        : day.format(new Date(Long.parseLong(text(order, "ord_ctime")) * 1000)));
                JsonArray urls = new JsonArray();
                order.getAsJsonArray("ord_imgs").forEach(photo -> urls.add(photo.getAsJsonObject().get("url")));
                item.add("ord_imgs", urls);
                items.add(item);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("status", params.has("status") ? text(params, "status") : "all");
        list.addProperty("total", String.valueOf(items.size()));
        list.add("itemArr", items);
        return list;
    }

    /** The fee for withdrawing money: its rate of the amount, at least the minimum fee (data/getWithdrawRate holds the rules). */
    private JsonObject withdrawRate(String money) {
        JsonObject rate = records("data/getWithdrawRate").get(0).getAsJsonObject().deepCopy();
        double total = Double.parseDouble(money);
        double fee = Math.round(Math.max(total * rate.get("rate").getAsDouble(), rate.get("minrate").getAsDouble()) * 100) / 100.0;
        rate.addProperty("total", money);
        rate.addProperty("rateMoney", String.format(Locale.ROOT, "%.2f", fee));
        rate.addProperty("getMoney", String.format(Locale.ROOT, "%.2f", total - fee));
        return rate;
    }

    /** Puts the rows sent as list[i][name] and list[i][val] in params as the list of {name, val}, the empty ones left out. */
    private static void sentRows(JsonObject params, String list) {
        if (!params.has(list + "[0][name]") && !params.has(list + "[0][val]")) {
            return;
        }
        JsonArray rows = new JsonArray();
        for (int i = 0; params.has(list + "[" + i + "][name]") || params.has(list + "[" + i + "][val]"); i++) {
            JsonObject row = new JsonObject();
            for (String field : new String[] {"name", "val"}) {
                row.addProperty(field, text(params, list + "[" + i + "][" + field + "]"));
                params.remove(list + "[" + i + "][" + field + "]");
            }
            if (!(text(row, "name") + text(row, "val")).isEmpty()) {
                rows.add(row);
            }
        }
        params.add(list, rows);
    }

    /** The logged-in user's shop application, or null. */
    private JsonObject application() {
        return users.current == null ? null : application(text(users.current, "u_id"));
    }

    /** The user's (u_id) shop application, the last that data/openShop received from the user, or null. */
    private JsonObject application(String user) {
        JsonObject apply = null;
        for (JsonElement r : records("data/openShop")) {
            apply = text(r.getAsJsonObject(), "u_id").equals(user) ? r.getAsJsonObject() : apply;
        }
        return apply;
    }

    /**
     * A shop's info (shop/getShopInfo); for a shop made in the app, which has none, the info that its owner's (data/userData)
     * application gives, in the stored records' fields, with the owner's number and phone and QQ rows; null when neither is there.
     */
    private JsonObject shopInfo(String shopId) {
        JsonObject shop = find("shop/getShopInfo", "shop_id", shopId);
        JsonObject owner = find("data/userData", "shop_id", shopId);
        JsonObject apply = owner == null ? null : application(text(owner, "u_id"));
        if (shop != null || apply == null) {
            return shop;
        }
        shop = new JsonObject();
        shop.addProperty("shop_id", shopId);
        for (String key : new String[] {"shop_name", "shop_style", "shop_pct_ids"}) {
            shop.addProperty(key, text(apply, key));
        }
        for (String key : new String[] {"u_id", "u_name", "u_nickname", "shop_logo"}) {
            shop.addProperty(key, text(owner, key));
        }
        shop.add("pu_uid", owner.get("u_id"));
        shop.addProperty("sha_addr", text(apply, "shop_addr"));
        shop.addProperty("sha_tel", text(owner, "u_mobile"));
        // the phone and QQ rows that the owner saved (data/setUserInfo), each with its own 拨打 on the home page
        for (String key : new String[] {"shop_tels", "shop_qqs"}) {
            shop.add(key, owner.has(key) ? owner.get(key) : new JsonArray());
        }
        JsonArray photos = new JsonArray();
        if (!text(apply, "shop-pic").isEmpty()) {
            photos.add(address(text(apply, "shop-pic")));
        }
        shop.add("shop_img", photos);
        shop.add("main_part", owner.has("main_part") ? owner.get("main_part") : new JsonArray());
        // what the owner saved (店铺信息's editors keep it on its profile) over what the application gave
        for (String key : OWN_SHOP) {
            if (owner.has(key) && !(owner.get(key).isJsonPrimitive() && text(owner, key).isEmpty())) {
                shop.add(key, owner.get(key));
            }
        }
        // the area's names, a city named as its province (北京市 北京市) once, as the stored shops name it
        JsonArray pct = new JsonArray();
        area(text(shop, "shop_pct_ids")).stream().distinct().forEach(pct::add);
        shop.add("shop_pct", pct);
        return shop;
    }

    /**
     * The user's own values that the editors open with (data/getShopInfoByfield): nickname, real name, avatar and shop
     * logo (as addresses), and the shop's address, its area's ids and names (city) and its street, as the profile keeps
     * them (the owner's or the application's), else as the user's shop's stored info gives them.
     */
    private JsonObject ownFields(JsonObject owner) {
        if (owner == null) {
            return null;
        }
        JsonObject own = new JsonObject();
        for (String key : new String[] {"u_nickname", "u_real_name", "u_logo", "u_mobile", "shop_logo"}) {
            own.addProperty(key, text(owner, key));
        }
        JsonObject stored = find("shop/getShopInfo", "shop_id", text(owner, "shop_id"));
        JsonObject place = text(owner, "shop_pct_ids").isEmpty() && stored != null ? stored : owner;
        own.addProperty("shop_pct_ids", text(place, "shop_pct_ids"));
        own.addProperty("shop_addr", text(place, "sha_addr"));
        own.addProperty("city", text(place, "shop_pct_ids").isEmpty() ? "" : String.join(" ", area(text(place, "shop_pct_ids"))));
        return own;
    }

    /** The address that loads an uploaded file (files/N.ext); an address or nothing stays as it is. */
    private String address(String file) {
        return file.startsWith("files/") ? getUrl() + file : file;
    }

    /** The names of province, city and district ids ("110000,110100,110105"), as data/getPCT's tree gives them. */
    private List<String> area(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            List<JsonElement> open = new ArrayList<>(records("data/getPCT"));
            while (!open.isEmpty()) {
                JsonElement e = open.remove(0);
                if (e.isJsonArray()) {
                    e.getAsJsonArray().forEach(open::add);
                } else if (e.isJsonObject() && text(e.getAsJsonObject(), "value").equals(id)) {
                    names.add(text(e.getAsJsonObject(), "text"));
                } else if (e.isJsonObject()) {
                    e.getAsJsonObject().entrySet().forEach(place -> open.add(place.getValue()));
                }
            }
        }
        return names;
    }

    /** Whether the record holds one of the comma-joined ids sent in the field (any record when none is sent). */
    private static boolean holdsAny(JsonObject record, JsonObject params, String field) {
        return UserRecords.anyOf(text(params, field), List.of(text(record, field)));
    }

    /** The logged-in user's follows of super-shops (user/myFollowList), by the shop's ssu_id. */
    private Map<String, JsonObject> superFollows() {
        Map<String, JsonObject> follows = new HashMap<>();
        for (JsonElement f : users.current == null ? new ArrayList<JsonElement>() : records("user/myFollowList")) {
            if (text(f.getAsJsonObject(), "u_id").equals(text(users.current, "u_id")) && !text(f.getAsJsonObject(), "ssu_id").isEmpty()) {
                follows.put(text(f.getAsJsonObject(), "ssu_id"), f.getAsJsonObject());
            }
        }
        return follows;
    }

    /** The product list (shop/getShopItems) of the profile's shop, or null: the one that data/addShopPro keeps. */
    private JsonObject shopItems(JsonObject owner) {
        return owner == null ? null : find("shop/getShopItems", "shop_id", text(owner, "shop_id"));
    }

    /** The first record of a path whose field holds the value, or null. */
    private JsonObject find(String path, String field, String value) {
        for (JsonElement r : records(path)) {
            if (r.isJsonObject() && text(r.getAsJsonObject(), field).equals(value) && !value.isEmpty()) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field's text, "" when it is missing or not a plain value. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time in this machine's zone ("24:00:00" is the next day's start); 0 for none. */
    private static long time(String text) {
        try {
            return text.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private JsonElement ask(String path, JsonObject params, String shape) {
        List<JsonElement> all = store.get(path);
        if (all == null) {
            return null;
        }
        List<JsonElement> hits = new ArrayList<>();
        JsonElement best = null;
        int most = -1;
        for (JsonElement r : all) {
            int n = shared(r, params);
            if (n >= 0) {
                if (r.isJsonObject() && r.getAsJsonObject().has("_data")) {
                    return r.getAsJsonObject().get("_data");
                }
                if (r.isJsonObject() && r.getAsJsonObject().has("_msg")) {
                    return r;
                }
                hits.add(r);
                best = n > most ? r : best;
                most = Math.max(n, most);
            }
        }
        if (shape.equals("list")) {
            int page = number(params, "page", 1);
            int size = number(params, "size", number(params, "limit", 0));
            int from = size > 0 ? Math.min((page - 1) * size, hits.size()) : page > 1 ? hits.size() : 0;
            JsonArray list = new JsonArray();
            for (JsonElement r : hits.subList(from, size > 0 ? Math.min(from + size, hits.size()) : hits.size())) {
                list.add(r);
            }
            return list;
        }
        if (shape.equals("map")) {
            JsonObject map = new JsonObject();
            for (int i = 0; i < hits.size(); i++) {
                JsonElement key = hits.get(i).isJsonObject() ? hits.get(i).getAsJsonObject().get("_key") : null;
                map.add(key != null ? key.getAsString() : String.valueOf(i), hits.get(i));
            }
            return map;
        }
        if (hits.isEmpty()) {
            return null;
        }
        if (shape.equals("str") && !best.isJsonPrimitive()) {
            return new JsonPrimitive(best.toString());
        }
        return best;
    }

    /**
     * A record with the same id field (one ending in "id": idKey, else the first in the target's
     * records, else "id") is updated, else a new one gets the next id. linked: target is another
     * path; a single-object one is then updated (the user's, with u_id), not added to.
     */
    private JsonElement save(String target, JsonObject params, String shape, boolean linked, String idKey, String nest) {
        List<JsonElement> list = records(target);
        String targetShape = routes.getOrDefault(target, "list").split(" ")[0];
        boolean single = linked && (targetShape.equals("one") || targetShape.equals("any"));
        JsonObject record = null;
        for (JsonElement r : list) {
            if (!r.isJsonObject() || r.getAsJsonObject().has("_data") || r.getAsJsonObject().has("_msg")) {
                continue;
            }
            JsonObject o = r.getAsJsonObject();
            for (String key : o.keySet()) {
                idKey = idKey == null && key.toLowerCase().endsWith("id") ? key : idKey;
            }
            JsonElement id = idKey == null ? null : params.get(idKey);
            // a single-object target is the user's own record when the route is the user's
            boolean mine = !params.has("u_id") || !o.has("u_id") || params.get("u_id").getAsString().equals(o.get("u_id").getAsString());
            if (record == null && (single && mine || id != null && id.isJsonPrimitive() && o.has(idKey) && id.getAsString().equals(o.get(idKey).getAsString()))) {
                record = o;
            }
        }
        idKey = idKey == null ? "id" : idKey;
        if (record == null) {
            record = new JsonObject();
            record.addProperty(idKey, String.valueOf(nextId++));
            list.add(record);
        }
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            record.add(e.getKey(), e.getValue());
        }
        if (nest != null) {
            JsonArray lines = new JsonArray();
            lines.add(record.deepCopy());
            lines.get(0).getAsJsonObject().remove(nest);
            record.add(nest, lines);
        }
        if (shape.equals("bool")) {
            return new JsonPrimitive(true);
        }
        if (shape.equals("str")) {
            return record.has(idKey) ? new JsonPrimitive(record.get(idKey).getAsString()) : new JsonPrimitive("");
        }
        return shape.equals("list") ? ask(target, new JsonObject(), "list") : record;
    }

    private JsonElement delete(String target, JsonObject params, String shape) {
        int count = 0;
        for (Iterator<JsonElement> it = records(target).iterator(); it.hasNext(); ) {
            if (shared(it.next(), params) > 0) {
                it.remove();
                count++;
            }
        }
        return shape.equals("bool") ? new JsonPrimitive(true) : shape.equals("str") ? new JsonPrimitive(String.valueOf(count)) : new JsonPrimitive(count);
    }

    /** -1 when a non-empty parameter that the record holds differs, else how many it holds. */
    private static int shared(JsonElement record, JsonObject params) {
        if (!record.isJsonObject()) {
            return 0;
        }
        int n = 0;
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            JsonElement field = record.getAsJsonObject().get(e.getKey());
            if (field == null || !field.isJsonPrimitive() || !e.getValue().isJsonPrimitive() || e.getValue().getAsString().isEmpty()) {
                continue;
            }
            if (!field.getAsString().equals(e.getValue().getAsString())) {
                return -1;
            }
            n++;
        }
        return n;
    }

    private static int number(JsonObject params, String key, int fallback) {
        try {
            return params.has(key) ? Integer.parseInt(params.get(key).getAsString()) : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            put(params, key, URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A field holding a data URI is stored as an upload. */
    private void put(JsonObject params, String key, String value) {
        Matcher m = Pattern.compile("^data:[a-z]+/([a-z0-9+.-]+);base64,").matcher(value);
        if (m.find()) {
            upload(params, key, m.group(1).replace("jpeg", "jpg"), Base64.getMimeDecoder().decode(value.substring(m.end())), key);
        } else {
            params.addProperty(key, value);
        }
    }

    private void upload(JsonObject params, String key, String ext, byte[] bytes, String original) {
        String name = "files/" + (nextId++) + "." + ext;
        files.put(name, bytes);
        params.addProperty(key, name);
        params.addProperty("sfile", name);
        params.addProperty("oriname", original);
        params.addProperty("url", getUrl() + name);
    }

    private void readBody(HttpExchange ex, JsonObject params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (body.isEmpty()) {
            return;
        }
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String key = name.find() ? name.group(1) : "file";
                if (file.find()) {
                    String original = file.group(1);
                    upload(params, key, original.contains(".") ? original.substring(original.lastIndexOf('.') + 1) : "bin", content.getBytes(StandardCharsets.ISO_8859_1), original);
                } else {
                    put(params, key, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (type.contains("json") || body.trim().startsWith("{")) {
            JsonElement json = JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        } else {
            addForm(params, new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** java -cp classes:gson.jar stubserver.ShopApiServer [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        ShopApiServer server = new ShopApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : null);
        server.start();
        System.out.println("Shop API stand-in at " + server.getUrl());
    }
}
