/*
 * Searches addresses by typed text. Each edit asks the base map activity for suggestions within
 * the chosen city, and the suggestions that carry a coordinate replace the list. The starting city
 * comes from the ItemInfo extra and can be changed through an area popup. The popup's area data is
 * loaded at start, and OnBack codes 777 and 778 end the loading state as success or failure.
 * Picking a row posts an AddrEvent and returns to the activity registered as
 * ExpressAddrCreateActivity.
 */
package map.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.library.baseui.activity.BaseCompatActivity;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.ArrayList;
import java.util.List;

import map.R;
import map.ui.adapter.AddrOptionItemAdapter;
import map.ui.bean.AddrItem;

import modulebase.utils.other.ActivityNavigator;
import modulebase.db.area.entity.AddrRecord;
import modulebase.net.manager.area.AreaDataManager;
import modulebase.ui.event.AddrEvent;
import modulebase.ui.model.ItemInfo;
import modulebase.ui.view.popup.AddrPopup;
import modulebase.ui.manager.KeyboardHeightObserver;

import org.greenrobot.eventbus.EventBus;

public class AddrOptionSearchActivity extends BaseMapActivity implements AdapterView.OnItemClickListener {

    private EditText searchEd;
    private TextView searchCityTv;
    private AddrOptionItemAdapter adapter;
    private AddrPopup popupAddress;
    /**
     * City used for suggestions. It holds a sentinel text when no city was passed in, and that
     * sentinel stops suggestion requests.
     */
    private String cityName;
    private ItemInfo mapBean;
    private AreaDataManager areaDataManager;

    @Override
    public void OnBack(int tag, Object data, String code, String message) {
        switch (tag) {
            case 777:
                loadingSucceed();
                break;
            case 778:
                loadingFailed();
                break;
        }
        // The two loading codes are handled here first and then passed on to the base class with
        // every other tag.
        super.OnBack(tag, data, code, message);
    }

    @Override
    protected void doRequest() {
        areaDataManager.load();
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.search_city_tv) {
            optionAddr();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmap_activity_search_address, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "选择地址");
        searchEd = (EditText) findViewById(R.id.search_ed);
        searchCityTv = (TextView) findViewById(R.id.search_city_tv);
        searchCityTv.setOnClickListener(this);
        RefreshList refreshList = (RefreshList) findViewById(R.id.lv);
        adapter = new AddrOptionItemAdapter(this);
        refreshList.setAdapter(adapter);
        refreshList.setOnItemClickListener(this);
        searchEd.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());
        mapBean = (ItemInfo) getObjectExtra("bean");
        // The extra named bean must be present; its code is the city, and a null code falls back
        // to the sentinel.
        cityName = mapBean.code;
        if (cityName == null) {
            cityName = "定位失败";
        }
        searchCityTv.setText(cityName);
        areaDataManager = new AreaDataManager(this);
        doRequest();
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        // No suggestions are requested while the city is the sentinel; picking a city from the
        // popup lifts this block.
        if ("定位失败".equals(cityName)) {
            return;
        }
        onMapSuggestion(cityName, s.toString());
    }

    @Override
    protected void onGetSuggestionBack(List<SuggestionResult.SuggestionInfo> suggestionInfos) {
        List<AddrItem> items = new ArrayList<>();
        for (int i = 0; i < suggestionInfos.size(); i++) {
            SuggestionResult.SuggestionInfo info = suggestionInfos.get(i);
            AddrItem item = new AddrItem();
            item.selected = false;
            item.name = info.key;
            item.city = info.city;
            item.area = info.district;
            // The display address joins the city, district and suggestion keyword.
            item.address = info.city + "，" + info.district + "," + info.key;
            LatLng latLng = info.getPt();
            // Suggestions without a point are dropped, and each result replaces the list rather
            // than appending to it.
            if (latLng != null) {
                item.latitude = String.valueOf(latLng.latitude);
                item.longitude = String.valueOf(latLng.longitude);
                items.add(item);
            }
        }
        adapter.setItems(items);
    }

    private void optionAddr() {
        // Hides the keyboard before showing the popup; the popup is created on first use and
        // reused afterwards.
        KeyboardHeightObserver.hideInput(searchEd);
        if (popupAddress == null) {
            popupAddress = new AddrPopup(this, 2);
            popupAddress.setOnAddrSelectListener(new PopupAddressListener());
        }
        popupAddress.showLocation(Gravity.BOTTOM);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddrItem item = adapter.getItem(position);
        AddrEvent event = new AddrEvent();
        event.type = 1;
        event.address = item.name;
        event.latitude = item.latitude;
        event.longitude = item.longitude;
        event.city = item.city;
        event.district = item.area;
        event.setTargets(new String[]{"ExpressAddrCreateActivity"});
        EventBus.getDefault().post(event);
        // Navigates back to the activity class the application registers under that name, instead
        // of only finishing this screen.
        ActivityNavigator.backToActivity(application.getActivityClass("ExpressAddrCreateActivity"));
    }

    class PopupAddressListener implements AddrPopup.OnAddrSelectListener {

        @Override
        public void onAddrSelected(AddrRecord addr) {
            // A city picked in the popup is used from the next text edit on; the current list is
            // not searched again.
            cityName = addr.name;
            searchCityTv.setText("" + addr.name);
        }
    }
}
