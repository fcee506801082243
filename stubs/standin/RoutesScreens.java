// Stand-in for the app's backend (part of standin.StandIn, not of the app): the routes of the newer screens, i.e.
// encyclopedia categories and entries, cartoon detail, feedback with picture upload, and the user's addresses.
package standin;

import static standin.Routes.o;
import static standin.Routes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RoutesScreens {

    private static final String CARTOON = "10";

    private RoutesScreens() {
    }

    static void register(StandIn s) {
        Store st = s.store();

        // ---- 百科：分类下的词条，词条详情 ----
        s.on("index.php/V3/Baike/getCategoryList", r -> {
            JsonArray all = st.seedObj(r.path).getAsJsonArray("list");
            JsonArray l = new JsonArray();
            for (JsonElement c : all) {
                if (str(c.getAsJsonObject(), "up_id").equals(r.str("cat_id"))) {
                    l.add(c);
                }
            }
            return o("list", l.size() == 0 ? all : l);
        });
        s.on("index.php/V3/Baike/getInfo", r -> {
            for (JsonElement c : st.seedObj("index.php/V3/Baike/getCategoryList").getAsJsonArray("list")) {
                JsonArray dicts = c.getAsJsonObject().getAsJsonArray("dict_list");
                for (JsonElement e : dicts) {
                    JsonObject d = e.getAsJsonObject();
                    if (str(d, "dict_id").equals(r.str("dict_id")) && (r.str("id").isEmpty() || str(d, "id").equals(r.str("id")))) {
                        JsonObject info = st.seedObj(r.path);
                        JsonArray content = info.getAsJsonObject("dict_info").getAsJsonArray("dict_content");
                        content.set(0, o("content", str(d, "dict_name") + "：" + str(d, "desc")));
                        info.getAsJsonObject("dict_info").addProperty("dict_name", str(d, "dict_name"));
                        JsonArray related = new JsonArray();
                        for (JsonElement x : dicts) {
                            if (x != e) {
                                JsonObject other = x.getAsJsonObject();
                                related.add(o("id", str(other, "id"), "dict_id", str(other, "dict_id"), "dict_name", str(other, "dict_name")));
                            }
                        }
                        info.add("related_baike", related);
                        return info;
                    }
                }
            }
            throw new StandIn.Fail(-1, "词条不存在");
        });

        // ---- 漫画详情：图片、点赞与评论 ----
        s.on("index.php/V3/Manga/getCartoonDetail", r -> {
            JsonArray list = st.seedObj("index.php/V3/Manga/getCartoonList").getAsJsonArray("list");
            for (int i = 0; i < list.size(); i++) {
                JsonObject c = list.get(i).getAsJsonObject();
                String id = str(c, "id");
                if (!id.equals(r.str("id"))) {
                    continue;
                }
                JsonObject me = r.meOrNull();
                JsonArray pictures = new JsonArray();
                for (int n = 1; n <= 4; n++) {
                    pictures.add(o("url", st.base + "/static/img/cartoon_" + id + "_" + n + ".png", "title", str(c, "title"),
                            "alt", "第" + n + "格", "catname", "育儿漫画"));
                }
                JsonArray tags = new JsonArray();
                tags.add(o("tag_name", "育儿漫画"));
                tags.add(o("tag_name", str(c, "periods")));
                JsonObject comments = Store.page(RoutesNote.comments(st, CARTOON, id, "0", me), r);
                return o("id", id, "title", str(c, "title"), "views", str(c, "views"),
                        "pre_id", i > 0 ? str(list.get(i - 1).getAsJsonObject(), "id") : "",
                        "next_id", i + 1 < list.size() ? str(list.get(i + 1).getAsJsonObject(), "id") : "",
                        "support", RoutesNote.supportCount(st, CARTOON, id),
                        "is_support", me != null && RoutesNote.supported(st, me, CARTOON, id) ? 1 : 0,
                        "create_time", c.get("create_time").getAsLong() * 1000, "share_url", str(c, "url"), "share_content", str(c, "desc"),
                        "share_pic", str(c, "head_pic"), "pictures", pictures, "comment_list", comments, "tags", tags);
            }
            throw new StandIn.Fail(-1, "漫画不存在");
        });

        // ---- 意见反馈 ----
        s.on("index.php/V3/FeedBack/postUploadPic", r -> {
            String url = st.base + "/static/img/feedback_" + st.newId() + ".png";
            return o("url", url);
        });
        s.on("index.php/V3/FeedBack/postFeedback", r -> {
            if (r.str("content").isEmpty()) {
                throw new StandIn.Fail(-1, "请填写反馈内容");
            }
            JsonObject me = r.meOrNull();
            st.list("feedback").add(o("uid", me == null ? "" : Routes.uid(me), "content", r.str("content"),
                    "contact", r.str("contact"), "pics", r.str("pics"), "time", Store.now()));
            return new JsonObject();
        });

        // ---- 收货地址：增改删、设为默认（getConsigneeList 读同一份） ----
        s.on("index.php/V3/Consignee/addConsignee", r -> {
            List<JsonObject> l = Routes.addresses(st, r.me());
            JsonObject a = o("id", st.newId());
            fillAddress(st, r, a);
            l.add(a);
            setDefault(l, a, r.num("is_default", 0) == 1 || l.size() == 1);
            return o("id", str(a, "id"));
        });
        s.on("index.php/V3/Consignee/editConsignee", r -> {
            List<JsonObject> l = Routes.addresses(st, r.me());
            JsonObject a = address(l, r.str("id"));
            fillAddress(st, r, a);
            setDefault(l, a, r.num("is_default", 0) == 1);
            return o("id", str(a, "id"));
        });
        s.on("index.php/V3/Consignee/delConsignee", r -> {
            List<JsonObject> l = Routes.addresses(st, r.me());
            JsonObject a = address(l, r.str("id"));
            l.remove(a);
            if (a.get("is_default").getAsInt() == 1 && !l.isEmpty()) {
                setDefault(l, l.get(0), true);
            }
            return new JsonObject();
        });
        s.on("index.php/V3/Consignee/setDefault", r -> {
            List<JsonObject> l = Routes.addresses(st, r.me());
            setDefault(l, address(l, r.str("id")), true);
            return new JsonObject();
        });
    }

    private static JsonObject address(List<JsonObject> l, String id) {
        for (JsonObject a : l) {
            if (str(a, "id").equals(id)) {
                return a;
            }
        }
        throw new StandIn.Fail(-1, "收货地址不存在");
    }

    /** Copies the ApiAddressAdd fields, with the region names looked up from their ids. */
    private static void fillAddress(Store st, StandIn.Req r, JsonObject a) {
        if (r.str("consignee").isEmpty() || r.str("address").isEmpty() || !r.str("mobile").matches("1\\d{10}")) {
            throw new StandIn.Fail(-1, "请填写完整的收货信息");
        }
        for (String k : new String[]{"consignee", "mobile", "address"}) {
            a.addProperty(k, r.str(k));
        }
        for (String k : new String[]{"province", "city", "county"}) {
            long id = r.num(k + "_id", 0);
            JsonObject g = st.find("regions", "id", String.valueOf(id));
            if (g == null) {
                throw new StandIn.Fail(-1, "请选择所在地区");
            }
            a.addProperty(k + "_id", id);
            a.addProperty(k, str(g, "name"));
        }
        if (!a.has("is_default")) {
            a.addProperty("is_default", 0);
        }
    }

    /** Makes a the only default address when on is true, and leaves at least one default otherwise. */
    private static void setDefault(List<JsonObject> l, JsonObject a, boolean on) {
        if (!on) {
            return;
        }
        List<JsonObject> all = new ArrayList<>(l);
        for (JsonObject x : all) {
            x.addProperty("is_default", x == a ? 1 : 0);
        }
        l.remove(a);
        l.add(0, a);
    }
}
