/*
 * Parses small body-map XML documents with HotAreaParser and checks the resulting tree of HotArea
 * nodes and their point hit tests. The test runs with the plain android.app.Application rather
 * than the app's own, which is the context getInstance receives.
 */
package mhos.ui.view.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.RectF;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The body map of the symptom guide: areas read from XML, tapped by point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotAreaParserTest {

    /**
     * Turns the string into UTF-8 bytes and hands them as a stream to the parser obtained for the
     * application context.
     */
    private HotArea parse(String xml) {
        return HotAreaParser.getInstance(RuntimeEnvironment.getApplication())
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void nestedAreasAreReadAndHitByPoint() {
        // A Body root with two Area children, each given a code, a title and a list of point
        // coordinates.
        HotArea body = parse("<Body Code=\"0\" Title=\"body\">"
                + "<Area Code=\"1\" Title=\"head\" Points=\"0,0,10,10\"/>"
                + "<Area Code=\"2\" Title=\"chest\" Points=\"0,20,20,20,10,40\"/></Body>");
        assertEquals("body", body.getTitle());
        assertEquals(2, body.getChildren().size());
        HotArea head = body.getChildren().get(0);
        assertEquals("1", head.getCode());
        // The head's points are 0,0,10,10. The point (5,5) lies within them, and (15,5) lies past
        // x 10.
        assertTrue(head.toShape().containsPoint(new RectF(), 5, 5));
        assertFalse(head.toShape().containsPoint(new RectF(), 15, 5));
        HotArea chest = body.getChildren().get(1);
        // The chest is the triangle (0,20), (20,20), (10,40). The point (10,25) is inside. (1,38)
        // is outside, because at y 38 the left edge x = (38 - 20) / 2 has only reached x 9.
        assertTrue(chest.toShape().containsPoint(new RectF(), 10, 25));
        assertFalse(chest.toShape().containsPoint(new RectF(), 1, 38));
        // The root has no Points attribute, and its toShape() returns null.
        assertNull(body.toShape());
    }

    @Test
    public void brokenXmlAndNoStreamGiveNull() {
        // An unclosed start tag is not well-formed XML, and the parser returns null, as it does
        // for a null stream.
        assertNull(parse("<Body Code=\"0\""));
        assertNull(HotAreaParser.getInstance(RuntimeEnvironment.getApplication()).parse(null));
    }
}
