/*
 * Shows schedules grouped by department in an expandable list, with the current department's group
 * moved to the top and every group expanded. The schedule list comes in through the constructor,
 * onViewCreated only wires up the adapter, and onInitData fills it, so the view must exist before
 * onInitData runs. Tapping an open slot hands it to the hosting activity.
 */
package mhos.ui.register;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.res.registered.GhHisSchemeVo;
import mhos.net.res.registered.WsScheme;
import mhos.ui.activity.registered.HosRegisterDocActivity;
import mhos.ui.adapter.registered.RegisterSchemeAdapter;

import modulebase.ui.pages.MBaseViewPage;
import modulebase.utils.other.ToastUtil;

/**
 * 按科室分组的排班列表
 */

public class DeptSchemePage extends MBaseViewPage implements ExpandableListView.OnChildClickListener{
    private RegisterSchemeAdapter adapter;
    private List<GhHisSchemeVo> schemes;
    private String deptId;

    ExpandableListView listView;

    public DeptSchemePage(Context ctxt,List<GhHisSchemeVo> schemes,String deptId){
        super(ctxt);
        this.schemes=schemes==null?new ArrayList<GhHisSchemeVo>():schemes;//接收到list
        this.deptId=deptId;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent,View view,int groupPosition,int childPosition,long id) {
        // Child clicks require the page to be hosted in HosRegisterDocActivity, because context is
        // cast to it below.
        WsScheme wsScheme=(WsScheme) adapter.getChild(groupPosition, childPosition);

        String schState = wsScheme.getSchstate();//0正常，1停,2结，3满
        // State 0 is the only bookable state. Any other state shows a toast, and the click is
        // still consumed by returning true.
        if(!"0".equals(schState)){
            ToastUtil.show("该时段的号源不可预约");
            return true;
        }

        ((HosRegisterDocActivity) context).optionTime(wsScheme);
        return true;
    }

    @Override
    public void onInitData(){
        // An empty list only sets the hint text, and the adapter stays empty.
        int count = schemes.size();
        if(count==0){
            ((TextView)findViewById(R.id.hint_tv)).setText("暂无排班信息");
            return;
        }


        //当前科室的排班放在最前
        int location = -1;
        GhHisSchemeVo vo;
        // Only the first group whose ksid equals deptId is moved, and the others keep their order;
        // for example, [B, A, C] with deptId A becomes [A, B, C].
        for(int i=0;i<count;i++){
            vo=schemes.get(i);
            if(vo.ksid.equals(deptId)){
                location=i;
                break;
            }
        }

        if (location>-1){
            vo = schemes.remove(location);
            schemes.add(0,vo);
        }

        adapter.setGroups(schemes);
        for(int i=0;i<adapter.getGroupCount();i++){
            listView.expandGroup(i);
        }

    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.hos_pager_docs_numbers);
        listView=(ExpandableListView)findViewById(R.id.expandable_view);

        adapter=new RegisterSchemeAdapter();
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);

    }
}
