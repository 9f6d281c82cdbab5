package app.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** public.xml pins the names ResourceIds holds: aapt's R must give them the same numbers. */
public class ResourceIdsTest {

    @Test
    public void pinnedViewIdsKeepTheirNumbers() {
        assertEquals(ResourceIds.ViewIds.addr_add_ll, com.zsyy.networkhos.R.id.addr_add_ll);
        assertEquals(ResourceIds.ViewIds.pat_name_tv, lorrizo.R.id.pat_name_tv);
    }
}
