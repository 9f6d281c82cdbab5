/*
 * Shows and edits the signed-in user's own profile, built on the card-detail base screen. On open
 * it reads the user from application and shows a dialog if no ID card number is stored. Only when
 * an ID card exists but no record number is held for hospital 057001 does it call
 * cardObtainManger, which answers as tag 9. The avatar is changed by picking or taking one photo
 * and uploading it (tags 800 and 801); its URL is then saved with PatientUpdateApi, whose 3010
 * result rebuilds and stores the user. Field edits run in other screens and return through the
 * EventBus subscribers, which refresh patRes and the view.
 */
package mmine.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Date;
import java.util.List;

import mmine.R;
import mmine.net.patient.PatientUpdateApi;
import mmine.net.req.user.UserPatDTO;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserPat;
import modulebase.net.upload.FileUploadRequest;
import modulebase.ui.event.ActivityBackEvent;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.images.ImageLoadingView;

import lorrizo.net.card.PatCardManager;
import lorrizo.ui.activity.cards.CardDetailsBaseActivity;

import com.images.config.entity.ImageItem;
import com.library.baseui.util.date.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：个人信息页面
 */

public class MAccountUserDataActivity extends CardDetailsBaseActivity {
    RelativeLayout chageHeadRl;
    ImageLoadingView userHeadIv;
    private PatientUpdateApi manger;
    private FileUploadRequest uploadingManager;
    /**
     * Comes from the stored ID card; once it is true, onResume stops checking.
     */
    private boolean isHas;//是否有身份证
    private PatCardManager cardObtainManger;
    private HintDialog dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "\u6211\u7684");
        chageHeadRl = (RelativeLayout) findViewById(R.id.chage_head_rl);
        userHeadIv = (ImageLoadingView) findViewById(R.id.user_head_iv);
        chageHeadRl.setOnClickListener(this);
        manger = new PatientUpdateApi(this);
        initPhotoOption();
        initsData();
    }

    private void initsData() {
        UserPat pat = application.getUserPat();
        patRes = pat.patRecord;
        isHas = !TextUtils.isEmpty(pat.getPatIdcard());
        // The dialog cannot be closed by tapping outside; onDialogBack finishes the screen on the
        // first button and opens the card editor on the second.
        if (!isHas) {
            dialogHint = new HintDialog(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setMsg("\u8bf7\u5148\u5b8c\u5584\u60a8\u7684\u8eab\u4efd\u8bc1\u53f7");
            dialogHint.setBtnsText("\u53d6\u6d88", "\u524d\u5f80\u586b\u5199");
            dialogHint.setOutsideCancel(false);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.show();
        }

        int defaultHead = GenderUtil.getDefaultHead(pat.patGender);
        ImageLoader.loadImage(this, pat.patAvatar, defaultHead, userHeadIv.getImageView());
        String pathNumber = patRes.getCompatRecordNumber("057001");
        //没有该医院的病历卡号且已有身份证号时才进行请求
        if (TextUtils.isEmpty(pathNumber)&& isHas) {
            // doRequest depends on cardObtainManger, which is created only on this path.
            cardObtainManger = new PatCardManager(this, this);
            cardObtainManger.setHosId("057001");
            doRequest();
        } else
            loadingSucceed();
        init();
    }

    @Override
    public void OnBack(int tag, Object data, String error, String type) {
        // Any progress dialog is closed first, whatever the result.
        dialogDismiss();
        switch (tag) {
            case 800://上传头像接口调用
                AttaRes attaRes = (AttaRes) data;
                // The update is sent with "1", the value the 3010 branch checks in type before it
                // stops the avatar spinner and notifies MAccountMinePage; type is cleared before
                // super.
                manger.setAvatar(attaRes.getUrl());
                manger.request("1");
                type = "";
                LogUtil.log("\u4e0a\u4f20\u5934\u50cf", "" + data);
                break;
            // An upload failure stops the avatar spinner and falls through to case 10, which marks
            // loading as failed.
            case 801:
                userHeadIv.stopLoading();
            case 10:
                loadingFailed();
                break;
            case 3011:
                dialogDismiss();
                break;
            case 3010://修改用户信息返回
                // The response is rebuilt into the stored user: its card record is attached,
                // loginTime is set to now, and patRes follows the new record.
                UserPatDTO patDTO = (UserPatDTO) data;
                patDTO.setPatIdCard();
                UserPat pat = patDTO.pat;
                pat.patRecord = patDTO.userCommonPatVo;
                pat.loginTime = DateUtil.formatDate(new Date(), DateUtil.FULL_FORMAT);
                application.setUser(pat);
                patRes = pat.patRecord;
                if ("1".equals(type)) {
                    userHeadIv.stopLoading();
                    ActivityBackEvent event = new ActivityBackEvent();
                    event.setTargets(new String[]{"MAccountMinePage"});
                    event.type = 10;
                    EventBus.getDefault().post(event);
                }
                // type is replaced with a fixed message before it is passed to super.OnBack.
                type = "\u4fee\u6539\u6210\u529f";
                break;
            case 9://就诊卡信息返回
                // The card result is copied into the stored user so other screens read the same
                // record.
                patRes = (IllPatRes) data;
                UserPat pat1 = application.getUserPat();
                pat1.patRecord = patRes;
                application.setUser(pat1);
                loadingSucceed();
                break;
        }
        super.OnBack(tag, data, error, type);
    }

    @Override
    protected void onClick(int id) {
        // Name, ID card and phone cannot be changed once a card record is bound; a toast is shown
        // and nothing opens. "1" and "2" tell the update screen which field to edit.
        if (id == R.id.pat_name_tv) {
            if (patRes.isBindRecord()) {
                ToastUtil.show("\u60a8\u5df2\u7ecf\u7ed1\u5b9a\u8fc7\u5c31\u8bca\u5361\uff0c\u4fe1\u606f\u4e0d\u80fd\u4fee\u6539");
                return;
            }
            ActivityNavigator.startActivity(MAccountUserUpdateActivity.class, patRes, "1");

        } else if (id == R.id.pat_id_tv) {
            if (patRes.isBindRecord()) {
                ToastUtil.show("\u60a8\u5df2\u7ecf\u7ed1\u5b9a\u8fc7\u5c31\u8bca\u5361\uff0c\u4fe1\u606f\u4e0d\u80fd\u4fee\u6539");
                return;
            }
            ActivityNavigator.startActivity(MAccountUserUpdateActivity.class, patRes, "2");

        } else if (id == R.id.pat_me_tv) {

        } else if (id == R.id.pat_phone_tv) {
            if (patRes.isBindRecord()) {
                ToastUtil.show("\u60a8\u5df2\u7ecf\u7ed1\u5b9a\u8fc7\u5c31\u8bca\u5361\uff0c\u4fe1\u606f\u4e0d\u80fd\u4fee\u6539");
                return;
            }
            ActivityNavigator.startActivity(application.getActivityClass("MAccountPhoneBindingOldActivity"));
        } else if (id == R.id.chage_head_rl) {
            onPhotoOption();
        } else
            super.onClick(id);

    }


    @Override
    public void onDialogBack(int tag, int position, String... param) {
        // Position 1 and position 2 are the dialog's first and second buttons, as set in
        // initsData.
        if (position == 1) {
            finish();
        }
        if (position == 2) {
            ActivityNavigator.startActivity(application.getActivityClass("MAccountCardEditActivity"));
        }
    }

    @Override
    public void onPhotoChoose() {
        // The picker is limited to one image, and onImages reads only the first one.
        getImageManager().pick(1, null);
    }

    @Override
    public void onPhotoTake() {
        getImageManager().takePhoto();
    }

    @Override
    protected void onImages(List<ImageItem> imgs) {
        File file = new File(imgs.get(0).path);
        uploadingImage(file);
    }

    private void uploadingImage(File file) {
        // A missing file aborts with no message; otherwise the local file is previewed at once and
        // the spinner runs until tag 800 or 801 arrives.
        if (file == null || !file.exists())
            return;
        ImageLoader.loadImage(this, file.getAbsolutePath(), userHeadIv.getImageView());

        // The uploader is created once and reused for later uploads.
        if (uploadingManager == null) {
            uploadingManager = new FileUploadRequest(this);
            uploadingManager.setPatModule();
        }
        uploadingManager.setFile(file);

        userHeadIv.startLoading();
        uploadingManager.request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only while no ID card is known: it checks again after the user returns from the
        // editor and closes the prompt once a number exists.
        if (isHas) return;
        UserPat pat = application.getUserPat();
        patRes = pat.patRecord;
        isHas = !TextUtils.isEmpty(pat.getPatIdcard());
        if (isHas && dialogHint != null)
            dialogHint.dismiss();

    }

    @Override
    protected void doRequest() {
        cardObtainManger.unbindPatRecord(patRes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ActivityBackEvent event) {
        // Only events aimed at this class refresh patRes from the stored user.
        if (!event.isTarget(getClass().getName()))
            return;
        patRes = application.getUserPat().patRecord;
        setData();
        onEven();

    }

    /** 设置病历卡号后返回  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCard(PatSelectEvent selectEvent) {
        // Matched against the superclass name, so events aimed at CardDetailsBaseActivity reach
        // this screen. Type 9 copies only the card record list into patRes.
        if (!selectEvent.isTarget(getClass().getSuperclass().getName()))
            return;
        if (selectEvent.type == 9) {
            patRes.userCommonPatRecords = selectEvent.pat.userCommonPatRecords;
        }
        setData();
    }

    @Override
    protected void onUpdateRelationship(String data) {
        super.onUpdateRelationship(data);
    }

    @Override
    protected void onUpdateAddr(String data) {
        super.onUpdateAddr(data);
        // The area code is sent through the update API; the dialog opened here is closed when any
        // result reaches OnBack.
        manger.setAreaCode(data);
        manger.request();
        dialogShow();
    }
}
