// Stand-in for the app's backend (part of standin.StandIn, not of the app): routes for the tools (ovulation calendar,
// growth records, vaccination and check-up plans, meal check-ins), points, tryouts, wishes and courses, each reading
// back what the app wrote.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static standin.Routes.arr;
import static standin.Routes.o;
import static standin.Routes.str;
import static standin.Routes.uid;

final class RoutesTool {

    private static final long DAY = 86400;

    private RoutesTool() {
    }

    static void register(StandIn s) {
        Store st = s.store();

        // ---- 排卵日历 ----
        s.on("index.php/V3/ToolsCalc/getLastMenstrualInfo", r -> cycle(st, r.me()));
        s.on("index.php/V3/ToolsCalc/setLastMenstrual", r -> {
            JsonObject me = r.me();
            if (r.num("lastDate", 0) <= 0) {
                throw new StandIn.Fail(-1, "请选择末次月经日期");
            }
            me.add("pregnant_info", o("lastDate", r.num("lastDate", 0), "cycle", r.num("cycle", 28), "length", r.num("length", 5)));
            return cycle(st, me);
        });
        s.on("index.php/V3/ToolsCalc/setMark", r -> {
            JsonObject me = r.me();
            long day = r.num("mark_date", 0);
            if (st.find("marks:" + uid(me), "date", String.valueOf(day)) == null) {
                st.list("marks:" + uid(me)).add(o("date", day, "type", r.str("mark_type")));
            }
            return cycle(st, me);
        });
        s.on("index.php/V3/ToolsCalc/deleteMark", r -> {
            JsonObject me = r.me();
            String day = String.valueOf(r.num("mark_date", 0));
            st.list("marks:" + uid(me)).removeIf(m -> str(m, "date").equals(day));
            return cycle(st, me);
        });
        s.on("index.php/V3/ToolsCalc/calcDate", r -> {
            JsonObject me = r.me();
            long month = r.num("month", Store.now());
            JsonArray l = new JsonArray();
            for (JsonObject m : st.list("marks:" + uid(me))) {
                long d = m.get("date").getAsLong();
                if (d >= month - 31 * DAY && d < month + 62 * DAY) {
                    l.add(o("date", d, "isFucked", true));
                }
            }
            return o("month", month, "list", l);
        });

        // ---- 孕周/育儿指南：按所传的孕周(week)或月龄(month)；都没传时按用户存的状态与日期 ----
        s.on("index.php/V3/Guide/weekInfo", r -> weekInfo(st, r));
        s.on("index.php/V3/Guide/getWeekMonQuaList", r -> weekInfo(st, r));
        // 育儿指南三个阶段：1 为 0–1 岁，2 为 1–3 岁，3 为 3–6 岁，每月一条
        s.on("index.php/V3/Guide/getBornNavList", r -> {
            int stage = (int) Math.max(1, Math.min(3, r.num("type", 1)));
            JsonObject seed = st.seedObj(r.path).getAsJsonArray("nav_list").get(0).getAsJsonObject();
            JsonArray l = new JsonArray();
            for (int m = stage == 1 ? 1 : stage == 2 ? 13 : 37; m <= (stage == 1 ? 12 : stage == 2 ? 36 : 72); m++) {
                l.add(o("title", "宝宝" + monthLabel(m), "introduction", monthLabel(m) + "：" + str(seed, "introduction"),
                        "url", "Guide/weekInfo?month=" + m));
            }
            return o("nav_list", l);
        });
        // 每日成长：state 2 从末次月经起每天一条（begintime 为预产期），其余从出生日起（begintime 为生日）；每周第一天带周(月)详情
        s.on("index.php/V3/Guide/getMessageDayList", r -> {
            boolean pregnant = r.num("state", 2) == 2;
            java.time.LocalDate begin = java.time.Instant.ofEpochSecond(r.num("begintime", Store.now())).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            List<JsonObject> days = new ArrayList<>();
            for (int i = 0; i < (pregnant ? 294 : 6 * 366); i++) {
                days.add(growthDay(st, pregnant, begin, i));
            }
            return Store.page(days, r);
        });
        // 语音指南：state 2 孕期（每 4 周一段），3 育儿（每 3 个月一段）
        s.on("index.php/V3/Guide/audioGuide", r -> {
            JsonObject d = st.seedObj(r.path);
            JsonObject page = Store.page(voices(d.getAsJsonArray("list"), (int) r.num("state", 2)), r);
            page.add("expert_info", d.get("expert_info"));
            return page;
        });

        // ---- 新手父母一百问（按分类，0 为全部）、成长里程碑（按分类）、膳食指南（按人群与食材） ----
        s.on("index.php/V3/Parentask/getAskDatasByCate", r -> {
            List<JsonObject> l = byKey(st.seedObj(r.path).getAsJsonArray("askDatas"), "cate_id", r.num("cate_id", 0) == 0 ? null : r.str("cate_id"));
            return o("askDatas", Store.slice(l, r));
        });
        s.on("index.php/V3/Milestone/lists", r -> {
            JsonObject d = st.seedObj(r.path);
            List<JsonObject> cat = byKey(d.getAsJsonArray("cat_list"), "cat_id", r.str("cat_id"));
            if (cat.isEmpty()) {
                throw new StandIn.Fail(-1, "分类不存在");
            }
            d.addProperty("cat_id", RoutesNote.parseInt(r.str("cat_id")));
            d.addProperty("cat_name", str(cat.get(0), "cat_name"));
            d.addProperty("icon_url", str(cat.get(0), "icon_url"));
            d.add("info_list", arr(byKey(d.getAsJsonArray("info_list"), "cat_id", r.str("cat_id"))));
            return d;
        });
        s.on("index.php/V3/FoodGuide/getGuideListAndGuideIngredients", r -> {
            JsonObject d = st.seedObj(r.path);
            return o("guideList", arr(byKey(d.getAsJsonArray("guideList"), "crowd_id", r.str("id"))),
                    "guideIngredients", arr(byKey(d.getAsJsonArray("guideIngredients"), "crowd_id", r.str("id"))));
        });
        s.on("index.php/V3/FoodGuide/getDetail", r -> {
            List<JsonObject> found = byKey(st.seedObj("index.php/V3/FoodGuide/getGuideListAndGuideIngredients").getAsJsonArray("guideIngredients"), "id", r.str("id"));
            if (found.isEmpty()) {
                throw new StandIn.Fail(-1, "食材不存在");
            }
            JsonObject x = found.get(0);
            JsonObject d = st.seedObj(r.path);
            d.add("id", x.get("id"));
            d.addProperty("name", str(x, "title"));
            d.addProperty("alias_name", str(x, "title"));
            d.addProperty("introduction", str(x, "introduction"));
            d.addProperty("thumb", str(x, "thumb"));
            JsonArray recipes = new JsonArray();
            for (JsonElement e : x.getAsJsonArray("recipes")) {
                JsonObject c = e.getAsJsonObject();
                recipes.add(o("id", c.get("id"), "name", str(c, "recipe_name"), "introduction", str(c, "introduction"), "thumb", str(c, "thumb")));
            }
            d.add("recipeRecords", recipes);
            return d;
        });

        // ---- 营养食谱：食谱表为 getRecipeListById 的种子，按阶段(period)与功效(effect_id)列出，详情按 id ----
        s.on("index.php/V3/Recipe/getRecipeListById", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : recipes(st)) {
                if (str(x, "period").equals(r.str("period")) && (r.str("effect_id").isEmpty()
                        || x.getAsJsonArray("effect_ids").contains(new JsonPrimitive(RoutesNote.parseInt(r.str("effect_id")))))) {
                    l.add(o("id", x.get("id"), "recipe_name", str(x, "recipe_name"), "thumb", str(x, "thumb"), "introduction", str(x, "introduction")));
                }
            }
            return Store.page(l, r);
        });
        s.on("index.php/V3/Recipe/getRecipeDetailById", r -> {
            List<JsonObject> found = byKey(arr(recipes(st)), "id", r.str("id"));
            if (found.isEmpty()) {
                throw new StandIn.Fail(-1, "食谱不存在");
            }
            JsonObject d = found.get(0).deepCopy();
            JsonArray effects = new JsonArray();
            for (JsonElement p : st.seedObj("index.php/V3/Recipe/getNavList").getAsJsonArray("list")) {
                for (JsonElement e : p.getAsJsonObject().getAsJsonArray("effects")) {
                    if (d.getAsJsonArray("effect_ids").contains(e.getAsJsonObject().get("effect_id"))) {
                        effects.add(e);
                    }
                }
            }
            d.remove("effect_ids");
            d.add("effects", effects);
            return d;
        });

        // ---- 身高体重 ----
        s.on("index.php/V3/Growing/post", r -> {
            JsonObject me = r.me();
            double v;
            try {
                v = Double.parseDouble(r.str("value"));
            } catch (NumberFormatException e) {
                throw new StandIn.Fail(-1, "请输入正确的数值");
            }
            int type = (int) r.num("type", 1);
            long date = r.num("date", Store.now());
            JsonObject baby = me.getAsJsonObject("baby");
            double[] range = standard(type, (int) baby.get("sex").getAsLong(), months(baby.get("birthday").getAsLong(), date));
            // -1 低于、0 正常、1 高于同龄范围；compare 为超过同龄宝宝的百分比（范围两端按 3% 与 97% 计）
            long compare = Math.max(1, Math.min(99, Math.round(3 + 94 * (v - range[0]) / (range[1] - range[0]))));
            // 编辑即再记同一天（不带 id）：换掉该用户当天同类的记录
            st.list("growth:" + uid(me)).removeIf(g -> g.get("record_type").getAsLong() == type && g.get("date").getAsLong() / DAY == date / DAY);
            st.list("growth:" + uid(me)).add(o("id", Long.parseLong(st.newId()), "record_value", v, "record_type", type,
                    "status", v < range[0] ? -1 : v > range[1] ? 1 : 0, "min_value", range[0], "max_value", range[1],
                    "compare", String.valueOf(compare), "remark", r.str("remark"), "date", date));
            return new JsonObject();
        });
        s.on("index.php/V3/Growing/getStandard", r -> {
            JsonObject baby = r.me().getAsJsonObject("baby");
            long date = r.num("date", Store.now());
            double[] range = standard((int) r.num("type", 1), (int) r.num("sex", 1), months(baby.get("birthday").getAsLong(), date));
            return o("age", age(r.me(), date), "min_value", range[0], "max_value", range[1]);
        });
        s.on("index.php/V3/Growing/getStandardList", r -> {
            JsonArray l = new JsonArray();
            for (int m = 0; m <= 36; m++) {
                double[] range = standard((int) r.num("type", 1), (int) r.num("sex", 1), m);
                l.add(o("index", m, "min_value", range[0], "max_value", range[1]));
            }
            return o("list", l);
        });
        s.on("index.php/V3/Growing/delete", r -> {
            String id = r.str("id");
            if (!st.list("growth:" + uid(r.me())).removeIf(g -> str(g, "id").equals(id))) {
                throw new StandIn.Fail(-1, "记录不存在");
            }
            return new JsonObject();
        });
        s.on("index.php/V3/Growing/getHistory", r -> {
            JsonObject me = r.me();
            List<JsonObject> days = new ArrayList<>();
            List<JsonObject> recs = growth(st, me, r.num("type", 0));
            for (JsonObject g : recs) {
                long day = g.get("date").getAsLong() / DAY * DAY;
                JsonObject last = days.isEmpty() ? null : days.get(days.size() - 1);
                if (last == null || last.get("date").getAsLong() != day) {
                    last = o("date", day, "age", age(me, day), "data", new JsonArray());
                    days.add(last);
                }
                last.getAsJsonArray("data").add(g.deepCopy());
            }
            return Store.page(days, r);
        });
        s.on("index.php/V3/Growing/getUserRecordList", r -> {
            JsonObject me = r.me();
            java.time.ZoneId z = java.time.ZoneId.systemDefault();
            java.time.LocalDate birth = java.time.Instant.ofEpochSecond(me.getAsJsonObject("baby").get("birthday").getAsLong()).atZone(z).toLocalDate();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : growth(st, me, r.num("type", 0))) {
                // 记录时的月龄：满 month 个月又 day 天（同 app 的 BirthUtil.getAge），图上画在 month + day/31；早的在前
                java.time.LocalDate date = java.time.Instant.ofEpochSecond(g.get("date").getAsLong()).atZone(z).toLocalDate();
                java.time.Period age = date.isBefore(birth) ? java.time.Period.ZERO : java.time.Period.between(birth, date);
                l.add(0, o("record_type", g.get("record_type"), "day", age.getDays(), "month", age.toTotalMonths(),
                        "record_value", g.get("record_value"), "remark", str(g, "remark")));
            }
            return o("list", arr(l));
        });
        s.on("index.php/V3/Growing/getAnalysis", r -> {
            JsonObject me = r.me();
            JsonObject d = st.seedObj(r.path);
            List<JsonObject> recs = growth(st, me, 0);
            // 只答所送那天的记录：date 与 Growing/post 存的一样是秒（记录列表的日期头），按天比
            long day = r.num("date", Store.now()) / DAY;
            recs.removeIf(g -> g.get("date").getAsLong() / DAY != day);
            JsonArray data = new JsonArray();
            for (JsonObject g : recs) {
                data.add(o("record_type", g.get("record_type"), "record_value", g.get("record_value").getAsString(),
                        "max_value", g.get("max_value").getAsString(), "min_value", g.get("min_value").getAsString(),
                        "status", g.get("status"), "compare", str(g, "compare"), "remark", str(g, "remark"), "id", g.get("id")));
            }
            d.add("data", data);
            d.addProperty("uid", uid(me));
            d.addProperty("nickname", str(me, "nickname"));
            d.addProperty("babyname", str(me.getAsJsonObject("baby"), "babyname"));
            return d;
        });

        // ---- 疫苗与产检 ----
        s.on("index.php/V3/ToolsVacIns/getTimeList", r -> {
            JsonObject me = r.me();
            boolean vaccines = "2".equals(r.str("type"));
            long start = r.num("timestamp", Store.now());
            JsonArray l = new JsonArray();
            for (JsonObject item : st.list(vaccines ? "vaccines" : "checkups")) {
                JsonObject x = item.deepCopy();
                String key = vaccines ? str(item, "month") : str(item, "week");
                JsonObject done = st.find((vaccines ? "vac:" : "ins:") + uid(me), "key", key);
                // 疫苗按出生日加月龄；产检收到的是预产期：第 N 周 = 预产期 - (280 - 7N) 天
                long rec = vaccines ? start + item.get("month").getAsLong() * 30 * DAY
                        : start - (280 - 7 * item.get("week").getAsLong()) * DAY;
                x.addProperty("recommendDate", rec);
                x.addProperty("isFinished", done != null && done.get("isFinished").getAsBoolean());
                x.addProperty("actuallyDate", done == null ? 0 : done.get("actuallyDate").getAsLong());
                l.add(x);
            }
            return o("type", vaccines ? 2 : 1, "timestamp", start, "list", l);
        });
        s.on("index.php/V3/ToolsVacIns/setVacState", r -> vacState(st, r, "vac:", r.str("month")));
        s.on("index.php/V3/ToolsVacIns/setInsState", r -> vacState(st, r, "ins:", r.str("week")));
        // 某月龄的疫苗：接种计划里该月的每一针一页，说明取种子里同名疫苗的
        s.on("index.php/V3/ToolsVacIns/getDetailByMonth", r -> {
            JsonObject d = st.seedObj(r.path);
            long month = r.num("month", 0);
            List<JsonObject> plan = byKey(arr(st.list("vaccines")), "month", String.valueOf(month));
            if (plan.isEmpty()) {
                throw new StandIn.Fail(-1, "该月龄没有接种计划");
            }
            JsonArray vaccines = new JsonArray();
            for (JsonElement a : plan.get(0).getAsJsonArray("action")) {
                String name = str(a.getAsJsonObject(), "title");
                for (JsonElement v : d.getAsJsonArray("vaccine")) {
                    if (name.startsWith(str(v.getAsJsonObject(), "name"))) {
                        JsonObject x = v.getAsJsonObject().deepCopy();
                        x.addProperty("name", name);
                        x.addProperty("vaccine_id", String.valueOf(vaccines.size() + 1));
                        x.addProperty("vaccination_id", String.valueOf(month));
                        vaccines.add(x);
                    }
                }
            }
            d.add("vaccine", vaccines);
            d.addProperty("month", month);
            d.addProperty("vaccination_id", String.valueOf(month));
            d.addProperty("title", str(plan.get(0), "title"));
            // 日期为秒：建议日期 = 出生日 + 月龄 * 30 天；实际日期取已标记的记录，未标记时不给
            d.addProperty("recommendDate", String.valueOf(r.num("babyBirthday", Store.now()) + month * 30 * DAY));
            JsonObject done = st.find("vac:" + uid(r.me()), "key", String.valueOf(month));
            if (done != null) {
                d.addProperty("actuallyDate", String.valueOf(done.get("actuallyDate").getAsLong()));
            }
            return d;
        });
        // 某孕周的产检：检查计划里该周的一项；日期按用户存的预产期算（同 getTimeList），不知道预产期时不给
        s.on("index.php/V3/ToolsVacIns/getDetailByWeek", r -> {
            JsonObject d = st.seedObj(r.path);
            long week = r.num("week", 0);
            List<JsonObject> plan = byKey(arr(st.list("checkups")), "week", String.valueOf(week));
            if (plan.isEmpty()) {
                throw new StandIn.Fail(-1, "该孕周没有产检计划");
            }
            JsonObject c = plan.get(0);
            d.addProperty("id", String.valueOf(week));
            d.addProperty("week", week);
            d.addProperty("title", str(c, "title"));
            d.addProperty("action", str(c, "action"));
            d.addProperty("key_point", str(c, "action"));
            JsonArray items = new JsonArray();
            items.add(o("item_name", "检查项目", "item_desc", str(c, "action")));
            items.addAll(d.getAsJsonArray("item"));
            d.add("item", items);
            JsonObject me = r.meOrNull();
            JsonObject baby = me == null ? null : me.getAsJsonObject("baby");
            if (baby != null && baby.get("status").getAsInt() == 2 && baby.get("birthday").getAsLong() > 0) {
                long day = baby.get("birthday").getAsLong() - (280 - 7 * week) * DAY;
                d.addProperty("recommended_date", String.valueOf(day));
                d.addProperty("time", new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.CHINA).format(new java.util.Date(day * 1000)));
                JsonObject done = st.find("ins:" + uid(me), "key", String.valueOf(week));
                if (done != null && done.get("isFinished").getAsBoolean()) {
                    d.addProperty("check_date", String.valueOf(done.get("actuallyDate").getAsLong()));
                }
            }
            return d;
        });

        // ---- 每日饮食打卡 ----
        s.on("index.php/V3/FoodTask/setTask", r -> o("checked", toggle(st, r.me(), "task", r.str("item_id")) ? "1" : "0"));
        s.on("index.php/V3/FoodTask/setRecipeTask", r -> {
            boolean on = toggle(st, r.me(), "recipe", r.str("recipe_id"));
            List<JsonObject> recipe = byKey(arr(recipes(st)), "id", r.str("recipe_id"));
            return o("id", RoutesNote.parseInt(r.str("recipe_id")), "recipe_name", recipe.isEmpty() ? "营养食谱" : str(recipe.get(0), "recipe_name"), "percent", on ? "100" : "0",
                    "checked", on ? 1 : 0);
        });

        // ---- 积分 ----
        s.on("jbaobao/integral/addMemberIntegralBehavior", r -> {
            JsonObject me = r.me();
            Routes.award(st, me, "integral", "sign:" + r.str("integral_rule_id"));
            return new JsonPrimitive(me.get("total_integral").getAsInt()); // sign-in shows the answer as my points
        });
        s.on("jbaobao/empirical/addReadEmpiricalBehavior", r ->
                new JsonPrimitive(Routes.award(st, r.me(), "empirical", r.str("empirical_rule_id")).get("integral").getAsInt()));
        s.on("jbaobao/integralShop/getIntegralShopIndex", r -> {
            JsonObject d = st.seedObj(r.path);
            JsonObject me = r.meOrNull();
            if (me != null) {
                d.addProperty("uid", uid(me));
                d.addProperty("nickname", str(me, "nickname"));
                d.addProperty("photo", me.getAsJsonObject("photo").get("medium").getAsString());
                d.addProperty("integral", me.get("total_integral").getAsInt());
                d.add("group", me.get("group"));
                d.addProperty("my_product_num", iorders(st, me).size());
                d.addProperty("is_sgin_in", signedToday(st, me) ? 1 : 0);
            }
            return Store.paged(d, "exchangePage.list", r);
        });
        // 积分任务（Integral/summary 的规则，IntegralTaskDetailActivity 按 id 打开各自的页面）：一次性的做过、每天的今天做过即完成
        s.on("jbaobao/integralShop/getIntegralEventStatus", r -> new JsonPrimitive(taskDone(st, r.me(), r.str("id")) ? 1 : 0));
        // 积分排行榜：所传日期那个月各用户得到的积分（积分记录里正的），前 10 名；我的名次，没上榜时还差多少积分
        s.on("jbaobao/integralShop/getIntegralRankings", r -> {
            JsonObject me = r.meOrNull();
            String date = r.str("date");
            String month = date.length() >= 7 ? date.substring(0, 7) : monthOf(Store.now() * 1000);
            List<JsonObject> l = new ArrayList<>();
            int mine = 0;
            for (JsonObject u : st.users.values()) {
                int n = 0;
                for (JsonObject e : st.list("integral:" + uid(u))) {
                    int num = e.get("num").getAsInt();
                    n += num > 0 && monthOf(e.get("time").getAsLong()).equals(month) ? num : 0;
                }
                mine = u == me ? n : mine;
                if (n > 0) {
                    l.add(o("uid", uid(u), "nickname", str(u, "nickname"), "photo", u.getAsJsonObject("photo").get("medium").getAsString(), "integral", n));
                }
            }
            l.sort((a, b) -> b.get("integral").getAsInt() - a.get("integral").getAsInt());
            List<JsonObject> top = l.subList(0, Math.min(10, l.size()));
            int rank = 0;
            for (int i = 0; i < top.size(); i++) {
                rank = me != null && str(top.get(i), "uid").equals(uid(me)) ? i + 1 : rank;
            }
            int m = Integer.parseInt(month.substring(5));
            int need = rank > 0 ? 0 : (top.size() < 10 ? 1 : top.get(9).get("integral").getAsInt() + 1) - mine;
            return o("now_rankings", String.valueOf(rank), "now_month", m, "integral_difference", need, "pre_month", m == 1 ? 12 : m - 1,
                    "now_integral", mine, "date", date, "membersIntegralVOs", arr(top));
        });
        s.on("jbaobao/integralShop/getExchangeProductDetail", r -> {
            JsonObject d = st.seedObj(r.path);
            JsonObject me = r.meOrNull();
            JsonObject p = exchangeItem(st, r.str("id"));
            if (p != null) {
                d.add("exchange", p);
            }
            d.getAsJsonObject("exchange").addProperty("id", r.str("id"));
            d.addProperty("integral", me == null ? 0 : me.get("total_integral").getAsInt());
            // 0 可以兑换, 1 商品不存在, 4 积分不足
            d.addProperty("exchange_status", p == null ? 1 : me != null && d.get("integral").getAsInt() < p.get("integral").getAsInt() ? 4 : 0);
            if (me != null && !Routes.addresses(st, me).isEmpty()) {
                d.add("consignee", Routes.addresses(st, me).get(0));
            }
            return d;
        });
        s.on("jbaobao/integralShop/exchangeProduct", r -> {
            JsonObject me = r.me();
            // the answer is the app's IntegralExchangeState: 0 兑换成功, 1 收货地址为空, 2 商品信息错误, 4 积分不足
            JsonObject p = exchangeItem(st, r.str("exchange_id"));
            if (p == null) {
                return new JsonPrimitive(2);
            }
            int cost = p.get("integral").getAsInt();
            if (me.get("total_integral").getAsInt() < cost) {
                return new JsonPrimitive(4);
            }
            JsonObject address = address(st, me, r.str("consignee_id"));
            if (p.get("type").getAsInt() == 1 && address == null) {
                return new JsonPrimitive(1);
            }
            Routes.addPoints(me, -cost);
            String id = st.newId();
            JsonObject order = o("id", id, "uid", uid(me), "name", str(p, "name"), "smallPicture", str(p, "smallPicture"),
                    "code", "", "expiryTime", 0, "type", p.get("type"), "source", 1, "sourceId", RoutesNote.parseInt(r.str("exchange_id")),
                    "instruction", str(p, "instruction"), "status", 1, "createTime", Store.now(), "expressCompany", "", "expressNum", "",
                    "integral", String.valueOf(cost));
            consignee(order, address);
            iorders(st, me).add(0, order);
            st.list("integral:" + uid(me)).add(0, o("id", Long.parseLong(id), "eventname", "兑换商品", "num", -cost, "time", Store.now() * 1000));
            return new JsonPrimitive(0);
        });
        for (String p : new String[]{"jbaobao/integral/productBox/entityProductOrderPage", "jbaobao/integral/productBox/couponProductOrderPage"}) {
            s.on(p, r -> {
                JsonObject me = r.me();
                List<JsonObject> all = iorders(st, me);
                int entity = 0;
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : all) {
                    boolean isEntity = x.get("type").getAsInt() == 1;
                    entity += isEntity ? 1 : 0;
                    if (isEntity == p.endsWith("entityProductOrderPage")) {
                        l.add(x);
                    }
                }
                return o("entityCount", entity, "couponCount", all.size() - entity, "productOrderList", Store.slice(l, r));
            });
        }
        s.on("jbaobao/integral/productBox/getProductOrder", r -> integralOrder(st, r));
        s.on("jbaobao/integral/productBox/updateOrderConsignee", r -> {
            JsonObject address = address(st, r.me(), r.str("consigneeId"));
            if (address == null) {
                throw new StandIn.Fail(-1, "收货地址不存在");
            }
            consignee(integralOrder(st, r), address);
            return new JsonObject();
        });
        s.on("jbaobao/integral/productBox/getLogistics", r -> {
            // 物流公司、单号与各站记录取自该订单
            JsonObject x = integralOrder(st, r);
            if (str(x, "expressNum").isEmpty()) {
                throw new StandIn.Fail(-1, "该订单暂无物流信息");
            }
            JsonObject d = st.seedObj(r.path);
            d.addProperty("expName", str(x, "expressCompany"));
            d.addProperty("number", str(x, "expressNum"));
            d.addProperty("issign", x.get("status").getAsInt() == 4 ? "1" : "0");
            d.add("list", x.has("traces") ? x.get("traces") : new JsonArray());
            return d;
        });
        s.on("jbaobao/integral/productBox/confirmGoods", r -> {
            integralOrder(st, r).addProperty("status", 4); // 1 待发货, 2 已发货, 4 已完成
            return new JsonObject();
        });
        s.on("index.php/V3/Integral/summary", r -> {
            JsonObject me = r.me();
            JsonObject d = st.seedObj(r.path);
            JsonObject info = d.getAsJsonObject("integral_info");
            info.addProperty("totalIntegralValue", me.get("total_integral").getAsInt());
            info.addProperty("todayIntegralValue", me.get("today_integral").getAsInt());
            return d;
        });
        s.on("index.php/V3/Integral/lists", r -> Store.page(st.list("integral:" + uid(r.me())), r));

        // ---- 试用 ----
        // 试用中心：各试用如该用户所见（tryProducts）
        s.on("jbaobao/tryCenter/getTryCenterData", r -> {
            JsonObject d = Store.paged(st.seed(r.path), st.pageOf(r.path), r).getAsJsonObject();
            d.add("tryProducts", arr(tryProducts(st, r.meOrNull())));
            return d;
        });
        s.on("jbaobao/tryCenter/getTryCenterDetail", r -> {
            JsonObject d = st.seedObj(r.path);
            JsonObject me = r.meOrNull();
            JsonObject p = d.getAsJsonObject("tryProduct");
            String id = r.str("product_id");
            JsonObject item = tryProduct(st, id);
            for (String k : new String[]{"id", "title", "thumb", "status", "start_time"}) {
                p.add(k, item.get(k));
            }
            p.addProperty("product_id", id);
            p.addProperty("product_name", str(item, "title"));
            p.addProperty("product_thumb", str(item, "thumb"));
            p.addProperty("total_num", str(item, "total_num"));
            tryapply(st); // the seeded applications count too
            p.addProperty("request_num", item.get("request_num").getAsInt() + count(st, "tryapply", "product_id", id));
            p.addProperty("is_applied", me != null && applied(st, me, id) != null ? 1 : 0);
            return d;
        });
        s.on("jbaobao/tryCenter/addTryRequest", r -> {
            JsonObject me = r.me();
            String id = r.str("product_id");
            if (applied(st, me, id) != null) {
                throw new StandIn.Fail(-1, "您已申请过该试用");
            }
            if (r.str("consignee").isEmpty() || r.str("mobile").isEmpty() || r.str("address").isEmpty()) {
                throw new StandIn.Fail(-1, "请填写完整的收货信息");
            }
            JsonObject item = tryProduct(st, id);
            tryapply(st).add(o("uid", uid(me), "request_id", st.newId(), "product_id", id, "status", 0, "report_id", "",
                    "title", str(item, "title"), "thumb", str(item, "thumb"), "create_time", Store.now()));
            // 申请成功页的试用列表：试用中心的试用，如该用户此刻所见（刚申请的已申请，人数已加上）
            JsonObject d = st.seedObj(r.path);
            d.add("list", arr(tryProducts(st, me)));
            return Store.paged(d, "list", r);
        });
        s.on("jbaobao/tryCenter/addTryRemind", r -> {
            JsonObject me = r.me();
            st.list("tryremind").add(o("uid", uid(me), "product_id", r.str("product_id")));
            return new JsonObject();
        });
        s.on("jbaobao/tryCenter/getMyApplyRecordList", r -> {
            JsonObject me = r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : tryapply(st)) {
                if (str(a, "uid").equals(uid(me))) {
                    l.add(0, a);
                }
            }
            return Store.page(l, r);
        });
        s.on("jbaobao/tryCenter/addTryReport", r -> {
            JsonObject me = r.me();
            JsonObject a = applied(st, me, r.str("product_id"));
            if (a == null) {
                throw new StandIn.Fail(-1, "申请试用后才能提交报告");
            }
            String id = st.newId();
            a.addProperty("report_id", id);
            a.addProperty("status", 31); // 报告已提交：查看报告
            JsonArray pics = new JsonArray();
            for (String p : r.str("pictures").split(",")) {
                if (!p.isEmpty()) {
                    pics.add(o("micro", p, "small", p, "big", p));
                }
            }
            st.list("tryreports").add(0, o("report_id", id, "uid", uid(me), "product_id", str(a, "product_id"), "title", str(a, "title"),
                    "thumb", str(a, "thumb"), "content", r.str("content"), "pictures", pics, "topics", r.str("topics"), "tags", r.str("tags"), "create_time", Store.now(),
                    "top", 0, "support", 0, "read", 0, "comment", 0, "is_support", 0, "is_follow", 0));
            return new JsonObject();
        });
        s.on("jbaobao/tryCenter/getMyTryReportList", r -> Store.page(reports(st, r.me(), null), r));
        s.on("jbaobao/tryCenter/getTryReportList", r -> {
            List<JsonObject> l = reports(st, null, r.str("product_id"));
            JsonObject seeded = st.seed(r.path).getAsJsonObject();
            seeded.getAsJsonArray("list").forEach(e -> l.add(e.getAsJsonObject()));
            return Store.page(l, r);
        });
        s.on("jbaobao/tryCenter/getTryReportDetail", r -> {
            // 该 id 的报告（用户写的或种子里的）及其下的评论（type 12）
            JsonObject x = report(st, r.str("report_id"));
            JsonObject d = st.seedObj(r.path);
            JsonObject info = d.getAsJsonObject("notes_info");
            for (String k : new String[]{"uid", "nickname", "photo", "group", "content", "pictures", "create_time", "top"}) {
                info.add(k, x.get(k));
            }
            // 点赞（type 12）：记录上的数加上存下的赞
            info.addProperty("support", x.get("support").getAsInt() + RoutesNote.supportCount(st, "12", str(x, "report_id")));
            info.addProperty("is_support", r.meOrNull() != null && RoutesNote.supported(st, r.meOrNull(), "12", str(x, "report_id")) ? 1 : 0);
            info.addProperty("id", str(x, "report_id"));
            info.addProperty("pictures_count", String.valueOf(x.getAsJsonArray("pictures").size()));
            info.addProperty("tags", tagNames(st, str(x, "tags")));
            info.addProperty("views", String.valueOf(x.get("read").getAsInt()));
            // 相关话题：报告所带的话题（topics，逗号分隔的 id），名称取自话题列表
            JsonArray topics = new JsonArray();
            for (String t : str(x, "topics").split(",")) {
                JsonObject topic = RoutesNote.topic(st, t);
                if (topic != null) {
                    topics.add(topic);
                }
            }
            info.add("topic_list", topics);
            // 推荐商品：报告所属试用的商品；所属试用不在试用中心的（种子里的旧报告）没有
            JsonObject product = d.remove("recommendProduct").getAsJsonObject();
            for (JsonObject item : byKey(st.seedObj("jbaobao/tryCenter/getTryCenterData").getAsJsonArray("tryProducts"), "id", str(x, "product_id"))) {
                product.addProperty("product_name", str(item, "title"));
                product.addProperty("product_thumb", str(item, "thumb"));
                product.addProperty("product_url", st.base + "/h5/tryoutdetailproductbean/" + str(item, "id") + ".html");
                d.add("recommendProduct", product);
            }
            List<JsonObject> cs = RoutesNote.comments(st, "12", str(x, "report_id"), "0", r.meOrNull());
            info.addProperty("comment", cs.size());
            d.add("comment_list", Store.page(cs, r));
            List<JsonObject> hot = new ArrayList<>(cs);
            hot.sort((a, b) -> b.get("support").getAsInt() - a.get("support").getAsInt());
            d.add("hot_comment_list", Store.page(hot.subList(0, Math.min(3, hot.size())), Routes.pageAll()));
            return d;
        });

        // ---- 心愿 ----
        s.on("index.php/V3/Wish/home", r -> wishHome(st, r.me()));
        s.on("index.php/V3/Wish/collectWater", r -> {
            JsonObject me = r.me();
            JsonObject w = wish(st, me);
            if (w == null) {
                throw new StandIn.Fail(-1, "请先许下心愿");
            }
            JsonObject drop = st.find("water:" + uid(me), "id", r.str("water_id"));
            if (drop == null || drop.get("collected").getAsBoolean()) {
                throw new StandIn.Fail(-1, "水滴已收取");
            }
            drop.addProperty("collected", true);
            drop.addProperty("collect_time", Store.now());
            w.addProperty("water_droplets", w.get("water_droplets").getAsDouble() + drop.get("water_droplets").getAsInt());
            if (w.get("water_droplets").getAsDouble() >= w.get("complete_water_droplets").getAsDouble()) {
                w.addProperty("status", 1);
                w.addProperty("complete_time", Store.now());
            }
            return wishHome(st, me);
        });
        s.on("index.php/V3/Wish/post", r -> {
            JsonObject me = r.me();
            JsonObject w = wish(st, me);
            if (w != null && w.get("status").getAsInt() < 2) {
                throw new StandIn.Fail(-1, "您已有未完成兑换的心愿");
            }
            JsonObject desire = pick(st, "index.php/V3/Wish/getList", "id", r.str("desire_id"));
            JsonObject prize = pick(st, "index.php/V3/Wish/getPrizeList", "prize_id", r.str("prize_id"));
            String id = st.newId();
            wishes(st, me).add(0, o("user_desire_id", Integer.parseInt(id), "desire_id", r.num("desire_id", 1),
                    "prize_id", r.num("prize_id", 1), "desire_name", str(desire, "title"), "desire_title", str(desire, "title"),
                    "prize_name", str(prize, "prize_name"), "prize_thumb", str(prize, "thumb"), "message", r.str("message"),
                    "water_droplets", 0.0, "complete_water_droplets", Double.parseDouble(str(prize, "water_droplets")),
                    "wish_count", "1", "status", 0, "create_time", Store.now(), "complete_time", 0));
            for (int i = 0; i < 3; i++) {
                st.list("water:" + uid(me)).add(o("id", Long.parseLong(st.newId()), "water_droplets", 10, "event", i + 1,
                        "update_time", Store.now(), "collected", false, "text", "每日登录", "create_time", Store.now(), "water_produce_event", "每日登录"));
            }
            return new JsonObject();
        });
        s.on("index.php/V3/Wish/myWish", r -> {
            JsonObject me = r.me();
            int done = (int) r.num("type", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : wishes(st, me)) {
                if ((w.get("status").getAsInt() >= 1) == (done == 1)) {
                    l.add(w);
                }
            }
            return Store.page(l, r);
        });
        s.on("index.php/V3/Wish/waterDetailList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.list("water:" + uid(r.me()))) {
                if (d.get("collected").getAsBoolean()) {
                    l.add(d);
                }
            }
            return Store.page(l, r);
        });
        // 愿望排行榜：各用户心愿里收集的水滴与实现的心愿数，多的在前；我的名次（没有水滴时 -1）
        s.on("index.php/V3/Wish/rank", r -> {
            JsonObject me = r.me();
            List<JsonObject> l = new ArrayList<>();
            JsonObject mine = null;
            for (JsonObject u : st.users.values()) {
                int drops = 0;
                int achieved = 0;
                for (JsonObject w : wishes(st, u)) {
                    drops += (int) w.get("water_droplets").getAsDouble();
                    achieved += w.get("status").getAsInt() >= 1 ? 1 : 0;
                }
                JsonObject x = o("uid", RoutesNote.parseInt(uid(u)), "nickname", str(u, "nickname"), "photo", u.getAsJsonObject("photo").get("medium").getAsString(),
                        "water_droplets_total", String.valueOf(drops), "achieve_count", String.valueOf(achieved), "group", u.get("group"));
                mine = u == me ? x : mine;
                if (drops > 0) {
                    l.add(x);
                }
            }
            l.sort((a, b) -> Integer.parseInt(str(b, "water_droplets_total")) - Integer.parseInt(str(a, "water_droplets_total")));
            JsonObject rank = mine.deepCopy();
            rank.remove("group");
            rank.addProperty("rank", String.valueOf(l.contains(mine) ? l.indexOf(mine) + 1 : -1));
            JsonObject d = Store.page(l, r);
            d.add("user_rank", rank);
            return d;
        });
        // 我的动态：许下的心愿、收取的水滴、实现与兑换，按时间新的在前；今天的在 today_list（第一页），更早的分页在 list
        s.on("index.php/V3/Wish/feeds", r -> {
            JsonObject me = r.me();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject w : wishes(st, me)) {
                all.add(feed(w.get("create_time").getAsLong(), 1, "许下心愿「" + str(w, "desire_name") + "」，奖品是" + str(w, "prize_name")));
                if (w.get("status").getAsInt() >= 1 && w.get("complete_time").getAsLong() > 0) {
                    all.add(feed(w.get("complete_time").getAsLong(), 3, "心愿「" + str(w, "desire_name") + "」的水滴收集满了，可以兑换奖品啦"));
                }
                if (w.has("exchange_time")) {
                    all.add(feed(w.get("exchange_time").getAsLong(), 4, "兑换了奖品" + str(w, "prize_name")));
                }
            }
            for (JsonObject d : st.list("water:" + uid(me))) {
                if (d.has("collect_time")) {
                    all.add(feed(d.get("collect_time").getAsLong(), 2, "收取了" + d.get("water_droplets").getAsInt() + "滴水滴（" + str(d, "text") + "）"));
                }
            }
            all.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
            long today = Store.now() / DAY * DAY;
            List<JsonObject> now = new ArrayList<>();
            List<JsonObject> earlier = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                all.get(i).addProperty("id", all.size() - i);
                (all.get(i).get("create_time").getAsLong() >= today ? now : earlier).add(all.get(i));
            }
            JsonObject d = Store.page(earlier, r);
            d.add("today_list", Store.pageNo(r) == 1 ? arr(now) : new JsonArray());
            return d;
        });
        // 邀请好友：我邀请的人（getInviteList 的种子，按邀请人 uid），其中已许愿的人数，我的邀请链接
        s.on("index.php/V3/Wish/getInviteList", r -> Store.page(invitees(st, r.me()), r));
        s.on("index.php/V3/Wish/getInviteData", r -> {
            JsonObject me = r.meOrNull(); // 未登录时没有邀请的人
            List<JsonObject> l = me == null ? new ArrayList<>() : invitees(st, me);
            JsonObject d = st.seedObj(r.path);
            d.addProperty("invite_count", l.size());
            d.addProperty("invite_wish_count", l.stream().filter(x -> x.get("has_wish").getAsInt() == 1).count());
            d.addProperty("invite_url", st.base + "/h5/getinvitedatabean/" + (me == null ? "0" : uid(me)) + ".html");
            return d;
        });
        s.on("index.php/V3/Wish/exchangePrize", r -> wishOrder(st, r, true));
        s.on("index.php/V3/Wish/confirmExchange", r -> wishOrder(st, r, false));

        // ---- 妈妈课堂 ----
        // 课程目录为 toCoursePage 的课程表：列表按分类(catId)，详情按 courseId，章节为该课程的
        s.on("jbaobao/course/toCoursePage", r -> {
            JsonObject d = st.seedObj(r.path);
            JsonObject list = d.getAsJsonObject("courseList");
            JsonObject page = Store.page(byKey(list.getAsJsonArray("list"), "catId", r.str("catId").isEmpty() ? null : r.str("catId")), r);
            page.keySet().forEach(k -> list.add(k, page.get(k)));
            return d;
        });
        for (String p : new String[]{"jbaobao/course/toCourseMedia", "jbaobao/course/getCardAreaDetail"}) {
            s.on(p, r -> {
                List<JsonObject> found = byKey(st.seedObj("jbaobao/course/toCoursePage").getAsJsonObject("courseList").getAsJsonArray("list"), "id", r.str("courseId"));
                if (found.isEmpty()) {
                    throw new StandIn.Fail(-1, "课程不存在");
                }
                JsonObject d = st.seedObj(p);
                JsonObject course = found.get(0);
                course.add("coupons", d.getAsJsonObject("course").get("coupons"));
                d.add("course", course);
                d.add("courseMediaList", arr(byKey(st.seedObj("jbaobao/course/toCourseMedia").getAsJsonArray("courseMediaList"), "courseId", r.str("courseId"))));
                // 用户买过的课程：章节都可看
                JsonObject me = r.meOrNull();
                d.addProperty("isBuy", me != null && !byKey(arr(memberCourses(st, me)), "courseId", r.str("courseId")).isEmpty() ? 1 : 0);
                return d;
            });
        }
        // 我的课程：用户买过的课程与学习进度（种子按 uid，为用户的历史），课程取课程表里的
        s.on("jbaobao/course/member/toMemberCourse", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : memberCourses(st, r.me())) {
                JsonObject x = m.deepCopy();
                x.add("course", course(st, str(m, "courseId")));
                l.add(x);
            }
            return o("memberCoursePage", Store.page(l, r));
        });
        // 课程优惠券：h5_coupon 页领的券（getCoupon 的种子为可领的券）记在用户名下；选券页与订单只用用户名下可用于该课程的券
        s.on("jbaobao/course/getCoupon", r -> {
            JsonObject me = r.me();
            List<JsonObject> c = byKey(st.seedObj(r.path).getAsJsonArray("coupons"), "couponId", r.str("couponId"));
            if (c.isEmpty()) {
                throw new StandIn.Fail(-1, "优惠券不存在");
            }
            if (!byKey(arr(courseCoupons(st, me)), "couponId", r.str("couponId")).isEmpty()) {
                throw new StandIn.Fail(-1, "您已领取过该优惠券");
            }
            JsonObject x = c.get(0);
            long now = Store.now();
            x.addProperty("customerCouponId", st.newId());
            x.addProperty("uid", uid(me));
            x.addProperty("couponStatus", 1); // 已领取未使用
            x.addProperty("couponCode", "CP" + str(x, "customerCouponId"));
            x.addProperty("beginTime", now * 1000);
            x.addProperty("expireTime", (now + x.get("afterDays").getAsInt() * DAY) * 1000);
            x.addProperty("gmtCreate", now * 1000);
            x.addProperty("kind", r.str("kind"));
            courseCoupons(st, me).add(0, x);
            return new JsonObject();
        });
        s.on("jbaobao/course/member/toUseCoupon", r -> Store.page(usableCoupons(st, r.me(), course(st, r.str("courseId"))), r));
        s.on("jbaobao/course/toBuyCourse", r -> {
            // 所传课程（courseId）的订单；金额按所选的券（app 传券的 couponId）重算，不超过课程价
            JsonObject course = course(st, r.str("courseId"));
            JsonObject d = st.seedObj(r.path);
            course.add("coupons", d.getAsJsonObject("course").get("coupons"));
            d.add("course", course);
            double price = Double.parseDouble(str(course, "price"));
            List<JsonObject> usable = usableCoupons(st, r.me(), course);
            double off = 0;
            for (JsonObject c : usable) {
                if (str(c, "couponId").equals(r.str("couponMemberId"))) {
                    off = Math.min(price, Double.parseDouble(str(c, "couponValue")));
                }
            }
            d.addProperty("canUseCouponCount", usable.size());
            d.addProperty("couponDeduction", String.format(java.util.Locale.ROOT, "%.2f", off));
            d.addProperty("finalPrice", String.format(java.util.Locale.ROOT, "%.2f", price - off));
            return d;
        });
        s.on("jbaobao/course/buyCourseByWeiXinPay", r -> {
            r.me();
            // The payment fields are fixed strings: appid, partnerid and sign are the same for
            // every order, and sign is not computed from the other fields. WeChat Pay's app
            // payment, by contrast, expects sign to be a signature over the other fields.
            return o("weiXinPayResult", 0, "weiXinPay", o("return_code", "SUCCESS", "appid", "wx_standin", "partnerid", "standin",
                    "prepayid", "prepay_course_" + r.str("id"), "package", "Sign=WXPay", "noncestr", st.newToken(),
                    "timestamp", String.valueOf(Store.now()), "sign", "standin", "payInfo", ""));
        });
        s.on("jbaobao/course/cardAreaCodePay", r -> {
            r.me();
            // Every activation code is refused with the same failure, whatever the request sends.
            // The code itself is never read.
            throw new StandIn.Fail(-1, "激活码无效或已使用");
        });
    }

    /** The course of this id (toCoursePage's course list). */
    private static JsonObject course(Store st, String id) {
        List<JsonObject> found = byKey(st.seedObj("jbaobao/course/toCoursePage").getAsJsonObject("courseList").getAsJsonArray("list"), "id", id);
        if (found.isEmpty()) {
            throw new StandIn.Fail(-1, "课程不存在");
        }
        return found.get(0);
    }

    /** The user's bought courses (toMemberCourse's list, by uid): courseId and learnProgress. */
    private static List<JsonObject> memberCourses(Store st, JsonObject me) {
        return records(st, "membercourses:" + uid(me), "jbaobao/course/member/toMemberCourse", "list", uid(me));
    }

    /** The user's course coupons: the seeded ones (toUseCoupon's list, by uid) and those claimed with getCoupon. */
    private static List<JsonObject> courseCoupons(Store st, JsonObject me) {
        return records(st, "coursecoupons:" + uid(me), "jbaobao/course/member/toUseCoupon", "list", uid(me));
    }

    /** The user's coupons that this course can take: unused, not expired, and the course's price reaching the threshold. */
    private static List<JsonObject> usableCoupons(Store st, JsonObject me, JsonObject course) {
        List<JsonObject> l = new ArrayList<>();
        double price = Double.parseDouble(str(course, "price"));
        for (JsonObject c : courseCoupons(st, me)) {
            if (c.get("couponStatus").getAsInt() == 1 && c.get("expireTime").getAsLong() > Store.now() * 1000
                    && Double.parseDouble(str(c, "orderLimitValue")) <= price) {
                l.add(c);
            }
        }
        return l;
    }

    /** 孕 N 周或宝宝 N 个月的指南：全部周(月)的导航，本周(月)内容取种子的样式，文字与语音随周(月)。 */
    private static JsonObject weekInfo(Store st, StandIn.Req r) {
        JsonObject seed = st.seedObj("index.php/V3/Guide/weekInfo");
        JsonObject me = r.meOrNull();
        JsonObject baby = me == null ? null : me.getAsJsonObject("baby");
        long at = baby == null ? 0 : (Store.now() - baby.get("birthday").getAsLong()) / DAY;
        int status = baby == null ? 0 : baby.get("status").getAsInt();
        boolean born = !r.str("month").isEmpty() || r.str("week").isEmpty() && !"1".equals(r.str("type")) && status == 3;
        int n = born ? (int) r.num("month", at / 30 + 1) : (int) r.num("week", status == 2 ? (280 + at) / 7 : r.num("id", 1));
        n = Math.max(1, Math.min(born ? 72 : 40, n));
        // GestationWeekActivity 的页签：孕周 type 1 从 1 数起；育儿 type 2/3 从 13 数起
        JsonArray nav = new JsonArray();
        for (int i = 1; i <= (born ? 72 : 40); i++) {
            nav.add(o("title", born ? monthLabel(i) : "孕" + i + "周", "url", "Guide/weekInfo?" + (born ? "month=" : "week=") + i,
                    "type", born ? (i <= 12 ? 2 : 3) : 1, "time", born ? i + 12 : i));
        }
        String label = born ? "宝宝" + monthLabel(n) : "孕" + n + "周";
        JsonObject w = seed.getAsJsonObject("week_message");
        w.addProperty("type", born ? (n <= 12 ? 2 : 3) : 1);
        w.addProperty("id", born ? 100 + n : n);
        w.addProperty("title", label);
        w.addProperty("url", "Guide/weekInfo?" + (born ? "month=" : "week=") + n);
        w.addProperty("time", born ? n + 12 : n);
        w.addProperty("introduction", label + "：" + str(w, "introduction"));
        w.addProperty("fetus_tips", label + "：" + str(w, "fetus_tips"));
        w.addProperty("volume", label);
        for (JsonElement g : w.getAsJsonArray("list")) {
            g.getAsJsonObject().addProperty("title", label + " " + str(g.getAsJsonObject(), "title"));
        }
        int state = born ? 3 : 2;
        List<JsonObject> vs = voices(st.seedObj("index.php/V3/Guide/audioGuide").getAsJsonArray("list"), state);
        int index = Math.min(vs.size() - 1, born ? (n - 1) / 3 : (n - 1) / 4);
        JsonObject v = vs.get(index);
        JsonObject a = w.getAsJsonObject("audio_info");
        a.add("id", v.get("id"));
        a.addProperty("index", index);
        a.addProperty("state", state);
        for (String k : new String[]{"title", "play_url", "play_time", "click"}) {
            a.add(k, v.get(k));
        }
        a.addProperty("play_time_seconds", v.get("play_time_seconds").getAsString());
        return o("nav_list", nav, "week_message", w);
    }

    /** 语音指南的条目：孕期每 4 周一段（10 段），育儿每 3 个月一段（12 段）；封面与介绍轮流取种子的条目。 */
    private static List<JsonObject> voices(JsonArray seed, int state) {
        boolean born = state == 3;
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < (born ? 12 : 10); i++) {
            JsonObject x = seed.get(i % seed.size()).getAsJsonObject().deepCopy();
            String label = born ? monthLabel(i * 3 + 1) + "–" + monthLabel(i * 3 + 3) : "孕" + (i * 4 + 1) + "–" + (i * 4 + 4) + "周";
            int id = state * 100 + i + 1;
            x.addProperty("id", id);
            x.addProperty("title", label + (born ? "育儿指南" : "孕期指南"));
            x.addProperty("week_title", label);
            x.addProperty("play_url", str(x, "play_url").replaceAll("/\\d+\\.mp3$", "/" + id + ".mp3"));
            x.addProperty("play_time_seconds", 180 + i * 30);
            x.addProperty("play_time", String.format(java.util.Locale.ROOT, "%02d:%02d", 3 + i / 2, i % 2 * 30));
            l.add(x);
        }
        return l;
    }

    private static String monthLabel(int m) {
        return m < 12 ? m + "个月" : m / 12 + "岁" + (m % 12 == 0 ? "" : m % 12 + "个月");
    }

    /** The items whose key has this value (all items for null). */
    private static List<JsonObject> byKey(JsonArray items, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : items) {
            if (value == null || str(e.getAsJsonObject(), key).equals(value)) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /** The seeded list item of a path whose key has this value; a wish names a desire and a prize from those lists. */
    private static JsonObject pick(Store st, String path, String key, String value) {
        for (JsonElement e : st.seedObj(path).getAsJsonArray("list")) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new StandIn.Fail(-1, "心愿或奖品不存在");
    }

    /** 每日成长的第 i 天（孕期从末次月经起，begin 为预产期；出生后从 begin 即生日起）：标题为孕周天或月龄天。 */
    static JsonObject growthDay(Store st, boolean pregnant, java.time.LocalDate begin, int i) {
        JsonArray seed = st.seedObj("index.php/V3/Guide/getMessageDayList").getAsJsonArray("list");
        java.time.Period p = java.time.Period.between(begin, begin.plusDays(i));
        String label = pregnant ? "孕" + i / 7 + "周" + (i % 7 == 0 ? "" : i % 7 + "天")
                : "宝宝" + (p.toTotalMonths() == 0 ? "" : p.toTotalMonths() + "个月") + p.getDays() + "天";
        JsonObject x = seed.get(i % seed.size()).getAsJsonObject();
        return o("id", i + 1, "weekid", i / 7, "stage", label, "growth", label + "：" + str(x, "growth"),
                "care_remind", str(x, "care_remind"), "show_detail", i % 7 == 0,
                "url", pregnant ? "Guide/weekInfo?week=" + Math.max(1, i / 7) : "Guide/weekInfo?month=" + (p.toTotalMonths() + 1));
    }

    /** 食谱表（getRecipeListById 的种子）。 */
    static List<JsonObject> recipes(Store st) {
        return byKey(st.seedObj("index.php/V3/Recipe/getRecipeListById").getAsJsonArray("list"), "id", null);
    }

    private static int count(Store st, String list, String key, String value) {
        return Routes.count(st, list, key, value);
    }

    /** What the user stored (setLastMenstrual, setPregnantInfo); zeros when nothing was, so that the app sends its own. */
    private static JsonObject cycle(Store st, JsonObject me) {
        JsonObject p = me.has("pregnant_info") ? me.getAsJsonObject("pregnant_info") : o("lastDate", 0, "cycle", 0, "length", 0);
        return o("lastDate", p.get("lastDate"), "cycle", p.get("cycle"), "length", p.get("length"), "month", Store.now());
    }

    private static List<JsonObject> growth(Store st, JsonObject me, long type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.list("growth:" + uid(me))) {
            if (type == 0 || g.get("record_type").getAsLong() == type) {
                l.add(g);
            }
        }
        l.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        return l;
    }

    /** 月龄（按 30.4 天一月）：出生日到某日，均为秒。 */
    private static double months(long birthday, long date) {
        return Math.max(0, (date - birthday) / (30.4375 * DAY));
    }

    /** 月龄 0–36 的参考月份，与下面的范围一一对应。 */
    private static final int[] STD_MONTHS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 15, 18, 21, 24, 30, 36};
    /** 同龄正常范围（约第 3 到第 97 百分位）：[类型 1 身高 cm / 2 体重 kg][性别 0 女 / 1 男][参考月份] {下限, 上限}。 */
    private static final double[][][][] STD = {
        {{{45.6, 52.7}, {50.0, 57.4}, {53.2, 60.9}, {55.8, 63.8}, {58.0, 66.2}, {59.9, 68.2}, {61.5, 70.0}, {62.9, 71.6}, {64.3, 73.2},
            {65.6, 74.7}, {66.8, 76.1}, {68.0, 77.5}, {69.2, 78.9}, {72.4, 82.7}, {75.2, 86.2}, {77.9, 89.4}, {79.3, 92.2}, {83.6, 97.7}, {87.4, 101.7}},
         {{46.3, 53.4}, {51.1, 58.4}, {54.7, 62.2}, {57.6, 65.3}, {60.0, 67.8}, {61.9, 69.9}, {63.6, 71.6}, {65.1, 73.2}, {66.5, 74.7},
            {67.7, 76.2}, {69.0, 77.6}, {70.2, 78.9}, {71.3, 80.2}, {74.4, 83.9}, {77.2, 87.3}, {79.7, 90.4}, {81.4, 93.2}, {85.5, 98.3}, {89.1, 102.5}}},
        {{{2.4, 4.2}, {3.2, 5.4}, {4.0, 6.5}, {4.6, 7.4}, {5.1, 8.1}, {5.5, 8.7}, {5.8, 9.2}, {6.1, 9.6}, {6.3, 10.0},
            {6.6, 10.4}, {6.8, 10.7}, {7.0, 11.0}, {7.1, 11.3}, {7.6, 12.1}, {8.1, 12.8}, {8.6, 13.5}, {9.0, 14.3}, {10.0, 15.8}, {10.8, 17.2}},
         {{2.5, 4.3}, {3.4, 5.7}, {4.4, 7.0}, {5.1, 7.9}, {5.6, 8.6}, {6.1, 9.2}, {6.4, 9.7}, {6.7, 10.2}, {7.0, 10.5},
            {7.2, 10.9}, {7.5, 11.2}, {7.7, 11.5}, {7.8, 11.8}, {8.4, 12.6}, {8.9, 13.3}, {9.4, 14.0}, {9.8, 14.8}, {10.7, 16.2}, {11.4, 17.4}}}};

    /** 某类型、性别（1 男，其余为女）、月龄的正常范围 {下限, 上限}，参考月份之间按直线取值，保留一位小数。 */
    static double[] standard(int type, int sex, double months) {
        double[][] t = STD[type == 2 ? 1 : 0][sex == 1 ? 1 : 0];
        double m = Math.min(months, STD_MONTHS[STD_MONTHS.length - 1]);
        int i = 0;
        while (i < STD_MONTHS.length - 2 && m > STD_MONTHS[i + 1]) {
            i++;
        }
        double f = (m - STD_MONTHS[i]) / (STD_MONTHS[i + 1] - STD_MONTHS[i]);
        return new double[]{Math.round((t[i][0] + f * (t[i + 1][0] - t[i][0])) * 10) / 10.0,
                Math.round((t[i][1] + f * (t[i + 1][1] - t[i][1])) * 10) / 10.0};
    }

    private static String age(JsonObject me, long day) {
        long days = Math.max(0, (day - me.getAsJsonObject("baby").get("birthday").getAsLong()) / DAY);
        return days / 30 + "个月" + days % 30 + "天";
    }

    private static JsonObject vacState(Store st, StandIn.Req r, String kind, String key) {
        JsonObject me = r.me();
        JsonObject x = st.find(kind + uid(me), "key", key);
        if (x == null) {
            x = o("key", key);
            st.list(kind + uid(me)).add(x);
        }
        x.addProperty("isFinished", Boolean.parseBoolean(r.str("isFinished")));
        x.addProperty("actuallyDate", r.num("actuallyDate", Store.now()));
        return new JsonObject();
    }

    private static boolean toggle(Store st, JsonObject me, String kind, String id) {
        String day = String.valueOf(Store.now() / DAY);
        List<JsonObject> l = st.list("food:" + uid(me));
        if (l.removeIf(x -> str(x, "kind").equals(kind) && str(x, "id").equals(id) && str(x, "day").equals(day))) {
            return false;
        }
        l.add(o("kind", kind, "id", id, "day", day));
        return true;
    }

    private static boolean signedToday(Store st, JsonObject me) {
        String day = String.valueOf(Store.now() / DAY);
        for (JsonObject e : st.list("integral:" + uid(me))) {
            if (str(e, "rule").startsWith("sign:") && str(e, "day").equals(day)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user did the points task of this id (award's log): a one-time task ever, a daily one today. */
    private static boolean taskDone(Store st, JsonObject me, String id) {
        JsonObject t = task(st, "integral", id);
        String day = String.valueOf(Store.now() / DAY);
        for (JsonObject e : st.list("integral:" + uid(me))) {
            String rule = str(e, "rule");
            if (t != null && (rule.equals(id) || rule.equals("sign:" + id)) && (once(t) || str(e, "day").equals(day))) {
                return true;
            }
        }
        return false;
    }

    /** The points task (a rule of Integral/summary) of this rule id, the sign-in's "sign:25" being task 25; null if none. */
    static JsonObject task(Store st, String kind, String rule) {
        if (!"integral".equals(kind)) {
            return null;
        }
        JsonObject info = st.seedObj("index.php/V3/Integral/summary").getAsJsonObject("integral_info");
        String id = rule.startsWith("sign:") ? rule.substring(5) : rule;
        for (String k : new String[]{"newMemberIntegralRules", "todayMemberIntegralRuls"}) {
            for (JsonElement e : info.getAsJsonArray(k)) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A one-time task (新手任务) counts once, not once a day. */
    static boolean once(JsonObject task) {
        return task != null && "一次性".equals(str(task, "cycle"));
    }

    /** The month "yyyy-MM" of a time in milliseconds. */
    private static String monthOf(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.ROOT).format(new java.util.Date(ms));
    }

    /** The user's points orders: the seeded ones (entityProductOrderPage's list, by uid) and those the user exchanged. */
    private static List<JsonObject> iorders(Store st, JsonObject me) {
        return records(st, "iorders:" + uid(me), "jbaobao/integral/productBox/entityProductOrderPage", "productOrderList", uid(me));
    }

    /**
     * A record list that, on its first use, takes in the seeded records that the seed data of path holds under key
     * (only those of the user uid, where uid is not null): the states a real server reaches later.
     */
    private static List<JsonObject> records(Store st, String list, String path, String key, String uid) {
        List<JsonObject> l = st.list(list);
        if (st.find("seeded", "list", list) == null) {
            st.list("seeded").add(o("list", list));
            for (JsonElement e : st.seedObj(path).getAsJsonArray(key)) {
                if (uid == null || str(e.getAsJsonObject(), "uid").equals(uid)) {
                    l.add(e.getAsJsonObject());
                }
            }
        }
        return l;
    }

    /** The user's address of this id, or null. */
    private static JsonObject address(Store st, JsonObject me, String id) {
        for (JsonObject a : Routes.addresses(st, me)) {
            if (str(a, "id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** Puts the address fields of the consignee (none: empty) on a points order. */
    private static void consignee(JsonObject order, JsonObject a) {
        for (String k : new String[]{"consignee", "mobile", "province", "city", "county", "address"}) {
            order.addProperty(k, str(a, k));
        }
        order.addProperty("consigneeId", str(a, "id"));
    }

    private static JsonObject integralOrder(Store st, StandIn.Req r) {
        for (JsonObject x : iorders(st, r.me())) {
            if (str(x, "id").equals(r.str("orderId"))) {
                return x;
            }
        }
        throw new StandIn.Fail(-1, "订单不存在");
    }

    /** The tryout product of this id (the tryout center's list). */
    private static JsonObject tryProduct(Store st, String id) {
        for (JsonElement e : st.seedObj("jbaobao/tryCenter/getTryCenterData").getAsJsonArray("tryProducts")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StandIn.Fail(-1, "试用商品不存在");
    }

    /**
     * The tryout center's products as this user sees them: the applicants counted with the applications stored (as the
     * detail counts them), a tryout not yet started that the user set a reminder for 4 (已设提醒), one applied for 5 (已申请).
     */
    private static List<JsonObject> tryProducts(Store st, JsonObject me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.seedObj("jbaobao/tryCenter/getTryCenterData").getAsJsonArray("tryProducts")) {
            JsonObject p = e.getAsJsonObject();
            String id = str(p, "id");
            tryapply(st); // the seeded applications count too
            p.addProperty("request_num", p.get("request_num").getAsInt() + count(st, "tryapply", "product_id", id));
            int status = p.get("status").getAsInt();
            if (me != null && status == 0 && st.list("tryremind").stream()
                    .anyMatch(x -> str(x, "uid").equals(uid(me)) && str(x, "product_id").equals(id))) {
                p.addProperty("status", 4);
            }
            if (me != null && (status == 1 || status == 6) && applied(st, me, id) != null) {
                p.addProperty("status", 5);
            }
            l.add(p);
        }
        return l;
    }

    /** Every tryout application: the seeded ones (already approved, shipped and so on) and those the users sent. */
    private static List<JsonObject> tryapply(Store st) {
        return records(st, "tryapply", "jbaobao/tryCenter/getMyApplyRecordList", "list", null);
    }

    /** The report of this id, one a user wrote or one of the seeded report list. */
    private static JsonObject report(Store st, String id) {
        for (JsonObject x : reports(st, null, null)) {
            if (str(x, "report_id").equals(id)) {
                return x;
            }
        }
        for (JsonElement e : st.seedObj("jbaobao/tryCenter/getTryReportList").getAsJsonArray("list")) {
            if (str(e.getAsJsonObject(), "report_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StandIn.Fail(-1, "试用报告不存在");
    }

    /** 标签 id（逗号分隔，发布页所选）对应的标签名（categoryTags 的种子），逗号分隔。 */
    static String tagNames(Store st, String ids) {
        List<String> names = new ArrayList<>();
        for (JsonElement c : st.seedObj("index.php/V3/Notes/categoryTags").getAsJsonArray("list")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("tags")) {
                String name = str(t.getAsJsonObject(), "tag_name");
                if (("," + ids + ",").contains("," + str(t.getAsJsonObject(), "tag_id") + ",") && !names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return String.join(",", names);
    }

    private static JsonObject applied(Store st, JsonObject me, String productId) {
        for (JsonObject a : tryapply(st)) {
            if (str(a, "uid").equals(uid(me)) && str(a, "product_id").equals(productId)) {
                return a;
            }
        }
        return null;
    }

    private static List<JsonObject> reports(Store st, JsonObject me, String productId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.list("tryreports")) {
            if ((me == null || str(x, "uid").equals(uid(me))) && (productId == null || str(x, "product_id").equals(productId))) {
                JsonObject c = x.deepCopy();
                JsonObject u = st.users.get(str(x, "uid"));
                c.addProperty("nickname", str(u, "nickname"));
                c.addProperty("photo", u == null ? "" : u.getAsJsonObject("photo").get("medium").getAsString());
                c.add("group", u == null ? new JsonObject() : u.get("group"));
                l.add(c);
            }
        }
        return l;
    }

    /** The user's wishes: the seeded ones (myWish's list, by uid; e.g. one whose drops are complete) and those made. */
    private static List<JsonObject> wishes(Store st, JsonObject me) {
        return records(st, "wishes:" + uid(me), "index.php/V3/Wish/myWish", "list", uid(me));
    }

    /** The users I invited: the seeded ones (getInviteList's list, by the inviter's uid). */
    private static List<JsonObject> invitees(Store st, JsonObject me) {
        return records(st, "invites:" + uid(me), "index.php/V3/Wish/getInviteList", "list", uid(me));
    }

    private static JsonObject wish(Store st, JsonObject me) {
        List<JsonObject> l = wishes(st, me);
        return l.isEmpty() ? null : l.get(0);
    }

    /** One row of 我的动态 (DynamicItemBean; type 0 is a row, 1 a header). */
    private static JsonObject feed(long time, int action, String text) {
        return o("create_time", time, "text", text, "action", action, "type", 0);
    }

    private static JsonObject wishHome(Store st, JsonObject me) {
        JsonObject w = wish(st, me);
        JsonArray drops = new JsonArray();
        for (JsonObject d : st.list("water:" + uid(me))) {
            if (!d.get("collected").getAsBoolean()) {
                drops.add(o("id", d.get("id"), "water_droplets", d.get("water_droplets"), "event", d.get("event"),
                        "update_time", d.get("update_time")));
            }
        }
        double have = w == null ? 0 : w.get("water_droplets").getAsDouble();
        double need = w == null ? 0 : w.get("complete_water_droplets").getAsDouble();
        return o("uid", RoutesNote.parseInt(uid(me)), "nickname", str(me, "nickname"),
                "photo", me.getAsJsonObject("photo").get("medium").getAsString(),
                "user_desire_id", w == null ? 0 : w.get("user_desire_id").getAsInt(), "desire_name", w == null ? "" : str(w, "desire_name"),
                "water_droplets", have, "complete_water_droplets", need, "complete_percent", need == 0 ? 0 : Math.min(100, have * 100 / need),
                "status", w == null ? -1 : w.get("status").getAsInt(), "collect_waters", drops, "group", me.get("group"));
    }

    private static JsonObject wishOrder(Store st, StandIn.Req r, boolean exchange) {
        JsonObject me = r.me();
        JsonObject w = null;
        for (JsonObject x : wishes(st, me)) {
            if (str(x, "user_desire_id").equals(r.str("user_desire_id"))) {
                w = x;
            }
        }
        if (w == null) {
            throw new StandIn.Fail(-1, "心愿不存在");
        }
        if (w.get("status").getAsInt() != 1) {
            throw new StandIn.Fail(-1, "心愿尚未完成，继续收集水滴吧");
        }
        if (exchange) {
            w.addProperty("status", 2);
            w.addProperty("exchange_time", Store.now());
            w.addProperty("consignee_id", r.str("consignee_id"));
        }
        JsonObject prize = pick(st, "index.php/V3/Wish/getPrizeList", "prize_id", String.valueOf(w.get("prize_id").getAsInt()));
        return o("consignee", Routes.addresses(st, me).isEmpty() ? new JsonObject() : Routes.addresses(st, me).get(0), "prize", o("prize_name", str(prize, "prize_name"),
                "thumb", str(prize, "thumb"), "prize_value", "99.00", "prize_desc", str(prize, "prize_desc"),
                "water_droplets", w.get("complete_water_droplets"), "prize_id", w.get("prize_id").getAsDouble(),
                "desire_id", w.get("desire_id").getAsInt()));
    }

    /** A points-mall product of the product list (getIntegralShopList; the mall index shows the first of them) by id, or null. */
    private static JsonObject exchangeItem(Store st, String id) {
        for (JsonElement e : st.seedObj("jbaobao/integralShop/getIntegralShopList").getAsJsonArray("list")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
