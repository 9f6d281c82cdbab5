/*
 * Shows a hospital's departments as two linked lists: top-level groups on the left and the
 * sub-departments of the tapped group on the right. onCreate takes the hospital from the "bean"
 * extra and a type from arg0, then asks HospitalOrderDeptsCall for that hospital's departments.
 * The type-303 reply fills the left list and shows the first group's items on the right. Tapping a
 * sub-department checks its open status for the type. If booking is allowed, it opens the doctor
 * screen for type "1" or the same-day slot screen for type "2".
 */
package mhos.ui.activity.registered;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.manager.registered.HospitalOrderDeptsCall;
import mhos.net.res.registered.DeptRes;
import mhos.net.res.registered.DeptsMinorRes;
import mhos.net.res.registered.YyghYyxx;
import mhos.ui.adapter.registered.DeptLeftAdapter;
import mhos.ui.adapter.registered.DeptsMinorAdapter;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

public class HospitalDeptsActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener{
    ListView groupLv,itemsLv;
    private DeptLeftAdapter adapterLeft;
    private DeptsMinorAdapter adapterRight;
    private HospitalOrderDeptsCall orderDeptsManager;
    private YyghYyxx orderHos;
    /**
     * Chooses both the status field and the next screen; "1" and "2" are the only values acted on.
     */
    private String type;

    @Override
    public void OnBack(int type, Object result, String error, String encrypt) {
        switch (type){
            case 303:
                List<DeptRes> resList= (List<DeptRes>) result;
                adapterLeft.setItems(resList);
                // The right list starts with the first group's items, though no left row is marked
                // selected here; a null or empty reply leaves the right list unfilled.
                if(resList!=null&&resList.size()>0){
                    List<DeptsMinorRes>list=resList.get(0).getItem();
                    adapterRight.setItems(list);
                }
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }
         super.OnBack(type, result, error, encrypt);
    }

    @Override
    protected void doRequest() {
        orderDeptsManager.request();//预约挂号
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_depts,true);
        setBarColor();
        setBarBack();
        groupLv= (ListView) findViewById(ResId.group_lv);
        itemsLv= (ListView) findViewById(ResId.items_lv);
        orderHos=(YyghYyxx) getObjectExtra("bean");
        type=getStringExtra("arg0");
        setBarTvText(1,orderHos.yymc);
        adapterRight=new DeptsMinorAdapter(this,type);
        adapterLeft=new DeptLeftAdapter(this);
        groupLv.setAdapter(adapterLeft);
        itemsLv.setAdapter(adapterRight);
        groupLv.setOnItemClickListener(this);
        itemsLv.setOnItemClickListener(this);
        orderDeptsManager=new HospitalOrderDeptsCall(this);
        orderDeptsManager.setHosId(orderHos.yyid);
        doRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int pId=parent.getId();
        if(pId== ResId.group_lv){
            DeptRes parentBean=adapterLeft.getItem(position);
            // Marks the tapped group and swaps the right list to its sub-departments.
            adapterLeft.setSelectedPosition(position);
            adapterRight.setItems(parentBean.getItem());//子项数据
        }else if(pId== ResId.items_lv){
            adapterRight.setSelectedPosition(position);
            DeptsMinorRes bean=adapterRight.getItem(position);
            // Status starts as "", so only an explicit "0" blocks the tap; type "1" checks kspbzt
            // and type "2" checks todayKspbzt, while other types skip both the block and the
            // navigation.
            String kspbzt="";
            if("1".equals(type)){
                kspbzt=bean.kspbzt;
            }
            if("2".equals(type)){
                kspbzt=bean.todayKspbzt;
            }
            if("0".equals(kspbzt)){
               ToastUtil.show("该科室暂时不能预约");
            }else{
                if("1".equals(type)){
                    // Passes department id, department name and hospital id, in that order.
                    ActivityNavigator.startActivity(HospitalDocsActivity.class, bean.ksid,bean.deptName,orderHos.yyid);
                }
                if("2".equals(type)){
                    ActivityNavigator.startActivity(HospitalDocsDayActivity.class,bean.ksid,bean.deptName,orderHos.yyid);
                }
            }
        }
    }
}
