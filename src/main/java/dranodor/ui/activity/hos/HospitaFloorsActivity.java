/*
 * Lists the rooms of one building grouped by floor, with a tag header for each floor. The building
 * id from "arg0" goes into HospitalFloorTask. On code 1, setDatas turns the flat room list into
 * one head bean per floor followed by that floor's room beans, then hands the result to
 * HosFloorsAdapter. The adapter's tag listener is shared by the TagDecoration and the view's tag
 * handling.
 */
package dranodor.ui.activity.hos;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.list.library.adapter.AbstractTagRecyclerAdapter;
import com.list.library.decoration.TagDecoration;
import com.list.library.view.tag.TagRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import modulebase.ui.action.MBaseNormalBar;

import dranodor.AppRes;
import dranodor.net.hospital.api.HospitalFloorTask;
import dranodor.net.res.hos.HospitalFloorRes;
import dranodor.ui.adapter.hos.HosFloorsAdapter;
import dranodor.ui.bean.ChatBaseBean;

/**
 * 描述:楼层导航
 */

public class HospitaFloorsActivity extends MBaseNormalBar{

    private HosFloorsAdapter adapter;
    private HospitalFloorTask manager;
    private TagRecyclerView lv;
    /**
     * The list is only appended to and never cleared here, so a second successful response would
     * add its groups after the first.
     */
    ArrayList<ChatBaseBean> datas = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppRes.Layout.mdoc_activity_hos_floor,true);
        setBarColor();
        setBarBack();

        lv = (TagRecyclerView) findViewById(AppRes.Id.lv);
        lv.setBackgroundColor(0xfff5f5f5);
        setBarTvText(1, "楼层导航");
        adapter = new HosFloorsAdapter(lv);

        // One listener from the adapter is given to both the item decoration and the recycler
        // view.
        AbstractTagRecyclerAdapter.TagListener onTagListener = adapter.getOnTagListener();
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.addItemDecoration(new TagDecoration(this, onTagListener));
        lv.setOnRecyclerTagListener(onTagListener);
        lv.setAdapter(adapter);

        String arg0 = getStringExtra("arg0");
        manager = new HospitalFloorTask(this);
        manager.setBuildingId(arg0);

        doRequest();
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void OnBack(int what, Object obj, String code, String msg) {
        switch (what){
            case 1:
                List<HospitalFloorRes> floos = (List<HospitalFloorRes>) obj;
                setDatas(floos);
                loadingSucceed();
                break;
            case 2:
                loadingFailed();
                break;
        }
        super.OnBack(what, obj, code, msg);
    }

    private void setDatas(List<HospitalFloorRes> floos) {
        // A null or empty result leaves the adapter unchanged, and OnBack still reports success.
        if(floos==null||floos.size()==0)
            return;

        HashMap<String,ArrayList<ChatBaseBean>> listMap = new HashMap<>();
        ArrayList<String> floorsName = new ArrayList<>();
        int head=-1;
        for (int i = 0; i < floos.size(); i++) {
            HospitalFloorRes floo = floos.get(i);
            String floor = floo.floor;
            // floorsName keeps floors in the order they first appear, and that order sets the
            // group order.
            if(floorsName.contains(floor)){
            }else{
                head++;
                floorsName.add(floor);
            }

            ArrayList<ChatBaseBean> lists = listMap.get(floor);
            if(lists==null){
                lists = new ArrayList<>();
                listMap.put(floor,lists);
            }
            ChatBaseBean box = new ChatBaseBean();
            String roomName = floo.roomName;
            box.extra= roomName;
            // groupPosition is the floor's index in floorsName, while childPosition is the room's
            // index in the whole response, not within its floor. For example, floors [1F, 2F, 1F]
            // give rooms group 0, 1, 0 and child 0, 1, 2.
            box.groupPosition=floorsName.indexOf(floor);
            box.childPosition=i;
            box.title=floor;
            lists.add(box);
        }

        // Rooms 1F-A, 2F-B and 1F-C become the sequence: head 1F, A, C, head 2F, B.
        for (int i = 0; i < floorsName.size(); i++) {
            String key = floorsName.get(i);
            ArrayList<ChatBaseBean> item = listMap.get(key);
            ChatBaseBean box = new ChatBaseBean();
            box.groupPosition=i;
            // Head beans carry the floor title and their children list, and they start expanded.
            box.head=true;
            box.title=key;
            box.expanded=true;
            box.children=item;
            datas.add(box);
            datas.addAll(item);
        }
        adapter.setData(datas);
    }
}
