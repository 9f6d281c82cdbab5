/*
 * A banner whose setData maps ads to their adUrl values for setUrls, and which disables a linked
 * SwipeRefreshLayout for the length of a touch. Without setSwipeLayout, touches are handled by the
 * base class alone.
 */
package mroom.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import evnelia.net.res.homebanner.SysAdSetting;
import modulebase.ui.view.banner.BannerRl;

/**
 * The online clinic's ad banner. While a finger is on it, the page's pull-to-refresh is off, so a
 * swipe turns the banner instead.
 */
public class MRoomBannerRl extends BannerRl {
    private SwipeRefreshLayout swipeLayout;

    public MRoomBannerRl(Context context) {
        super(context);
    }

    public MRoomBannerRl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLayout(SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    public void setData(List<SysAdSetting> ads) {
        List<String> urls = new ArrayList<>();
        // A null list still calls setUrls, with an empty url list.
        if (ads != null) {
            for (SysAdSetting ad : ads) {
                urls.add(ad.adUrl);
            }
        }
        setUrls(urls);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeLayout != null) {
            int action = ev.getAction();
            // Only up or cancel turns refresh back on; any other action, such as down, move or a
            // second finger, turns it off, and the event always goes on to the base class.
            swipeLayout.setEnabled(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
