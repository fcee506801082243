// Stand-in for the app's backend (part of standin.StandIn, not of the app): shop routes — goods, favourites, cart,
// orders (payment answers leave them unpaid; only Store.markPaid, a test's own call, pays one), shipping, after-sales,
// reservations, the store adviser binding, store coupons, and the classroom's topic favourites.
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

final class RoutesShop {

    private RoutesShop() {
    }

    static void register(StandIn s) {
        Store st = s.store();
        s.on("shop/goods/{goodsId}", r -> {
            JsonObject g = goodsOrFail(st, r.str("goodsId"));
            JsonObject me = r.meOrNull();
            JsonObject d = g.deepCopy();
            JsonObject fav = me == null ? null : favourite(st, me, "1", str(g, "goodsId"));
            d.addProperty("isFavorite", fav == null ? 0 : 1);
            d.addProperty("favoriteId", fav == null ? "" : str(fav, "favoriteId"));
            d.addProperty("serverTime", Store.now());
            if (me != null && !Routes.addresses(st, me).isEmpty()) {
                d.add("address", Routes.addresses(st, me).get(0));
            }
            return d;
        });
        s.on("shop/goods/list", r -> {
            JsonObject d = st.seedObj(r.path);
            List<JsonObject> l = new ArrayList<>();
            String cat = r.str("categoryId", "categoryIds");
            for (JsonObject g : st.list("goods")) {
                if (cat.isEmpty() || cat.equals("0") || ("," + cat + ",").contains("," + str(g, "categoryId") + ",")) {
                    l.add(item(g));
                }
            }
            // 排序：type 1 上新优先（新上架的在前），否则按价格 money（1 从低到高，2 从高到低）
            if ("1".equals(r.str("type"))) {
                l.sort((a, b) -> Long.compare(Long.parseLong(str(b, "goodsId")), Long.parseLong(str(a, "goodsId"))));
            } else if ("1".equals(r.str("money")) || "2".equals(r.str("money"))) {
                l.sort((a, b) -> Double.compare(Double.parseDouble(str(a, "price")), Double.parseDouble(str(b, "price"))));
                if ("2".equals(r.str("money"))) {
                    java.util.Collections.reverse(l);
                }
            }
            d.add("goodsList", Store.slice(l, r));
            d.addProperty("goodsCount", l.size());
            return d;
        });
        s.on("shop/goods/special/{blockId}/{cateId}", r -> {
            // the block's categories (tabs) and a page of the goods of one category
            JsonObject d = st.seedObj("shop/goods/special/{blockId}/{cateId}");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : st.list("goods")) {
                if (r.str("cateId").equals(str(g, "categoryId"))) {
                    l.add(item(g));
                }
            }
            d.add("goodsList", Store.slice(l, r));
            return d;
        });
        s.on("shop/activity", r -> {
            JsonArray all = st.seed(r.path).getAsJsonArray();
            if (!r.str("id").isEmpty()) {
                for (JsonElement a : all) {
                    if (str(a.getAsJsonObject(), "id").equals(r.str("id"))) {
                        return a;
                    }
                }
                throw new StandIn.Fail(-1, "活动已结束");
            }
            List<JsonElement> l = new ArrayList<>();
            if (r.num("type", 0) == 2) {
                // 我的报名：用户报过名的活动，后报的在前
                for (JsonObject a : st.list("actApply:" + uid(r.me()))) {
                    for (JsonElement e : all) {
                        if (str(e.getAsJsonObject(), "id").equals(str(a, "id"))) {
                            l.add(e);
                        }
                    }
                }
            } else {
                all.forEach(l::add);
            }
            return Store.slice(l, r);
        });
        s.on("shop/activity/apply", r -> {
            JsonObject me = r.me();
            String id = r.str("actId", "id");
            boolean found = false;
            for (JsonElement e : st.seed("shop/activity").getAsJsonArray()) {
                found |= str(e.getAsJsonObject(), "id").equals(id);
            }
            if (!found) {
                throw new StandIn.Fail(-1, "活动已结束");
            }
            if (st.find("actApply:" + uid(me), "id", id) == null) {
                st.list("actApply:" + uid(me)).add(0, o("id", id, "applyTime", Store.now()));
            }
            return new JsonObject();
        });
        s.on("shop/add", r -> {
            JsonObject me = r.me();
            String type = r.str("type", "collectStatus").isEmpty() ? "1" : r.str("type", "collectStatus");
            JsonObject fav = null;
            for (String id : ids(r, "ids", "id", "goodsId", "topicId")) {
                if ("1".equals(type)) {
                    goodsOrFail(st, id);
                }
                fav = favourite(st, me, type, id);
                if (fav == null) {
                    fav = o("favoriteId", st.newId(), "type", type, "id", id);
                    st.list("fav:" + uid(me)).add(fav);
                }
            }
            if (fav == null) {
                throw new StandIn.Fail(-1, "请选择要收藏的内容");
            }
            return new JsonPrimitive(str(fav, "favoriteId"));
        });
        s.on("shop/del", r -> {
            JsonObject me = r.me();
            List<String> ids = ids(r, "ids", "favoriteIds", "id", "favoriteId");
            st.list("fav:" + uid(me)).removeIf(f -> ids.contains(str(f, "favoriteId")) || ids.contains(str(f, "id")));
            return new JsonObject();
        });
        s.on("shop/goods", r -> {
            JsonObject me = r.me();
            JsonArray a = new JsonArray();
            for (JsonObject f : st.list("fav:" + uid(me))) {
                JsonObject g = "1".equals(str(f, "type")) ? st.find("goods", "goodsId", str(f, "id")) : null;
                if (g != null) {
                    JsonObject it = item(g);
                    it.addProperty("favoriteId", str(f, "favoriteId"));
                    a.add(it);
                }
            }
            return a;
        });
        // ---- 专题：一个分类页签（catId）答该分类的专题，0 为全部 ----
        s.on("shop/topic/{catId}", r -> {
            JsonObject d = st.seedObj("shop/topic/{catId}");
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement t : d.getAsJsonArray("list")) {
                if ("0".equals(r.str("catId")) || str(t.getAsJsonObject(), "catId").equals(r.str("catId"))) {
                    l.add(t);
                }
            }
            d.add("list", Store.slice(l, r));
            return d;
        });
        // ---- 专题分享数：种子的分享数加上记下的每次分享 ----
        s.on("shop/topic/{cateId}/{subjectId}", r -> {
            String p = "shop/topic/{cateId}/{subjectId}";
            JsonObject d = Store.paged(st.seed(p), st.pageOf(p), r).getAsJsonObject();
            // 发来的专题（店铺横幅把专题 id 放在前一段：BannerJumpUtil 的 dataId, content）
            JsonObject t = null;
            for (JsonElement e : st.seedObj("shop/topic/{catId}").getAsJsonArray("list")) {
                String id = str(e.getAsJsonObject(), "id");
                if (id.equals(r.str("subjectId")) || t == null && id.equals(r.str("cateId"))) {
                    t = e.getAsJsonObject();
                }
            }
            if (t == null) {
                throw new StandIn.Fail(-1, "专题不存在");
            }
            JsonObject v = d.getAsJsonObject("preferVO");
            for (String k : new String[] {"id", "catId", "title", "subTitle", "intro", "tags", "thumb", "views"}) {
                v.addProperty(k, str(t, k));
            }
            v.getAsJsonArray("contentList").get(0).getAsJsonObject().addProperty("content", str(t, "intro"));
            v.getAsJsonArray("contentList").remove(1);
            v.addProperty("share", shareCount(st, str(t, "id")));
            // 相关推荐：该专题的商品，各带店里自己的价格
            List<JsonObject> rec = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("goodsList")) {
                JsonObject g = st.find("goods", "goodsId", str(e.getAsJsonObject(), "goodsId"));
                if (g != null) {
                    rec.add(item(g));
                }
            }
            d.add("recommendList", arr(rec));
            return d;
        });
        s.on("shop/topic/sharenum", r -> {
            if (r.str("id").isEmpty()) {
                throw new StandIn.Fail(-1, "专题不存在");
            }
            st.list("topicShares").add(o("id", r.str("id"), "time", Store.now()));
            return new JsonPrimitive(shareCount(st, r.str("id")));
        });
        s.on("shop/topic", r -> {
            JsonObject me = r.me();
            JsonArray a = new JsonArray();
            JsonArray topics = st.seedObj("shop/topic/{catId}").getAsJsonArray("list");
            for (JsonObject f : st.list("fav:" + uid(me))) {
                for (JsonElement t : topics) {
                    if (!"1".equals(str(f, "type")) && str(t.getAsJsonObject(), "id").equals(str(f, "id"))) {
                        JsonObject it = t.getAsJsonObject().deepCopy();
                        it.addProperty("favoriteId", str(f, "favoriteId"));
                        a.add(it);
                    }
                }
            }
            return a;
        });

        // ---- 门店顾问：绑定的门店与顾问记在用户上，用户信息的 bind_store 答它 ----
        s.on("index.php/external/Stores/getSalesInfoList", r -> {
            JsonObject d = st.seedObj(r.path);
            JsonArray l = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("list")) {
                if (r.str("storeId").isEmpty() || str(e.getAsJsonObject(), "storeId").equals(r.str("storeId"))) {
                    l.add(e);
                }
            }
            d.add("list", l);
            d.addProperty("totalNumber", l.size());
            return d;
        });
        // 我的导购：用户绑定的顾问
        s.on("index.php/external/Customer/getSalesList", r -> {
            JsonObject me = r.me();
            JsonObject d = st.seedObj(r.path);
            JsonArray l = new JsonArray();
            if (me.get("bind_store").isJsonObject() && me.getAsJsonObject("bind_store").has("salesId")) {
                l.add(me.get("bind_store").deepCopy());
            }
            d.add("list", l);
            d.addProperty("totalNumber", l.size());
            return d;
        });
        s.on("index.php/external/Customer/bindSale", r -> {
            JsonObject me = r.me();
            for (JsonElement e : st.seedObj("index.php/external/Stores/getSalesInfoList").getAsJsonArray("list")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "storeId").equals(r.str("storeId")) && str(a, "salesId").equals(r.str("salesId"))) {
                    me.add("bind_store", a.deepCopy());
                    return new JsonObject();
                }
            }
            throw new StandIn.Fail(-1, "该门店顾问不存在");
        });

        // ---- 门店优惠券: type 0 未使用, 1 已使用, 2 已过期 (the app picks the row layout by couponStatus);
        // the tab counts and the rows come from the same coupons ----
        s.on("index.php/external/Customer/getCouponList", r -> {
            List<JsonObject> l = new ArrayList<>();
            int[] counts = new int[3];
            for (JsonObject c : coupons(st, r.me())) {
                int status = c.get("couponStatus").getAsInt();
                if (status >= 0 && status < counts.length) {
                    counts[status]++;
                }
                if (status == r.num("type", 0)) {
                    l.add(c);
                }
            }
            JsonObject d = Store.page(l, r);
            d.addProperty("unusedNumber", counts[0]);
            d.addProperty("usedNumber", counts[1]);
            d.addProperty("expiredNumber", counts[2]);
            d.addProperty("type", r.num("type", 0));
            return d;
        });

        // ---- 门店会员卡：记在 cards 里（每个用户一张），顾问为用户绑定的门店顾问 ----
        s.on("index.php/external/Customer/getCardInfo", r -> {
            JsonObject me = r.me();
            JsonObject card = st.find("cards", "uid", uid(me));
            if (card == null) {
                throw new StandIn.Fail(-1, "尚未绑定会员卡");
            }
            JsonObject d = card.deepCopy();
            d.remove("uid");
            d.addProperty("phone", str(me, "mobile"));
            return d;
        });
        s.on("index.php/external/Customer/saveCard", r -> {
            JsonObject me = r.me();
            JsonObject card = st.find("cards", "uid", uid(me));
            if (card == null) {
                card = o("uid", uid(me));
                st.list("cards").add(card);
            }
            for (String k : new String[]{"babyName", "babySex", "babyBirthday"}) {
                card.addProperty(k, r.str(k));
            }
            if (me.get("bind_store").isJsonObject() && me.getAsJsonObject("bind_store").has("salesId")) {
                card.add("saleInfo", me.get("bind_store").deepCopy());
            }
            me.addProperty("received_card", 1);
            return new JsonObject();
        });

        // ---- 购物车 ----
        s.on("shop/addCart", r -> {
            JsonObject me = r.me();
            JsonArray lines = firstArray(r);
            if (lines == null || lines.size() == 0) {
                lines = new JsonArray();
                lines.add(r.params);
            }
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = goodsOrFail(st, str(l, "goodsId"));
                JsonObject sku = sku(g, str(l, "skuId"));
                int num = Math.max(1, l.has("num") ? l.get("num").getAsInt() : 1);
                JsonObject c = st.find("cart:" + uid(me), "skuId", str(sku, "skuId"));
                if (c != null) {
                    c.addProperty("num", c.get("num").getAsInt() + num);
                } else {
                    st.list("cart:" + uid(me)).add(o("cartId", Long.parseLong(st.newId()), "goodsId", str(g, "goodsId"),
                            "goodsName", str(g, "goodsName"), "skuId", sku.get("skuId"), "skuName", str(sku, "skuName"),
                            "price", str(sku, "price"), "promotePrice", str(sku, "price"), "pictureVo", g.get("pictureVO"),
                            "state", 1, "stock", sku.get("stock"), "num", num, "selected", true, "promotionType", 0, "promotionId", 0));
                }
            }
            return new JsonObject();
        });
        s.on("shop/list", r -> {
            JsonObject me = r.me();
            List<JsonObject> cart = st.list("cart:" + uid(me));
            List<String> only = ids(r, "cartIds");
            List<JsonObject> shown = new ArrayList<>();
            double total = 0;
            int count = 0;
            // cartIds: the rows the user has checked (none sent, none checked); every row is listed, the totals are the checked ones'
            for (JsonObject c : cart) {
                JsonObject row = c.deepCopy();
                row.addProperty("selected", only.contains(str(c, "cartId")));
                shown.add(row);
                if (row.get("selected").getAsBoolean()) {
                    total += Double.parseDouble(str(c, "price")) * c.get("num").getAsInt();
                    count += c.get("num").getAsInt();
                }
            }
            JsonObject d = st.seedObj(r.path);
            d.add("cartList", arr(shown));
            d.addProperty("totalPrice", String.format("%.2f", total));
            d.addProperty("savePrice", "0.00");
            d.addProperty("totalCount", count);
            d.add("list", new JsonArray());
            // 推荐：购物车里还没有的商品，各带自己的价格
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject g : st.list("goods")) {
                if (st.find("cart:" + uid(me), "goodsId", str(g, "goodsId")) == null) {
                    rec.add(item(g));
                }
            }
            d.add("recommendGoodsList", arr(rec));
            return d;
        });
        s.on("shop/updateNum", r -> {
            JsonObject c = st.find("cart:" + uid(r.me()), "cartId", r.str("cartId"));
            if (c == null) {
                throw new StandIn.Fail(-1, "购物车中没有该商品");
            }
            if (r.num("num", 1) > c.get("stock").getAsLong()) {
                throw new StandIn.Fail(-1, "库存不足");
            }
            c.addProperty("num", Math.max(1, r.num("num", 1)));
            return new JsonObject();
        });
        s.on("shop/delCart", r -> {
            List<String> ids = ids(r, "cartIds", "cartId");
            st.list("cart:" + uid(r.me())).removeIf(c -> ids.contains(str(c, "cartId")));
            return new JsonObject();
        });
        s.on("shop/goodsTotalCount", r -> {
            JsonObject me = r.meOrNull();
            int n = 0;
            for (JsonObject c : me == null ? new ArrayList<JsonObject>() : st.list("cart:" + uid(me))) {
                n += c.get("num").getAsInt();
            }
            return new JsonPrimitive(n);
        });

        // ---- 订单 ----
        s.on("shop/order/confirmOrder", r -> {
            JsonObject me = r.me();
            JsonArray goods = r.get("addOrderGoodList") == null ? firstArray(r) : r.get("addOrderGoodList").getAsJsonArray();
            if (goods == null || goods.size() == 0) {
                throw new StandIn.Fail(-1, "请选择商品");
            }
            JsonArray lines = new JsonArray();
            double money = 0;
            for (JsonElement e : goods) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = goodsBySku(st, str(l, "skuId"));
                JsonObject sku = sku(g, str(l, "skuId"));
                int num = Math.max(1, l.has("num") ? l.get("num").getAsInt() : 1);
                if (num > sku.get("stock").getAsInt()) {
                    throw new StandIn.Fail(-1, "库存不足");
                }
                money += Double.parseDouble(str(sku, "price")) * num;
                lines.add(o("goodsId", str(g, "goodsId"), "orderGoodsId", st.newId(), "goodsName", str(g, "goodsName"),
                        "skuId", sku.get("skuId"), "skuName", str(sku, "skuName"), "num", num, "stock", sku.get("stock"),
                        "marketPrice", str(g, "marketPrice"), "price", str(sku, "price"),
                        "goodsMoney", String.format("%.2f", Double.parseDouble(str(sku, "price")) * num),
                        "picCoverSmall", g.getAsJsonObject("pictureVO").get("picCover").getAsString(),
                        "orderStatus", 0, "refundStatus", 0, "orderGoodsExpressId", ""));
            }
            List<JsonObject> addr = Routes.addresses(st, me);
            JsonObject a = addr.get(0);
            for (JsonObject x : addr) {
                if (str(x, "id").equals(r.str("consigneeId"))) {
                    a = x;
                }
            }
            double ship = money >= 99 || r.num("shippingType", 1) == 2 ? 0 : 10; // 门店自提 has no postage
            String m = String.format("%.2f", money);
            String pay = String.format("%.2f", money + ship);
            JsonObject draft = o("check", st.newToken(), "consigneeId", str(a, "id"), "receiverName", str(a, "consignee"),
                    "receiverMobile", str(a, "mobile"), "receiverProvince", str(a, "province"), "receiverCity", str(a, "city"),
                    "receiverDistrict", str(a, "county"), "receiverAddress", str(a, "address"), "goodsMoney", m,
                    "shippingFee", ship, "shippingType", r.num("shippingType", 1), "orderMoney", pay, "promotionMoney", "0.00",
                    "saveMoney", "0.00", "payMoney", pay, "confirmOrderGoodsList", lines);
            st.list("drafts:" + uid(me)).add(draft);
            return draft;
        });
        s.on("shop/order/addOrder", r -> {
            JsonObject me = r.me();
            JsonObject draft = st.find("drafts:" + uid(me), "check", r.str("check"));
            if (draft == null) {
                throw new StandIn.Fail(-1, "订单信息已失效，请重新提交");
            }
            st.list("drafts:" + uid(me)).remove(draft);
            String id = st.newId();
            long now = Store.now();
            JsonObject order = o("orderId", id, "orderNo", "JB" + now + id, "orderStatus", 0,
                    "goodsMoney", str(draft, "goodsMoney"), "orderMoney", str(draft, "orderMoney"),
                    "shippingMoney", String.format("%.2f", draft.get("shippingFee").getAsDouble()), "payMoney", str(draft, "payMoney"),
                    "receiverName", str(draft, "receiverName"), "receiverMobile", str(draft, "receiverMobile"),
                    "receiverAddress", str(draft, "receiverProvince") + str(draft, "receiverCity") + str(draft, "receiverDistrict") + str(draft, "receiverAddress"),
                    "receiverZip", "510000", "shippingType", draft.get("shippingType"), "customerServiceMobile", "400-800-1234",
                    "weixinNo", "jbb_kefu", "fetchCode", "", "createTime", now, "payTime", 0, "finishTime", 0, "remindStatus", 0,
                    "orderGoodsInfo", draft.get("confirmOrderGoodsList"));
            st.list("orders:" + uid(me)).add(0, order);
            for (JsonElement l : draft.getAsJsonArray("confirmOrderGoodsList")) {
                String sku = str(l.getAsJsonObject(), "skuId");
                st.list("cart:" + uid(me)).removeIf(c -> str(c, "skuId").equals(sku));
            }
            return new JsonPrimitive(id);
        });
        s.on("shop/order/orderInfoList", r -> {
            JsonObject me = r.me();
            services(st, me);
            long status = r.num("orderStatus", -1); // 6: 全部
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.list("orders:" + uid(me))) {
                if (status < 0 || status == 6 || x.get("orderStatus").getAsLong() == status) {
                    l.add(orderView(x));
                }
            }
            return Store.slice(l, r);
        });
        s.on("shop/order/orderInfo", r -> orderView(order(st, r)));
        s.on("shop/order/cancelOrder", r -> {
            JsonObject x = order(st, r);
            if (x.get("orderStatus").getAsInt() != 0) {
                throw new StandIn.Fail(-1, "订单当前状态不能取消");
            }
            x.addProperty("orderStatus", 5);
            return new JsonObject();
        });
        s.on("shop/order/deleteOrder", r -> {
            JsonObject x = order(st, r);
            if (x.get("orderStatus").getAsInt() != 4 && x.get("orderStatus").getAsInt() != 5) {
                throw new StandIn.Fail(-1, "订单当前状态不能删除");
            }
            st.list("orders:" + uid(r.me())).remove(x);
            return new JsonObject();
        });
        s.on("shop/payment/payOrderByAlipay", r -> new JsonPrimitive("standin_alipay&out_trade_no=" + str(unpaid(st, r), "orderNo")));
        s.on("shop/payment/payOrderByWeixin", r -> {
            JsonObject x = unpaid(st, r);
            return o("return_code", "SUCCESS", "appid", "wx_standin", "partnerid", "standin", "prepayid", "prepay_" + str(x, "orderId"),
                    "package", "Sign=WXPay", "noncestr", st.newToken(), "timestamp", String.valueOf(Store.now()), "sign", "standin", "payInfo", "");
        });
        s.on("shop/payment/cancelPay", r -> {
            order(st, r);
            return new JsonObject();
        });
        s.on("shop/shipping/confirmGoods", r -> {
            String id = r.str("orderGoodsExpressId");
            for (JsonObject x : st.list("orders:" + uid(r.me()))) {
                for (JsonElement l : x.getAsJsonArray("orderGoodsInfo")) {
                    if (str(l.getAsJsonObject(), "orderGoodsExpressId").equals(id) || str(x, "orderId").equals(id)) {
                        if (x.get("orderStatus").getAsInt() != 2) {
                            throw new StandIn.Fail(-1, "订单尚未发货");
                        }
                        x.addProperty("orderStatus", 4);
                        x.addProperty("finishTime", Store.now());
                        return new JsonObject();
                    }
                }
            }
            throw new StandIn.Fail(-1, "订单不存在");
        });

        // 物流：发货时记在订单上的快递与它的每一站；确认收货后为已签收
        s.on("shop/shipping/orderExpress", r -> {
            String id = r.str("orderGoodsExpressId");
            for (JsonObject x : st.list("orders:" + uid(r.me()))) {
                for (JsonElement l : x.getAsJsonArray("orderGoodsInfo")) {
                    if (!id.isEmpty() && str(l.getAsJsonObject(), "orderGoodsExpressId").equals(id) && x.has("express")) {
                        JsonObject e = x.getAsJsonObject("express").deepCopy();
                        List<JsonObject> steps = new ArrayList<>();
                        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
                        for (JsonElement step : e.getAsJsonArray("list")) {
                            JsonObject t = step.getAsJsonObject();
                            steps.add(o("title", str(t, "title"), "time", f.format(new java.util.Date(t.get("at").getAsLong() * 1000))));
                        }
                        if (x.get("orderStatus").getAsInt() == 4) {
                            steps.add(0, o("title", "已签收，签收人：" + str(x, "receiverName"), "time", f.format(new java.util.Date(x.get("finishTime").getAsLong() * 1000))));
                            e.addProperty("deliverystatus", 3);
                            e.addProperty("issign", "1");
                        }
                        e.add("list", arr(steps));
                        return e;
                    }
                }
            }
            throw new StandIn.Fail(-1, "暂无物流信息");
        });

        // ---- 售后 ----
        s.on("shop/customerService/applyCustomerService", r -> {
            JsonObject[] og = orderGoods(st, r);
            JsonObject line = og[1].deepCopy();
            int num = (int) Math.max(1, Math.min(r.num("num", line.get("num").getAsInt()), line.get("num").getAsInt()));
            String check = st.newToken();
            st.list("svcchecks").add(o("check", check, "orderGoodsId", str(line, "orderGoodsId"), "num", num));
            return o("orderGoodsInfo", line, "check", check, "num", num, "receiverMobile", str(og[0], "receiverMobile"),
                    "refundMoney", String.format("%.2f", Double.parseDouble(str(line, "price")) * num));
        });
        s.on("shop/customerService/addCustomerService", r -> {
            JsonObject me = r.me();
            JsonObject check = st.find("svcchecks", "check", r.str("check"));
            if (check == null) {
                throw new StandIn.Fail(-5200, "服务发生错误，请稍后再试");
            }
            r.params.addProperty("orderGoodsId", str(check, "orderGoodsId"));
            JsonObject[] og = orderGoods(st, r);
            og[1].addProperty("refundStatus", 1);
            JsonObject line = og[1];
            services(st, me).add(o("id", st.newId(), "refundTradeNo", "RF" + Store.now(), "orderId", str(og[0], "orderId"),
                    "orderNo", str(og[0], "orderNo"), "orderGoodsId", str(line, "orderGoodsId"), "goodsId", str(line, "goodsId"),
                    "goodsName", str(line, "goodsName"), "goodsPicture", str(line, "picCoverSmall"), "marketPrice", str(line, "marketPrice"),
                    "price", str(line, "price"), "num", check.get("num"), "skuId", str(line, "skuId"), "skuName", str(line, "skuName"),
                    "refundMoney", String.format("%.2f", Double.parseDouble(str(line, "price")) * check.get("num").getAsInt()),
                    "refundRealMoney", "0.00", "refundWay", "原路退回", "refundReason", r.str("reason"),
                    "photos", String.join(",", ids(r, "photoList", "photos")), "refundStatus", 1, "refundTime", 0, "createTime", Store.now(),
                    "auditTime", 0, "customerServiceType", r.str("customerServiceType"), "receiverMobile", r.str("receiverMobile"), "customerServiceMobile", "400-800-1234", "weixinNo", "jbb_kefu"));
            return new JsonObject();
        });
        s.on("shop/customerService/customerServiceInfo", r -> service(st, r));
        s.on("shop/customerService/addExpress", r -> {
            // 售后通过（2）后寄回：记下快递公司与单号，为寄回中（3）
            JsonObject x = service(st, r);
            x.addProperty("refundStatus", 3);
            x.addProperty("coId", r.str("coId"));
            x.addProperty("expressNo", r.str("expressNo"));
            orderGoods(st, r)[1].addProperty("refundStatus", 3);
            return new JsonObject();
        });
        s.on("shop/customerService/cancelCustomerService", r -> {
            JsonObject x = service(st, r);
            st.list("services:" + uid(r.me())).remove(x);
            orderGoods(st, r)[1].addProperty("refundStatus", 0);
            return new JsonObject();
        });

        // ---- 预约 ----
        s.on("shop/reservation/goods", r -> {
            JsonObject me = r.me();
            JsonObject g = goodsOrFail(st, r.str("productId", "goodsId"));
            String id = st.newId();
            // 预约到用户绑定的门店与顾问（未绑定时为默认门店）
            JsonObject bound = me.get("bind_store").isJsonObject() ? me.getAsJsonObject("bind_store") : new JsonObject();
            st.list("reserve:" + uid(me)).add(0, o("reservationId", id,
                    "shopName", bound.has("storeName") ? str(bound, "storeName") : "母婴生活馆体育西店", "nickname", str(me, "nickname"),
                    "photo", me.getAsJsonObject("photo").get("medium").getAsString(), "mobile", str(me, "mobile"),
                    "saleNickname", bound.has("salesNickName") ? str(bound, "salesNickName") : "小美顾问", "arriveTime", r.num("arriveTime", r.num("time", Store.now())), "reservationGoodsVO", item(g),
                    "status", 1, "remark", r.str("remark"), "reservationCode", String.valueOf(100000 + Long.parseLong(id))));
            return new JsonPrimitive(id);
        });
        s.on("shop/reservation/member", r -> arr(st.list("reserve:" + uid(r.me()))));
        s.on("shop/reservation/member/{reservationId}", r -> reservation(st, r));
        s.on("shop/reservation/del", r -> {
            // 只有待确认（1）的预约可取消，取消后为 5
            JsonObject x = reservation(st, r);
            if (x.get("status").getAsInt() != 1) {
                throw new StandIn.Fail(-1, "该预约当前状态不能取消");
            }
            x.addProperty("status", 5);
            return new JsonObject();
        });

        // ---- 专家讲堂收藏 ----
        s.on("jbaobao/member/favorite/collectTopic", r -> {
            JsonObject me = r.me();
            if (favourite(st, me, "topic", r.str("topicId")) == null) {
                st.list("fav:" + uid(me)).add(o("favoriteId", st.newId(), "type", "topic", "id", r.str("topicId")));
            }
            return new JsonObject();
        });
        s.on("jbaobao/member/favorite/deleteTopicFavorite", r -> {
            String id = r.str("favoriteId");
            st.list("fav:" + uid(r.me())).removeIf(f -> str(f, "favoriteId").equals(id));
            return new JsonObject();
        });
        s.on("jbaobao/member/favorite/topicFavorite", r -> {
            JsonObject me = r.me();
            List<JsonObject> l = new ArrayList<>();
            List<JsonObject> all = RoutesScreens.topics(st); // the subjects with their own article count
            for (JsonObject f : st.list("fav:" + uid(me))) {
                for (JsonObject t : all) {
                    if ("topic".equals(str(f, "type")) && str(t, "id").equals(str(f, "id"))) {
                        JsonObject it = t.deepCopy();
                        it.addProperty("favoriteId", str(f, "favoriteId"));
                        l.add(it);
                    }
                }
            }
            return Store.slice(l, r);
        });
    }

    static JsonObject goodsOrFail(Store st, String id) {
        JsonObject g = st.find("goods", "goodsId", id);
        if (g == null) {
            throw new StandIn.Fail(-10004, "商品已经下架");
        }
        return g;
    }

    private static JsonObject goodsBySku(Store st, String skuId) {
        for (JsonObject g : st.list("goods")) {
            for (JsonElement k : g.getAsJsonArray("goodsSku")) {
                if (str(k.getAsJsonObject(), "skuId").equals(skuId)) {
                    return g;
                }
            }
        }
        throw new StandIn.Fail(-10004, "商品已经下架");
    }

    private static JsonObject sku(JsonObject g, String skuId) {
        for (JsonElement k : g.getAsJsonArray("goodsSku")) {
            if (str(k.getAsJsonObject(), "skuId").equals(skuId)) {
                return k.getAsJsonObject();
            }
        }
        return g.getAsJsonArray("goodsSku").get(0).getAsJsonObject();
    }

    /** The goods as ShopProductItemBean (lists). */
    static JsonObject item(JsonObject g) {
        return o("goodsId", str(g, "goodsId"), "goodsName", str(g, "goodsName"), "introduction", str(g, "introduction"),
                "keywords", str(g, "keywords"), "marketPrice", str(g, "marketPrice"), "pictureVO", g.get("pictureVO"),
                "price", str(g, "price"), "isRecommend", 0, "promotionType", 0,
                "skuId", g.getAsJsonArray("goodsSku").get(0).getAsJsonObject().get("skuId"),
                "skuName", str(g.getAsJsonArray("goodsSku").get(0).getAsJsonObject(), "skuName"), "favoriteId", "");
    }

    /** A subject's share count: the seeded count plus the shares recorded for it. */
    private static String shareCount(Store st, String id) {
        int seeded = Integer.parseInt(str(st.seedObj("shop/topic/{cateId}/{subjectId}").getAsJsonObject("preferVO"), "share"));
        return String.valueOf(seeded + Routes.count(st, "topicShares", "id", id));
    }

    /** The user's store coupons: the seeded ones (the new-user coupon only once received) and those received since. */
    static List<JsonObject> coupons(Store st, JsonObject me) {
        List<JsonObject> l = st.list("storeCoupons:" + uid(me));
        if (st.find("storeCouponsSeeded", "uid", uid(me)) == null) {
            st.list("storeCouponsSeeded").add(o("uid", uid(me)));
            for (JsonObject c : st.list("coupons")) {
                if (!c.has("newUser")) {
                    l.add(c.deepCopy());
                }
            }
        }
        return l;
    }

    /** Gives the user the new-user coupon (newUser in the coupons) once; null if already received. */
    static JsonObject receiveNewUserCoupon(Store st, JsonObject me) {
        List<JsonObject> mine = coupons(st, me);
        for (JsonObject c : st.list("coupons")) {
            if (c.has("newUser") && st.find("storeCoupons:" + uid(me), "couponId", str(c, "couponId")) == null) {
                JsonObject got = c.deepCopy();
                got.remove("newUser");
                got.addProperty("customerCouponId", st.newId());
                got.addProperty("gmtCreate", Store.now());
                mine.add(0, got);
                return got;
            }
        }
        return null;
    }

    /** The goods whose name or keywords hold the words, as ShopProductItemBean (search). */
    static List<JsonObject> goodsMatching(Store st, String words) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.list("goods")) {
            if ((str(g, "goodsName") + " " + str(g, "keywords")).contains(words)) {
                l.add(item(g));
            }
        }
        return l;
    }

    private static JsonObject favourite(Store st, JsonObject me, String type, String id) {
        for (JsonObject f : st.list("fav:" + uid(me))) {
            if (str(f, "type").equals(type) && str(f, "id").equals(id)) {
                return f;
            }
        }
        return null;
    }

    /** Ids given as a JSON list or a comma-separated text under any of the names. */
    static List<String> ids(StandIn.Req r, String... names) {
        List<String> l = new ArrayList<>();
        for (String n : names) {
            JsonElement e = r.get(n);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> l.add(x.getAsString()));
            } else if (e != null && !e.isJsonNull()) {
                for (String x : e.getAsString().split(",")) {
                    if (!x.trim().isEmpty()) {
                        l.add(x.trim());
                    }
                }
            }
        }
        return l;
    }

    private static JsonArray firstArray(StandIn.Req r) {
        for (String k : r.params.keySet()) {
            if (r.params.get(k).isJsonArray()) {
                return r.params.get(k).getAsJsonArray();
            }
        }
        return null;
    }

    private static JsonObject order(Store st, StandIn.Req r) {
        services(st, r.me());
        JsonObject x = st.find("orders:" + uid(r.me()), "orderId", r.str("orderId"));
        if (x == null) {
            throw new StandIn.Fail(-1, "订单不存在");
        }
        return x;
    }

    /**
     * An order as UserOrderItemBean / UserOrderDetailBean: its lines carry the order's status, and the lines of an unpaid
     * or cancelled order the refund status -1, under which the app offers no after-sales.
     */
    private static JsonObject orderView(JsonObject x) {
        JsonObject c = x.deepCopy();
        c.remove("express");
        c.addProperty("nowTime", Store.now());
        int status = c.get("orderStatus").getAsInt();
        for (JsonElement l : c.getAsJsonArray("orderGoodsInfo")) {
            l.getAsJsonObject().addProperty("orderStatus", status);
            if ((status == 0 || status == 5) && l.getAsJsonObject().get("refundStatus").getAsInt() == 0) {
                l.getAsJsonObject().addProperty("refundStatus", -1);
            }
        }
        return c;
    }

    private static JsonObject unpaid(Store st, StandIn.Req r) {
        JsonObject x = order(st, r);
        if (x.get("orderStatus").getAsInt() != 0) {
            throw new StandIn.Fail(-5016, "订单已支付");
        }
        return x;
    }

    /** {order, order line} of the request's orderGoodsId among the caller's orders. */
    private static JsonObject[] orderGoods(Store st, StandIn.Req r) {
        String id = r.str("orderGoodsId");
        for (JsonObject x : st.list("orders:" + uid(r.me()))) {
            for (JsonElement l : x.getAsJsonArray("orderGoodsInfo")) {
                if (str(l.getAsJsonObject(), "orderGoodsId").equals(id)) {
                    return new JsonObject[]{x, l.getAsJsonObject()};
                }
            }
        }
        throw new StandIn.Fail(-1, "订单商品不存在");
    }

    private static JsonObject service(Store st, StandIn.Req r) {
        services(st, r.me());
        JsonObject x = st.find("services:" + uid(r.me()), "orderGoodsId", r.str("orderGoodsId"));
        if (x == null) {
            throw new StandIn.Fail(-5202, "该订单暂无售后信息");
        }
        return x;
    }

    /** The user's after-sales requests: the seeded ones (by uid, their order lines taking their status) and those applied for since. */
    private static List<JsonObject> services(Store st, JsonObject me) {
        List<JsonObject> l = st.list("services:" + uid(me));
        if (st.find("servicesSeeded", "uid", uid(me)) == null) {
            st.list("servicesSeeded").add(o("uid", uid(me)));
            for (JsonElement e : st.seedObj("shop/customerService/customerServiceInfo").getAsJsonArray("list")) {
                JsonObject x = e.getAsJsonObject();
                if (str(x, "uid").equals(uid(me))) {
                    l.add(x);
                    for (JsonObject order : st.list("orders:" + uid(me))) {
                        for (JsonElement line : order.getAsJsonArray("orderGoodsInfo")) {
                            if (str(line.getAsJsonObject(), "orderGoodsId").equals(str(x, "orderGoodsId"))) {
                                line.getAsJsonObject().add("refundStatus", x.get("refundStatus"));
                            }
                        }
                    }
                }
            }
        }
        return l;
    }

    private static JsonObject reservation(Store st, StandIn.Req r) {
        JsonObject x = st.find("reserve:" + uid(r.me()), "reservationId", r.str("reservationId"));
        if (x == null) {
            throw new StandIn.Fail(-1, "预约不存在");
        }
        return x;
    }
}
