/*
 * Opens a map centered on an order's coordinates, which arrive as text in the arg0 and arg1
 * extras, and marks that point. Later CoordParam events aimed at this class mark a new point, and
 * the sign_out_tv view closes the screen.
 */
package dranodor.ui.activity.nurse.order;

import android.os.Bundle;

import com.baidu.mapapi.map.MapView;

import dranodor.R;
import dranodor.ui.param.CoordParam;
import dranodor.ui.activity.nurse.map.BaseNurseLocationMapActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderLocationActivity extends BaseNurseLocationMapActivity {

    private double latitude, longitude;

    private void initViews() {
        // mapView must be set before initMap, which reads it.
        mapView = (MapView) findViewById(R.id.mapView);
        findViewById(R.id.sign_out_tv).setOnClickListener(this);
        //地图
        initMap();
        // Double.valueOf throws if an extra is missing or not a number, so both must hold decimal
        // text such as "31.23".
        latitude = Double.valueOf(getStringExtra("arg0"));
        longitude = Double.valueOf(getStringExtra("arg1"));
        onMapTag(latitude, longitude);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_order_location);
        setBarColor();
        setBarBack();
        setBarTvText(1, "地图");
        initViews();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(CoordParam e) {
        if (!e.isTarget(this.getClass().getName())) {
            return;
        }
        onMapTag(e.latitude, e.longitude);
    }

    @Override
    protected void onDestroy() {
        // The base onDestroy releases the map and the marker bitmaps before this unsubscribes from
        // events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        if (id == R.id.sign_out_tv) {
            finish();
        }
    }

}
