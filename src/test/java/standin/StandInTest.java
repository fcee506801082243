package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Calls the stand-in backend over HTTP, as the app's clients do. */
public class StandInTest {

    private StandIn server;

    @Before
    public void setUp() {
        server = StandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String method, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
        }
    }

    private JsonObject post(String path, String token, String json) throws Exception {
        return call("POST", path, token, json);
    }

    private static JsonElement data(JsonObject env) {
        assertEquals(env.toString(), 0, env.get("code").getAsInt());
        assertNotNull(env.get("data"));
        return env.get("data");
    }

    private String login(String mobile, String password) throws Exception {
        return data(post("index.php/V3/User/login", null,
                "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}")).getAsJsonObject().get("token").getAsString();
    }

    @Test
    public void registersBySmsCodeThenLogsInAndOut() throws Exception {
        String mobile = "13912345678";
        String key = data(post("index.php/V3/User/getMobileKey", null, "{\"mobile\":\"" + mobile + "\"}"))
                .getAsJsonObject().get("key").getAsString();
        data(post("index.php/V3/User/sendCode", null, "{\"mobile\":\"" + mobile + "\",\"key\":\"" + key + "\"}"));
        String code = server.store().lastSmsCode(mobile);
        assertEquals(-1, post("index.php/V3/User/register", null, "{\"mobile\":\"" + mobile + "\",\"key\":\"" + key
                + "\",\"code\":\"000000x\",\"password\":\"secret1\"}").get("code").getAsInt());
        JsonObject user = data(post("index.php/V3/User/register", null, "{\"mobile\":\"" + mobile + "\",\"key\":\"" + key
                + "\",\"code\":\"" + code + "\",\"password\":\"secret1\"}")).getAsJsonObject();
        assertFalse(user.get("token").getAsString().isEmpty());

        String token = login(mobile, "secret1");
        JsonObject info = data(post("index.php/V3/Userauth/getUserInfo", token, "{}")).getAsJsonObject();
        assertEquals(mobile, info.get("mobile").getAsString());
        assertEquals(0, info.get("isPhoneNeed").getAsInt());

        assertEquals(-2000, post("index.php/V3/Userauth/getUserInfo", null, "{}").get("code").getAsInt());
        data(post("index.php/V3/User/logout", token, ""));
        assertEquals(-1006, post("index.php/V3/Userauth/getUserInfo", token, "{}").get("code").getAsInt());
    }

    @Test
    public void startConfigPagingAndUnknownPaths() throws Exception {
        JsonObject update = data(post("index.php/V3/Init/getInitConfig", null, "")).getAsJsonObject().getAsJsonObject("update_info");
        assertTrue(update.get("build_number").getAsInt() <= 2102);
        assertEquals(0, update.get("is_must_update").getAsInt());

        // Java paths page with pageNum in the query and answer a plain list
        JsonArray shopPage = data(call("GET", "shop/activity?type=1&pageNum=2&pageSize=5", null, null)).getAsJsonArray();
        assertEquals(5, shopPage.size());
        assertEquals("6", shopPage.get(0).getAsJsonObject().get("id").getAsString());
        JsonObject goods = data(call("GET", "shop/goods/1", null, null)).getAsJsonObject();
        assertEquals("1", goods.get("goodsId").getAsString());
        assertEquals(-10004, call("GET", "shop/goods/999", null, null).get("code").getAsInt());
        // unknown paths still answer success with an object
        assertTrue(data(post("index.php/V3/Nothing/here", null, "")).isJsonObject());
    }

    @Test
    public void notesCommentsAndLikesShowInLaterReads() throws Exception {
        String token = login("13800138002", "123456");
        data(post("index.php/V3/Notes/posts", token, "{\"content\":\"宝宝今天会叫妈妈了\",\"pictures\":\"\",\"is_public\":1}"));
        JsonObject note = data(post("index.php/V3/Notes/square", null, "{\"page\":1,\"pageSize\":10}")).getAsJsonObject()
                .getAsJsonObject("notes_list").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("宝宝今天会叫妈妈了", note.get("content").getAsString());
        String id = note.get("id").getAsString();

        String other = login("13800138003", "123456");
        data(post("index.php/V3/Comment/commentByType", other, "{\"content\":\"恭喜恭喜\",\"type\":\"9\",\"typeId\":\"" + id + "\"}"));
        data(post("index.php/V3/Support/addSupport", other, "{\"type\":\"9\",\"typeId\":\"" + id + "\"}"));
        data(post("index.php/V3/Friend/follow", other, "{\"uid\":\"2\"}"));
        JsonObject detail = data(post("index.php/V3/Notes/getNotesInfoById", other, "{\"id\":\"" + id + "\",\"page\":1,\"pageSize\":10}"))
                .getAsJsonObject();
        JsonObject info = detail.getAsJsonObject("notes_info");
        assertEquals(1, info.get("support").getAsInt());
        assertEquals(1, info.get("is_support").getAsInt());
        assertEquals(1, info.get("is_follow").getAsInt());
        assertEquals("恭喜恭喜", detail.getAsJsonObject("comment_list").getAsJsonArray("list").get(0).getAsJsonObject()
                .get("content").getAsString());
        JsonObject unliked = data(post("index.php/V3/Support/addSupport", other, "{\"type\":\"9\",\"typeId\":\"" + id + "\"}"))
                .getAsJsonObject();
        assertEquals(0, unliked.get("count").getAsInt());
        assertEquals(-1, post("index.php/V3/Notes/deleteById", other, "{\"id\":\"" + id + "\"}").get("code").getAsInt());
        data(post("index.php/V3/Notes/deleteById", token, "{\"id\":\"" + id + "\"}"));
        assertEquals(-1, post("index.php/V3/Notes/getNotesInfoById", null, "{\"id\":\"" + id + "\"}").get("code").getAsInt());
    }

    @Test
    public void cartOrderAndPaymentStayUnpaidUntilTheTestPays() throws Exception {
        String token = login("13800138004", "123456");
        data(post("shop/addCart", token, "{\"list\":[{\"goodsId\":1,\"num\":2,\"skuId\":10}]}"));
        assertEquals(2, data(call("GET", "shop/goodsTotalCount", token, null)).getAsInt());
        JsonObject draft = data(post("shop/order/confirmOrder", token,
                "{\"shippingType\":1,\"consigneeId\":\"1\",\"addOrderGoodList\":[{\"skuId\":10,\"num\":2}]}")).getAsJsonObject();
        String orderId = data(post("shop/order/addOrder?check=" + draft.get("check").getAsString() + "&orderFrom=1", token, "")).getAsString();
        assertEquals(0, data(call("GET", "shop/goodsTotalCount", token, null)).getAsInt());

        data(post("shop/payment/payOrderByWeixin?orderId=" + orderId + "&paymentType=1", token, ""));
        JsonObject order = data(call("GET", "shop/order/orderInfo?orderId=" + orderId, token, null)).getAsJsonObject();
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertEquals(1, data(call("GET", "shop/order/orderInfoList?orderStatus=0&pageNum=1&pageSize=10", token, null)).getAsJsonArray().size());

        assertTrue(server.store().markPaid(orderId));
        assertEquals(1, data(call("GET", "shop/order/orderInfo?orderId=" + orderId, token, null)).getAsJsonObject()
                .get("orderStatus").getAsInt());
        assertEquals(-5016, post("shop/payment/payOrderByAlipay?orderId=" + orderId, token, "").get("code").getAsInt());
        assertEquals(-1, post("shop/order/cancelOrder?orderId=" + orderId, token, "").get("code").getAsInt());
        assertEquals(-2000, call("GET", "shop/order/orderInfoList?pageNum=1", null, null).get("code").getAsInt());
    }
}
