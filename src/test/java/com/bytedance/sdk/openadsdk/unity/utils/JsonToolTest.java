/*
 * Round-trips nested JSON through JsonTool and checks the result. Objects must come back as maps
 * and arrays as lists, and mapToJson output must parse back to an equal map. Blank text or a
 * top-level array must give null.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonToolTest {

    @Test
    public void nestedJsonBecomesMapsAndListsAndBack() {
        String text = "{\"name\":\"ad\",\"size\":{\"w\":320},\"ids\":[1,{\"k\":\"v\"}]}";
        Map<String, Object> map = JsonTool.jsonToMap(text);

        assertEquals("ad", map.get("name"));
        // The boxed 320 is an Integer, so the parsed number must be an Integer too; a Long or
        // Double would not be equal.
        assertEquals(320, ((Map<?, ?>) map.get("size")).get("w"));
        assertEquals(Arrays.asList(1, JsonTool.jsonToMap("{\"k\":\"v\"}")), map.get("ids"));
        assertEquals(map, JsonTool.jsonToMap(JsonTool.mapToJson(map)));
    }

    @Test
    public void textThatIsNoObjectGivesNull() {
        assertNull(JsonTool.jsonToMap("   "));
        assertNull(JsonTool.jsonToMap("[1]"));
    }
}
