/*
 * Lets the user apply for an extra appointment slot with the doctor passed in the "bean" extra.
 * The screen shows the doctor, the chosen patient, a description field and photos, and submits
 * them through DocPlusApplyApi. Network results come back through OnBack by tag: 900 for the
 * submitted application and 702 for the patient list that fills the selection popup. The selected
 * patient is held in pat and changes only through setPat, which is fed by the user's own record,
 * the popup, EventBus events and the identity-card callback. onCreate binds the views before
 * setDoc and setPat write into them, and it registers for EventBus events that onDestroy
 * unregisters.
 */
package mmine.ui.activity.plus;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mmine.R;
import mmine.net.illpat.IllPatTask;
import mmine.net.docplus.DocPlusApplyApi;
import mmine.net.res.plus.DocPlusRes;
import mmine.ui.patient.select.PatientSelectPopup;
import mmine.ui.view.EditLinearLayout;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import com.library.baseui.utils.string.IdCardUtils;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.doc.DocRes;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserPat;
import modulebase.net.upload.FileUploadRequest;
import modulebase.ui.activity.MBasePhotosMoreActivity;
import modulebase.ui.event.ActivityBackEvent;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.manager.KeyboardHeightObserver;
import modulebase.ui.view.dialog.LoadingDialog;

import com.library.baseui.utils.text.ColorTextUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MMinePlusApplyActivity extends MBasePhotosMoreActivity {
    /**
     * One loading dialog is shared by every request. It is shown before each request and dismissed
     * at the top of OnBack, so any result closes it, whatever its tag.
     */
    protected LoadingDialog dialog;
    /**
     * Created on the first submit in option and reused for later submits.
     */
    private DocPlusApplyApi docPlusApplyManager;
    private ScrollView scrollView;
    private RelativeLayout viewDocRl;
    private ImageView docIv;
    private ImageView arrowRightIv;
    private RelativeLayout docInfoRl;
    private TextView docNameTv;
    private TextView docWorkTv;
    private TextView docHospitalTv;
    private TextView docOfficeTv;
    private EditLinearLayout editLinearLayout;
    private TextView patCutTv;
    private TextView patNameTv;
    private TextView patNumberTv;
    private TextView patPhoneTv;
    private TextView patAgeTv;
    private TextView patSexTv;
    private EditText patIllEt;
    /**
     * Filled from the "bean" extra in setDoc. Its id is read by option and by the doctor-card
     * click, so both need the extra to be present.
     */
    private DocRes doc;               //医生

    /**
     * The patient whose details are shown and whose id goes into the application. It stays null
     * until setPat accepts one, and option refuses to submit while it is null.
     */
    protected IllPatRes pat;         //病患
    private IllPatTask illPatsManager;
    /**
     * Built on the first 702 result. After that, optionPatRequest only reshows it and sends no new
     * request.
     */
    private PatientSelectPopup popupOptionIllPat;
    private UserPat user;
    /**
     * Id of the logged-in user account, read once in onCreate. It is sent next to pat.id, so the
     * account and the patient are passed separately.
     */
    private String patId;

    @Override
    public void OnBack(int tag, Object object, String error,String action) {
        // Dismissed before the switch so the dialog closes on success, on error and on tags this
        // screen does not handle.
        dialog.dismiss();
        switch (tag) {
            case 900://加号
                // On a successful application this opens the detail screen with "1" and the new
                // id, then finishes so that back does not return to the filled form.
                DocPlusRes res= (DocPlusRes) object;
                res.setDoc(doc);
                res.urls= (ArrayList) getImageList();
                ActivityNavigator.startActivity(application.getActivityClass("MMinePlusDetailActivity"), new String[]{"1", res.id});
                finish();
                break;

            case 702://患者列表
                List<IllPatRes> result = (List<IllPatRes>) object;
                if (popupOptionIllPat == null) {
                    popupOptionIllPat = new PatientSelectPopup(MMinePlusApplyActivity.this);
                    popupOptionIllPat.setSelectListener(new IllPatSelectListener());
                }
                // A blank patient carrying only the "添加就诊人" name is appended as the last list
                // entry, so the popup always ends with an add entry.
                IllPatRes patRes = new IllPatRes();
                patRes.commpatName = "添加就诊人";
                // This changes the list object that came from the task in place, rather than a
                // copy.
                result.add(patRes);
                popupOptionIllPat.getAdapter().setItems(result);
                popupOptionIllPat.showLocation(Gravity.BOTTOM);
                break;
        }
        // The base class still handles every tag after this screen's own handling.
        super.OnBack(tag, object, error,action);
    }

    class IllPatSelectListener implements PatientSelectPopup.OnPatientSelectListener {

        @Override
        public void onPatientSelected(boolean isAdd, IllPatRes patRes, int size) {
            // The add entry opens MDocCardActivity with "1" instead of selecting anyone. Any other
            // entry goes through setPat, which can still ignore it.
            if (isAdd) {
                ActivityNavigator.startActivity(application.getActivityClass("MDocCardActivity"), new String[]{"1"});
            } else {
                setPat(patRes);
            }
        }
    }

    //获取传递数据
    private void setDoc(){
        // If the extra is missing, doc stays null and the doctor views stay empty.
        doc= (DocRes) getObjectExtra("bean");
        if (doc==null)return;
        ImageLoader.loadImage(MMinePlusApplyActivity.this, doc.docAvatar, R.mipmap.default_doc_circular, docIv);
        docNameTv.setText(doc.docName);
        docHospitalTv.setText(doc.hosName);
        docOfficeTv.setText(doc.deptName);
        docWorkTv.setText(doc.docTitle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Opens the doctor card with doc.id, so it depends on setDoc having found the extra.
        if (id == R.id.view_doc_rl) {
            //查看医生个人名片
            ActivityNavigator.startActivity(application.getActivityClass("MDocCardActivity"), new String[]{doc.id});
        }
        //选择就诊人
        if (id == R.id.pat_cut_tv) {
            // The keyboard is hidden before the popup is shown, so the two do not overlap.
            setInputMethod(false, patIllEt);
            optionPatRequest();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmine_plus_apply);
        findViewId();
        setBarColor();
        setBarBack();

        setBarTvText(1, "复诊加号");
        //提交
        setBarTvText(2, "申请加号");
        initPhotoView();

        // The edit layout and the outer scroll view are linked, so the text area and the page do
        // not fight over scroll gestures.
        editLinearLayout.lockScroll();
        editLinearLayout.setParentScrollview(scrollView);

        // The observer reports keyboard show/hide and height to KeyboardHeightListener, which
        // scrolls the description field into view.
        KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver();
        keyboardHeightObserver.attach(this);
        KeyboardHeightListener keyboardHeightListener = new KeyboardHeightListener();
        keyboardHeightObserver.setOnKeyboardChangeListener(keyboardHeightListener);

        dialog=new LoadingDialog(this);
        // Must come after findViewId, because setDoc writes into the doctor views.
        setDoc();

        user=application.getUserPat();
        patId=user.id;
        // The initial patient is the logged-in user's own record, subject to the checks in setPat.
        setPat(user.patRecord);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventOnBack(ActivityBackEvent event) {
        // Events addressed to other activities are ignored. A matching event reloads the user and
        // shows their own record again.
        if (!event.isTarget(getClass().getName())) return;
        user=application.getUserPat();
        setPat(user.patRecord);
    }

    class KeyboardHeightListener implements KeyboardHeightObserver.OnKeyboardChangeListener {

        @Override
        public void onKeyboardChange(boolean visible, int height) {
            // Example: screen height 1920 and field bottom at 1500 give difference 420. With a
            // 700-pixel keyboard, y is 280, which lifts the field bottom to the keyboard's top
            // edge. A field below the screen clamps difference to 0 and scrolls by the full
            // keyboard height, and a negative y scrolls the other way.
            if (visible) {
                int[] location = new int[2];
                patIllEt.getLocationInWindow(location);

                int top = location[1] + patIllEt.getHeight();
                int difference = getResources().getDisplayMetrics().heightPixels - top;
                if (difference < 0) difference = 0;
                int y = height - difference;
                scrollView.smoothScrollBy(0, y);
            }
        }
    }

    public void findViewId() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        viewDocRl = (RelativeLayout) findViewById(R.id.view_doc_rl);
        docIv = (ImageView) findViewById(R.id.doc_iv);
        arrowRightIv = (ImageView) findViewById(R.id.arrow_right_iv);
        docInfoRl = (RelativeLayout) findViewById(R.id.doc_info_rl);
        docNameTv = (TextView) findViewById(R.id.doc_name_tv);
        docWorkTv= (TextView) findViewById(R.id.doc_work_tv);
        docHospitalTv = (TextView) findViewById(R.id.doc_hospital_tv);
        docOfficeTv= (TextView) findViewById(R.id.doc_office_tv);

        editLinearLayout = (EditLinearLayout) findViewById(R.id.edit_ll);
        patCutTv = (TextView) findViewById(R.id.pat_cut_tv);

        patNameTv = (TextView) findViewById(R.id.pat_name_tv);
        patNumberTv = (TextView) findViewById(R.id.pat_number_tv);
        patPhoneTv = (TextView) findViewById(R.id.pat_phone_tv);
        patAgeTv = (TextView) findViewById(R.id.pat_age_tv);
        patSexTv = (TextView) findViewById(R.id.pat_sex_tv);
        patIllEt = (EditText) findViewById(R.id.pat_ill_et);

        viewDocRl.setOnClickListener(this);
        patCutTv.setOnClickListener(this);
    }

    /**
     * A patient chosen on another screen becomes the current patient and is inserted at the front
     * of the popup's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent event) {
        if (!event.isTarget(getClass().getName())) return;
        setPat(event.pat);
        popupOptionIllPat.getAdapter().addItem(0, event.pat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ActivityBackEvent event) {
        if (!event.isTarget(getClass().getName())) return;
        user = application.getUserPat();
        //显示个人就诊人
        setPat(user.patRecord);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The identity-card check runs on every resume. When it succeeds, onIdentityCardSucceed
        // reloads the user's own record.
        onCheckIdentityCard();
    }


    @Override
    protected void option() {
        if (docPlusApplyManager == null) {
            docPlusApplyManager = new DocPlusApplyApi(MMinePlusApplyActivity.this);
        }
        // Checks run in order: photo uploads still running, then a patient, then a description of
        // at least 10 characters. Each failed check shows a toast and stops. Example: "头痛三天" has
        // length 4 and is rejected, because each Chinese character counts as one char.
        if (getLoadingCount() > 0) {
            ToastUtil.show("请稍等,图片正在上传...");
            return;
        }
        String des = patIllEt.getText().toString();
        if (pat==null){
            ToastUtil.show("请选择就诊人");
            return;
        }
        if (TextUtils.isEmpty(des) || des.length() < 10) {
            ToastUtil.show("请输入10字以上的病情描述");
            return;
        }

        // Attachments are the ids of the photos already uploaded, which is why the upload-count
        // check comes first.
        docPlusApplyManager.setAttachments(getIds());
        docPlusApplyManager.setApplyInfo(doc.id, patId, pat.id, des);
        dialog.show();
        docPlusApplyManager.request();
    }

    @Override
    protected void uploadingRestRes(FileUploadRequest fileUploadRequest) {
        // Marks every photo upload from this screen as belonging to the appointment module.
        fileUploadRequest.setAppointmentModule();
    }


    @Override
    protected void onIdentityCardSucceed() {
        user = application.getUserPat();
        //显示个人信息
        setPat(user.patRecord);
    }

    /**
     * 请求就诊人列表
     */
    protected void optionPatRequest() {
        // Once the popup exists it is reused with its current items, including patients added
        // through PatSelectEvent.
        if (popupOptionIllPat != null) {
            popupOptionIllPat.showLocation(Gravity.BOTTOM);
            return;
        }

        if (illPatsManager == null) {
            illPatsManager = new IllPatTask(MMinePlusApplyActivity.this);
        }
        illPatsManager = new IllPatTask(MMinePlusApplyActivity.this);
        dialog.show();
        illPatsManager.request();
    }
    protected void setPat(IllPatRes pat) {
        if (pat == null) return;
        // identityCard comes from the base class. While it is empty, the call returns early and
        // both pat and the patient views keep their previous state.
        if (TextUtils.isEmpty(identityCard)) {
            return;
        }
        this.pat = pat;

        // The first color goes to the grey label and the second to the darker value in each
        // label/value pair.
        String[] colors = {"#999999", "#333333"};
        Spanned spanName = ColorTextUtils.getColorText(colors, new String[]{"姓名：", this.pat.commpatName});
        Spanned spanNumber = ColorTextUtils.getColorText(colors, new String[]{"身份证号：", this.pat.commpatIdcard});
        Spanned spanPhone = ColorTextUtils.getColorText(colors, new String[]{"手机号码：", this.pat.commpatMobile});
        Spanned spanAge = null;
        Spanned spanSex = null;

        // Age and sex are derived from the id number. Without one, age shows 0 and sex stays
        // empty.
        int age=0;
        String sex="";
        if (!TextUtils.isEmpty(this.pat.commpatIdcard)){
            age=IdCardUtils.getAge(this.pat.commpatIdcard);
            sex=IdCardUtils.getGender(this.pat.commpatIdcard);
        }

        spanAge = ColorTextUtils.getColorText(colors, new String[]{"年龄：", String.valueOf(age)});
        spanSex = ColorTextUtils.getColorText(colors, new String[]{"性别：", sex});

        patNameTv.setText(spanName);
        patNumberTv.setText(spanNumber);
        patPhoneTv.setText(spanPhone);
        patAgeTv.setText(spanAge);
        patSexTv.setText(spanSex);
    }


}
