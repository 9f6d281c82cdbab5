/*
 * Shows the morning and afternoon schedule slots of one department for a given day, and starts
 * registration from the slot tapped. regType 1 loads today's schedule as soon as onInitData runs,
 * while regType 2 (one day inside the week tabs) waits for onOption or a pull. OnBack flattens
 * each entry into one row per session. A tap checks the slot state and login, fills the shared
 * order, and either goes to the confirm screen or, for regType 2, first lets the user pick a
 * number from a popup.
 */
package mhos.ui.register;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.library.baseui.util.date.DateUtil;
import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mhos.R;
import mhos.net.manager.registered.DeptDocCall;
import mhos.net.manager.registered.NumberCall;
import mhos.net.res.registered.WsResNum;
import mhos.net.res.registered.WsScheme;
import mhos.net.res.registered.YyghYyysVo;
import mhos.ui.activity.registered.HosRegisterConfirmActivity;
import mhos.ui.adapter.registered.DoctorTimeAdapter;
import mhos.ui.model.RegisterOrderData;
import mhos.ui.view.popup.NumbersPopupView;

import modulebase.ui.pages.MBaseViewPage;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

/**
 *  指定科室，医生的排班
 */

public class SchemeSlotPage extends MBaseViewPage implements AdapterView.OnItemClickListener{

    private RefreshList listView;
    private DoctorTimeAdapter adapter;

    private DeptDocCall requester;
    private NumbersPopupView numberDialog;

    private String hosId,deptId,schDate;
    private int regType;
    /**
     * Reused across taps: each tap overwrites its fields, and the number picker later overwrites
     * resNum.
     */
    private RegisterOrderData order;

    /**
     * Pending and in-flight flag. onOption sets it before the view exists, and regType 1 setup
     * sets it too. onInitData consumes it, and OnBack clears it.
     */
    private boolean requesting;
    private NumberCall cardRequester;

    public SchemeSlotPage(Context ctxt,String hosId,String deptId,String docId,String schDate,int regType){
        super(ctxt,true);
        this.hosId=hosId;
        this.deptId=deptId;
        this.schDate=schDate;
        this.regType=regType;
    }

    //把上午、下午展开为一级
    private List<YyghYyysVo> flattenSessions(List<YyghYyysVo> list){
        // Each entry yields up to two rows, one for each non-null session. Rows from non-doctor
        // entries are collected separately and placed first in their original order; for example,
        // a doctor with AM and PM plus a general entry with AM gives [general AM, doctor AM,
        // doctor PM].
        List<YyghYyysVo> dataList=new ArrayList<>();
        List<YyghYyysVo> nums=new ArrayList<>();

        YyghYyysVo vo;
        for(int i=0;i<list.size();i++){
            vo=list.get(i);

            YyghYyysVo vo1 = vo.getAM();//获取上午
            YyghYyysVo vo2 = vo.getPM();//获取下午

            boolean isDoc=vo.isDoc();
            if(isDoc&&vo1!=null){
                dataList.add(vo1);
            }
            if(isDoc&&vo2!=null){
                dataList.add(vo2);
            }

            if(!isDoc&&vo1!=null){
                vo.ysxm="普通号";
                nums.add(vo1);
            }
            if(!isDoc&&vo2!=null){
                vo.ysxm="普通号";
                nums.add(vo2);
            }

        }

        if(nums.size()>0){
            dataList.addAll(0,nums);
        }
        return dataList;
    }

    private void showNumberDialog(List<WsResNum> list,String title){
        // The popup is created once and reused; later calls only replace its title and its
        // numbers.
        if(numberDialog==null){
            numberDialog=new NumbersPopupView((Activity) context);
            numberDialog.setOnNumberSelectListener(new SlotNumberPickListener());
        }
        numberDialog.setTime(title);
        numberDialog.setNumbers(list);
        numberDialog.showLocation(listView,Gravity.BOTTOM);
    }

    class SlotNumberPickListener implements NumbersPopupView.NumberSelectListener{//预约滚轮
        @Override
        public void onNumberSelected(WsResNum number){
            // The picked number replaces the one built from schid in onItemClick.
            order.registerType=regType;//2
            order.resNum=number;
            ActivityNavigator.startActivity(HosRegisterConfirmActivity.class,order);
        }
    }

