// Stand-in for the app's backend (part of standin.StandIn, not of the app): the routes whose answers depend on the
// store, for login and users, home and calendar, search and the test hooks. Every other path answers its seed data.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class Routes {

    private Routes() {
    }

    static void register(StandIn s) {
        Store st = s.store();
        for (String p : new String[]{"index.php/V3/User/getMobileKey", "index.php/V3/Userauth/getMobileKey",
                "index.php/V3/User/getNewMobileKey", "index.php/V3/User/getResetKey"}) {
            s.on(p, r -> {
                String mobile = r.str("mobile");
                if (!mobile.matches("1\\d{10}")) {
                    throw new StandIn.Fail(-1, "请输入正确的手机号");
                }
                String key = st.newToken();
                st.smsKeys.put(key, mobile);
                return o("key", key);
            });
        }
        for (String p : new String[]{"index.php/V3/User/sendCode", "index.php/V3/Userauth/newMobileGetCode",
                "index.php/V3/User/phoneCodeLoginSend", "index.php/V3/Userauth/OldMobileGetCode",
                "index.php/V3/User/sentCodeReset"}) {
            s.on(p, r -> {
                String mobile = r.str("mobile");
                if (!mobile.equals(st.smsKeys.get(r.str("key")))) {
                    throw new StandIn.Fail(-1, "验证信息已失效，请重新获取验证码");
                }
                st.newSmsCode(mobile);
                return new JsonObject();
            });
        }
        s.on("index.php/V3/User/checkCode", r -> checkCode(st, r));
        s.on("index.php/V3/Userauth/checkCode", r -> checkCode(st, r));
        s.on("index.php/V3/User/register", r -> {
            checkCode(st, r);
            if (st.userByMobile(r.str("mobile")) != null) {
                throw new StandIn.Fail(-1, "该手机号已注册");
            }
            checkPassword(r.str("password"));
            JsonObject u = newUser(st, r.str("mobile"));
            setPassword(st, u, r.str("password"));
            return login(st, u);
        });
        s.on("index.php/V3/User/newPhoneCodePassword", r -> {
            checkCode(st, r);
            checkPassword(r.str("password"));
            JsonObject u = st.userByMobile(r.str("mobile"));
            if (u == null) {
                u = newUser(st, r.str("mobile"));
            }
            setPassword(st, u, r.str("password"));
            return login(st, u);
        });
        s.on("index.php/V3/User/login", r -> {
            JsonObject u = st.userByMobile(r.str("mobile"));
            if (u == null) {
                throw new StandIn.Fail(-1, "该手机号尚未注册");
            }
            if (!r.str("password").equals(st.passwords.get(uid(u)))) {
                throw new StandIn.Fail(-1, "手机号或密码错误");
            }
            return login(st, u);
        });
        s.on("index.php/V3/User/phoneCodeLogin", r -> {
            checkCode(st, r);
            JsonObject u = st.userByMobile(r.str("mobile"));
            return login(st, u != null ? u : newUser(st, r.str("mobile")));
        });
        s.on("index.php/V3/User/oauthLogin", r -> {
            String openid = r.str("openid", "unionid");
            if (openid.isEmpty()) {
                throw new StandIn.Fail(-1, "授权失败");
            }
            for (JsonObject u : st.users.values()) {
                if (u.has("openid") && openid.equals(u.get("openid").getAsString())) {
                    return login(st, u);
                }
            }
            JsonObject u = newUser(st, "");
            u.addProperty("openid", openid);
            return login(st, u);
        });
        s.on("index.php/V3/User/logout", r -> {
            st.tokens.remove(r.token);
            return new JsonObject();
        });
        s.on("index.php/V3/User/resetPwd", r -> {
            checkCode(st, r);
            JsonObject u = st.userByMobile(r.str("mobile"));
            if (u == null) {
                throw new StandIn.Fail(-1, "该手机号尚未注册");
            }
            setPassword(st, u, r.str("password"));
            return new JsonObject();
        });
        s.on("index.php/V3/Userauth/checkOldPwd", r -> {
            if (!r.str("password").equals(st.passwords.get(uid(r.me())))) {
                throw new StandIn.Fail(-1, "原密码错误");
            }
            return new JsonObject();
        });
        s.on("index.php/V3/Userauth/resetPwd", r -> {
            setPassword(st, r.me(), r.str("password"));
            return new JsonObject();
        });
        s.on("index.php/V3/Userauth/setPwd", r -> {
            JsonObject me = r.me();
            if (!r.str("code").isEmpty()) {
                checkCode(st, r);
            }
            setPassword(st, me, r.str("password"));
            return new JsonObject();
        });
        s.on("index.php/V3/Userauth/updateNewMobile", r -> {
            JsonObject me = r.me();
            checkCode(st, r);
            JsonObject other = st.userByMobile(r.str("mobile"));
            if (other != null && other != me) {
                throw new StandIn.Fail(-1, "该手机号已绑定其他账号");
            }
            me.addProperty("mobile", r.str("mobile"));
            return userInfo(st, me, me);
        });
        s.on("index.php/V3/Userauth/getUserInfo", r -> {
            JsonObject me = r.me();
            String uid = r.str("uid");
            JsonObject u = uid.isEmpty() ? me : st.users.get(uid);
            if (u == null) {
                throw new StandIn.Fail(-1, "用户不存在");
            }
            return userInfo(st, u, me);
        });
        s.on("index.php/V3/User/checkUserToast", r -> userInfo(st, r.me(), r.me()));
        s.on("index.php/V3/Userauth/updateUserInfo", r -> {
            JsonObject me = r.me();
            for (String k : new String[]{"nickname", "signature"}) {
                if (!r.str(k).isEmpty()) {
                    me.addProperty(k, r.str(k));
                }
            }
            for (String k : new String[]{"birthday", "sex"}) {
                if (!r.str(k).isEmpty()) {
                    me.addProperty(k, r.num(k, 0));
                }
            }
            JsonElement baby = r.get("baby");
            if (baby != null && baby.isJsonObject()) {
                JsonObject b = me.getAsJsonObject("baby");
                for (String k : baby.getAsJsonObject().keySet()) {
                    b.add(k, baby.getAsJsonObject().get(k));
                }
            }
            return new JsonObject();
        });
        s.on("index.php/V3/Userauth/setPregnantInfo", r -> {
            JsonObject me = r.me();
            JsonObject b = me.getAsJsonObject("baby");
            if (!r.str("birthday").isEmpty()) {
                b.addProperty("status", 2);
                b.addProperty("birthday", r.num("birthday", 0));
            } else {
                b.addProperty("status", 1);
            }
            me.add("pregnant_info", o("lastDate", r.num("lastDate", 0), "cycle", r.num("cycle", 28),
                    "length", r.num("length", 5)));
            return new JsonObject();
        });
        s.on("index.php/V3/Userauth/setBabyBirthDay", r -> {
            // the app sends the due date here (孕期): the user is pregnant
            JsonObject b = r.me().getAsJsonObject("baby");
            b.addProperty("status", 2);
            b.addProperty("birthday", r.num("birthday", Store.now()));
            return new JsonObject();
        });
        s.on("index.php/V3/Userauth/uploadUserAvatar", r -> avatar(s, r, r.me()));
        s.on("index.php/V3/Userauth/uploadBabyAvatar", r -> avatar(s, r, r.me().getAsJsonObject("baby")));
        s.on("index.php/V3/Userauth/changeIntegral", r -> award(st, r.me(), "integral", r.str("rule_id")));
        s.on("index.php/V3/Userauth/changeEmpirical", r -> award(st, r.me(), "empirical", r.str("rule_id")));

        // ---- 关注 ----
        s.on("index.php/V3/Friend/follow", r -> {
            JsonObject me = r.me();
            JsonObject target = userOrFail(st, r.str("uid"));
            if (!follows(st, uid(me), uid(target)) && target != me) {
                st.list("follows").add(o("from", uid(me), "to", uid(target), "create_time", Store.now()));
            }
            return o("id", uid(target), "isAdd", true);
        });
        s.on("index.php/V3/Friend/unFollow", r -> {
            String me = uid(r.me());
            String to = r.str("uid");
            st.list("follows").removeIf(f -> f.get("from").getAsString().equals(me) && f.get("to").getAsString().equals(to));
            return o("id", to, "isAdd", false);
        });
        s.on("index.php/V3/Friend/followList", r -> {
            JsonObject me = r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : st.list("follows")) {
                if (f.get("from").getAsString().equals(uid(me))) {
                    l.add(userItem(st, st.users.get(f.get("to").getAsString()), me));
                }
            }
            return Store.page(l, r);
        });
        s.on("index.php/V3/Friend/fansList", r -> {
            JsonObject me = r.me();
            String uid = r.str("uid").isEmpty() ? uid(me) : r.str("uid");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : st.list("follows")) {
                if (f.get("to").getAsString().equals(uid)) {
                    l.add(userItem(st, st.users.get(f.get("from").getAsString()), me));
                }
            }
            return Store.page(l, r);
        });
        s.on("index.php/V3/User/recommend", r -> {
            JsonObject me = r.meOrNull();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                if (u != me && (me == null || !follows(st, uid(me), uid(u)))) {
                    l.add(userItem(st, u, me));
                }
            }
            return Store.page(l, r);
        });
        s.on("index.php/V3/User/search", r -> {
            JsonObject me = r.meOrNull();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                if (str(u, "nickname").contains(r.str("nickname"))) {
                    l.add(userItem(st, u, me));
                }
            }
            return Store.page(l, r);
        });
        s.on("index.php/V3/User/getUserInfoByNickName", r -> {
            for (JsonObject u : st.users.values()) {
                if (str(u, "nickname").equals(r.str("nickname"))) {
                    return noteUser(st, u, r.meOrNull());
                }
            }
            throw new StandIn.Fail(-1, "用户不存在");
        });
        s.on("index.php/V3/Consignee/getConsigneeList", r -> Store.page(addresses(st, r.me()), r));
        s.on("index.php/V3/Consignee/getProvinceDatas", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : st.list("regions")) {
                if (g.get("upid").getAsLong() == r.num("pid", 0)) {
                    l.add(g);
                }
            }
            JsonObject page = Store.page(l, r);
            page.add("list", Store.slice(l, pageAll()));
            return page;
        });
        // 消息：别人对我的笔记的评论、对我的评论的回复、对我的笔记的点赞、对我的关注，新的在前；读第一页即为已读
        s.on("index.php/V3/Msg/getUserNotifyList", r -> {
            JsonObject me = r.me();
            List<JsonObject> l = notifications(st, me);
            if (Store.pageNo(r) == 1) {
                st.list("notifyRead").removeIf(x -> str(x, "uid").equals(uid(me)));
                st.list("notifyRead").add(o("uid", uid(me), "time", Store.now()));
            }
            return Store.page(l, r);
        });
        // 用户等级页：等级与经验值取用户自己的，今日经验与完成次数取今天的经验记录
        s.on("jbaobao/integralShop/getMyGroup", r -> {
            JsonObject me = r.me();
            JsonObject g = level(me);
            JsonObject d = st.seedObj(r.path);
            String day = String.valueOf(Store.now() / 86400);
            int today = 0;
            for (JsonObject e : st.list("empirical:" + uid(me))) {
                today += str(e, "day").equals(day) ? e.get("num").getAsInt() : 0;
            }
            for (JsonElement rule : d.getAsJsonArray("todayMemberEmpiricalRules")) {
                int n = 0;
                for (JsonObject e : st.list("empirical:" + uid(me))) {
                    n += str(e, "day").equals(day) && str(e, "rule").equals(str(rule.getAsJsonObject(), "id")) ? 1 : 0;
                }
                rule.getAsJsonObject().addProperty("count", n);
            }
            JsonArray rules = new JsonArray();
            for (int i = 1; i <= Math.max(6, g.get("gid").getAsInt() + 1); i++) {
                rules.add(o("id", String.valueOf(i), "grade", String.valueOf(i), "experience", String.valueOf(i * 100),
                        "empiricalLow", String.valueOf((i - 1) * 100), "empiricalHigh", String.valueOf(i * 100 - 1), "type", 1));
            }
            d.add("group", g);
            d.addProperty("totalEmpiricalValue", String.valueOf(g.get("empirical").getAsInt()));
            d.addProperty("todayEmpiricalValue", String.valueOf(today));
            d.add("groupRules", rules);
            return d;
        });

        // ---- 首页 ----
        s.on("index.php/V4/Index/index", r -> {
            JsonObject d = st.seedObj(r.path);
            d.addProperty("status", state(r));
            d.addProperty("time", Store.now());
            dayCount(d, r);
            pregnantInfo(d, r);
            // 小贴士：用户所处阶段（备孕 1、孕期 2、育儿 3）的那几条，各开它的工具
            JsonArray tips = new JsonArray();
            for (JsonElement t : d.getAsJsonArray("tips_info")) {
                if (t.getAsJsonObject().remove("status").getAsInt() == state(r)) {
                    tips.add(t);
                }
            }
            d.add("tips_info", tips);
            return d;
        });
        s.on("index.php/V3/Index/getByState", r -> {
            JsonObject d = st.seedObj(r.path);
            d.addProperty("status", state(r));
            d.addProperty("time", Store.now());
            pregnantInfo(d, r);
            return d;
        });
        // 新人券：门店优惠券里的新人券，每个用户只发一次，发出即进该用户的券列表；未登录时每个登录态只弹一次，不入列表
        s.on("index.php/external/Coupon/newCoupon", r -> {
            JsonObject d = st.seedObj(r.path);
            d.remove("customer_coupon");
            JsonObject c = r.meOrNull() != null ? RoutesShop.receiveNewUserCoupon(st, r.meOrNull())
                    : st.couponsIssued.add(r.token) ? st.find("coupons", "newUser", "1") : null;
            if (c != null) {
                d.add("customer_coupon", c);
            }
            return d;
        });
        s.on("index.php/V4/Notice/unreadNum", r -> {
            JsonObject me = r.meOrNull();
            boolean read = me != null && st.find("noticeRead", "uid", uid(me)) != null;
            return o("totalNumber", read ? 0 : st.seed("index.php/V4/Notice/list").getAsJsonObject().getAsJsonArray("list").size());
        });
        s.on("index.php/V4/Notice/setRead", r -> {
            JsonObject me = r.me();
            if (st.find("noticeRead", "uid", uid(me)) == null) {
                st.list("noticeRead").add(o("uid", uid(me)));
            }
            return new JsonObject();
        });
        // 首页顾问消息角标：绑定门店顾问发来而未读的条数（未登录或未绑定为 0）；打开会话即已读
        s.on("index.php/external/Chat/unreadCount", r -> {
            JsonObject me = r.meOrNull();
            JsonElement store = me == null ? null : me.get("bind_store");
            return o("totalNumber", store != null && store.isJsonObject() && store.getAsJsonObject().has("unreadCount")
                    ? store.getAsJsonObject().get("unreadCount").getAsInt() : 0);
        });
        s.on("index.php/external/Chat/updateUserSaleLastTime", r -> {
            JsonElement store = r.me().get("bind_store");
            if (store != null && store.isJsonObject() && store.getAsJsonObject().has("unreadCount")) {
                store.getAsJsonObject().addProperty("unreadCount", 0);
            }
            return new JsonObject();
        });
        s.on("index.php/V4/Weather/getWeather", r -> {
            JsonObject d = st.seedObj(r.path);
            if (!r.str("city_name").isEmpty()) {
                d.addProperty("city", r.str("city_name"));
            }
            return d;
        });

        // 知识列表：所传分类(cat_id)下的，0 或不传为全部
        s.on("index.php/V3/knowledge/getList", r -> {
            JsonObject d = st.seedObj(r.path);
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("list")) {
                if (r.num("cat_id", 0) == 0 || str(e.getAsJsonObject(), "cat_id").equals(r.str("cat_id"))) {
                    l.add(e.getAsJsonObject());
                }
            }
            Store.page(l, r).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
            return d;
        });
        // 知识详情：所传 id 这篇的页面、图与简介；评论为该知识(type 11)下的评论；详情页读 commentList，全部评论页读 comment_list
        s.on("index.php/V3/knowledge/getDetail", r -> {
            JsonObject d = st.seedObj(r.path);
            d.addProperty("html_detail", st.base + "/h5/knowledge/" + r.str("id") + ".html");
            d.addProperty("html_share", st.base + "/h5/knowledge/share/" + r.str("id") + ".html");
            for (JsonElement e : st.seedObj("index.php/V3/knowledge/getList").getAsJsonArray("list")) {
                if (str(e.getAsJsonObject(), "id").equals(r.str("id"))) {
                    d.addProperty("thumb", str(e.getAsJsonObject(), "thumb"));
                    d.addProperty("intro", str(e.getAsJsonObject(), "intro"));
                }
            }
            d.add("commentList", Store.page(RoutesNote.comments(st, "11", r.str("id"), "0", r.meOrNull()), r));
            d.add("comment_list", d.get("commentList"));
            return d;
        });

        // ---- 日历事件 ----
        s.on("index.php/V3/Guide/saveGuideEvent", r -> {
            JsonObject me = r.me();
            String id = r.str("id");
            JsonObject e = id.isEmpty() || id.equals("0") ? null : st.find("events:" + uid(me), "id", id);
            if (e == null) {
                e = o("id", Long.parseLong(st.newId()));
                st.list("events:" + uid(me)).add(e);
            }
            for (String k : new String[]{"title", "content"}) {
                e.addProperty(k, r.str(k));
            }
            for (String k : new String[]{"start_time", "end_time", "reminder_time"}) {
                e.addProperty(k, r.num(k, 0));
            }
            return o("id", e.get("id").getAsString());
        });
        s.on("index.php/V3/Guide/deleteGuideEvent", r -> {
            String id = r.str("id");
            st.list("events:" + uid(r.me())).removeIf(e -> e.get("id").getAsString().equals(id));
            return o("id", id);
        });
        s.on("index.php/V3/Guide/showGuideEvent", r -> {
            JsonObject e = st.find("events:" + uid(r.me()), "id", r.str("id"));
            if (e == null) {
                throw new StandIn.Fail(-1, "事件不存在");
            }
            return e;
        });
        s.on("index.php/V3/Guide/listEvent", r -> Store.page(eventDays(st, r.me(), 0, Long.MAX_VALUE), r));
        // 所问月份的每一天一条（第 1 天在下标 0），时区与 app 相同；孕期按预产期(start_time)算孕周，出生后按生日算月龄
        s.on("index.php/V3/Guide/calendar", r -> {
            JsonObject me = r.me();
            java.time.ZoneId z = java.time.ZoneId.systemDefault();
            java.time.LocalDate first = java.time.Instant.ofEpochSecond(r.num("show_month", Store.now())).atZone(z).toLocalDate().withDayOfMonth(1);
            java.time.LocalDate start = java.time.Instant.ofEpochSecond(r.num("start_time", 0)).atZone(z).toLocalDate();
            long from = first.atStartOfDay(z).toEpochSecond();
            List<JsonObject> events = eventDays(st, me, from, first.plusMonths(1).atStartOfDay(z).toEpochSecond());
            List<JsonObject> days = new ArrayList<>();
            for (java.time.LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                JsonObject day = calendarDay(d, z);
                for (JsonObject e : events) {
                    if (e.get("date_time").getAsLong() == day.get("date_time").getAsLong()) {
                        day = e;
                    }
                }
                long n = java.time.temporal.ChronoUnit.DAYS.between(start, d);
                if (r.num("state", 2) == 2) {
                    n += 280;
                    day.addProperty("sub_title", n < 0 || n > 300 ? "" : "孕" + n / 7 + "周" + (n % 7 == 0 ? "" : n % 7 + "天"));
                } else {
                    java.time.Period p = java.time.Period.between(start, d);
                    day.addProperty("sub_title", n < 0 ? "" : p.toTotalMonths() + "个月" + (p.getDays() == 0 ? "" : p.getDays() + "天"));
                }
                days.add(day);
            }
            JsonObject page = Store.page(days, r);
            page.add("list", Store.slice(days, pageAll()));
            return page;
        });

        // ---- 搜索 ----
        s.on("index.php/V3/Search/getSearchPageDatas", r -> searchHot(st, r));
        s.on("index.php/V3/Search/deleteHistorySearch", r -> {
            JsonObject me = r.me();
            st.list("search:" + uid(me)).clear();
            return searchHot(st, r);
        });
        s.on("index.php/V3/Search/newQuery", r -> {
            JsonObject me = r.meOrNull();
            String kw = r.str("keywords");
            if (me != null && !kw.isEmpty()) {
                List<JsonObject> h = st.list("search:" + uid(me));
                h.removeIf(x -> x.get("keywords").getAsString().equals(kw));
                h.add(0, o("keywords", kw));
            }
            // 每一栏都按关键词找：用户、手记与商品来自存储，其余栏目来自各自的数据（searchData）
            JsonObject d = st.seedObj(r.path);
            JsonObject res = new JsonObject();
            for (String k : d.keySet()) {
                List<JsonObject> l = new ArrayList<>();
                if (k.equals("userDatas")) {
                    for (JsonObject u : st.users.values()) {
                        if (str(u, "nickname").contains(kw)) {
                            l.add(userItem(st, u, me));
                        }
                    }
                } else if (k.equals("notesDatas")) {
                    for (JsonObject n : st.list("notes")) {
                        JsonObject u = st.users.get(str(n, "uid"));
                        if (n.get("is_public").getAsInt() != 0 && (str(n, "content") + " " + str(n, "tags")).contains(kw) && u != null) {
                            l.add(o("id", str(n, "id"), "photo", u.getAsJsonObject("photo").get("medium").getAsString(),
                                    "nickname", str(u, "nickname"), "content", str(n, "content"), "uid", Long.parseLong(uid(u))));
                        }
                    }
                } else if (k.equals("goodsDatas")) {
                    l.addAll(RoutesShop.goodsMatching(st, kw));
                } else {
                    for (JsonObject x : searchData(st, k)) {
                        if (matches(x, kw) && (!k.equals("knowledgeDatas") || r.str("cat_id").isEmpty() || str(x, "cat_id").equals(r.str("cat_id")))) {
                            l.add(x);
                        }
                    }
                }
                res.add(k, Store.page(l, r));
            }
            return res;
        });

        // ---- 测试钩子 ----
        s.on("__admin/sms", r -> new JsonPrimitive(String.valueOf(st.lastSmsCode(r.str("mobile")))));
        s.on("__admin/pay", r -> st.markPaid(r.str("orderId")) ? new JsonObject() : fail("订单不存在"));

        RoutesNote.register(s);
        RoutesShop.register(s);
        RoutesTool.register(s);
        RoutesScreens.register(s);
        // 其余带路径参数的地址答种子数据（排在上面的处理之后）
        for (String p : st.seedPaths()) {
            if (p.contains("{")) {
                s.on(p, r -> Store.paged(st.seed(p), st.pageOf(p), r));
            }
        }
    }

    // ---- helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? "" : v.toString());
            }
        }
        return o;
    }

    static JsonObject fail(String msg) {
        throw new StandIn.Fail(-1, msg);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String uid(JsonObject u) {
        return str(u, "uid");
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** A request that asks for everything in one page. */
    static StandIn.Req pageAll() {
        StandIn.Req all = new StandIn.Req(null, "", "GET", "", "pageSize=10000", null, new byte[0]);
        return all;
    }

    /** 孕 4 周到 40 周（其后按 40 周）胎儿的平均身长 cm 与体重 g，每周一项。 */
    private static final double[][] FETUS = {{0.1, 0.1}, {0.2, 0.1}, {0.5, 0.2}, {1.0, 0.5}, {1.6, 1}, {2.3, 2}, {3.1, 4},
        {4.1, 7}, {5.4, 14}, {7.4, 23}, {8.7, 43}, {10.1, 70}, {11.6, 100}, {13.0, 140}, {14.2, 190}, {15.3, 240}, {25.6, 300},
        {26.7, 360}, {27.8, 430}, {28.9, 501}, {30.0, 600}, {34.6, 660}, {35.6, 760}, {36.6, 875}, {37.6, 1005}, {38.6, 1153},
        {39.9, 1319}, {41.1, 1502}, {42.4, 1702}, {43.7, 1918}, {45.0, 2146}, {46.2, 2383}, {47.4, 2622}, {48.6, 2859},
        {49.8, 3083}, {50.7, 3288}, {51.2, 3462}};

    /** 孕周(按预产期)或宝宝年龄(按生日)：begintime 到选中日 endtime，均为秒。 */
    static void dayCount(JsonObject d, StandIn.Req r) {
        long begin = r.num("begintime", 0), end = r.num("endtime", 0);
        if (begin == 0 || end == 0 || !d.has("day_message")) {
            return;
        }
        java.time.ZoneId z = java.time.ZoneId.systemDefault();
        java.time.LocalDate b = java.time.Instant.ofEpochSecond(begin).atZone(z).toLocalDate();
        java.time.LocalDate e = java.time.Instant.ofEpochSecond(end).atZone(z).toLocalDate();
        JsonObject ymd = new JsonObject();
        if (d.get("status").getAsInt() == 2) {
            long days = 280 - java.time.temporal.ChronoUnit.DAYS.between(e, b);
            ymd.addProperty("week", days / 7);
            ymd.addProperty("day", days % 7);
            // 胎儿这一周的身长(cm)与体重(g)，PregnancyView 按这两个单位显示
            double[] size = FETUS[(int) Math.max(0, Math.min(FETUS.length - 1, days / 7 - 4))];
            d.getAsJsonObject("day_message").addProperty("height", java.math.BigDecimal.valueOf(size[0]).stripTrailingZeros().toPlainString());
            d.getAsJsonObject("day_message").addProperty("weight", java.math.BigDecimal.valueOf(size[1]).stripTrailingZeros().toPlainString());
            dayPage(d, r, true, b.minusDays(280), days);
        } else {
            dayPage(d, r, false, b, java.time.temporal.ChronoUnit.DAYS.between(b, e));
            // 宝宝这个月龄的身高(cm)与体重(kg)：生长标准范围的中间值，BornView 按这两个单位显示
            JsonObject me = r.meOrNull();
            JsonObject baby = me == null || !me.has("baby") || !me.get("baby").isJsonObject() ? null : me.getAsJsonObject("baby");
            int sex = baby != null && baby.has("sex") ? baby.get("sex").getAsInt() : 1;
            double months = java.time.temporal.ChronoUnit.DAYS.between(b, e) / 30.4;
            double[] h = RoutesTool.standard(1, sex, months), w = RoutesTool.standard(2, sex, months);
            d.getAsJsonObject("day_message").addProperty("height", String.valueOf(Math.round((h[0] + h[1]) * 5) / 10.0));
            d.getAsJsonObject("day_message").addProperty("weight", String.valueOf(Math.round((w[0] + w[1]) * 5) / 10.0));
            java.time.Period p = java.time.Period.between(b, e);
            ymd.addProperty("year", p.getYears());
            ymd.addProperty("month", p.getMonths());
            ymd.addProperty("day", p.getDays());
        }
        d.getAsJsonObject("day_message").add("yearMonthDays", ymd);
    }

    /** 备孕信息为用户存的（setPregnantInfo、setLastMenstrual）；没存过或未登录时不给，app 保留自己的。 */
    static void pregnantInfo(JsonObject d, StandIn.Req r) {
        JsonObject me = r.meOrNull();
        d.remove("pregnant_info");
        if (me != null && me.has("pregnant_info")) {
            d.add("pregnant_info", me.get("pregnant_info").deepCopy());
        }
    }

    /** 所示那天的成长与提醒，及它在每日成长列表(getMessageDayList，每页 20 条)里的页与位置。 */
    private static void dayPage(JsonObject d, StandIn.Req r, boolean pregnant, java.time.LocalDate start, long index) {
        JsonObject m = d.getAsJsonObject("day_message");
        JsonObject day = RoutesTool.growthDay(r.store, pregnant, start, (int) Math.max(0, index));
        m.addProperty("growth", str(day, "growth"));
        m.addProperty("care_remind", str(day, "care_remind"));
        m.addProperty("page", Math.max(0, index) / 20 + 1);
        m.addProperty("page_index", Math.max(0, index) % 20);
    }

    static int state(StandIn.Req r) {
        JsonObject me = r.meOrNull();
        if (!r.str("state").isEmpty()) {
            return (int) r.num("state", 3);
        }
        return me == null ? 3 : me.getAsJsonObject("baby").get("status").getAsInt();
    }

    private static JsonObject checkCode(Store st, StandIn.Req r) {
        String code = st.smsCodes.get(r.str("mobile"));
        if (code == null || !code.equals(r.str("code"))) {
            throw new StandIn.Fail(-1, "验证码错误");
        }
        return new JsonObject();
    }

    private static void setPassword(Store st, JsonObject u, String password) {
        checkPassword(password);
        st.passwords.put(uid(u), password);
    }

    private static void checkPassword(String password) {
        if (password.length() < 6) {
            throw new StandIn.Fail(-1, "密码至少6位");
        }
    }

    static JsonObject newUser(Store st, String mobile) {
        String uid = st.newId();
        JsonObject u = st.records.getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        u.addProperty("uid", uid);
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", "妈妈" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : uid));
        u.addProperty("signature", "");
        u.addProperty("total_integral", 0);
        u.addProperty("today_integral", 0);
        u.add("bind_store", new JsonObject());
        u.add("baby", o("babyname", "宝宝", "birthday", 0, "status", 0, "sex", 0,
                "photo", o("fileId", "0", "big", st.base + "/static/img/baby.png", "medium", st.base + "/static/img/baby.png")));
        st.users.put(uid, u);
        return u;
    }

    private static JsonObject login(Store st, JsonObject u) {
        String token = st.newToken();
        st.tokens.put(token, uid(u));
        JsonObject info = userInfo(st, u, u);
        info.addProperty("token", token);
        return info;
    }

    static JsonObject userOrFail(Store st, String uid) {
        JsonObject u = st.users.get(uid);
        if (u == null) {
            throw new StandIn.Fail(-1, "用户不存在");
        }
        return u;
    }

    static boolean follows(Store st, String from, String to) {
        for (JsonObject f : st.list("follows")) {
            if (f.get("from").getAsString().equals(from) && f.get("to").getAsString().equals(to)) {
                return true;
            }
        }
        return false;
    }

    static int count(Store st, String list, String key, String value) {
        int n = 0;
        for (JsonObject o : st.list(list)) {
            if (str(o, key).equals(value)) {
                n++;
            }
        }
        return n;
    }

    /** The user as UserInfoModel, with counts worked out from the store. */
    static JsonObject userInfo(Store st, JsonObject u, JsonObject me) {
        level(u);
        JsonObject c = u.deepCopy();
        c.remove("openid");
        c.remove("pregnant_info");
        c.addProperty("notes_count", count(st, "notes", "uid", uid(u)));
        c.addProperty("fans_count", count(st, "follows", "to", uid(u)));
        c.addProperty("follows_count", count(st, "follows", "from", uid(u)));
        c.addProperty("isPhoneNeed", str(u, "mobile").isEmpty() || !st.passwords.containsKey(uid(u)) ? 1 : 0);
        c.addProperty("token", "");
        if (me == u) {
            c.add("consignee", addresses(st, u).isEmpty() ? new JsonObject() : addresses(st, u).get(0));
        }
        return c;
    }

    /** The user as UserItemBean (lists of users). */
    static JsonObject userItem(Store st, JsonObject u, JsonObject me) {
        return o("uid", uid(u), "nickname", str(u, "nickname"), "photo", u.getAsJsonObject("photo").get("medium").getAsString(),
                "group", u.get("group"), "is_follow", me != null && follows(st, uid(me), uid(u)) ? 1 : 0,
                "note_count", count(st, "notes", "uid", uid(u)), "signature", str(u, "signature"),
                "support_count", count(st, "supports", "owner", uid(u)));
    }

    /** The user as NoteUserInfoBean (a user's home page). */
    static JsonObject noteUser(Store st, JsonObject u, JsonObject me) {
        JsonObject b = u.getAsJsonObject("baby");
        return o("uid", uid(u), "nickname", str(u, "nickname"), "photo", u.get("photo"), "sex", u.get("sex"),
                "signature", str(u, "signature"), "group", u.get("group"),
                "state_info", o("state", b.get("status"), "time", b.get("birthday"), "year", 0, "month", 0, "day", 0, "week", 0),
                "fans_count", String.valueOf(count(st, "follows", "to", uid(u))),
                "is_follow", me != null && follows(st, uid(me), uid(u)) ? 1 : 0,
                "follows_count", String.valueOf(count(st, "follows", "from", uid(u))),
                "support_count", String.valueOf(count(st, "supports", "owner", uid(u))),
                "notes_count", String.valueOf(count(st, "notes", "uid", uid(u))));
    }

    static List<JsonObject> addresses(Store st, JsonObject me) {
        List<JsonObject> l = st.list("addr:" + uid(me));
        if (l.isEmpty() && st.find("addrSeeded", "uid", uid(me)) == null) {
            st.list("addrSeeded").add(o("uid", uid(me)));
            for (JsonElement a : st.records.getAsJsonArray("addresses")) {
                l.add(a.getAsJsonObject().deepCopy());
            }
        }
        return l;
    }

    /** The avatar sent (the form's file) is kept and served at the address answered. */
    private static JsonObject avatar(StandIn s, StandIn.Req r, JsonObject owner) {
        String id = s.store().newId();
        String url = s.keep(r, "static/img/avatar_" + uid(r.me()) + "_" + id + ".png");
        owner.add("photo", o("fileId", id, "big", url, "medium", url));
        return o("fileId", Long.parseLong(id), "url", url, "small", url, "medium", url, "big", url);
    }

    /** Points (integral) or experience for an action: once per rule and day. */
    static JsonObject award(Store st, JsonObject me, String kind, String rule) {
        String day = String.valueOf(Store.now() / 86400);
        List<JsonObject> log = st.list(kind + ":" + uid(me));
        JsonObject task = RoutesTool.task(st, kind, rule); // 积分任务的分值、名称，一次性的只得一次
        for (JsonObject e : log) {
            if (str(e, "rule").equals(rule) && (str(e, "day").equals(day) || RoutesTool.once(task))) {
                return o("integral", 0, "upgrade", 0, "gname", str(me.getAsJsonObject("group"), "gname"));
            }
        }
        int n = task == null ? 5 : task.get("num").getAsInt();
        String name = task != null ? str(task, "eventname") : "integral".equals(kind) ? "完成任务奖励" : "成长经验";
        log.add(0, o("id", Long.parseLong(st.newId()), "rule", rule, "day", day, "eventname", name, "num", n, "time", Store.now() * 1000)); // IntegralDetailAdapter reads ms
        if ("integral".equals(kind)) {
            addPoints(me, n);
        } else {
            JsonObject g = me.getAsJsonObject("group");
            int gid = g.get("gid").getAsInt();
            g.addProperty("empirical", g.get("empirical").getAsInt() + n);
            return o("integral", n, "upgrade", level(me).get("gid").getAsInt() > gid ? 1 : 0, "gname", str(me.getAsJsonObject("group"), "gname"));
        }
        return o("integral", n, "upgrade", 0, "gname", str(me.getAsJsonObject("group"), "gname"));
    }

    /** The user's group set from the experience: level n spans (n-1)*100 to n*100 - 1. */
    static JsonObject level(JsonObject me) {
        JsonObject g = me.getAsJsonObject("group");
        int gid = g.get("empirical").getAsInt() / 100 + 1;
        g.addProperty("gid", gid);
        g.addProperty("gname", String.valueOf(gid));
        g.addProperty("low", (gid - 1) * 100);
        g.addProperty("high", gid * 100);
        g.addProperty("empirical_next", gid * 100 - g.get("empirical").getAsInt()); // 再获得多少经验升级
        return g;
    }

    /** Messages (UserMessageItemModel) from the comments, replies, likes and follows that others aimed at the user. */
    private static List<JsonObject> notifications(Store st, JsonObject me) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject read = st.find("notifyRead", "uid", uid(me));
        for (JsonObject c : st.list("comments")) {
            JsonObject parent = st.find("comments", "id", str(c, "parent_id"));
            JsonObject note = st.find("notes", "id", str(c, "data_id"));
            boolean reply = parent != null && str(parent, "uid").equals(uid(me));
            if (!str(c, "uid").equals(uid(me)) && (reply || parent == null && RoutesNote.NOTE.equals(str(c, "type"))
                    && note != null && str(note, "uid").equals(uid(me)))) {
                l.add(notification(st, c, reply ? "reply" : "comment", note, read));
            }
        }
        for (JsonObject x : st.list("supports")) {
            JsonObject note = st.find("notes", "id", str(x, "id"));
            if (str(x, "owner").equals(uid(me)) && !str(x, "uid").equals(uid(me)) && RoutesNote.NOTE.equals(str(x, "type")) && note != null) {
                l.add(notification(st, x, "support", note, read));
            }
        }
        for (JsonObject f : st.list("follows")) {
            if (str(f, "to").equals(uid(me))) {
                l.add(notification(st, o("uid", str(f, "from"), "create_time", f.has("create_time") ? f.get("create_time") : new JsonPrimitive(0)), "follow", null, read));
            }
        }
        l.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        for (int i = 0; i < l.size(); i++) {
            l.get(i).addProperty("messageid", i + 1);
        }
        return l;
    }

    private static JsonObject notification(Store st, JsonObject x, String action, JsonObject note, JsonObject read) {
        JsonObject u = st.users.get(str(x, "uid"));
        long time = x.has("create_time") ? x.get("create_time").getAsLong() : note == null ? 0 : note.get("create_time").getAsLong();
        JsonArray pics = note == null || !note.has("pictures") ? new JsonArray() : note.getAsJsonArray("pictures");
        JsonObject message = note == null ? o("id", uid(u), "uid", uid(u), "jbb_desc", str(u, "signature"), "thumb", "", "url", "", "thumb_count", 0)
                : o("id", str(note, "id"), "uid", str(note, "uid"), "jbb_desc", str(note, "content"),
                "thumb", pics.size() == 0 ? "" : str(pics.get(0).getAsJsonObject(), "small"), "url", str(note, "share_url"), "thumb_count", pics.size());
        return o("readed", read != null && read.get("time").getAsLong() >= time ? 1 : 0, "create_time", time, "target", note == null ? 0 : 1,
                "uid", uid(u), "photo", u == null ? "" : u.getAsJsonObject("photo").get("medium").getAsString(), "nickname", str(u, "nickname"),
                "targetType", note == null ? "user" : "note", "action", action, "title", str(x, "content"), "messagetype", "remind", "message", message);
    }

    static void addPoints(JsonObject me, int n) {
        me.addProperty("total_integral", me.get("total_integral").getAsInt() + n);
        me.addProperty("today_integral", me.get("today_integral").getAsInt() + Math.max(n, 0));
    }

    /** Calendar days (CalendarIndexBean) holding the user's events that start in [from, to). */
    private static List<JsonObject> eventDays(Store st, JsonObject me, long from, long to) {
        List<JsonObject> events = new ArrayList<>(st.list("events:" + uid(me)));
        events.sort((a, b) -> Long.compare(a.get("start_time").getAsLong(), b.get("start_time").getAsLong()));
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject e : events) {
            long t = e.get("start_time").getAsLong();
            if (t < from || t >= to) {
                continue;
            }
            java.time.ZoneId z = java.time.ZoneId.systemDefault();
            java.time.LocalDate d = java.time.Instant.ofEpochSecond(t).atZone(z).toLocalDate();
            JsonObject last = days.isEmpty() ? null : days.get(days.size() - 1);
            if (last == null || last.get("date_time").getAsLong() != d.atStartOfDay(z).toEpochSecond()) {
                last = calendarDay(d, z);
                days.add(last);
            }
            last.getAsJsonArray("events").add(e.deepCopy());
        }
        return days;
    }

    /** 搜索的一栏（视频、食谱、食材、漫画、豆妈工坊、百科、课程、知识、一百问）：该栏自己的数据，字段为 app 的搜索条目所读。 */
    private static List<JsonObject> searchData(Store st, String kind) {
        List<JsonObject> l = new ArrayList<>();
        switch (kind) {
            case "videoDatas":
                for (JsonObject x : RoutesScreens.videos(st)) {
                    x.remove("itemType"); // the search list's video rows are its view type 3, which a missing itemType gives
                    l.add(x);
                }
                return l;
            case "recipeDatas":
                for (JsonObject x : RoutesTool.recipes(st)) {
                    l.add(o("id", str(x, "id"), "thumb", str(x, "thumb"), "recipe_name", str(x, "recipe_name"), "desc", str(x, "introduction")));
                }
                return l;
            case "ingredientDatas":
                for (JsonElement e : st.seedObj("index.php/V3/FoodGuide/getGuideListAndGuideIngredients").getAsJsonArray("guideIngredients")) {
                    JsonObject x = e.getAsJsonObject();
                    l.add(o("id", str(x, "id"), "ingredient_name", str(x, "title"), "desc", str(x, "introduction"), "thumb", str(x, "thumb")));
                }
                return l;
            case "cartoonDatas":
                for (JsonElement e : st.seedObj("index.php/V3/Manga/getCartoonList").getAsJsonArray("list")) {
                    JsonObject x = e.getAsJsonObject();
                    l.add(o("id", str(x, "id"), "title", str(x, "title"), "desc", str(x, "desc"), "thumb", str(x, "head_pic"), "url", str(x, "url")));
                }
                return l;
            case "doumaDatas":
                for (JsonElement e : st.seedObj("index.php/V3/Beanmother/beanmotherList").getAsJsonArray("list")) {
                    JsonObject x = e.getAsJsonObject();
                    l.add(o("id", str(x, "id"), "title", str(x, "title"), "content", str(x, "jbb_desc"), "thumb", str(x, "thumb")));
                }
                return l;
            case "cyclopediaDatas":
                for (JsonElement c : st.seedObj("index.php/V3/Baike/getCategoryList").getAsJsonArray("list")) {
                    for (JsonElement e : c.getAsJsonObject().getAsJsonArray("dict_list")) {
                        JsonObject x = e.getAsJsonObject();
                        l.add(o("id", str(x, "id"), "catid", str(c.getAsJsonObject(), "cat_id"), "title", str(x, "dict_name"),
                                "desc", str(x, "desc"), "content", str(x, "desc"), "dict_pid", str(x, "dict_id")));
                    }
                }
                return l;
            case "courseDatas":
                return objects(st.seedObj("jbaobao/course/toCoursePage").getAsJsonObject("courseList").getAsJsonArray("list"));
            case "knowledgeDatas":
                return objects(st.seedObj("index.php/V3/knowledge/getList").getAsJsonArray("list"));
            case "parent_askDatas":
                return objects(st.seedObj("index.php/V3/Parentask/getAskDatasByCate").getAsJsonArray("askDatas"));
            default:
                return l;
        }
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** Whether one of the item's texts (not its links) holds the keyword. */
    private static boolean matches(JsonObject item, String kw) {
        for (java.util.Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getValue().getAsString().contains("://") && e.getValue().getAsString().contains(kw)) {
                return true;
            }
        }
        return kw.isEmpty();
    }

    /** One calendar day (CalendarIndexBean) without events; date_time is its midnight in the zone. */
    private static JsonObject calendarDay(java.time.LocalDate d, java.time.ZoneId z) {
        return o("date_time", d.atStartOfDay(z).toEpochSecond(), "date", d.getMonthValue() + "月" + d.getDayOfMonth() + "日",
                "week", "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1), "sub_title", "", "events", new JsonArray());
    }

    private static JsonObject searchHot(Store st, StandIn.Req r) {
        JsonObject d = st.seedObj("index.php/V3/Search/getSearchPageDatas");
        JsonObject me = r.meOrNull();
        d.add("historyDatas", me == null ? new JsonArray() : arr(st.list("search:" + uid(me))));
        return d;
    }
}
