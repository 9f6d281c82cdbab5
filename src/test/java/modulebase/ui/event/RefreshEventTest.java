/*
 * Builds a PatSelectEvent, a plain RefreshEvent and a BackEvent, sets their targets as a class, as
 * names or as a key, and asks isTarget about instances, classes and class names. KeyApp is
 * installed as the application, so key targets are resolved through its getActivityClass.
 */
package modulebase.ui.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import modulebase.ui.activity.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Event targeting: a receiver is matched by class, by name, or by the key AppContext resolves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RefreshEventTest.KeyApp.class)
public class RefreshEventTest {

    public static class Receiver {
    }

    public static class Other {
    }

    /**
     * Maps only the key ReceiverKey to Receiver and answers null for any other name.
     */
    public static class KeyApp extends AppContext {
        @Override
        public Class<?> getActivityClass(String activityName) {
            return "ReceiverKey".equals(activityName) ? Receiver.class : null;
        }
    }

    @Test
    public void targetByClass() {
        RefreshEvent event = new PatSelectEvent();
        event.setTargets(Receiver.class);
        assertTrue(event.isTarget(new Receiver()));
        // A class target also matches that class's full name given as a string.
        assertTrue(event.isTarget(Receiver.class.getName()));
        assertFalse(event.isTarget(new Other()));
    }

    @Test
    public void targetByName() {
        RefreshEvent event = new RefreshEvent();
        event.setTargets(new String[]{"Receiver", "MDocQueryConsultMePager"});
        assertTrue(event.isTarget(Receiver.class));
        // For the target name MDocQueryConsultMePager, isTarget also accepts this differently
        // named page, so a name target can match a class whose name differs.
        assertTrue(event.isTarget("dranodor.ui.pages.query.ConsultQueryPage"));
        assertFalse(event.isTarget(Other.class.getName()));
    }

    @Test
    public void targetByKey() {
        RefreshEvent event = new BackEvent();
        // The key is not a class name; it matches Receiver only because KeyApp resolves it to that
        // class.
        event.setTargets("ReceiverKey");
        assertTrue(event.isTarget(new Receiver()));
        assertFalse(event.isTarget(new Other()));
    }
}
