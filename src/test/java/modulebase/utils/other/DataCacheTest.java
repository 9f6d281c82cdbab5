/*
 * Puts a list under DOC_SEARCH_HISTORY, changes the original list afterwards, and checks three
 * things: get returns the contents as they were at put time, each read builds a new object, and a
 * key never written gives null.
 */
package modulebase.utils.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import modulebase.common.util.AppConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCacheTest {

    @Test
    public void aPutValueIsReadBackFromStorage() {
        AppConfig.init(RuntimeEnvironment.getApplication());
        List<String> history = new ArrayList<>(Arrays.asList("heart", "skin"));
        DataCache.put(DataCache.DOC_SEARCH_HISTORY, history);
        // This addition must not show up when reading back, because put stored the contents as
        // they were at that moment.
        history.add("not saved");

        List<String> read = DataCache.get(DataCache.DOC_SEARCH_HISTORY);
        assertEquals(Arrays.asList("heart", "skin"), read);
        // Two reads give distinct objects, so callers can change what they read without touching
        // the cache.
        assertNotSame(read, DataCache.get(DataCache.DOC_SEARCH_HISTORY));
        assertNull(DataCache.get(DataCache.KEY_PHONE));
    }
}
