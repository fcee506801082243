// Stand-in for the app's backend (part of standin.StandIn, not of the app): community routes — notes, comments,
// likes (supports) and rankings, computed from the store so that what the app posts or likes shows in later reads.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Routes.arr;
import static standin.Routes.o;
import static standin.Routes.str;
import static standin.Routes.uid;

/**
 * Registers request handlers on StandIn for notes, topics, comments, replies and likes, computing
 * answers from the Store's notes, comments and supports lists and the searchTopics seed, so that
 * posting, deleting or liking changes later reads. List handlers gather records through notes() or
 * comments(), which build enriched copies with author data, like counts and reply previews via
 * note(), comment() and supportCount(), then sort and page them with Store.page. Replies of types
 * 5 and 6 are stored under their top-level comment, and addSupport toggles one like per user, type
 * and id.
 */
final class RoutesNote {

    /** Comment and like types the app sends: 9 is a note. */
    static final String NOTE = "9";
    /** Reply types: 5 answers a comment, 6 answers a reply; their typeId is the comment answered. */
    static final java.util.Set<String> REPLY_TYPES = java.util.Set.of("5", "6");

    private RoutesNote() {
    }

    static void register(StandIn s) {
        Store st = s.store();
        s.on("index.php/V3/Notes/square", r -> square(st, r, notes(st, r, null)));
        s.on("index.php/V3/Notes/getNotesList", r -> square(st, r, notes(st, r, null)));
        // 话题：笔记用到的话题，篇数按仓库里的笔记数；热议为篇数最多的两个
        s.on("index.php/V3/Notes/getTopics", r -> o("hot_list", arr(hotTopics(st)), "list", arr(topics(st))));
        // 话题搜索：话题表里名字含 topic_name 的话题，分页
        s.on("index.php/V3/Notes/searchTopics", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.seedObj("index.php/V3/Notes/searchTopics").getAsJsonArray("list")) {
                if (str(e.getAsJsonObject(), "topic_name").contains(r.str("topic_name"))) {
                    l.add(topic(st, str(e.getAsJsonObject(), "id")));
                }
            }
            return Store.page(l, r);
        });
        s.on("index.php/V3/Notes/getFollowNoteList", r -> {
            JsonObject me = r.me();
            return square(st, r, notes(st, r, n -> Routes.follows(st, uid(me), str(n, "uid"))));
        });
        s.on("index.php/V3/Notes/getNotesListByUid", r -> {
            JsonObject u = Routes.userOrFail(st, r.str("uid"));
            JsonObject me = r.meOrNull();
            return o("notes_list", Store.page(notes(st, r, n -> str(n, "uid").equals(uid(u))), r),
                    "user_info", Routes.noteUser(st, u, me));
        });
        s.on("index.php/V3/Notes/getNotesInfoById", r -> {
            JsonObject n = noteOrFail(st, r.str("id"));
            JsonObject me = r.meOrNull();
            JsonObject d = st.seedObj(r.path);
            d.add("notes_info", note(st, n, me));
            d.add("previous_notes", o("currentPage", 1, "pageSize", 10, "totalPage", 1, "totalNumber", 0, "list", new JsonArray()));
            List<JsonObject> cs = comments(st, NOTE, str(n, "id"), "0", me);
            d.add("comment_list", Store.page(cs, r));
            List<JsonObject> hot = new ArrayList<>(cs);
            hot.sort((a, b) -> b.get("support").getAsInt() - a.get("support").getAsInt());
            d.add("hot_comment_list", Store.page(hot.subList(0, Math.min(3, hot.size())), Routes.pageAll()));
            d.add("support_list", arr(supporters(st, NOTE, str(n, "id"), me)));
            return d;
        });
        s.on("index.php/V3/Notes/getNotesCommentInfoById", r -> {
            JsonObject c = st.find("comments", "id", r.str("id"));
            if (c == null) {
                throw new StandIn.Fail(-1, "评论不存在或已删除");
            }
            JsonObject me = r.meOrNull();
            JsonObject page = Store.page(comments(st, str(c, "type"), str(c, "data_id"), str(c, "id"), me), r);
            return o("comment", comment(st, c, me), "replys", page);
        });
        s.on("index.php/V3/Notes/getNotesSupportList", r -> Store.page(supporters(st, r.str("type").isEmpty() ? NOTE : r.str("type"), r.str("id"), r.meOrNull()), r));
        s.on("index.php/V3/Support/getSupportList", r -> Store.page(supporters(st, r.str("type").isEmpty() ? NOTE : r.str("type"), r.str("id"), r.meOrNull()), r));
        s.on("index.php/V3/Notes/posts", r -> {
            JsonObject me = r.me();
            if (r.str("content").isEmpty() && r.str("pictures").isEmpty() && r.str("video_id").isEmpty()) {
                throw new StandIn.Fail(-1, "请输入内容");
            }
            String id = st.newId();
            JsonArray pics = new JsonArray();
            for (String p : r.str("pictures").split(",")) {
                if (!p.isEmpty()) {
                    pics.add(o("micro", p, "small", p, "big", p));
                }
            }
            // 标签以 id 发来，存其名；类型为 app 读的 video、album（有图）或 text
            st.list("notes").add(0, o("id", id, "uid", uid(me), "content", r.str("content"), "tags", RoutesTool.tagNames(st, r.str("tags")),
                    "topics", r.str("topics"), "pictures", pics, "pictures_count", String.valueOf(pics.size()),
                    "video_id", r.str("video_id"), "data_type", !r.str("video_id").isEmpty() ? "video" : pics.size() > 0 ? "album" : "text",
                    "is_public", r.num("is_public", 1), "create_time", Store.now(), "views", "0", "cat_id", 0,
                    "share_url", st.base + "/h5/note/" + id + ".html", "top", 0));
            Routes.award(st, me, "integral", "9"); // 积分任务 9：发布笔记
            return o("share_info", o("url", st.base + "/h5/note/" + id + ".html", "title", "我在育儿社区发布了新笔记",
                    "desc", r.str("content")));
        });
        s.on("index.php/V3/Notes/deleteById", r -> {
            JsonObject me = r.me();
            JsonObject n = noteOrFail(st, r.str("id", "typeId", "type_id", "data_id"));
            if (!str(n, "uid").equals(uid(me))) {
                throw new StandIn.Fail(-1, "只能删除自己的笔记");
            }
            st.list("notes").remove(n);
            return o("id", str(n, "id"));
        });
        s.on("index.php/V3/Notes/getRanks", r -> {
            JsonObject me = r.meOrNull();
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                users.add(Routes.userItem(st, u, me));
            }
            users.sort((a, b) -> b.get("note_count").getAsInt() - a.get("note_count").getAsInt());
            List<JsonObject> ns = notes(st, r, null);
            ns.sort((a, b) -> b.get("support").getAsInt() - a.get("support").getAsInt());
            return o("active_rank", arr(users.subList(0, Math.min(10, users.size()))),
                    "charm_rank", arr(ns.subList(0, Math.min(10, ns.size()))));
        });

        // ---- 评论 ----
        s.on("index.php/V3/Comment/commentByType", r -> {
            JsonObject me = r.me();
            String content = r.str("content");
            if (content.isEmpty()) {
                throw new StandIn.Fail(-1, "请输入评论内容");
            }
            String type = r.str("type").isEmpty() ? NOTE : r.str("type");
            String typeId = r.str("typeId", "type_id", "data_id", "id");
            String reply = r.str("reply", "replyId", "reply_id", "parent_id");
            // 回复（5 回复评论，6 回复回复）：typeId 为所回复的评论，存为其顶层评论下的子评论
            if (REPLY_TYPES.contains(type)) {
                JsonObject parent = st.find("comments", "id", typeId);
                if (parent == null) {
                    throw new StandIn.Fail(-1, "评论不存在或已删除");
                }
                if (!str(parent, "parent_id").equals("0")) {
                    parent = st.find("comments", "id", str(parent, "parent_id"));
                }
                type = str(parent, "type");
                typeId = str(parent, "data_id");
                reply = str(parent, "id");
            } else if (typeId.isEmpty()) {
                throw new StandIn.Fail(-1, "评论对象不存在");
            }
            if (NOTE.equals(type)) {
                noteOrFail(st, typeId);
            }
            String id = st.newId();
            st.list("comments").add(o("id", id, "uid", uid(me), "content", content, "type", type, "data_id", typeId,
                    "parent_id", reply.isEmpty() ? "0" : reply, "create_time", Store.now()));
            return o("id", id, "isAdd", true);
        });
        s.on("index.php/V3/Comment/deleteById", r -> {
            JsonObject me = r.me();
            JsonObject c = st.find("comments", "id", r.str("id", "typeId", "type_id", "comment_id"));
            if (c == null || !str(c, "uid").equals(uid(me))) {
                throw new StandIn.Fail(-1, "评论不存在或不能删除");
            }
            st.list("comments").removeIf(x -> x == c || str(x, "parent_id").equals(str(c, "id")));
            return o("id", str(c, "id"));
        });
        s.on("index.php/V3/Comment/getListByShowType", r -> {
            String type = r.str("type").isEmpty() ? NOTE : r.str("type");
            List<JsonObject> cs = comments(st, type, r.str("id"), "0", r.meOrNull());
            if ("1".equals(r.str("showType"))) {
                cs.sort((a, b) -> b.get("support").getAsInt() - a.get("support").getAsInt());
            }
            return Store.page(cs, r);
        });
        s.on("index.php/V3/Support/addSupport", r -> {
            JsonObject me = r.me();
            String type = r.str("type").isEmpty() ? NOTE : r.str("type");
            String id = r.str("typeId", "type_id", "id");
            String owner = "";
            if (NOTE.equals(type)) {
                owner = str(noteOrFail(st, id), "uid");
            } else if (st.find("comments", "id", id) != null && !"1".equals(type)) {
                owner = str(st.find("comments", "id", id), "uid");
            }
            boolean had = st.list("supports").removeIf(x -> str(x, "uid").equals(uid(me)) && str(x, "type").equals(type) && str(x, "id").equals(id));
            if (!had) {
                st.list("supports").add(o("uid", uid(me), "type", type, "id", id, "owner", owner));
            }
            int n = supportCount(st, type, id);
            return o("id", id, "count", n, "isAdd", !had, "totalNumber", String.valueOf(n), "support", n, "is_support", had ? 0 : 1);
        });
    }

    interface Filter {
        boolean keep(JsonObject note);
    }

    private static JsonObject noteOrFail(Store st, String id) {
        JsonObject n = st.find("notes", "id", id);
        if (n == null) {
            throw new StandIn.Fail(-1, "笔记不存在或已删除");
        }
        return n;
    }

    /** The notes (as NoteItemBean) that pass the filter and the request's category and topic. */
    static List<JsonObject> notes(Store st, StandIn.Req r, Filter f) {
        JsonObject me = r.meOrNull();
        long cat = r.num("cat_id", 0);
        String topic = r.str("topic_id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : st.list("notes")) {
            boolean mine = me != null && str(n, "uid").equals(uid(me));
            if ((f == null || f.keep(n)) && (cat == 0 || n.get("cat_id").getAsLong() == cat)
                    && (topic.isEmpty() || ("," + str(n, "topics") + ",").contains("," + topic + ","))
                    && (mine || n.get("is_public").getAsInt() != 0)) {
                l.add(note(st, n, me));
            }
        }
        return l;
    }

    static JsonObject note(Store st, JsonObject n, JsonObject me) {
        JsonObject c = n.deepCopy();
        JsonObject u = st.users.get(str(n, "uid"));
        c.addProperty("nickname", str(u, "nickname"));
        c.addProperty("photo", u == null ? "" : u.getAsJsonObject("photo").get("medium").getAsString());
        c.add("group", u == null ? new JsonObject() : u.get("group"));
        c.addProperty("support", supportCount(st, NOTE, str(n, "id")));
        c.addProperty("is_support", me != null && supported(st, me, NOTE, str(n, "id")) ? 1 : 0);
        c.addProperty("comment", comments(st, NOTE, str(n, "id"), "0", null).size());
        c.addProperty("is_follow", me != null && Routes.follows(st, uid(me), str(n, "uid")) ? 1 : 0);
        c.add("user_list", arr(supporters(st, NOTE, str(n, "id"), me)));
        // 话题取自话题表（searchTopics 的种子），一个话题只有一个名字
        JsonArray topics = new JsonArray();
        for (String t : str(n, "topics").split(",")) {
            JsonObject x = topic(st, t);
            if (x != null) {
                topics.add(x);
            }
        }
        c.add("topic_list", topics);
        c.add("adv_list", new JsonArray());
        return c;
    }

    /** 话题表（searchTopics 的种子）里这个 id 的话题，notes_count 为仓库里带它的笔记数；没有时为 null。 */
    static JsonObject topic(Store st, String id) {
        for (JsonElement e : st.seedObj("index.php/V3/Notes/searchTopics").getAsJsonArray("list")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "id").equals(id)) {
                int count = 0;
                for (JsonObject n : st.list("notes")) {
                    count += ("," + str(n, "topics") + ",").contains("," + id + ",") ? 1 : 0;
                }
                t.addProperty("type", 0); // 列表项（1 为分组标题）
                t.addProperty("notes_count", count);
                return t;
            }
        }
        return null;
    }

    /** 仓库里的笔记用到的话题，按话题表的顺序。 */
    static List<JsonObject> topics(Store st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.seedObj("index.php/V3/Notes/searchTopics").getAsJsonArray("list")) {
            JsonObject t = topic(st, str(e.getAsJsonObject(), "id"));
            if (t.get("notes_count").getAsInt() > 0) {
                l.add(t);
            }
        }
        return l;
    }

    /** 热议话题：篇数最多的两个。 */
    static List<JsonObject> hotTopics(Store st) {
        List<JsonObject> l = topics(st);
        l.sort((a, b) -> b.get("notes_count").getAsInt() - a.get("notes_count").getAsInt());
        return l.subList(0, Math.min(2, l.size()));
    }

    private static JsonObject square(Store st, StandIn.Req r, List<JsonObject> notes) {
        JsonObject d = st.seedObj("index.php/V3/Notes/square");
        d.add("hot_topic_list", arr(hotTopics(st)));
        // show_type 0 最热：按点赞数；1 最新：按发布时间；同者新的在前
        if ("0".equals(r.str("show_type"))) {
            notes.sort((a, b) -> a.get("support").getAsInt() != b.get("support").getAsInt() ? b.get("support").getAsInt() - a.get("support").getAsInt()
                    : Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        } else if ("1".equals(r.str("show_type"))) {
            notes.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        }
        d.add("notes_list", Store.page(notes, r));
        return d;
    }

    static int supportCount(Store st, String type, String id) {
        int n = 0;
        for (JsonObject x : st.list("supports")) {
            if (str(x, "type").equals(type) && str(x, "id").equals(id)) {
                n++;
            }
        }
        return n;
    }

    static boolean supported(Store st, JsonObject me, String type, String id) {
        for (JsonObject x : st.list("supports")) {
            if (str(x, "uid").equals(uid(me)) && str(x, "type").equals(type) && str(x, "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> supporters(Store st, String type, String id, JsonObject me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.list("supports")) {
            if (str(x, "type").equals(type) && str(x, "id").equals(id) && st.users.containsKey(str(x, "uid"))) {
                l.add(Routes.userItem(st, st.users.get(str(x, "uid")), me));
            }
        }
        return l;
    }

    /** Comments (NoteCommentItemBean) on (type, id) under the parent ("0": top level), newest first. */
    static List<JsonObject> comments(Store st, String type, String id, String parent, JsonObject me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.list("comments")) {
            if (str(c, "type").equals(type) && str(c, "data_id").equals(id) && str(c, "parent_id").equals(parent)) {
                l.add(0, comment(st, c, me));
            }
        }
        return l;
    }

    static JsonObject comment(Store st, JsonObject c, JsonObject me) {
        JsonObject x = c.deepCopy();
        JsonObject u = st.users.get(str(c, "uid"));
        x.addProperty("nickname", str(u, "nickname"));
        x.addProperty("photo", u == null ? "" : u.getAsJsonObject("photo").get("medium").getAsString());
        x.add("group", u == null ? new JsonObject() : u.get("group"));
        int likes = 0;
        boolean mine = false;
        for (JsonObject y : st.list("supports")) {
            if (!NOTE.equals(str(y, "type")) && str(y, "id").equals(str(c, "id"))) {
                likes++;
                mine |= me != null && str(y, "uid").equals(uid(me));
            }
        }
        x.addProperty("support", likes);
        x.addProperty("is_support", mine ? 1 : 0);
        JsonObject parent = st.find("comments", "id", str(c, "parent_id"));
        x.addProperty("to_nickname", parent == null ? "" : str(st.users.get(str(parent, "uid")), "nickname"));
        if (str(c, "parent_id").equals("0")) {
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject y : st.list("comments")) {
                if (str(y, "parent_id").equals(str(c, "id"))) {
                    JsonObject ry = y.deepCopy();
                    ry.addProperty("nickname", str(st.users.get(str(y, "uid")), "nickname"));
                    replies.add(ry);
                }
            }
            x.addProperty("reply", replies.size());
            x.add("reply_list", arr(replies.subList(0, Math.min(2, replies.size()))));
        } else {
            x.add("reply_list", new JsonArray());
        }
        JsonElement t = c.get("data_id");
        x.addProperty("data_id", t == null ? 0 : parseInt(t.getAsString()));
        x.addProperty("type", parseInt(str(c, "type")));
        x.addProperty("parent_id", parseInt(str(c, "parent_id")));
        return x;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
