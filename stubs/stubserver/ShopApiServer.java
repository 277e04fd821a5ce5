/* Stand-in for the shop's API server (RemoteServer/IService): a local HTTP server on 127.0.0.1 that keeps records per API path in memory, seeded from seed.json. */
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
 * Uploads, multipart file parts or "data:...;base64," fields (data/uploadImg's imgurl), are kept in
 * memory and served back at files/N.ext; the record gets sfile, oriname and url.
 */
public class ShopApiServer {

    /** TokenInterceptor adds these to every request; they neither select nor get stored. */
    private static final List<String> ADDED_BY_APP = Arrays.asList("token", "from", "devcode", "version");

    private final HttpServer server;
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, List<JsonElement>> store = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final String seedPath;
    private int nextId = 1000;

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
        // each part of the app may keep its own records beside it, in seed-p1.json ... seed-p13.json
        for (int part = 1; part <= 13; part++) {
            String name = "seed-p" + part + ".json";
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
            readBody(ex, params);
            for (String key : ADDED_BY_APP) {
                params.remove(key);
            }
            String[] route = routes.getOrDefault(path, "any").split(" ");
            String shape = route[0];
            String target = route.length > 2 ? route[2] : path;
            String idKey = null;
            String nest = null;
            for (int i = 3; i < route.length; i++) {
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
            JsonElement data;
            if (route.length > 1 && route[1].equals("save")) {
                data = save(target, params, shape, !target.equals(path), idKey, nest);
            } else if (route.length > 1 && route[1].equals("del")) {
                data = delete(target, params, shape);
            } else {
                data = ask(path, params, shape);
            }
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
     * path; a single-object one is then updated, not added to.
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
            if (record == null && (single || id != null && id.isJsonPrimitive() && o.has(idKey) && id.getAsString().equals(o.get(idKey).getAsString()))) {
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
