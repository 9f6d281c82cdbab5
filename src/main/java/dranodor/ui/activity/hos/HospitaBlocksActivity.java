/*
 * Shows the blocks of one hospital as a list. The hospital id arrives in the "arg0" extra and is
 * passed to a HospitalBlockTask. Results come back through OnBack, which fills the adapter.
 * Tapping a row opens the floor screen for that block.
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
import dranodor.net.hospital.api.HospitalBlockTask;
import dranodor.net.res.hos.HospitalBlockRes;
import dranodor.ui.adapter.hos.HospitalBlockAdapter;

/**
 * 描述:楼层导航
 */

public class HospitaBlocksActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener{

    ListView lv;
    private HospitalBlockTask manager;
    private HospitalBlockAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mdoc_activity_hos_block,true);
        setBarColor();
        setBarBack();

        lv = (ListView) findViewById(AppRes.Id.lv);
        setBarTvText(1, "楼层导航");
        adapter = new HospitalBlockAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // The hospital id is set on the task before the first request is sent.
        String arg0 = getStringExtra("arg0");
        manager = new HospitalBlockTask(this);
        manager.setBookHosId(arg0);

        doRequest();
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void OnBack(int what, Object obj, String code, String msg) {
        // Code 1 carries the block list and code 2 marks a failed load; any other code only
        // reaches the superclass call.
        switch (what){
            case 1:
                List<HospitalBlockRes> blocks= (List<HospitalBlockRes>) obj;
                adapter.setItems(blocks);
                adapter.notifyDataSetChanged();
                loadingSucceed();
                break;
            case 2:
                loadingFailed();
                break;
        }
        // The superclass handling runs after this screen's own handling for every code.
        super.OnBack(what, obj, code, msg);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        HospitalBlockRes blocks = (HospitalBlockRes) adapter.getItem(i);
        // The block id is passed on as the single navigation argument, and HospitaFloorsActivity
        // reads its building id from the "arg0" extra.
        ActivityNavigator.startActivity(HospitaFloorsActivity.class,blocks.id);
    }
}
