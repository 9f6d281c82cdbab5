/*
 * Each assertion pairs a constant in ResourceIds.ViewIds or LayoutIds with the R field of the same
 * name, three of each. If the build numbers one differently, anything referring to it through
 * ResourceIds would reach another resource.
 */
package com.list.library;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** public_lists.xml pins the literal ids ResourceIds holds: aapt's R must give them the same numbers. */
public class ResourceIdsTest {

    @Test
    public void literalIdsKeepTheirNumbers() {
        assertEquals(ResourceIds.ViewIds.action0, R.id.action0);
        assertEquals(ResourceIds.ViewIds.rl, R.id.rl);
        assertEquals(ResourceIds.ViewIds.wrap_content, R.id.wrap_content);
        assertEquals(ResourceIds.LayoutIds.abc_action_bar_title_item, R.layout.abc_action_bar_title_item);
        assertEquals(ResourceIds.LayoutIds.abc_action_bar_view_list_nav_layout, R.layout.abc_action_bar_view_list_nav_layout);
        assertEquals(ResourceIds.LayoutIds.support_simple_spinner_dropdown_item, R.layout.support_simple_spinner_dropdown_item);
    }
}
