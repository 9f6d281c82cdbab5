/*
 * Lists hospitals to choose from and opens a screen for the tapped one. The "arg0" type decides
 * whether that screen is the block list or the detail page. onCreate starts the HospitalInfoTask
 * request through setLoction. Code 2223 fills the adapter and code 2224 shows the failure state.
 */
package dranodor.ui.activity.hos;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;

import dranodor.AppRes;
import dranodor.net.hospital.api.HospitalInfoTask;
import mhos.net.res.registered.YyghYyxx;
import dranodor.ui.adapter.hos.HospitalOptionAdapter;

/**
 * 描述:医院列表
 */

public class HospitaOptionlActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener{

    private HospitalInfoTask hospitalsManager;
    ListView lv;
    private HospitalOptionAdapter adapter;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mbase_view_list,true);
        setBarColor();
        setBarBack();

        lv = (ListView) findViewById(AppRes.Id.lv);
        lv.setBackgroundColor(0xfff5f5f5);
        // Type "2" sends taps to floor navigation; any other value, including null, sends them to
        // hospital details.
        type = getStringExtra("arg0");

        setBarTvText(1,"选择医院");
        adapter = new HospitalOptionAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        hospitalsManager=new HospitalInfoTask(this);
        // The code passed here is ignored, because setLoction sets a null city id whatever it
        // receives.
        setLoction("330000");
    }

    @Override
    protected void doRequest() {
        hospitalsManager.request();
    }

    /**
     * 加载医院列表，传入的城市编码不参与查询
     */
    public void setLoction(String adcode) {
        // The request is sent right after the city id is cleared, so calling this from onCreate
        // loads the list at once.
        hospitalsManager.setCityId(null);
        doRequest();
    }

    @Override
    public void OnBack(int what, Object obj, String code, String msg) {
        switch (what){
            case 2223:
                List<YyghYyxx> hos = (List<YyghYyxx>) obj;
                adapter.setItems(hos);
                adapter.notifyDataSetChanged();
                loadingSucceed();
                break;
            case 2224:
                loadingFailed();
                break;
        }
        super.OnBack(what, obj, code, msg);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item comes from the adapter view, and its yyid becomes the next screen's hospital
        // id.
        YyghYyxx item= (YyghYyxx) adapterView.getItemAtPosition(i);
        // Calling "2".equals keeps this check working when type is null.
        if("2".equals(type))
            ActivityNavigator.startActivity(HospitaBlocksActivity.class,item.yyid);
        else
            ActivityNavigator.startActivity(HospitaDetailsActivity.class,item.yyid);
    }
}
