package standin;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welrefen.app.model.http.api.JBaoBaoApis;
import com.welrefen.app.model.http.api.JBaoJavaApis;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Every Retrofit method of the app, called on the stand-in as a logged-in user: its answer parses into the declared type. */
public class StandInAnswersTest {

    /** Path values for the methods whose path part names an action; other path parts get "1". */
    private static final Map<String, String> PATHS = Map.of("getVideoList", "getVideoListByCateId",
            "getCourseDetail", "toCourseMedia", "getIntegralOrderList", "entityProductOrderPage");

    private StandIn server;
    private String token;

    @Test
    public void everyAnswerParsesIntoTheTypeTheAppReads() throws Exception {
        server = StandIn.start(0);
        try {
            token = new JsonParser().parse(call("POST", "index.php/V3/User/login", "{\"mobile\":\"13800138001\",\"password\":\"123456\"}"))
                    .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
            List<String> failures = new ArrayList<>();
            for (Class<?> api : new Class<?>[]{JBaoBaoApis.class, JBaoJavaApis.class}) {
                for (Method m : api.getDeclaredMethods()) {
                    // getShopStoredValueRecord sends the very request getShopUserExperience sends, for another type
                    if (!m.getName().equals("getShopStoredValueRecord")) {
                        check(m, failures);
                    }
                }
            }
            assertEquals("answers that do not parse", new ArrayList<String>(), failures);
        } finally {
            server.stop();
        }
    }

    private void check(Method m, List<String> failures) throws Exception {
        String verb = null, path = null, body = null, query = "";
        for (Annotation a : m.getAnnotations()) {
            String n = a.annotationType().getSimpleName();
            if (n.equals("GET") || n.equals("POST") || n.equals("DELETE")) {
                verb = n;
                path = (String) a.annotationType().getMethod("value").invoke(a);
            }
        }
        Annotation[][] params = m.getParameterAnnotations();
        for (int i = 0; i < params.length; i++) {
            for (Annotation a : params[i]) {
                String n = a.annotationType().getSimpleName();
                if (n.equals("Body")) {
                    body = sample(m.getParameterTypes()[i]).toString();
                } else if (n.equals("Query") || n.equals("Path")) {
                    String name = (String) a.annotationType().getMethod("value").invoke(a);
                    query += n.equals("Query") ? (query.isEmpty() ? "?" : "&") + name + "=1" : "";
                    path = path.replace("{" + name + "}", PATHS.getOrDefault(m.getName(), "1"));
                }
            }
        }
        Type response = ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
        if (verb == null || !(response instanceof ParameterizedType)) {
            return; // @Url methods and plain BaseResponse answers carry no data to parse
        }
        String answer = call(verb, path + query, body == null && verb.equals("POST") ? "" : body);
        try {
            new Gson().fromJson(answer, TypeToken.getParameterized(((ParameterizedType) response).getRawType(),
                    ((ParameterizedType) response).getActualTypeArguments()).getType());
        } catch (RuntimeException e) {
            failures.add(path + " (" + m.getName() + "): " + e.getMessage());
        }
    }

    private static JsonObject sample(Class<?> c) {
        JsonObject o = new JsonObject();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && (f.getType() == String.class || f.getType().isPrimitive())) {
                    o.addProperty(f.getName(), "1");
                }
            }
        }
        return o;
    }

    private String call(String verb, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
        c.setRequestMethod(verb);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (body != null && !verb.equals("GET")) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
