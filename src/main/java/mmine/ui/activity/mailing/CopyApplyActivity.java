/*
 * Runs the medical-record copy application form. It shows the chosen patient, uploads photos of
 * the ID card's front and back into fixed slots of attaRes, records a visit start and end date,
 * and switches between mail delivery (SEND, with an address) and window pickup (TAKE). onCreate
 * binds the views, registers for EventBus and requests the notice config, whose text fills the
 * notice view. Submitting builds an ApplyAddReq from what the views display. Network, upload and
 * picker results come back through OnBack, onImageUpComplete, onImages and optionCard, while
 * edited card and address data arrive as targeted EventBus events.
 */
package mmine.ui.activity.mailing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mmine.R;
import mmine.net.mailing.ApplyAddTask;
import mmine.net.mailing.PurposeConfigTask;
import mmine.net.req.mailing.ApplyAddReq;
import mmine.net.res.mailing.PurposeConfigRes;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.StringUtils;
import modulebase.utils.other.ToastUtil;
import modulebase.util.photo.ImagePreviewManager;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserPat;
import modulebase.net.upload.FileUploadRequest;
import modulebase.ui.event.ActivityBackEvent;
import modulebase.ui.view.dialog.DateTimePickerDialog;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.images.ImageLoadingView;

import lorrizo.ui.activity.cards.CardBaseDataActivity;
import lorrizo.ui.event.ExpressAddrEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.images.config.entity.ImageItem;

/**
 * Slot 0 of attaRes holds the front and slot 1 the back, and the delete, preview, upload-complete
 * and submit code all index them that way.
 */
@SuppressLint("WrongConstant")
public class CopyApplyActivity extends CardBaseDataActivity implements View.OnClickListener {
    private PurposeConfigTask purposeManager;//提示
    private ApplyAddTask applyAddManager;//申请提交
    private TextView mTvEndDate;//就诊结束时间
    private TextView mTvStartDate;//就诊开始时间
    private TextView mTvPhone;//电话号
    private TextView mTvCardId;//就诊人身份证号
    private TextView mTvName;//就诊人姓名
    private TextView tvUploadPositive;//上传身份证正面
    private TextView tvUploadBank;//上传身份证反面
    private TextView mTvNext;//下一步
    private TextView mTvWindow;//窗口取药
    private TextView mTvExpress;//邮寄到家
    private TextView mTvContactumber;//收件人电话
    private TextView mTvNewAddree;//新增地址
    private TextView mTvReceivinAddress;//收件地址
    private TextView mTvReceiptName;//收件人姓名
    private TextView mTvCareful;//注意事项
    private ImageView ivDelBack;//删除反面按钮
    private ImageView ivDelPositive;//删除正面按钮
    private EditText mEtHosNum;//住院号
    private ImageLoadingView mIvPositive;//就诊人 的 身份证正面
    private ImageLoadingView mIvBack;//就诊人 的 身份证反面
    private DateTimePickerDialog dateTimeDialog;//就诊开始和结束日期
    private ImagePreviewManager photoManager;//图片预览
    private LinearLayout llReceiving;//收件地址
    private HintDialog dialogHint;//提示
    private FileUploadRequest uploadingManager;//图片上传

    /**
     * Two empty entries are added in initViews; entries are later replaced with set and never
     * removed, so get(0) and get(1) stay valid.
     */
    private List<AttaRes> attaRes;//图片 文件 集合
    /**
     * True means the front. Each upload carries its side's slot index as its tag, which
     * onImageUpComplete reads, so this may change while an upload is running.
     */
    private boolean isPosBank = true;//身份证正反面 选择
    /**
     * Once true, onResume stops re-reading the user record.
     */
    private boolean isHas;//是否存在身份证信息
    /**
     * This is the patient whose name, ID and mobile are shown and whose id is submitted; a patient
     * pick or a card-edit event replaces it.
     */
    private IllPatRes patCard;
    Date startTime;//开始时间
    Date endTime;//结束时间
    /**
     * When true, the next picked date goes to the start field; when false, to the end field.
     */
    private boolean isStaEnd;//选择 开始 或者 结束时间
    /**
     * Careful1 is shown on this screen; Careful2 is handed to the success screen after submission.
     */
    private String Careful1;
    private String Careful2;
    private String appointmentType = "SEND";//SEND 邮寄到家（默认），TAKE 窗口取药

