/*
 * Lets the user pick one of three navigation apps. initViews inflates the layout and routes clicks
 * on the three entries to this popup. showAvailableApps hides any entry whose package is missing
 * from a given list. onClick closes the popup and reports the pick through popupBackListener.
 */
package map.ui.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import map.R;

import modulebase.ui.popup.base.PopupCallbacks;

public class NavigationAppPopup extends PopupCallbacks {

    private TextView baiduTv;

    private TextView tenxTv;

    private TextView gaodeTv;

    public NavigationAppPopup(Activity context) {
        super(context, false);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.mmap_popup_navigation_app);
        baiduTv = (TextView) findView(R.id.baidu_tv);
        tenxTv = (TextView) findView(R.id.tenx_tv);
        gaodeTv = (TextView) findView(R.id.gaode_tv);
        baiduTv.setOnClickListener(this);
        tenxTv.setOnClickListener(this);
        gaodeTv.setOnClickListener(this);
    }

    /**
     * 设置可用的导航app
     * @param packages app包名集合
     */
    public void showAvailableApps(List<String> packages){
        // Entries match by exact package name through List.contains and need the views made in
        // initViews; a null list throws NullPointerException.
        baiduTv.setVisibility(packages.contains("com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
        tenxTv.setVisibility(packages.contains("com.tencent.map") ? View.VISIBLE : View.GONE);
        gaodeTv.setVisibility(packages.contains("com.autonavi.minimap") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so any click closes the popup; the listener receives 11, then 1,
        // 2 or 3 for the entry, with null data.
        dismiss();
        int id = v.getId();
        if(id == R.id.baidu_tv){
            //百度地图
            popupBackListener.onPopupBack(11, 1, null);
        }else if(id == R.id.tenx_tv){
            //腾讯地图
            popupBackListener.onPopupBack(11, 2, null);
        }else if(id == R.id.gaode_tv){
            //高德地图
            popupBackListener.onPopupBack(11, 3, null);
        }
    }
}
