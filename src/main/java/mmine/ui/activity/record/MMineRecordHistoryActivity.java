/*
 * Edits one of four medical-history texts of a record, chosen by the integer in "arg0": 0 for
 * presenting complaint, 1 for past history, 2 for family history and 3 for allergy history. The
 * text field is prefilled from the RecordHistoryRes in the "bean" extra. Saving sends the type and
 * text through RecordHistoryUpdateApi, and its tag 300 result posts a RecordFormInfo with position
 * 4 and the saved text to MMineRecordsActivity, then closes.
 */
package mmine.ui.activity.record;

import android.os.Bundle;
import android.widget.TextView;

import mmine.R;
import mmine.net.manager.record.RecordHistoryUpdateApi;
import mmine.net.res.record.RecordHistoryRes;
import mmine.ui.event.RecordFormInfo;
import mmine.ui.view.MaxEditextLayout;

import modulebase.ui.action.MBaseNormalBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 病历资料 所患疾病，即往史，家族史，过敏史
 */

public class MMineRecordHistoryActivity extends MBaseNormalBar {

    TextView typeNameTv;
    MaxEditextLayout etLayout;
    /**
     * Integer.valueOf throws on a non-numeric "arg0". A number outside 0..3 leaves the title,
     * label and field unset.
     */
    int type;
    private RecordHistoryUpdateApi manager;
    private RecordHistoryRes recordResult;
    /**
     * Stored in option so that OnBack reports the exact text that was sent.
     */
    private String content;

    private void initview() {
        switch (type) {
            case 0:
                setBarTvText(1, "所患疾病");
                typeNameTv.setText("请输入所患疾病");
                etLayout.setText(recordResult.getPresentingComplaint());
                break;
            case 1:
                setBarTvText(1, "既往史");
                typeNameTv.setText("请输入既往史");
                etLayout.setText(recordResult.getPastHistory());
                break;
            case 2:
                setBarTvText(1, "家族史");
                typeNameTv.setText("请输入家族史");
                etLayout.setText(recordResult.getFamilyHistory());
                break;
            case 3:
                setBarTvText(1, "过敏史");
                typeNameTv.setText("请输入过敏史");
                etLayout.setText(recordResult.getAllergyHistory());
                break;
        }
    }

    @Override
    public void OnBack(int tag, Object object, String error, String action) {

        // Dismissed before the switch, so every result, including errors, closes the loading
        // dialog.
        dialogDismiss();
        switch (tag) {
            case 300:
                RecordFormInfo formInfo = new RecordFormInfo();
                formInfo.targetClass = MMineRecordsActivity.class;
                formInfo.position = 4;
                formInfo.remark = content;
                EventBus.getDefault().post(formInfo);
                finish();
                break;
        }
        super.OnBack(tag, object, error, action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_history);
        setBarBack();
        typeNameTv = (TextView) findViewById(R.id.type_name_tv);
        etLayout = (MaxEditextLayout) findViewById(R.id.max_editext_layout);
        type = Integer.valueOf(getStringExtra("arg0"));
        recordResult = (RecordHistoryRes) getObjectExtra("bean");

        setBarColor();
        // The 200-character limit matches the hint text.
        etLayout.setMaxLength(200);
        etLayout.setHintText("请输入病历详情（200字内）");
        initview();
        setBarTvText(2, "保存");
    }


    @Override
    protected void option() {

        // Created on the first save and reused afterwards.
        if (manager == null) {
            manager = new RecordHistoryUpdateApi(MMineRecordHistoryActivity.this);
        }
        content = etLayout.getText().toString();
        // The text is sent as it is, so an empty field clears that history item.
        manager.setHistoryItem(type, content);
        dialogShow();
        manager.request();
    }
}
