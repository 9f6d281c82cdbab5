/*
 * Shows one medical record in one of three modes, chosen by the "arg0" extra: "add" for a new
 * record, "modify" for editing the record passed as "bean", and "check" for read-only viewing. The
 * date picker writes the chosen date into recordDataTv, and option sends that text with the
 * content and photo ids through RecordDetailsApi. The delete button first asks for confirmation in
 * a HintDialog. Every request reports back on tag 700 with the action string it was sent with, and
 * OnBack turns that into a RecordFormInfo posted on EventBus to MMineRecordsActivity before
 * closing.
 */
package mmine.ui.activity.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mmine.R;
import mmine.net.manager.record.RecordDetailsApi;
import mmine.net.res.record.RecordVoRes;
import mmine.ui.event.RecordFormInfo;

import modulebase.net.upload.FileUploadRequest;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.MBasePhotosMoreActivity;
import modulebase.ui.view.dialog.DateTimePickerDialog;
import modulebase.ui.view.dialog.HintDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 就诊记录详情activity
 */
public class MMineRecordDetailActivity extends MBasePhotosMoreActivity {

    TextView recordDataTv;
    TextView dataDocInfoTv;
    Button delRecordBtn;
    LinearLayout recordDelLl;
    EditText recordContextEt;
    private RecordDetailsApi recordsAddManager;
    private RecordVoRes bean;
    private HintDialog dialogHint;
    /**
     * One of "add", "modify" or "check", taken from "arg0". It picks the layout in setView and the
     * request in option.
     */
    private String type;
    private DateTimePickerDialog dateTimeDialog;
    /**
     * Milliseconds for the picked date, set in DateSelectListener. Only the year, month and day
     * are set, so the current time of day is kept.
     */
    long time;

    private void initview() {

        recordDataTv = (TextView) findViewById(R.id.record_data_tv);
        recordDataTv.setOnClickListener(this);

        dataDocInfoTv = (TextView) findViewById(R.id.data_doc_info_tv);

        delRecordBtn = (Button) findViewById(R.id.del_record_btn);
        delRecordBtn.setOnClickListener(this);

        recordDelLl = (LinearLayout) findViewById(R.id.record_del_ll);
        recordContextEt = (EditText) findViewById(R.id.record_context_et);

    }


    private void setView() {
        switch (type) {
            // A new record hides the delete area, takes today's date in the date field and presets
            // the picker to now.
            case "add":
                recordDelLl.setVisibility(View.GONE);
                recordContextEt.addTextChangedListener(new DefaultCompileListener());
                delRecordBtn.setVisibility(View.INVISIBLE);
                setBarTvText(2, "保存");
                setBarTvText(1, "添加病历");
                recordDataTv.setText(DateUtil.formatDate(new Date(System.currentTimeMillis()), DateUtil.pattern));
                dateTimeDialog.setTime(new Date(System.currentTimeMillis()).getTime());
                initPhotoView();
                break;
            // Edit mode keeps the delete area and presets the picker to now. The date field itself
            // is filled from bean further down.
            case "modify":
                recordContextEt.addTextChangedListener(new DefaultCompileListener());
                dateTimeDialog.setTime(new Date(System.currentTimeMillis()).getTime());
                bean = (RecordVoRes) getObjectExtra("bean");
                setBarTvText(2, "保存");
                setBarTvText(1, "病历详情");
                initPhotoView();
                break;
            // Read-only mode blocks focus on the content, disables the date field and hides the
            // delete button, and sets no save button text.
            case "check":
                bean = (RecordVoRes) getObjectExtra("bean");
                setBarTvText(1, "病历详情");
                delRecordBtn.setVisibility(View.GONE);
                recordContextEt.setFocusable(false);
                recordDataTv.setEnabled(false);
                initPhotoView(true);
                break;
        }
        // bean is only read in modify and check mode, so a new record skips this block.
        if (bean != null) {
            recordDataTv.setText(DateUtil.formatDate(bean.medicalHistory.medicalTime, DateUtil.pattern));
            recordContextEt.setText(bean.medicalHistory.medContent);
            // Builds the creation line as "<date>  由  <creator>添加".
            dataDocInfoTv.setText(DateUtil.formatDate(bean.medicalHistory.createTime, DateUtil.pattern) + "  由  " + bean.creatorName + "添加");
            setImageShow(bean.attaList);
        }

    }

