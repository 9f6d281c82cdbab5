/*
 * Checks that JsonUtils round-trips a bean and a typed list, and that fromJson answers null
 * instead of throwing for malformed text, a shape that does not fit the target, null input, and an
 * object where a list was asked for.
 */
package com.common.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Objects to JSON and back; null for text that is not what was asked for. */
public class JsonUtilsTest {

    public static class Bean {
        public String name;
        public int count;
    }

    @Test
    public void roundTrips() {
        Bean bean = new Bean();
        bean.name = "张三";
        bean.count = 3;
        Bean back = JsonUtils.fromJson(JsonUtils.toJson(bean), Bean.class);
        assertEquals("张三", back.name);
        assertEquals(3, back.count);
        // The three-argument form takes the collection class and then its element class, which
        // gives a List of String here.
        List<String> urls = JsonUtils.fromJson("[\"a.jpg\",\"b.jpg\"]", ArrayList.class, String.class);
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), urls);
    }

    @Test
    public void answersNullForInvalidText() {
        assertNull(JsonUtils.fromJson("{name:", Bean.class));
        assertNull(JsonUtils.fromJson("[1]", Bean.class));
        assertNull(JsonUtils.fromJson(null, Bean.class));
        assertNull(JsonUtils.fromJson("{\"a\":1}", ArrayList.class, String.class));
    }
}
