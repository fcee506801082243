// Stand-in for the app's backend (part of standin.StandIn, not of the app): the seed data read from
// stubs/standin/*.json and the in-memory store of what the app writes (users, tokens, SMS codes,
// and one list per record kind and user), with the paging every list read uses.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    /**
     * The seed files, one per area of the app; each maps a path to its data or to {"@page": list path, "data": ...}.
     * In them ${BASE} stands for the stand-in's address, ${BASE_BY_NAME} for the same by host name (localhost: the OSS
     * SDK takes an IP endpoint only with a Host header), and ${T-n} / ${T+n} for the time n days ago / ahead (seconds).
     */
    static final String[] SEED_FILES = {"app", "user", "home", "note", "video", "tool", "wish", "integral", "tryout",
            "course", "classroom", "discovery", "store", "shop"};

    final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonElement> seeds = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    /** Seeded records (users, notes, comments, goods, ...) from records.json. */
    JsonObject records;

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** mobile → last SMS code sent, and SMS key → mobile. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> smsKeys = new HashMap<>();
    final Set<String> couponsIssued = new HashSet<>();
    /** Named record lists, e.g. "notes", "cart:12", "orders:12". */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private long nextId = 1000;

    Store(String base) {
        this.base = base;
        for (String f : SEED_FILES) {
            JsonObject file = load(f).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : file.entrySet()) {
                JsonElement v = e.getValue();
                String key = e.getKey().toLowerCase();
                if (v.isJsonObject() && v.getAsJsonObject().has("@page")) {
                    pages.put(key, v.getAsJsonObject().get("@page").getAsString());
                    v = v.getAsJsonObject().get("data");
                }
                seeds.put(key, v);
            }
        }
        reset();
    }

    /** Drops everything the app wrote and starts again from the seeded records. */
    public synchronized void reset() {
        users.clear();
        passwords.clear();
        tokens.clear();
        smsCodes.clear();
        smsKeys.clear();
        couponsIssued.clear();
        lists.clear();
        records = load("records").getAsJsonObject();
        for (JsonElement u : records.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            users.put(user.get("uid").getAsString(), user);
            passwords.put(user.get("uid").getAsString(), "123456");
        }
        for (String kind : records.keySet()) {
            if (!kind.equals("users")) {
                List<JsonObject> l = list(kind);
                for (JsonElement e : records.getAsJsonArray(kind)) {
                    l.add(e.getAsJsonObject());
                }
            }
        }
        for (JsonObject card : list("cards")) { // seed users with a bound store member card
            users.get(card.get("uid").getAsString()).addProperty("received_card", 1);
        }
    }

    private JsonElement load(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/standin/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("stand-in seed file missing: standin/" + name + ".json");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${BASE}", base)
                    .replace("${BASE_BY_NAME}", "http://localhost:" + java.net.URI.create(base).getPort());
            // ${T-n} / ${T+n}: n days before / after now, so that dates in the seeds stay recent
            Matcher m = Pattern.compile("\\$\\{T([-+]\\d+)}").matcher(text);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, String.valueOf(now() + Long.parseLong(m.group(1)) * 86400));
            }
            m.appendTail(sb);
            return new JsonParser().parse(sb.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A copy of the seeded data of a path, or null. */
    public JsonElement seed(String path) {
        JsonElement e = seeds.get(path.toLowerCase());
        return e == null ? null : e.deepCopy();
    }

    /** A copy of the seeded data of a path, as an object ({} if none). */
    JsonObject seedObj(String path) {
        JsonElement e = seed(path);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    java.util.Set<String> seedPaths() {
        return seeds.keySet();
    }

    String pageOf(String path) {
        return pages.get(path.toLowerCase());
    }

    /** The record list of this name, created empty on first use. */
    public List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String list, String key, String value) {
        for (JsonObject o : list(list)) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** A new 6-digit SMS code for this mobile; tests read it with lastSmsCode. */
    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    JsonObject userByToken(String token) {
        String uid = tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.has("mobile") && mobile.equals(u.get("mobile").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** Marks a shop order paid: only a test's own call does this, the payment paths leave orders unpaid. */
    public boolean markPaid(String orderId) {
        for (Map.Entry<String, List<JsonObject>> e : lists.entrySet()) {
            if (e.getKey().startsWith("orders:")) {
                for (JsonObject o : e.getValue()) {
                    if (orderId.equals(o.get("orderId").getAsString())) {
                        o.addProperty("orderStatus", 1);
                        o.addProperty("payTime", now());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ---- paging ----

    static int pageNo(StandIn.Req r) {
        return (int) Math.max(1, r.num("page", r.num("pageNum", 1)));
    }

    static int pageSize(StandIn.Req r) {
        return (int) Math.max(1, r.num("pageSize", 10));
    }

    /** One page of the items, as the app's CommonListItem {list,currentPage,totalPage,totalNumber,pageSize}. */
    static JsonObject page(List<JsonObject> items, StandIn.Req r) {
        JsonObject o = new JsonObject();
        o.add("list", slice(items, r));
        fillPaging(o, items.size(), r);
        return o;
    }

    static JsonArray slice(List<? extends JsonElement> items, StandIn.Req r) {
        int size = pageSize(r);
        int from = (pageNo(r) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            a.add(items.get(i).deepCopy());
        }
        return a;
    }

    private static void fillPaging(JsonObject o, int total, StandIn.Req r) {
        int size = pageSize(r);
        o.addProperty("currentPage", pageNo(r));
        o.addProperty("totalPage", Math.max(1, (total + size - 1) / size));
        o.addProperty("totalNumber", total);
        o.addProperty("pageSize", size);
    }

    /** Pages the list found at listPath ("a.b", "" for the data itself) in seeded data. */
    static JsonElement paged(JsonElement data, String listPath, StandIn.Req r) {
        if (listPath == null) {
            return data;
        }
        JsonElement parent = null;
        JsonElement cur = data;
        String last = null;
        for (String k : listPath.isEmpty() ? new String[0] : listPath.split("\\.")) {
            parent = cur;
            last = k;
            cur = cur.getAsJsonObject().get(k);
        }
        List<JsonElement> items = new ArrayList<>();
        cur.getAsJsonArray().forEach(items::add);
        JsonArray page = slice(items, r);
        if (parent == null) {
            return page;
        }
        JsonObject p = parent.getAsJsonObject();
        p.add(last, page);
        boolean paging = p.has("currentPage") || p.has("totalPage") || p.has("totalNumber");
        if (paging) {
            fillPaging(p, items.size(), r);
        }
        return data;
    }

    /** The last SMS code sent to each mobile (the start prints each new one). */
    public synchronized Map<String, String> sentSmsCodes() {
        return new HashMap<>(smsCodes);
    }
}
