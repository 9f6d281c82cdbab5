package mroom.ui.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's date tabs: a label each ("不限\n日期", "星期一", ...) and, from the second tab on, the
 * day (MM-dd) under it.
 */
public class MRoomTab extends TabLayout {
    private List<String> texts = new ArrayList<>();
    private List<String> times = new ArrayList<>();

    public MRoomTab(Context context) {
        super(context);
    }

    public MRoomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTxt(List<String> texts) {
        this.texts = texts;
    }

    public void setTabTimes(List<String> times) {
        this.times = times;
    }

    /**
     * Writes the labels on the tabs; call after setupWithViewPager.
     */
    public void setTabMain() {
        for (int i = 0; i < getTabCount() && i < texts.size(); i++) {
            String text = texts.get(i);
            // the first tab has no day
            if (i > 0 && i - 1 < times.size()) {
                text += "\n" + times.get(i - 1);
            }
            getTabAt(i).setText(text);
        }
    }
}