    @Override
    public void OnBack(int code, Object resObj, String url, String way){
        requesting=false;
        if(code!=300){
            loadingFailed();
        }else{
            List<YyghYyysVo> list=(List<YyghYyysVo>) resObj;
            if(list==null){
                list=new ArrayList<>();
            }

            list=flattenSessions(list);
            adapter.setItems(list);

            // On success the url handed to the base class is cleared, and way is always passed
            // empty.
            url="";
            boolean empty=adapter.getCount()==0;
            // An empty list still counts as success but shows the no-schedule message.
            loadingSucceed(empty,"当前没有医生排班",false);
        }
        listView.onRenovationComplete();
        super.OnBack(code, resObj, url, "");
    }

    @Override
    public void doRequest() {
        if(requesting){
            return;
        }
        requesting=true;
        requester.request();
    }

    @Override
    public void onInitData(){
        if(!requesting){
            return;
        }
        requesting=false;
        doRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        YyghYyysVo vo  = (YyghYyysVo) parent.getItemAtPosition(position);
        WsScheme scheme = vo.getScheme();
        String schState = scheme.getSchstate();//0状态正常，1停诊，2结束，3满
        // States 1 to 3 each show their own message and stop. Any other state, including 0, goes
        // on to the login check.
        if("1".equals(schState)){
            ToastUtil.show("该时段的号源已停诊");
            return;
        }else if("2".equals(schState)){
            ToastUtil.show("该时段的号源已结束");
            return;
        }else if("3".equals(schState)){
            ToastUtil.show("该时段的号源已满");
            return;
        }

        if(!application.isLogin()){
            ToastUtil.show("请登录");
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
            return;
        }

        if(order==null){
            order=new RegisterOrderData();
        }
        order.hosId=scheme.orgid;
        order.deptId=scheme.deptid;
        order.deptName=scheme.deptname;
        order.docId=scheme.getDocid();
        order.docName=scheme.docname;
        order.docAvatar=vo.yszpwjm;
        order.scheme=vo.getScheme();
        order.hosName=vo.yymc;

        // Number built from the schedule's schid alone; for regType 2 the picker replaces it
        // later.
        WsResNum wsResNum=new WsResNum();
        wsResNum.numid=scheme.schid;
        order.resNum=wsResNum;

        order.registerType=regType;
        String time=scheme.getTime();
        // regType 2 lists the slot's numbers in a popup first. Other types go straight to the
        // confirm screen with the schid-only number.
        if(2==regType){//周排班这里会直接显示出来
            showNumberDialog(scheme.getNumList(),time);
        }else{
            ActivityNavigator.startActivity(HosRegisterConfirmActivity.class,order);
        }
    }

    @Override
    public void onOption(int index){
        // This branch runs before onViewCreated, so only the pending flag is set and onInitData
        // starts the load later.
        if(requester==null){
            requesting=true;
            return;
        }
        doRequest();
    }

    @Override
    protected void onViewCreated(){
        setContentView(R.layout.mbase_view_list_swipe);
        listView=(RefreshList) findViewById(R.id.lv);
        listView.setBackgroundColor(0xfff1f1f1);
        adapter=new DoctorTimeAdapter(context,regType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnLoadingListener(new SlotListLoadListener());
        requester=new DeptDocCall(this);

        // regType 2 only stores the request parameters here; its load waits for onOption or a
        // pull.
        if(regType==2){//指定排班
            requester.setDeptDocParamsWithDate(hosId,deptId,schDate);
        }

        if(regType==1){//当天排班
            final String todayDate = DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyyMMdd");
            requester.setDeptDocParamsWithDate(hosId,deptId,todayDate);
            requesting=true;
        }

        cardRequester = new NumberCall(this);
        cardRequester.setSfSsPb(2==regType);
    }

    class SlotListLoadListener implements OnLoadingListener{
        @Override
        public void onLoading(boolean isRefresh){
            doRequest();
        }
    }
}
