/*
 * Detail page for one doctor "plus" application. The id comes from "consultId" when the intent has
 * a "push" extra, otherwise from "arg1". onCreate and later intents both go through onNewIntent,
 * which resets loading and requests the detail. A code-300 reply clears the stored notification
 * for that id and fills the status header, rejection remark, description, patient, images and
 * doctor. The first time an unread detail loads, it also decrements the outpatient message count
 * and tells MMinePlusActivity to mark the row read. Back navigation depends on the "arg0" type and
 * on whether this is the task root.
 */
package mmine.ui.activity.plus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import java.util.ArrayList;
import java.util.List;

import mmine.R;
import mmine.net.docplus.DocPlusApplyDetailApi;
import mmine.net.res.plus.DocPlusRes;
import mmine.ui.event.RecordTypeInfo;
import mmine.ui.view.EditLinearLayout;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import com.library.baseui.utils.string.IdCardUtils;
import modulebase.db.newmsg.NewMsgDb;
import modulebase.db.notify.NotifyDb;
import modulebase.net.res.doc.DocRes;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.activity.MBasePhotosMoreActivity;
import modulebase.ui.view.images.ImageEntity;
import modulebase.ui.view.images.ImagesLayout;

import org.greenrobot.eventbus.EventBus;

public class MMInePlusDetailActivity extends MBasePhotosMoreActivity {

    private ScrollView scrollView;
    //驳回原因
    private LinearLayout plusRemarkLt;
    private TextView plusRemarkTv;
    //医生信息
    private RelativeLayout viewDocRl;
    private ImageView docIv;
    private ImageView arrowRightIv;
    private RelativeLayout docInfoRl;
    private TextView docNameTv;
    private TextView docWorkTv;
    private TextView docHospitalTv;
    private TextView docOfficeTv;
    //病人信息和申请原因
    private EditLinearLayout editLl;
    private TextView patCutTv;
    private TextView patNameTv;
    private TextView patNumberTv;
    private TextView patPhoneTv;
    private TextView patAgeTv;
    private TextView patSexTv;
    private TextView patIllTv;
    private EditText patIllEt;
    private ImagesLayout lmagesView;
    //加号状态
    private ImageView plusStateIv;
    private TextView plusStateTv;
    private TextView plusAtateTextTv;
    //接口和数据
    private DocPlusApplyDetailApi manager;//接口
    private String plusDetailsId; //加号详情id
    /**
     * A value of "1" makes back return to MainActivity through backToActivity.
     */
    private String type;//主页面默认不跳转，spal页面跳转 可回到首页
    /**
     * Set only when a detail reply is rendered; the doctor card click reads its id, so it relies
     * on a loaded reply.
     */
    private DocRes userDoc;//医生个人信息
    /**
     * onCreate overwrites this from "arg2", and a push intent forces it to true.
     */
    private boolean isNoRead = true;//是否需要清除红点
    @Override
    public void OnBack(int what, Object obj, String url, String error) {
        switch (what) {
            case 300://加号详情
                // Runs on every successful load, keyed by the current plusDetailsId.
                NotifyDb.openNotify(MMInePlusDetailActivity.this, plusDetailsId);//清除红点
                loadingSucceed();
                DocPlusRes plusRrs = (DocPlusRes) obj;
                setData(plusRrs);
                setDoc(plusRrs);
                // Guarded so the unread count and the list notice happen once per unread detail.
                if (isNoRead) {
                    NewMsgDb.addOutpatientCount(-1);
                    RecordTypeInfo recordTypeInfo = new RecordTypeInfo();
                    recordTypeInfo.targetClass = MMinePlusActivity.class;
                    recordTypeInfo.position = 1;
                    // The label carries the detail id so the list can mark that exact row;
                    // position 1 selects the mark-read branch there.
                    recordTypeInfo.label = plusDetailsId;
                    EventBus.getDefault().post(recordTypeInfo);
                }
                // Cleared after the first load, so refreshes or non-push intents do not decrement
                // the count again.
                isNoRead = false;
                break;
            case 301:
                loadingFailed();
                break;
            default:
                break;
        }
        super.OnBack(what, obj, url, error);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    /**
     * 查找组件
     */
    public void findViewViewId() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        plusRemarkLt = (LinearLayout) findViewById(R.id.remark_lt);
        plusRemarkTv = (TextView) findViewById(R.id.plus_remark_tv);
        viewDocRl = (RelativeLayout) findViewById(R.id.view_doc_rl);
        docIv = (ImageView) findViewById(R.id.doc_iv);
        arrowRightIv = (ImageView) findViewById(R.id.arrow_right_iv);
        docInfoRl = (RelativeLayout) findViewById(R.id.doc_info_rl);
        docNameTv = (TextView) findViewById(R.id.doc_name_tv);
        docWorkTv = (TextView) findViewById(R.id.doc_work_tv);
        docHospitalTv = (TextView) findViewById(R.id.doc_hospital_tv);
        docOfficeTv = (TextView) findViewById(R.id.doc_office_tv);
        editLl = (EditLinearLayout) findViewById(R.id.edit_ll);
        patCutTv = (TextView) findViewById(R.id.pat_cut_tv);
        patNameTv = (TextView) findViewById(R.id.pat_name_tv);
        patNumberTv = (TextView) findViewById(R.id.pat_number_tv);
        patPhoneTv = (TextView) findViewById(R.id.pat_phone_tv);
        patAgeTv = (TextView) findViewById(R.id.pat_age_tv);
        patSexTv = (TextView) findViewById(R.id.pat_sex_tv);
        patIllTv = (TextView) findViewById(R.id.pat_ill_tv);
        patIllEt = (EditText) findViewById(R.id.pat_ill_et);
        lmagesView = (ImagesLayout) findViewById(R.id.lmages_view);
        docInfoRl.setOnClickListener(this);
        plusStateIv = (ImageView) findViewById(R.id.plus_state_iv);
        plusStateTv = (TextView) findViewById(R.id.plus_state_tv);
        plusAtateTextTv = (TextView) findViewById(R.id.plus_atate_text_tv);
        //隐藏编辑按钮
        patCutTv.setVisibility(View.GONE);

    }

