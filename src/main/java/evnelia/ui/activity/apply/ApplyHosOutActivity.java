/*
 * Shows a read-only summary of an outside-hospital prescription request and submits it. onCreate
 * copies the PrescriptionInfo passed as "bean" into the patient, image URL, image id and remark
 * fields before initViews and initData read them, so that order matters. Tapping cbNext builds an
 * AddContinuationReq from those fields and sends it through a lazily created
 * AddContinuationRequest while a progress dialog shows. The reply comes back in OnBack, which
 * closes the dialog and, for order 300, opens ApplySuccessActivity with the result and finishes
 * this screen.
 */
package evnelia.ui.activity.apply;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import evnelia.R;
import evnelia.net.continuation.AddContinuationRequest;
import evnelia.net.req.continuation.AddContinuationReq;
import evnelia.net.res.continuation.ContinuationsRes;
import evnelia.ui.model.PrescriptionInfo;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.StringUtils;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.view.button.CommonButton;
import modulebase.ui.view.images.ImagesLayout;

/**
 * describe:申请续方
 */
public class ApplyHosOutActivity extends MBaseNormalBar {

    private ImagesLayout imagesLayout;
    private TextView titleTv;

    private EditText mEtRemarks;
    private TextView mTvRemarksNumber;
    private CommonButton mCbNext;

    private List<String> imageIds;
    private List<String> images;
    private IllPatRes patRes;
    private String remark;
    private LinearLayout llRemarks;

    private AddContinuationRequest manager;

    /**
     * Must run after initViews, since imagesLayout is null until then.
     */
    private void initData() {
        //已经上传好的data
        imagesLayout.setImages(this, images, 4, true);
    }

    private void initViews() {
        imagesLayout = findViewById(R.id.lmages_view);
        titleTv = findViewById(R.id.title_tv);
        mEtRemarks = (EditText) findViewById(R.id.etRemarks);
        mTvRemarksNumber = (TextView) findViewById(R.id.tvRemarksNumber);
        mCbNext = (CommonButton) findViewById(R.id.cbNext);
        llRemarks = findViewById(R.id.llRemarks);
        mCbNext.setOnClickListener(this);
        // A non-empty remark is shown with its length out of 100, so a 12-character remark reads
        // 12/100; an empty remark hides the whole remarks row instead.
        if (!StringUtils.isEmpty((CharSequence) remark)) {
            mEtRemarks.setText(remark);
            mTvRemarksNumber.setText(remark.length() + "/100");
        } else {
            llRemarks.setVisibility(View.GONE);
        }

        // When the caller passes "1" as arg0 the screen becomes view-only: the submit button is
        // hidden and the title changes, so onApply cannot be reached.
        if ("1".equals(getStringExtra("arg0"))) {
            mCbNext.setVisibility(View.GONE);
            titleTv.setText("申请处方详情");

        }
    }

    //申请续方
    private void onApply() {
        // The request object is created on the first tap and reused on later taps.
        if (manager == null) {
            manager = new AddContinuationRequest(this);
        }

        AddContinuationReq req = new AddContinuationReq();
        req.attaIdList = imageIds;
        req.commpatName = patRes.commpatName;
        req.commpatMobile = patRes.commpatMobile;
        req.commpatIdcard = patRes.commpatIdcard;
        req.commpatId = patRes.id;
        // The record number is looked up for the "057001" entry, the same value sent as hosId
        // below.
        req.commpatMedicalRecord = patRes.getCompatRecordNumber("057001");
        req.hosId = "057001";
        req.remark = remark;

        // submitOutside fills the request before request() sends it, and the dialog is shown first
        // so that OnBack can dismiss it.
        manager.submitOutside(req);

        dialogShow();
        manager.request();
    }

    @Override
    public void OnBack(int order, Object object, String error, String errorCode) {
        dialogDismiss();
        // Only order 300 moves on, casting the result to ContinuationsRes; any other order falls
        // through to the base handling with the dialog already closed.
        if (order == 300) {
            ActivityNavigator.startActivity(ApplySuccessActivity.class, (ContinuationsRes) object);
            finish();
        }
        super.OnBack(order, object, error, errorCode);
    }

    @Override
    protected void onClick(int resId) {
        super.onClick(resId);
        if (resId == R.id.cbNext) {
            onApply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_outer_court);
        setBarBack();
        setBarColor();
        setBarTvText(1, "申请续方");

        // Callers must pass a PrescriptionInfo as "bean"; its fields are copied here before the
        // views are built because initViews reads remark.
        PrescriptionInfo info = (PrescriptionInfo) getObjectExtra("bean");
        patRes = info.illPat;
        images = info.outerNames;
        imageIds = info.ourNames;
        remark = info.title;

        initViews();
        initData();

    }
}
