/*
 * Starts the test backend, has AreaDataManager load the area tree and report through a
 * NetCallback, then checks that AreaDb answers province, city and district queries from the stored
 * tree. The callback records only its what code. The AreaDb queries run after the wait, so they
 * read the tree as it was saved.
 */
package modulebase.net.manager.area;

import static org.junit.Assert.assertEquals;

import com.base.net.callback.NetCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Session;
import modulebase.db.area.AreaDb;
import modulebase.db.area.entity.AddrRecord;

@RunWith(RobolectricTestRunner.class)
public class AreaDataManagerTest {

    @Test
    public void areaDbAnswersTheTreeFetchedFromTheServer() {
        Session.backend();
        final List<Integer> backs = new ArrayList<>();
        new AreaDataManager(new NetCallback() {
            @Override
            public void OnBack(int what, Object obj, String msg, String other) {
                backs.add(what);
            }
        }).load();
        // Blocks until the first callback arrives; without this the AreaDb checks could run before
        // the tree is stored.
        Session.await(() -> !backs.isEmpty());

        assertEquals(Integer.valueOf(777), backs.get(0));
        assertEquals("[北京市, 上海市, 浙江省]", names(AreaDb.findProvinces()));
        // Cities are selected by their province code, and districts by their city code.
        assertEquals("[杭州市, 宁波市]", names(AreaDb.findCitiesByProvince("330000")));
        assertEquals("[上城区, 拱墅区, 西湖区]", names(AreaDb.findDistrictsByCity("330100")));
        // A district looked up by the city and district names gives its code.
        assertEquals("330106", AreaDb.findDistrictByCity("杭州市", "西湖区").code);
    }

    /**
     * Joins the record names in list order through List.toString, so each assertion also fixes the
     * order, for example "[杭州市, 宁波市]".
     */
    private static String names(List<AddrRecord> records) {
        List<String> names = new ArrayList<>();
        for (AddrRecord record : records) {
            names.add(record.name);
        }
        return names.toString();
    }
}
