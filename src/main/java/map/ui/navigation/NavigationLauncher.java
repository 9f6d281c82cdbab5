package map.ui.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

import modulebase.utils.other.ToastUtil;

/**
 * 步行/骑行导航：交给百度地图app
 */
public class NavigationLauncher {

    private static NavigationLauncher instance;

    public static NavigationLauncher getInstance() {
        if (instance == null) {
            instance = new NavigationLauncher();
        }
        return instance;
    }

    /**
     * @param type 0 步行，1 骑行
     */
    public void startNavigation(Activity activity, int type, LatLng start, LatLng end) {
        // Any type other than 1, not only 0, gives walking.
        String mode = type == 1 ? "bikenavi" : "walknavi";
        Uri uri = Uri.parse("baidumap://map/" + mode + "?origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("请下载百度地图");
        }
    }
}