    @Override
    public void OnBack(int tag, Object object, String error, String action) {
        switch (tag) {
            // The action matches the string given to request: "delete" sets position 2, "add" sets
            // 1 and "change" sets 3. MMineRecordsActivity reads position and record from the
            // posted event.
            case 700:
                RecordFormInfo formInfo = new RecordFormInfo();
                formInfo.targetClass = MMineRecordsActivity.class;

                if ("delete".equals(action)) {
                    formInfo.position = 2;//删除就诊记录
                    ToastUtil.show("删除成功");
                }
                if ("add".equals(action)) {
                    formInfo.record = (RecordVoRes) object;
                    formInfo.position = 1;//添加就诊记录
                    ToastUtil.show("添加成功");
                }
                if ("change".equals(action)) {
                    formInfo.record = (RecordVoRes) object;
                    formInfo.position = 3;//修改就诊记录
                    ToastUtil.show("修改成功");
                }

                EventBus.getDefault().post(formInfo);
                finish();
                break;
        }
        // Runs for every tag, so the loading dialog closes on errors as well.
        dialogDismiss();
        super.OnBack(tag, object, error, action);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.del_record_btn) {
            // The confirmation dialog is built once and reused on later clicks.
            if (dialogHint == null) {
                dialogHint = new HintDialog(this);
                dialogHint.setMsgGravity(Gravity.CENTER);
                dialogHint.setOnDialogBackListener(this);
                dialogHint.setContent("提示", "确认要删除诊疗档案？", "取消", "确认");
            }
            dialogHint.show();
        }
        // In check mode the date field is disabled, so the picker only opens in add and modify
        // mode.
        if (id == R.id.record_data_tv) {
            dateTimeDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        setBarColor();
        setBarBack();
        type = getStringExtra("arg0");
        dateTimeDialog = new DateTimePickerDialog(this);
        dateTimeDialog.setOwner(this);
        dateTimeDialog.setOnDateSetListener(new DateSelectListener());

        // One RecordDetailsApi serves add, update and delete. Each call sets its data and then
        // requests with the action name that OnBack checks.
        recordsAddManager = new RecordDetailsApi(this);
        initview();
        setView();
    }

    @Override
    protected void uploadingRestRes(FileUploadRequest fileUploadRequest) {
        // Marks every photo upload from this screen as belonging to the medical-record module.
        fileUploadRequest.setMedicalModule();
    }

    @Override
    protected void option() {
        // While photos are still uploading, saving stops here so that getIds holds every
        // attachment.
        if (getLoadingCount() > 0) {
            ToastUtil.show("请稍等,图片正在上传...");
            return;
        }
        String data = recordDataTv.getText().toString();//时间
        String recordContext = recordContextEt.getText().toString();
        switch (type) {
            case "add":
                // A new record is filed under the logged-in user's id.
                String patId = application.getUserPat().id;
                ArrayList<String> ids = getIds();
                // Either text or at least one photo is enough. Only both empty is rejected.
                if (TextUtils.isEmpty(recordContext) && ids.size() == 0) {
                    ToastUtil.show("请输入病历详情");
                    return;
                }
                dialogShow();
                recordsAddManager.addRecord(patId, data, recordContext, ids);
                recordsAddManager.request("add");
                break;

            case "modify":
                ArrayList<String> tem = getIds();
                if (TextUtils.isEmpty(recordContext) && tem.size() == 0) {
                    ToastUtil.show("请输入病历详情");
                    return;
                }
                dialogShow();
                // Updates use the id of the record passed in "bean". Check mode has no branch
                // here, so saving does nothing in that mode.
                recordsAddManager.updateRecord(bean.getId(), data, recordContext, tem);
                recordsAddManager.request("change");
                break;
        }

    }

    @Override
    public void onDialogBack(int requestCode, int errCode, String... msg) {

        // Only errCode 2 starts the delete. Any other value leaves the dialog and the record as
        // they are.
        if (errCode == 2) {
            dialogHint.dismiss();
            recordsAddManager.deleteRecord(bean.getId());
            dialogShow();
            recordsAddManager.request("delete");
        }
    }

    @Override
    protected void onInputHide() {

        // Hides the keyboard that the record content field opened.
        setInputMethod(false, recordContextEt);
    }

    //病历日期选择
    class DateSelectListener implements DateTimePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(int year, int month, int day) {

            // Values below 10 get a leading 0, so month 3, day 5 gives "-03-05". The same month
            // value, less one, is passed to the 0-based Calendar.MONTH.
            recordDataTv.setText(year + "-" + (month < 10 ? 0 : "") + month + "-" + (day < 10 ? 0 : "") + day);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DATE, day);
            // Stores the same date in time, which keeps the current time of day.
            time = calendar.getTime().getTime();
        }

        @Override
        public void onMonthChanged(int month, int day) {

        }

    }

}
