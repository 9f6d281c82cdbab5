/*
 * Lets the user pick a department to consult. HospitalDeptCall with department-level parameters
 * fetches the groups, and the type-300 reply fills the left list and selects its first group. The
 * right list shows that group's sub-departments. Tapping a left row switches the right list.
 * Tapping a right row opens MDocConsultQuickActivity with "2", the arg0 doctor id and the
 * department's name and id, then closes this screen.
 */
package mhos.ui.activity.registered;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.manager.registered.HospitalDeptCall;
import mhos.net.res.registered.DeptRes;
import mhos.net.res.registered.DeptsMinorRes;
import mhos.ui.adapter.registered.DeptLeftAdapter;
import mhos.ui.adapter.registered.DeptsMinorAdapter;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

public class HospitalDeptsConsultActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener{
    ListView groupLv,itemsLv;
    private DeptLeftAdapter adapterLeft;
    private DeptsMinorAdapter adapterRight;
    private HospitalDeptCall officessManager;
 
    @Override
    public void OnBack(int type, Object result, String error, String encrypt) {
        switch (type){
           
            case 300:
                List<DeptRes> resList= (List<DeptRes>) result;
                // setItems runs even for a null list; selecting row 0 and filling the right side
                // happen only when at least one group arrived.
                adapterLeft.setItems(resList);
                if(resList!=null&&resList.size()>0){
                    adapterLeft.setSelectedPosition(0);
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
        officessManager.request();//科室
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_depts,true);
        setBarColor();
        setBarBack();
        setBarTvText(1,"科室咨询");
        groupLv= (ListView) findViewById(ResId.group_lv);
        itemsLv= (ListView) findViewById(ResId.items_lv);
        adapterRight=new DeptsMinorAdapter(this);
        adapterLeft=new DeptLeftAdapter(this);
        groupLv.setAdapter(adapterLeft);
        itemsLv.setAdapter(adapterRight);
        groupLv.setOnItemClickListener(this);
        itemsLv.setOnItemClickListener(this);
        officessManager=new HospitalDeptCall(this);
        officessManager.setDeptLevelParams();
        doRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int pId=parent.getId();
        if(pId== ResId.group_lv){
            DeptRes parentBean=adapterLeft.getItem(position);
            adapterLeft.setSelectedPosition(position);
            adapterRight.setItems(parentBean.getItem());//子项数据
        }else if(pId== ResId.items_lv){
            // A logged-out tap shows a toast and opens login without finishing, so the user comes
            // back to this list.
            if (isLogin) {
                // The doctor id is read from the extras at tap time rather than kept from
                // onCreate.
                String doctorId = getStringExtra("arg0");
                Class<?>cls = application.getActivityClass("MDocConsultQuickActivity");
                DeptsMinorRes res= adapterRight.getItems().get(position);
                ActivityNavigator.startActivity(cls, "2", doctorId,res
                        .deptName, res.id);
                // Removes the picker, so returning from the consult screen skips it.
                finish();
            }else {
                ToastUtil.show("请登录");
                Class<?>cls = application.getActivityClass("MAccountLoginActivity");
                ActivityNavigator.startActivity(cls);
            }
        }
    }
}