    private void initHeadView() {
    }

    /**
     * 头布局数据
     *
     * @param state 状态
     * @param text  文字
     */
    public void initHeadView(String state, String text) {
        // Unrecognised states keep the empty title and text. The three checks are separate ifs,
        // but the states differ, so at most one applies.
        String stateText = "";
        String stateContext = "";
        int topText = R.color.plus_top_text;
        int stateInt = -1;
        if ("APPLYING".equals(state)) {
            stateText = "申请中...";
            stateContext = text;
            stateInt = R.mipmap.plus_undeal;
        }
        if ("AGREED".equals(state)) {
            stateText = "加号已成功";
            stateContext = text;
            stateInt = R.mipmap.plus_agree;
        }
        if ("REFUSED".equals(state)) {
            stateText = "加号已拒绝";
            stateContext = text;
            stateInt = R.mipmap.plus_refuse;
        }
        plusStateIv.setImageDrawable(getResources().getDrawable(stateInt));
        plusStateTv.setText(stateText);
        plusAtateTextTv.setText(stateContext);
    }

    /**
     * 页面数据
     */
    private void setData(DocPlusRes plusRrs) {
        String reason = plusRrs.remark;//驳回原因
        // The remark block is shown only when a rejection reason is present.
        int visibility = View.GONE;
        if (!TextUtils.isEmpty(reason)) {
            visibility = View.VISIBLE;
        }
        plusRemarkTv.setText(reason);
        plusRemarkLt.setVisibility(visibility);
        initHeadView(plusRrs.numStatus, plusRrs.resultDescription);
        // Together with the next line, this makes the EditText read-only for displaying the
        // description; unlimited max lines let the full text show.
        patIllEt.setFocusable(false);//不可获得焦点
        patIllEt.setFocusableInTouchMode(false);//设置Edittext不可用键盘输入
        patIllEt.setText(plusRrs.description);
        patIllEt.setMaxLines(Integer.MAX_VALUE);
        setPat(plusRrs.getPat());
        ArrayList<ImageEntity> urls = plusRrs.urls;
        List<AttaRes> attaList = plusRrs.attaList;
        // Attachments take priority over plain image URLs; when both are empty, the image area is
        // hidden.
        if (attaList != null && attaList.size() > 0) {
            setImageShow(attaList);
        } else if (urls != null && urls.size() > 0) {
            imagesView.setImages(urls);
        } else {
            imagesView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Opens the activity registered as "MDocCardActivity" with the loaded doctor's id.
        if (R.id.doc_info_rl == view.getId()) {
            //进入医生名片界面
            ActivityNavigator.startActivity(application.getActivityClass("MDocCardActivity"), new String[]{userDoc.id});
        }
    }

    /**
     * 设置患者信息
     */
    protected void setPat(IllPatRes patItems) {
        // A missing patient leaves the patient fields as they were.
        if (patItems == null) {
            return;
        }
        // The two colours pair by position with each label/value string pair below.
        String[] color = {"#999999", "#333333"};
        Spanned name = ColorTextUtils.getColorText(color, new String[]{"姓名：", patItems.commpatName});
        Spanned number = ColorTextUtils.getColorText(color, new String[]{"身份证号：", patItems.commpatIdcard});
        Spanned patient = ColorTextUtils.getColorText(color, new String[]{"手机号码：", patItems.commpatMobile});
        // Age and gender are computed from the ID card number rather than read from separate
        // fields.
        Spanned age = ColorTextUtils.getColorText(color, new String[]{"年龄：", String.valueOf(IdCardUtils.getAge(patItems.commpatIdcard))});
        Spanned gender = ColorTextUtils.getColorText(color, new String[]{"性别：", IdCardUtils.getGender(patItems.commpatIdcard)});
        patNameTv.setText(name);
        patNumberTv.setText(number);
        patPhoneTv.setText(patient);
        patAgeTv.setText(age);
        patSexTv.setText(gender);
    }

    /**
     * 设置医生信息
     */
    private void setDoc(DocPlusRes items) {
        userDoc = items.userDoc;
        // The placeholder image is given for when the avatar cannot be shown.
        ImageLoader.loadImage(this, items.docAvatar, R.mipmap.default_doc_circular, docIv);
        docNameTv.setText(items.docName);
        docHospitalTv.setText(items.hosName);
        docOfficeTv.setText(items.deptName);
        docWorkTv.setText(items.docTitle);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mmine_plus_update_detail);
        findViewViewId();
        initPhotoView(true);
        setBarColor();
        setBarTvText(1, "我的加号");
        setBarBack();
        type = getStringExtra("arg0");
        // Only the exact string "true" marks the detail as unread; anything else, including a
        // missing extra, means already read.
        isNoRead = "true".equals(getStringExtra("arg2"));
        manager = new DocPlusApplyDetailApi(this);
        // Routing the first launch through onNewIntent means initial and later intents choose the
        // id and request the detail the same way.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Called before any extra is read, so the reads below use this intent.
        refreshIntent(intent);
        String push = getStringExtra("push");
        // A push intent counts as unread, whatever "arg2" said, and identifies the detail by
        // "consultId".
        if (!TextUtils.isEmpty(push)) {
            isNoRead = true;
            plusDetailsId = getStringExtra("consultId");
        } else {
            plusDetailsId = getStringExtra("arg1");
        }
        // The loading state is reset and the id set before the request is sent, so the reply
        // always matches the detail now shown.
        loadingRest();
        manager.setId(plusDetailsId);
        doRequest();
    }

    /**
     * 返回键的处理
     */
    @Override
    public void onBackPressed() {
        // Type "1" goes back to an existing MainActivity and then finishes.
        if ("1".equals(type)) {
            ActivityNavigator.backToActivity(application.getActivityClass("MainActivity"));
        } else {
            // As task root there is nothing underneath, so MainActivity is started before
            // finishing; otherwise default back handling runs and returns early to avoid a second
            // finish.
            if (isTaskRoot()) {
                ActivityNavigator.startActivity(application.getActivityClass("MainActivity"));
            } else {
                super.onBackPressed();
                return;
            }
        }
        finish();
    }

}
