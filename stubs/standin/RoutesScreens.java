// Stand-in for the app's backend (part of standin.StandIn, not of the app): the routes of the newer screens, i.e.
// encyclopedia categories and entries, cartoon detail, subjects and their articles, atlases, preferred picks,
// information article links, recipe search, feedback with picture upload, and the user's addresses.
package standin;

import static standin.Routes.o;
import static standin.Routes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers handlers on the given StandIn, each answering a route from the Store's seed data,
 * filtered by request parameters and paged through Store.page or Store.paged. Lookups that find
 * nothing throw StandIn.Fail with code -1. Subject articles are derived rather than seeded: topic
 * n owns the three consecutive ids from 3(n-1)+1 to 3n, so article 5 belongs to topic 2. The only
 * lists that persist between calls are the Store's story-turn, feedback and per-user address
 * lists, and the address handlers keep the single default address at the front of its list.
 */
final class RoutesScreens {

    private static final String CARTOON = "10";
    /** Comment types: a preferred pick 4, a subject article 13, an information article 1; like type 3 is an atlas. */
    private static final String DISCOVERY = "4";
    private static final String SUBJECT = "13";
    private static final String INFORMATION = "1";
    private static final String ATLAS = "3";
    private static final int ARTICLES = 3;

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

        // ---- 专题：按 markId 分栏，每个专题 3 篇文章（文章 id 连续编号），文章评论为 type 13 ----
        s.on("jbaobao/professionalTopic/indexBottom", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : topics(st)) {
                if (r.str("markId").isEmpty() || str(t, "markId").equals(r.str("markId"))) {
                    l.add(t);
                }
            }
            return Store.slice(l, r);
        });
        s.on("jbaobao/professionalTopic/article/articleList", r -> {
            JsonObject t = topic(st, r.str("topicId"));
            return o("title", str(t, "title"), "content", "专题《" + str(t, "title") + "》共" + ARTICLES + "篇文章",
                    "coverImg", str(t, "coverImg"), "articles", String.valueOf(ARTICLES), "vmBrowsers", str(t, "vmBrowsers"),
                    "topicShareUrl", st.base + "/h5/subject/" + str(t, "id") + ".html", "topicList", Routes.arr(articles(st, t)));
        });
        s.on("jbaobao/professionalTopic/article/articleInfo", r -> {
            long id = r.num("articleId", 0);
            JsonObject t = topic(st, String.valueOf((id - 1) / ARTICLES + 1));
            JsonObject a = null;
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject x : articles(st, t)) {
                if (str(x, "id").equals(String.valueOf(id))) {
                    a = x;
                } else {
                    others.add(x);
                }
            }
            if (id <= 0 || a == null) {
                throw new StandIn.Fail(-1, "文章不存在");
            }
            JsonObject d = st.seedObj(r.path);
            String url = st.base + "/h5/subject/article/" + id + ".html";
            JsonObject me = r.meOrNull();
            d.addProperty("id", str(a, "id"));
            d.addProperty("ptId", str(t, "id"));
            d.addProperty("title", str(a, "title"));
            d.addProperty("thumb", str(a, "coverImg"));
            d.addProperty("html_detail", url);
            d.addProperty("html_share", url);
            d.addProperty("support", String.valueOf(RoutesNote.supportCount(st, SUBJECT, str(a, "id"))));
            d.add("interest_list", Routes.arr(others));
            d.add("comment_list", Store.page(RoutesNote.comments(st, SUBJECT, str(a, "id"), "0", me), r));
            return d;
        });

        // ---- 图集详情：该图集的图片 ----
        s.on("index.php/V3/Picture/postPicInfo", r -> {
            for (JsonElement e : st.seedObj("index.php/V3/Picture/postPicList").getAsJsonArray("list")) {
                JsonObject a = e.getAsJsonObject();
                String id = str(a, "id");
                if (!id.equals(r.str("id"))) {
                    continue;
                }
                JsonArray pictures = new JsonArray();
                for (int n = 1; n <= 3; n++) {
                    pictures.add(o("url", st.base + "/static/img/atlas_" + id + "_" + n + ".png", "title", str(a, "title"),
                            "alt", "图" + n, "catname", "图集"));
                }
                JsonObject me = r.meOrNull();
                return o("list", pictures, "views", str(a, "views"), "support", RoutesNote.supportCount(st, ATLAS, id),
                        "is_support", me != null && RoutesNote.supported(st, me, ATLAS, id) ? 1 : 0);
            }
            throw new StandIn.Fail(-1, "图集不存在");
        });

        // ---- 发现优选详情：页面地址与该优选的评论（type 4） ----
        s.on("index.php/V3/HfxArticle/getCommentListById", r -> {
            JsonArray all = st.seedObj("index.php/V3/HfxArticle/getIndexDatas").getAsJsonObject("prefer_choose").getAsJsonArray("list");
            JsonArray more = new JsonArray();
            JsonObject p = null;
            for (JsonElement e : all) {
                if (str(e.getAsJsonObject(), "id").equals(r.str("id"))) {
                    p = e.getAsJsonObject();
                } else if (more.size() < 3) {
                    more.add(e);
                }
            }
            if (p == null) {
                throw new StandIn.Fail(-1, "内容不存在");
            }
            String url = st.base + "/h5/discovery/prefer/" + str(p, "id") + ".html";
            return o("html_detail", url, "html_share", url, "more_prefer_choose", more,
                    "comment_list", Store.page(RoutesNote.comments(st, DISCOVERY, str(p, "id"), "0", r.meOrNull()), r));
        });

        // ---- 资讯文章：地址带上评论所需的 type 与 id ----
        for (String p : new String[]{"index.php/V3/Encyclopedia/encyclopediaList", "index.php/V3/Freaky/freakyList",
                "index.php/V3/Knowledge/knowledgeList", "index.php/V3/Sex/sexList"}) {
            s.on(p, r -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : st.seedObj(p).getAsJsonArray("list")) {
                    if (r.str("catid").isEmpty() || str(e.getAsJsonObject(), "catid").equals(r.str("catid"))) {
                        informationLink(e.getAsJsonObject(), "id");
                        l.add(e.getAsJsonObject());
                    }
                }
                JsonObject d = st.seedObj(p);
                Store.page(l, r).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
                return d;
            });
        }
        // 资讯的子分类：所传大类(catid)下的
        for (String p : new String[]{"index.php/V3/Encyclopedia/encyclopediaChildCat", "index.php/V3/Freaky/freakyChildCat",
                "index.php/V3/Knowledge/knowledgeChildCat", "index.php/V3/Sex/sexChildCat"}) {
            s.on(p, r -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : st.seedObj(p).getAsJsonArray("list")) {
                    if (str(e.getAsJsonObject(), "upid").equals(r.str("catid"))) {
                        l.add(e.getAsJsonObject());
                    }
                }
                return Store.page(l, Routes.pageAll()); // the app sends no page size here
            });
        }
        s.on("index.php/V4/Index/recommend", r -> { // 精选里的孕期热点（type 3）中 type 1 的是资讯文章；食谱栏（type 7）为所在阶段的食谱
            JsonObject d = st.seedObj(r.path);
            for (JsonElement g : d.getAsJsonArray("list")) {
                for (JsonElement e : "7".equals(str(g.getAsJsonObject(), "type")) ? g.getAsJsonObject().getAsJsonArray("list") : new JsonArray()) {
                    JsonArray recipes = new JsonArray();
                    for (JsonObject x : RoutesTool.recipes(st)) {
                        if (str(x, "period").equals(Routes.state(r) == 3 ? "2" : "1")) {
                            recipes.add(o("id", str(x, "id"), "title", str(x, "recipe_name"), "thumb", str(x, "thumb")));
                        }
                    }
                    e.getAsJsonObject().add("list", recipes);
                }
                for (JsonElement e : "3".equals(str(g.getAsJsonObject(), "type")) ? g.getAsJsonObject().getAsJsonArray("list") : new JsonArray()) {
                    if ("1".equals(str(e.getAsJsonObject(), "type"))) {
                        informationLink(e.getAsJsonObject(), "id");
                    }
                }
            }
            return d;
        });
        s.on("index.php/V4/Notice/list", r -> { // 育儿小报：target_type 1 打开 target_data 这篇资讯
            JsonElement d = Store.paged(st.seed(r.path), st.pageOf(r.path), r);
            for (JsonElement e : d.getAsJsonObject().getAsJsonArray("list")) {
                if ("1".equals(str(e.getAsJsonObject(), "target_type"))) {
                    informationLink(e.getAsJsonObject(), "target_data");
                }
            }
            return d;
        });
        s.on("index.php/V4/Index/hotList", r -> { // 孕育热点：第 n 天为资讯列表的第 n 篇文章
            JsonElement d = st.seed(r.path);
            JsonArray articles = st.seedObj("index.php/V3/Knowledge/knowledgeList").getAsJsonArray("list");
            JsonArray days = d.getAsJsonObject().getAsJsonArray("list");
            for (int i = 0; i < days.size(); i++) {
                JsonObject a = articles.get(i % articles.size()).getAsJsonObject();
                for (JsonElement e : days.get(i).getAsJsonObject().getAsJsonArray("data_list")) {
                    for (String k : new String[]{"id", "catname", "catid", "thumb", "views", "title", "url", "com_url"}) {
                        e.getAsJsonObject().add(k, a.get(k));
                    }
                    e.getAsJsonObject().addProperty("top_title", str(a, "title"));
                }
            }
            d = Store.paged(d, st.pageOf(r.path), r);
            for (JsonElement day : d.getAsJsonObject().getAsJsonArray("list")) {
                for (JsonElement e : day.getAsJsonObject().getAsJsonArray("data_list")) {
                    informationLink(e.getAsJsonObject(), "id");
                }
            }
            return d;
        });

        // ---- 视频标签：标签的视频为 iden_tags 是该标签名的，sort 1 最新(期数大的在前)、2 最热；period 为期数（app 的格式带“期”） ----
        s.on("index.php/V3/Video/listVideoByTagId", r -> {
            for (JsonElement g : st.seedObj("index.php/V3/Video/listTags").getAsJsonArray("list")) {
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray("tags")) {
                    JsonObject tag = t.getAsJsonObject();
                    if (!str(tag, "tag_id").equals(r.str("tagId"))) {
                        continue;
                    }
                    List<JsonObject> l = new ArrayList<>();
                    for (JsonObject v : videos(st)) {
                        if (str(v, "iden_tags").equals(str(tag, "tag_name"))) {
                            l.add(v);
                        }
                    }
                    String key = r.num("sort", 1) == 2 ? "click" : "id";
                    l.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
                    tag.addProperty("period", String.valueOf(l.size()));
                    tag.addProperty("period_number", String.valueOf(l.size()));
                    JsonObject page = Store.page(l, r);
                    return o("tag_info", tag, "video_list", page.get("list"), "totalPage", page.get("totalPage"));
                }
            }
            throw new StandIn.Fail(-1, "标签不存在");
        });

        // ---- 视频专辑：专辑(type，即视频页专辑栏的 type_id)的视频为 catid 是它的；视频页各专辑栏列出各自的视频 ----
        s.on("index.php/V4/Video/listVideoByAlbum", r -> {
            JsonObject d = st.seedObj(r.path);
            Store.page(album(st, r.str("type")), r).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
            return d;
        });
        s.on("index.php/V4/Video/channelHome", r -> {
            JsonElement d = Store.paged(st.seed(r.path), st.pageOf(r.path), r);
            for (JsonElement g : d.getAsJsonObject().getAsJsonArray("list")) {
                g.getAsJsonObject().add("list", Routes.arr(album(st, str(g.getAsJsonObject(), "type_id"))));
            }
            return d;
        });
        // ---- 视频栏目：栏目(catId)的视频为 category_id 是它的，头部为该栏目的图标与简介、期数（app 的格式带“共…期”）与最新一期 ----
        s.on("index.php/V3/Video/getVideoListByCateId", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : videos(st)) {
                if (str(v, "category_id").equals(r.str("catId"))) {
                    l.add(v);
                }
            }
            JsonObject d = st.seedObj(r.path);
            JsonObject info = d.getAsJsonObject("category_info");
            for (JsonElement e : st.seedObj("index.php/V4/Video/listVideoBlank").getAsJsonArray("like_blank_list")) {
                if (str(e.getAsJsonObject(), "category_id").equals(r.str("catId"))) {
                    info.addProperty("category_icon", str(e.getAsJsonObject(), "category_icon"));
                    info.addProperty("jbb_desc", str(e.getAsJsonObject(), "slogan"));
                }
            }
            info.addProperty("period_number", String.valueOf(l.size()));
            info.addProperty("period", l.isEmpty() ? "" : str(l.get(l.size() - 1), "period"));
            JsonObject page = Store.page(l, r);
            d.add("video_list", page.get("list"));
            d.add("totalPage", page.get("totalPage"));
            return d;
        });
        // ---- 故事栏的“更多”：所传栏(type 为其 type_id)里的故事 ----
        s.on("index.php/V4/Video/listVideoByTag", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement g : st.seedObj("index.php/V4/Video/listVideoChildStory").getAsJsonArray("list")) {
                if (str(g.getAsJsonObject(), "type_id").equals(r.str("type"))) {
                    l.addAll(Routes.objects(g.getAsJsonObject().getAsJsonArray("list")));
                }
            }
            JsonObject d = st.seedObj(r.path);
            Store.page(l, r).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
            return d;
        });

        // ---- 食谱搜索：按关键词 ----
        s.on("index.php/V3/Recipe/getRecipeListByKey", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : RoutesTool.recipes(st)) {
                if (str(x, "recipe_name").contains(r.str("keywords"))) {
                    l.add(o("id", x.get("id"), "recipe_name", str(x, "recipe_name"), "thumb", str(x, "thumb"), "introduction", str(x, "introduction")));
                }
            }
            return Store.page(l, r);
        });

        // ---- 故事“换一换”：睡前故事里接着的两个（每次轮换） ----
        s.on("index.php/V4/Video/listAudioRestStoryRand", r -> {
            List<JsonObject> pool = new ArrayList<>();
            for (JsonElement e : st.seedObj("index.php/V3/Audio/getBedTimePlayList").getAsJsonArray("list")) {
                JsonObject b = e.getAsJsonObject();
                pool.add(o("id", str(b, "id"), "title", str(b, "title"), "main_title", str(b, "title"), "short_desc", str(b, "introduce"),
                        "picture", str(b, "picture"), "child_num", str(b, "child_num"), "click", str(b, "click"), "play_time", "",
                        "url", st.base + "/h5/story/" + str(b, "id") + ".html", "child_play_list", b.get("child_play_list")));
            }
            List<JsonObject> turns = st.list("storyTurns");
            turns.add(new JsonObject());
            JsonObject section = new JsonObject();
            for (JsonElement e : st.seedObj("index.php/V4/Video/listVideoChildStory").getAsJsonArray("list")) {
                if (e.getAsJsonObject().get("type").getAsInt() == 3) {
                    section = e.getAsJsonObject();
                }
            }
            JsonArray l = new JsonArray();
            for (int i = 0; i < 2; i++) {
                l.add(pool.get((2 * turns.size() + i) % pool.size()));
            }
            section.add("list", l);
            return section;
        });

        // ---- 意见反馈 ----
        s.on("index.php/V3/FeedBack/postUploadPic", r -> {
            String url = s.keep(r, "static/img/feedback_" + st.newId() + ".png"); // 表单里的图片存下，在此地址提供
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

    /** An information article's link carries its comment type and id, which ToolInformationDetailActivity reads. */
    private static void informationLink(JsonObject a, String idKey) {
        a.addProperty("url", str(a, "url") + "?type=" + INFORMATION + "&id=" + str(a, idKey));
    }

    /** The information article with this id, from the lists of every information type (ids apart), or null. */
    static JsonObject information(Store st, String id) {
        for (String p : new String[]{"index.php/V3/Encyclopedia/encyclopediaList", "index.php/V3/Freaky/freakyList",
                "index.php/V3/Knowledge/knowledgeList", "index.php/V3/Sex/sexList"}) {
            for (JsonElement e : st.seedObj(p).getAsJsonArray("list")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The videos (listVideoByTagId's seed list): a tag's videos and the search's video column. */
    static List<JsonObject> videos(Store st) {
        return Routes.objects(st.seedObj("index.php/V3/Video/listVideoByTagId").getAsJsonArray("video_list"));
    }

    /** The videos of an album (the video tab's album sections by type_id): those whose catid is the album's. */
    private static List<JsonObject> album(Store st, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : videos(st)) {
            if (str(v, "catid").equals(type)) {
                l.add(v);
            }
        }
        return l;
    }

    /** The subjects (indexBottom's seed), each under one of indexTop's tabs in turn, with their article count. */
    static List<JsonObject> topics(Store st) {
        JsonArray tabs = st.seedObj("jbaobao/professionalTopic/indexTop").getAsJsonArray("topicTypeList");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.seed("jbaobao/professionalTopic/indexBottom").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("markId", str(tabs.get(l.size() % tabs.size()).getAsJsonObject(), "markId"));
            t.addProperty("articles", String.valueOf(ARTICLES));
            l.add(t);
        }
        return l;
    }

    private static JsonObject topic(Store st, String id) {
        for (JsonObject t : topics(st)) {
            if (str(t, "id").equals(id)) {
                return t;
            }
        }
        throw new StandIn.Fail(-1, "专题不存在");
    }

    /** The articles of a subject: ids ARTICLES·(id-1)+1 … ARTICLES·id. */
    private static List<JsonObject> articles(Store st, JsonObject t) {
        List<JsonObject> l = new ArrayList<>();
        long first = (Long.parseLong(str(t, "id")) - 1) * ARTICLES + 1;
        for (int k = 0; k < ARTICLES; k++) {
            String id = String.valueOf(first + k);
            l.add(o("id", id, "title", str(t, "title") + "·第" + (k + 1) + "篇", "coverImg", st.base + "/static/img/subject_article_" + id + ".png",
                    "articles", "", "vmBrowsers", str(t, "vmBrowsers"), "isOffline", 0, "favoriteId", ""));
        }
        return l;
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