    /**
     * The list is created here so that it exists before initViews adds the two slots.
     */
    public CopyApplyActivity() {
        attaRes = new ArrayList<>();//实例化 文件 集合
    }

    /**
     * Each value of the config JSON object, in the order keys() returns them, has ↵ turned into a
     * newline. The first non-empty value becomes Careful1 and each later one overwrites Careful2,
     * so with three values Careful2 keeps the third. For example, with {"a":"x↵y","b":"z"} read a
     * then b, the notice shows x, a line break, y, and Careful2 is z. An empty first value leaves
     * Careful1 open for the next one.
     */
    private void initData(PurposeConfigRes data) {
        //拿申请邮寄配置信息
        if (null == data) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(data.getConfigValue());
            Iterator it = obj.keys();
            while (it.hasNext()) {
                String value = obj.get(it.next().toString()).toString();
                if (value.contains("↵")) value = value.replace("↵", "\n");
                if (StringUtils.isEmpty(Careful1)) Careful1 = value;
                else Careful2 = value;
            }
        } catch (JSONException e) {
            // A parse error keeps the values read before it, and the notice is still set below.
            e.printStackTrace();
        }
        mTvCareful.setText(Careful1);
    }


    /**
     * Without an ID number this shows a non-cancelable prompt whose buttons onDialogBack handles;
     * with one it fills the patient views.
     */
    private void initDatas() {
        //判断是否存在 身份证信息 存在 显示对应 数据  不存在弹窗提示补充
        UserPat pat = application.getUserPat();
        // patCard is assigned even when the ID is missing, so it holds the user's record before
        // any later setCard.
        patCard = pat.patRecord;
        isHas = !TextUtils.isEmpty(pat.getPatIdcard());
        if (!isHas) {
            dialogHint = new HintDialog(this);
            dialogHint.setMsgGravity(17);
            dialogHint.setMsg("请先完善您的身份证号");
            dialogHint.setBtnsText("取消", "前往填写");
            dialogHint.setCancelable(false);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.show();
        } else setCard();

    }


    /**
     * initViews ends by calling initDatas, which writes to the views bound here.
     */
    private void initViews() {
        mTvName = findViewById(R.id.tvName);
        mTvPhone = findViewById(R.id.tvPhone);
        mTvCardId = findViewById(R.id.tvCardId);

        mEtHosNum = findViewById(R.id.etHosNum);
        mTvStartDate = findViewById(R.id.tvStartDate);
        mTvEndDate = findViewById(R.id.tvEndDate);
        mTvCareful = findViewById(R.id.tvCareful);
        mIvPositive = findViewById(R.id.ivPositive);
        mIvBack = findViewById(R.id.ivBack);

        mTvNewAddree = findViewById(R.id.tvNewAddree);
        mTvReceiptName = findViewById(R.id.tvReceiptName);
        mTvContactumber = findViewById(R.id.tvContactumber);
        mTvReceivinAddress = findViewById(R.id.tvReceivingAddress);

        mTvExpress = findViewById(R.id.tvExpress);
        mTvNext = findViewById(R.id.tvNext);
        mTvWindow = findViewById(R.id.tvWindow);

        tvUploadBank = findViewById(R.id.tvUploadBank);
        tvUploadPositive = findViewById(R.id.tvUploadPositive);

        llReceiving = findViewById(R.id.llReceiving);

        ivDelBack = findViewById(R.id.ivDelBack);
        ivDelPositive = findViewById(R.id.ivDelPositive);

        // The delete icons appear only once onImageUpComplete runs for that side.
        ivDelBack.setVisibility(View.GONE);
        ivDelPositive.setVisibility(View.GONE);

        mTvExpress.setOnClickListener(this);
        mTvWindow.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvNewAddree.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        tvUploadBank.setOnClickListener(this);
        tvUploadPositive.setOnClickListener(this);

        ivDelBack.setOnClickListener(this);
        ivDelPositive.setOnClickListener(this);
        mIvPositive.setOnClickListener(this);
        mIvBack.setOnClickListener(this);

        dateTimeDialog = new DateTimePickerDialog(this);
        dateTimeDialog.setOwner(this);
        // Past dates can be picked for either field.
        dateTimeDialog.setMinDate(new Date(0).getTime());
        dateTimeDialog.setOnDateSetListener(new DateChangeListener());

        // Both slots must exist before any click, since delete, preview and submit index them
        // directly.
        attaRes.add(new AttaRes());//正面的文件 对象
        attaRes.add(new AttaRes());//反面的文件 对象

        if (photoManager == null) photoManager = new ImagePreviewManager(this);
        //加载数据
        initDatas();
    }

    /**
     * Writes the picked date to the field isStaEnd selects, both as display text and as a Date.
     */
    class DateChangeListener implements DateTimePickerDialog.OnDateSetListener {
        @Override
        public void onMonthChanged(int years, int month) {

        }

        @Override
        public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is treated as 1-based, as the MONTH set below subtracts 1. Values below
            // 10 get a leading 0, so month 3 and day 5 become "03" and "05", while 12 stays "12".
            String data1 = year + "-" + (monthOfYear < 10 ? 0 : "") + monthOfYear + "-"
                    + (dayOfMonth < 10 ? 0 : "") + dayOfMonth;
            // Only year, month and day are set, so the Date keeps the current time of day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (isStaEnd) {
                mTvStartDate.setText(data1);
                startTime = calendar.getTime();
            } else {
                mTvEndDate.setText(data1);
                endTime = calendar.getTime();
            }
        }
    }

    /**
     * 设置就诊人信息
     */
    private void setCard() {
        // The mobile view filled here is what the submit check reads to decide whether a patient
        // is chosen.
        mTvName.setText(patCard.commpatName);
        mTvCardId.setText(patCard.commpatIdcard);
        mTvPhone.setText(patCard.commpatMobile);
    }

    /**
     * 上传就诊人身份证
     *
     * @param file
     */
    private void uploadingImage(File file) {
        // A null or missing file is ignored. Otherwise the local file shows at once on the side
        // isPosBank names, over that side's placeholder, while the upload runs.
        if (file == null || !file.exists()) return;
        //加载 图片
        int idRes = isPosBank ? R.mipmap.iv_card_id_positive : R.mipmap.iv_card_id_back;
        ImageLoadingView ivView = isPosBank ? mIvPositive : mIvBack;
        ImageLoader.loadImage(this, file.getAbsolutePath(), idRes, ivView.getImageView());

        // One upload request is created on first use and reused for both sides, getting the new
        // file each time.
        if (uploadingManager == null) {
            uploadingManager = new FileUploadRequest(this);
            uploadingManager.setPatModule();
        }
        uploadingManager.setFile(file);
        if (isPosBank) {
            mIvPositive.startLoading();
            mIvPositive.setBackgroundResource(0);
        } else {
            mIvBack.setBackgroundResource(0);
            mIvBack.startLoading();
        }
        // The tag "0" or "1" comes back as the path in onImageUpComplete and selects the slot.
        uploadingManager.request(isPosBank ? "0" : "1");
    }

    @Override
    public void OnBack(int what, Object data, String msg, String rsp) {
        // Every result first closes the progress dialog. Code 105 opens the success screen with
        // Careful2, code 300 feeds the config to initData, and any other code marks loading
        // failed; the base handler runs afterwards in each case.
        dialogDismiss();
        switch (what) {
            case 105:
                ActivityNavigator.startActivity(SubmitSuccessfullyActivity.class, Careful2);//提交成功
                break;
            case 300:
                loadingSucceed();
                initData((PurposeConfigRes) data);
                break;
            default:
                loadingFailed();
                break;
        }
        // rsp carries an upload's tag on to onImageUpComplete.
        super.OnBack(what, data, msg, rsp);
    }

    @Override
    protected void doRequest() {
        super.doRequest();
        purposeManager = new PurposeConfigTask(this);
        // The task is set to its attentions query before request() sends it.
        purposeManager.requestAttentions();
        purposeManager.request();
    }

    @Override
    public void onDialogBack(int dialog, int type, String... value) {
        //补充身份证号
        if (type == 1) finish();
        if (type == 2)
            ActivityNavigator.startActivity(application.getActivityClass("MAccountCardEditActivity"));
    }

    /**
     * Builds the request from what the views currently show; onClick checks the patient and
     * address before calling. Consignee fields are sent in TAKE mode as well, from the hidden
     * views. Dates are set only if they were picked, and a deleted ID side sends a null URL.
     */
    public void getExamine() {
        ApplyAddReq applyAddReq = new ApplyAddReq();
        applyAddReq.appointmentType = appointmentType;
        applyAddReq.commpatName = mTvName.getText().toString();
        applyAddReq.commpatIdcard = mTvCardId.getText().toString();
        applyAddReq.commpatMobile = mTvPhone.getText().toString();
        applyAddReq.hospitalizedNo = mEtHosNum.getText().toString();

        if (startTime != null) applyAddReq.inHospitalTime = startTime;
        if (endTime != null) applyAddReq.outHospitalTime = endTime;

        applyAddReq.commpatIdcardAUrl = attaRes.get(0) == null ? null : attaRes.get(0).attaFileUrl;
        applyAddReq.commpatIdcardBUrl = attaRes.get(1) == null ? null : attaRes.get(1).attaFileUrl;

        applyAddReq.consigneeName = mTvReceiptName.getText().toString();
        applyAddReq.consigneeMobile = mTvContactumber.getText().toString();
        applyAddReq.consigneeAddress = mTvReceivinAddress.getText().toString();
        applyAddReq.commpatId = patCard.id;

        // arg0 to arg2 are intent extras supplied by the starting screen.
        applyAddReq.copyPurpose = getStringExtra("arg0");//传递的参数是 代表 目的
        applyAddReq.copyContent = getStringExtra("arg1");//代表 内容
        applyAddReq.remark = getStringExtra("arg2"); //代表 备注

        // The progress dialog opened here is closed at the top of OnBack.
        dialogShow();
        if (applyAddManager == null) applyAddManager = new ApplyAddTask(this);
        applyAddManager.submit(applyAddReq);
        applyAddManager.request();
    }


    /**
     * Only events addressed to this class are handled. After the card is edited, the patient is
     * re-read from the application and shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ActivityBackEvent event) {
        if (!event.isTarget(this.getClass().getName())) return;
        patCard = application.getUserPat().patRecord;
        setCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ExpressAddrEvent event) {
        if (!event.isTarget(this.getClass().getName())) return;
        // Only code 3 events fill in the address.
        if (event.code == 3)
            setAddrsData(event);

    }


    @Override
    protected void onClick(int id) {
        // The two delivery tabs swap background and text colour. SEND also shows the address
        // block, and the submit check depends on that block being visible.
        if (id == R.id.tvExpress) {//快递包邮
            appointmentType = "SEND";
            llReceiving.setVisibility(View.VISIBLE);//设置可见
            mTvExpress.setBackgroundResource(R.drawable.purpose_tag_bg_select);//设置助背景
            mTvWindow.setBackgroundResource(R.drawable.express_tak_bg);//设置助背景
            mTvExpress.setTextColor(getResources().getColor(R.color.colorff));
            mTvWindow.setTextColor(getResources().getColor(R.color.color66));
            return;
        }
        if (id == R.id.tvWindow) {//窗口取药
            appointmentType = "TAKE";
            llReceiving.setVisibility(View.GONE);//设置不可见
            mTvWindow.setBackgroundResource(R.drawable.purpose_tag_bg_select);//设置助背景
            mTvExpress.setBackgroundResource(R.drawable.express_tak_bg);//设置助背景
            mTvExpress.setTextColor(getResources().getColor(R.color.color66));
            mTvWindow.setTextColor(getResources().getColor(R.color.colorff));
            return;
        }
        if (id == R.id.tvName) {
            // optionPatCards opens the patient picker, whose choice returns through optionCard.
            optionPatCards("057001");//选择就诊人
            return;
        }
        if (id == R.id.tvNewAddree) {  //新增地址
            ActivityNavigator.startActivity(application.getActivityClass("ExpressAddrOptionActivity"));
            return;
        }
        if (id == R.id.tvUploadBank) {  //上传反面
            // isPosBank is set before the picker opens so the chosen image and its upload go to
            // the back side.
            isPosBank = false;
            onPhotoOption();
            return;
        }
        if (id == R.id.tvUploadPositive) {  //上传正面
            isPosBank = true;
            onPhotoOption();
            return;
        }

        if (id == R.id.ivDelBack) {  //删除反面图片
            // Deleting restores the placeholder and clears the URL, so preview then does nothing
            // and submit sends null for that side.
            ivDelBack.setVisibility(View.GONE);
            mIvBack.setImageResource(R.mipmap.iv_card_id_back);
            attaRes.get(1).attaFileUrl = null;//清空 反面文件的URl  标志这没有
            return;
        }
        if (id == R.id.ivDelPositive) {//删除正面图片
            ivDelPositive.setVisibility(View.GONE);
            attaRes.get(0).attaFileUrl = null;//清空 正面文件的URl  标志这没有
            mIvPositive.setImageResource(R.mipmap.iv_card_id_positive);
            return;
        }

        if (id == R.id.ivPositive) {//预览 正面
            //空字段不管
            if (!StringUtils.isEmpty(attaRes.get(0).attaFileUrl))
                photoManager.previewImages(attaRes.get(0).attaFileUrl, 0);
            return;
        }
        if (id == R.id.ivBack) {//预览 反面
            if (!StringUtils.isEmpty(attaRes.get(1).attaFileUrl))
                photoManager.previewImages(attaRes.get(1).attaFileUrl, 0);
            return;
        }
        if (id == R.id.tvStartDate) {//开始日期选择
            isStaEnd = true;//标记 是开始时间
            dateTimeDialog.show();
            return;
        }
        if (id == R.id.tvEndDate) {//结束日期选择
            isStaEnd = false;//标记 是结束时间
            dateTimeDialog.show();
            return;
        }
        if (id == R.id.tvNext) {
            //提交申请操作
            if (StringUtils.isEmpty(mTvPhone.getText().toString())) {
                ToastUtil.show("请选择就诊人");
                return;
            }
            // The address is required only while the address block is visible, which is SEND mode.
            if (llReceiving.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mTvReceiptName.getText().toString())) {
                ToastUtil.show("请选择收货地址");
                return;
            }
            getExamine();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound before registering for events and sending the notice request, since
        // both of their results write to those views.
        setContentView(R.layout.activity_copy_apply, true);
        setBarColor();

        setBarBack();
        setBarTvText(1, "病历复印申请");
        initView();
        initViews();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //网络请求
        doRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onImages(List<ImageItem> list) {
        //上传选中的图片
        String thumbPath = list.get(0).path;
        File file = new File(thumbPath);
        uploadingImage(file);
    }

    @Override
    protected void onImageUpComplete(AttaRes res, String path) {
        super.onImageUpComplete(res, path);
        // 图片上传成功
        int index = "0".equals(path) ? 0 : 1;
        // A failed upload (null) leaves an empty slot, which delete and preview can read.
        attaRes.set(index, res == null ? new AttaRes() : res);
        if (index == 0) {
            mIvPositive.stopLoading();//加载完
            ivDelPositive.setVisibility(View.VISIBLE);
        } else {
            ivDelBack.setVisibility(View.VISIBLE);
            mIvBack.stopLoading();
        }
    }

    @Override
    public void onPhotoChoose() {
        //选择相册
        getImageManager().pick(1, null);
    }

    @Override
    public void onPhotoTake() {
        //拍照
        getImageManager().takePhoto();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Until an ID number is known, each resume re-reads the user, so returning from the card
        // edit screen can pick up the new ID and close the prompt.
        if (isHas) return;//已经获取到了身份证号
        UserPat pat = application.getUserPat();//加载用户就诊人信息
        patCard = pat.patRecord;
        isHas = !TextUtils.isEmpty(pat.getPatIdcard());
        if (isHas && dialogHint != null) dialogHint.dismiss();
    }

    @Override
    protected void optionCard(IllPatRes records) {
        super.optionCard(records);
        patCard = records;
        setCard();
    }

    public void setAddrsData(ExpressAddrEvent addr) {//给控件设置地址信息
        mTvReceiptName.setText(addr.expressAddr.name);
        mTvContactumber.setText(addr.expressAddr.mobile);
        // Area name and street address are joined without a separator.
        mTvReceivinAddress.setText(addr.expressAddr.areaName + addr.expressAddr.address);
    }
}
