/*
 * Lets the user pick and upload outside-hospital prescription photos and add a remark, then hands
 * everything to the next screen. Photo picking and uploading come from the MBasePhotosMoreActivity
 * base, whose results are read through getUrls and getIds. On cbNext at least one URL is required;
 * the URLs, the ids, the patient passed in as "bean" and the remark text are packed into a
 * PrescriptionInfo and sent to ApplyHosOutActivity.
 */
package evnelia.ui.activity.apply;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import evnelia.R;
import evnelia.ui.model.PrescriptionInfo;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.upload.FileUploadRequest;
import modulebase.ui.activity.MBasePhotosMoreActivity;
import modulebase.ui.view.button.CommonButton;

/**
 * describe:外院处方选择
 */
public class ApplyHosOutDataActivity extends MBasePhotosMoreActivity {

    private EditText mEtRemarks;
    private TextView mTvRemarksNumber;
    private CommonButton mCbNext;

    private void initViews() {
        mEtRemarks = (EditText) findViewById(R.id.etRemarks);
        mTvRemarksNumber = (TextView) findViewById(R.id.tvRemarksNumber);
        mCbNext = (CommonButton) findViewById(R.id.cbNext);
        mCbNext.setOnClickListener(this);
        // Keeps the counter showing the current length out of 100 after every edit, so typing 7
        // characters shows 7/100.
        mEtRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                mTvRemarksNumber.setText(s.length() + "/100");
            }
        });
    }

    @Override
    protected void uploadingRestRes(FileUploadRequest fileUploadManager) {
        // Hook that receives the upload request; this screen calls resetConsultInfoImage on it.
        fileUploadManager.resetConsultInfoImage();
    }

    @Override
    protected void onClick(int resId) {
        super.onClick(resId);
        if (resId == R.id.cbNext) {
            // With no uploaded image the user gets a toast and stays on this screen.
            if (getUrls().size() == 0) {
                ToastUtil.show("请选择图片上传");
                return;
            }
            PrescriptionInfo info = new PrescriptionInfo();
            info.outerNames = getUrls();
            info.ourNames = getIds();
            info.illPat = (IllPatRes) getObjectExtra("bean");
            info.title = mEtRemarks.getText().toString();

            ActivityNavigator.startActivity(ApplyHosOutActivity.class, info);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outer_court);
        // initViews only wires the remark field and the button; the photo grid is set up
        // separately by initPhotoView.
        initViews();
        initPhotoView();
        setBarBack();
        setBarColor();
        setBarTvText(1, "外院处方");
    }
}
