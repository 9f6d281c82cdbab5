/*
 * Shows one patient's details and lets the user delete the patient or change the area or
 * relationship. The shared detail handling comes from CardDetailsBaseActivity through init.
 * Deletion goes through a confirm dialog and CardDeleteTask, while edits go through
 * CardModifyTask. The results arrive in OnBack, which notifies CardsActivity with a
 * PatSelectEvent: type 3 after a delete and type 9 after an edit.
 */
package lorrizo.ui.activity.cards;

import android.os.Bundle;
import android.view.Gravity;

import com.app.R;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.dialog.HintDialog;

import lorrizo.net.card2.CardDeleteTask;
import lorrizo.net.card2.CardModifyTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的就诊卡--就诊人详情
 */
public class CardDetailsActivity extends CardDetailsBaseActivity{

    /**
     * Created on the first delete attempt and reused after that.
     */
    HintDialog dialogHint;
    private CardDeleteTask delCardManager;//删除
    private CardModifyTask updateManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcard_activity_card_details);
        setBarBack();
        setBarColor();
        setBarTvText(1,"就诊人");
        setBarTvText(2,0xffE94746,"删除");

        // patRes is inherited and must be set before init so the base class can show it.
        patRes=(IllPatRes) getObjectExtra("bean");
        delCardManager=new CardDeleteTask(this);
        updateManager=new CardModifyTask(this);
        init();//业务基类初始化
    }

    @Override
    public void OnBack(int what, Object result, String msg, String method) {
        switch (what) {
            // On delete success CardsActivity receives type 3 with the patient. msg is replaced so
            // the base handler gets the success text, and then the screen closes.
            case 300://删除就诊人
                PatSelectEvent eventV=new PatSelectEvent();
                eventV.setTargets(CardsActivity.class);
                eventV.type=3;
                eventV.pat=patRes;
                EventBus.getDefault().post(eventV);
                msg="删除成功";
                finish();
                break;
            case 1012:
                IllPatRes patRes2= (IllPatRes) result;
                // method tells which field changed: "4" copies the area name and code and "5"
                // copies the relationship. Any other value only triggers the broadcast.
                if(method.equals("4")){//只要修改个人地址
                    ToastUtil.show("地区修改成功");
                    patRes.areaName=patRes2.areaName;
                    patRes.areaCode=patRes2.areaCode;
                }
                if(method.equals("5")){//修改了关系
                    patRes.relationship=patRes2.relationship;
                    ToastUtil.show("关系修改成功");
                }
                // The type-9 event goes out after either kind of edit, so the card list refreshes
                // this patient.
                PatSelectEvent eventV2=new PatSelectEvent();
                eventV2.setTargets(CardsActivity.class);
                eventV2.type=9;
                eventV2.pat=patRes;
                EventBus.getDefault().post(eventV2);
                break;
            case 1013://修改就诊人失败
                ToastUtil.show("修改失败");
                break;
        }
        super.OnBack(what, result, msg, method);
    }

    //删除就诊人
    @Override
    protected void option() {
        // The self record can't be deleted; a toast is shown and no dialog opens.
        if(patRes.self){
            ToastUtil.show("本人无法删除");
            return;
        }
        // The title, message and button texts are set only when the dialog is first created.
        if(dialogHint==null){
            dialogHint=new HintDialog(this);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setContent("提示","您确定删除就诊人吗？","取消","确定");
        }
        dialogHint.show();
    }



    @Override
    protected void onUpdateAddr(String areauAddr) {
        super.onUpdateAddr(areauAddr);
        dialogShow();
        // The progress dialog is shown first; the outcome returns in OnBack as 1012 for success or
        // 1013 for failure.
        updateManager.updateAreaCode(patRes.id,areauAddr);
        updateManager.request();
    }

    @Override
    protected void onUpdateRelationship(String relationship) {
        super.onUpdateRelationship(relationship);
        dialogShow();
        updateManager.updateRelationship(patRes.id,relationship);
        updateManager.request();
    }

    @Override
    public void onDialogBack(int requestCode, int resultCode, String... results) {
        // The dialog closes for any button, but only resultCode 2 (the "确定" button) sends the
        // delete request for patRes.id.
        dialogHint.dismiss();
        switch (resultCode){
            case 2:
                dialogShow();
                delCardManager.setCommpatId(patRes.id);
                delCardManager.request();
                break;
        }
    }

}
