/*
 * Shows a hospital's detail page: HTML content in a web view, with a banner and entries for floor
 * navigation, the map and nearby services. The hospital id from "arg0" goes to
 * HospitalDetailsTask. On code 2223 the result is kept in hos, its content is loaded as HTML, and
 * its image field is parsed as a JSON array of URL strings for the banner. Code 2224 shows the
 * failure state. The map and nearby-service actions read the address from the stored hos, so they
 * depend on a finished load.
 */
package dranodor.ui.activity.hos;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.model.ItemInfo;
import modulebase.ui.activity.MBaseWebActivity;
import modulebase.ui.view.banner.BannerRl;
import modulebase.ui.view.web.WebViewFly;

import com.common.json.JsonUtils;
import dranodor.AppRes;
import dranodor.net.hospital.api.HospitalDetailsTask;
import dranodor.net.res.hos.HosDetailsRes;

/**
 * 描述:医院导航
 */

public class HospitaDetailsActivity extends MBaseWebActivity {

    private HospitalDetailsTask manager;
    private BannerRl hosBannerRl;
    private HosDetailsRes hos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mdoc_activity_hos_details,true);
        setBarColor();
        setBarBack();

        setBarTvText(1,"医院导航");
        // The second bar text is the "周边服务" action that option() handles, drawn in opaque blue
        // (0xff3b9dff).
        setBarTvText(2, 0xff3b9dff,"周边服务");
        hosBannerRl = (BannerRl) findViewById(AppRes.Id.hos_banner_rl);
        WebViewFly viewFly = (WebViewFly) findViewById(AppRes.Id.webview);
        // The top layout with the banner and entry rows is registered as the web view's head view
        // before the web view is set up.
        viewFly.setWebViewHead(findViewById(AppRes.Id.hos_web_top_ll));
        setWebView(viewFly);

        findViewById(AppRes.Id.hos_floor_rl).setOnClickListener(this);
        findViewById(AppRes.Id.hos_map_rl).setOnClickListener(this);

        String arg0 = getStringExtra("arg0");
        manager = new HospitalDetailsTask(this);
        manager.setBookHosId(arg0);
        doRequest();
    }

    @Override
    protected void onClick(int id) {
        if(id==AppRes.Id.hos_floor_rl){
            // The same "arg0" hospital id is read again, so the block list belongs to the hospital
            // shown here.
            String arg0 = getStringExtra("arg0");
            ActivityNavigator.startActivity(HospitaBlocksActivity.class,arg0);
        }else if(id==AppRes.Id.hos_map_rl){
            // The map screen receives index 1 and the hospital address as its name, and its
            // activity class is looked up by name from the application.
            ItemInfo info = new ItemInfo();
            info.index=1;
            info.name=hos.hosAddress;
            Class map_select = application.getActivityClass("MMapActivity");
            ActivityNavigator.startActivity(map_select,info);
        }
    }

    @Override
    protected void option() {
        // Nothing happens until the details have arrived, because the address comes from hos.
        if(hos==null){
            return;
        }
        ItemInfo info = new ItemInfo();
        info.index=1;
        info.name=hos.hosAddress;

        // The ItemInfo has the same shape as the one for the map entry but is sent to the POI
        // screen instead.
        Class map_select = application.getActivityClass("MMapPoiActivity");
        ActivityNavigator.startActivity(map_select,info);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void OnBack(int what, Object obj, String code, String msg) {
        switch (what){
            case 2223:
                hos = (HosDetailsRes) obj;
                String content = hos.content;
                // A null content becomes "", so the HTML load always gets a string.
                if(content==null)
                    content="";
                String image = hos.image;
                List<String> imgUrls=null;
                // The image field is a JSON array of URL strings; a null or empty image leaves
                // imgUrls null.
                if(!TextUtils.isEmpty(image)) {
                    imgUrls = (List<String>) JsonUtils.fromJson(image, ArrayList.class, String.class);
                }
                setLoadingHtmlData(content);

                // With no URLs the banner is hidden: for example, an image of "[]" parses to an
                // empty list and sets the banner to GONE.
                if(imgUrls!=null&&imgUrls.size()>0){
                    hosBannerRl.setUrls(imgUrls);
                }else{
                    hosBannerRl.setVisibility(View.GONE);
                }
                loadingSucceed();
                break;
            case 2224:
                loadingFailed();
                break;
        }
        super.OnBack(what, obj, code, msg);
    }
}
