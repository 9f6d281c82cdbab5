/*
 * Banner view that turns each ad's image URL into a slide and turns a slide click into navigation
 * chosen by the ad's clickLayout value. setData must supply the list and setContent the app
 * context before clicks lead anywhere.
 */
package dranodor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import evnelia.net.res.homebanner.SysAdSetting;
import information.ui.activity.InformationDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.activity.AppContext;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.model.OptionItem;
import modulebase.ui.view.banner.BannerRl;

public class MDocBannerRl extends BannerRl {
    private List<SysAdSetting> adList;
    private AppContext appContext;

    public MDocBannerRl(Context context) {
        super(context);
    }

    public MDocBannerRl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDocBannerRl(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
    }

    @Override
    public void onBannerClick(int i) {
        // i is a slide index; it matches the list index because setData builds the URLs in list
        // order.
        if (adList == null || adList.size() == 0) return;
        SysAdSetting adSetting = adList.get(i);
        String viewClass = adSetting.clickLayout;
        String valObj = adSetting.clickVal;
        // NVL means no action; without an app context every type is ignored, including URL and
        // NEWS, which do not use it.
        if ("NVL".equals(viewClass) || appContext == null) return;
        else if ("URL".equals(viewClass)) {
            // Web ads open a page with the ad's click value as tag and its name as title.
            OptionItem option = new OptionItem();
            option.id = 1;
            option.tag = valObj;
            option.title = adSetting.adName;
            ActivityNavigator.startActivity(MBaseWebFlyActivity.class, option);
        } else if ("NEWS".equals(viewClass)) {
            // News ads pass a fixed title and the click value.
            String[] params = {"资讯", valObj};
            ActivityNavigator.startActivity(InformationDetailsActivity.class, params);
        } else if ("DOCARTICLE".equals(viewClass)) {
            // The remaining types resolve their activity by name and pass only the click value;
            // any other type does nothing.
            ActivityNavigator.startActivity(appContext.getActivityClass("MDocArtDetailActivity"), new String[]{valObj});
        } else if ("DOCCARD".equals(viewClass)) {
            ActivityNavigator.startActivity(appContext.getActivityClass("MDocCardActivity"), new String[]{valObj});
        } else if ("KNOWLEDGE".equals(viewClass)) {
            ActivityNavigator.startActivity(appContext.getActivityClass("MDocKnowDetailActivity"), new String[]{valObj});
        }
    }

    public void setContent(AppContext appContext) {
        this.appContext = appContext;
    }

    public void setData(List<SysAdSetting> adList) {
        // A null list becomes empty, so the banner gets no URLs and clicks return early.
        if (adList == null) {
            adList = new ArrayList<>();
        }
        this.adList = adList;
        ArrayList<String> urls = new ArrayList<String>();
        for (int i = 0; i < adList.size(); i++) {
            SysAdSetting adSetting = adList.get(i);
            urls.add(adSetting.adUrl);
        }
        setUrls(urls);
    }
}
