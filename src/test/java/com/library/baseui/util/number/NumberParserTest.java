/*
 * Checks that NumberParser's int, double, float and long parsers return the parsed value for
 * well-formed text and the given default otherwise. The one-argument forms default to zero.
 */
package com.library.baseui.util.number;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Numbers from server text; the default for null, empty or malformed text. */
public class NumberParserTest {

    @Test
    public void parsesOrAnswersTheDefault() {
        assertEquals(12, NumberParser.parseInt("12", -2));
        assertEquals(-2, NumberParser.parseInt("12a", -2));
        assertEquals(-2, NumberParser.parseInt(null, -2));
        assertEquals(0, NumberParser.parseInt(""));
        // A decimal is rejected by parseInt rather than truncated, so the default 0 comes back.
        // Likewise a leading currency sign makes parseDouble fall back.
        assertEquals(0, NumberParser.parseInt("1.5"));
        assertEquals(1999.5, NumberParser.parseDouble("1999.5", 0.0), 0);
        assertEquals(-1.0, NumberParser.parseDouble("￥20", -1.0), 0);
        assertEquals(0.0, NumberParser.parseDouble(null), 0);
        assertEquals(4.5f, NumberParser.parseFloat("4.5", 0f), 0);
        assertEquals(0f, NumberParser.parseFloat("", 0f), 0);
        assertEquals(1L, NumberParser.parseLong("x", 1L));
    }
}
