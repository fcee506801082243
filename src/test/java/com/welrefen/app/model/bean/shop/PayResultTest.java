package com.welrefen.app.model.bean.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class PayResultTest {

    @Test
    public void readsStatusAndResultFromTheAlipayMap() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "{\"trade_no\":\"1\"}");
        raw.put("memo", "");
        PayResult paid = new PayResult(raw);
        assertEquals("9000", paid.getResultStatus());
        assertEquals("{\"trade_no\":\"1\"}", paid.getResult());

        // no answer at all is not a success
        assertNull(new PayResult(null).getResultStatus());
    }
}
