/*
 * Checks that GsonConvertUtil reads the ApiResponse envelope with typed data and reads an answer
 * without data through SimpleModel. It also checks that a plain object is written and read back
 * under the same field names.
 */
package com.welrefen.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.model.SimpleModel;

import org.junit.Test;

import java.io.StringReader;
import java.util.List;

public class GsonConvertUtilTest {

    /**
     * The fields carry the JSON key names directly, with no annotations.
     */
    static class Item {
        String title;
        int count;
    }

    @Test
    public void readsTheEnvelopeWithTypedDataAndWithout() {
        // The anonymous TypeToken keeps List<Item>, so data comes back as Item objects.
        ApiResponse<List<Item>> response = GsonConvertUtil.fromJson(
                new JsonReader(new StringReader("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"title\":\"a\",\"count\":2}]}")),
                new TypeToken<ApiResponse<List<Item>>>() {
                }.getType());
        assertEquals(0, response.code);
        assertEquals("ok", response.msg);
        assertEquals("a", response.data.get(0).title);
        assertEquals(2, response.data.get(0).count);

        // an answer without data (JsonCallback<ApiResponse<Void>>) keeps code and msg
        SimpleModel simple = GsonConvertUtil.fromJson(
                new JsonReader(new StringReader("{\"code\":-2000,\"msg\":\"请先登录\"}")), SimpleModel.class);
        // Only code and msg come from the JSON; data stays null.
        ApiResponse<Void> voidResponse = simple.toSimpleResponse();
        assertEquals(-2000, voidResponse.code);
        assertEquals("请先登录", voidResponse.msg);
        assertNull(voidResponse.data);

        // request bodies are written with the same names
        Item item = new Item();
        item.title = "b";
        item.count = 3;
        // Round trip: toJson, then the String overload of fromJson.
        Item back = GsonConvertUtil.fromJson(GsonConvertUtil.toJson(item), Item.class);
        assertEquals("b", back.title);
        assertEquals(3, back.count);
    }
}
