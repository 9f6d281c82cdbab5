/*
 * Loads the full results of one medical record and shows them as a three-level list: observation
 * groups, their sub-items and each sub-item's detail rows. onViewCreated builds the adapter and
 * the request and loads at once. OnBack converts the response through bindObservations,
 * convertSons and convertItems, then hands the groups to the adapter. The conversion relies on two
 * fields shared across these calls: seq numbers the sub-items, and hasAbnormal carries a flag from
 * convertItems up to convertSons.
 */
package mhos.ui.medical;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.library.baseui.util.number.NumberParser;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.medical.MedicalDetailsRequest;
import mhos.net.res.medical.MedicalDetailsItemRes;
import mhos.net.res.medical.MedicalDetailsMinorRes;
import mhos.net.res.medical.MedicalDetailsRes;
import mhos.ui.adapter.medical.MedicalDetailsAllAdapter;
import mhos.ui.model.DeptGroup;
import mhos.ui.model.ItemInfo;

import modulebase.ui.pages.MBaseViewPage;

public class MedicalDetailsAllPage extends MBaseViewPage{
    private String recordId;
    private RecyclerView recyclerView;
    private MedicalDetailsAllAdapter adapter;

    private MedicalDetailsRequest dataLoader;

    public MedicalDetailsAllPage(Context ctxt,String recordId){
        super(ctxt,true);
        this.recordId=recordId;
    }


    /**
     * Written by convertItems and read by convertSons straight after each call, so it holds the
     * result for the detail list just converted.
     */
    private boolean hasAbnormal;
    /**
     * Builds detail rows (type 2) for one sub-item, where index is the sub-item's position and
     * subIndex the row's own position. A blank text, unit or range is replaced with the
     * placeholder text. hasAbnormal ends true if any row's flag parses above zero; for example,
     * flags "0" and "2" give true. -1 is passed as the parse fallback.
     */
    private ArrayList<ItemInfo> convertItems(int index,List<MedicalDetailsItemRes> list){
        hasAbnormal=false;
        ArrayList<ItemInfo> items=new ArrayList<>();
        if(list==null||list.size()==0){
            return items;
        }
        for(int i=0;i<list.size();i++){
            MedicalDetailsItemRes res = list.get(i);

            ItemInfo item=new ItemInfo();
            item.valueTitle=res.valuetitle;
            item.valueText= TextUtils.isEmpty(res.valuetext)?"暂无":res.valuetext;
            item.valueUnits=TextUtils.isEmpty(res.valueunits)?"暂无":res.valueunits;
            item.referenceRange=TextUtils.isEmpty(res.referencesrange)?"暂无":res.referencesrange;
            item.abnormalFlags= NumberParser.parseInt(res.abnormalflags,-1);
            if(!hasAbnormal){
                hasAbnormal=item.abnormalFlags>0;
            }
            item.index=index;
            item.subIndex=i;
            item.type=2;
            items.add(item);
        }

        return items;
    }

    /**
     * A null list returns without touching the adapter, and OnBack still reports success.
     */
    private void bindObservations(List<MedicalDetailsRes> list){
        if (list==null){
            return;
        }
        List<DeptGroup> dataList=new ArrayList<>();
        for(int i=0;i<list.size();i++){
            MedicalDetailsRes res = list.get(i);

            DeptGroup group=new DeptGroup();
            group.title=res.observationtext;
            group.items=convertSons(res.observationSons);
            group.selected=true;
            dataList.add(group);
        }

        adapter.setData(dataList);
    }

    /**
     * Running number for sub-items; bindObservations does not reset it, so numbering continues
     * across groups. For example, two groups of two sub-items get 1, 2, 3 and 4.
     */
    int seq=0;
    private ArrayList<ItemInfo> convertSons(List<MedicalDetailsMinorRes> list){
        ArrayList<ItemInfo> items=new ArrayList<>();
        if(list==null||list.size()==0){
            return items;
        }
        for(int i=0;i<list.size();i++){
            MedicalDetailsMinorRes res = list.get(i);

            ItemInfo info=new ItemInfo();
            info.seqNo=String.valueOf(++seq);

            info.index=i;
            info.selected=true;
            info.text=res.observationsontext;
            // Must run before hasAbnormal is read below, because this call sets that field.
            info.items=convertItems(i,res.observationDetails);
            info.type=1;
            info.hasAbnormal=hasAbnormal;
            items.add(info);
        }
        return items;
    }

    @Override
    public void OnBack(int code,Object resObj,String url,String way){
        // 300 is the only code treated as success; the response is then cast to the list of
        // observations.
        if(code!=300){
            loadingFailed();
        }else{
            List<MedicalDetailsRes> list=(List<MedicalDetailsRes>)resObj;
            bindObservations(list);
            loadingSucceed();
        }
        super.OnBack(code,resObj,url,way);
    }

    @Override
    public void doRequest(){
        dataLoader.request();
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.hos_page_medical_details_all);
        recyclerView=(RecyclerView)findViewById(R.id.rc_view);
        adapter=new MedicalDetailsAllAdapter(context,recyclerView);
        adapter.setRecyclerViewType(context,recyclerView,1);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        dataLoader=new MedicalDetailsRequest(this);
        dataLoader.setCheckNumber(recordId);
        doRequest();
    }
}
