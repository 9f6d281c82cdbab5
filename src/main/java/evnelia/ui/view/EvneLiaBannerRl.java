/*
 * Shows advertising banners and turns a tap on one into navigation. setData keeps the ad settings
 * and hands their image URLs to the base banner in the same order, so the position given to
 * onBannerClick indexes the kept list directly. setContent supplies the AppContext that resolves
 * target screens by name, and taps do nothing until it is set. A tap dispatches on the ad's
 * clickLayout code to a web page or one of three detail screens, passing clickVal as the target.
 */
package evnelia.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import evnelia.net.res.homebanner.SysAdSetting;

import modulebase.ui.activity.AppContext;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.model.OptionItem;
import modulebase.ui.view.banner.BannerRl;
import modulebase.utils.other.ActivityNavigator;

public class EvneLiaBannerRl extends BannerRl {

    /**
     * Same order as the URLs given to setUrls, and an empty list rather than null once setData has
     * run.
     */
    private List<SysAdSetting> adSettings;
    private AppContext activity;

    public EvneLiaBannerRl(Context context) {
        super(context);
    }

    public EvneLiaBannerRl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvneLiaBannerRl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(AppContext activity) {
        this.activity = activity;
    }

    /**
     * A null list is replaced by an empty one, so the banner gets no URLs and every later click
     * returns early.
     */
    public void setData(List<SysAdSetting> settings) {
        if (settings == null) {
            settings = new ArrayList<>();
        }
        this.adSettings = settings;
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < settings.size(); i++) {
            urls.add(settings.get(i).adUrl);
        }
        setUrls(urls);
    }

    @Override
    public void onBannerClick(int pos) {
        if (adSettings == null || adSettings.size() == 0) {
            return;
        }
        SysAdSetting adSetting = adSettings.get(pos);
        String layout = adSetting.clickLayout;
        String layoutVal = adSetting.clickVal;
        // Without an AppContext every layout is ignored, the URL case included, even though that
        // case does not use it.
        if ("NVL".equals(layout) || activity == null) {
            // 无点击动作
        } else if ("URL".equals(layout)) {
            // The web screen receives the link in tag and the ad name as title, and id is fixed at
            // 1.
            OptionItem item = new OptionItem();
            item.id = 1;
            item.tag = layoutVal;
            item.title = adSetting.adName;
            ActivityNavigator.startActivity(MBaseWebFlyActivity.class, item);
        } else if ("NEWS".equals(layout)) {
        } else if ("DOCARTICLE".equals(layout)) {
            // Each detail screen is looked up by class name through the AppContext and gets
            // clickVal as its only argument; a code that matches no branch does nothing.
            ActivityNavigator.startActivity(activity.getActivityClass("MDocArtDetailActivity"), new String[]{layoutVal});
        } else if ("DOCCARD".equals(layout)) {
            ActivityNavigator.startActivity(activity.getActivityClass("MDocCardActivity"), new String[]{layoutVal});
        } else if ("KNOWLEDGE".equals(layout)) {
            ActivityNavigator.startActivity(activity.getActivityClass("MDocKnowDetailActivity"), new String[]{layoutVal});
        }
    }
}
