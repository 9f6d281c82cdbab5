/*
 * Collects the patient's sex and age in a dialog. The two sex views act as a toggle through
 * showSex, which stores the choice and marks the matching view as selected. Confirm checks the
 * typed age and then passes age and sex to the listener. setSex presets the toggle and shows the
 * dialog in one call.
 */
package mhos.ui.dialog.guide;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import mhos.R;

import modulebase.ui.view.dialog.DialogCallbacks;
import modulebase.utils.other.ToastUtil;

/**
 * Asks the patient's sex and age for the symptom guide. Confirming calls back with position 1 and
 * the values age, sex ("1" male, "2" female).
 */
public class SexAgeDialog extends Dialog implements View.OnClickListener {

    private EditText ageEt;
    private TextView manTv;
    private TextView womanTv;
    /**
     * Defaults to male, but neither view shows as selected until showSex runs.
     */
    private String sex = "1";
    private DialogCallbacks.DialogCallback listener;

    public SexAgeDialog(Context context) {
        super(context, R.style.MBaseDialog);
        setContentView(R.layout.hos_dialog_sex_age);
        ageEt = (EditText) findViewById(R.id.guide_age_et);
        manTv = (TextView) findViewById(R.id.guide_sex_man_tv);
        womanTv = (TextView) findViewById(R.id.guide_sex_woman_tv);
        manTv.setOnClickListener(this);
        womanTv.setOnClickListener(this);
        findViewById(R.id.guide_cancel_tv).setOnClickListener(this);
        findViewById(R.id.guide_confirm_tv).setOnClickListener(this);
    }

    public void setListener(DialogCallbacks.DialogCallback listener) {
        this.listener = listener;
    }

    /**
     * Presets the sex and shows the dialog.
     */
    public void setSex(String sex) {
        showSex(sex);
        show();
    }

    private void showSex(String sex) {
        this.sex = sex;
        // A value other than "1" or "2" leaves both views unselected, yet it is still stored and
        // sent on confirm.
        manTv.setSelected("1".equals(sex));
        womanTv.setSelected("2".equals(sex));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.guide_sex_man_tv) {
            showSex("1");
        } else if (id == R.id.guide_sex_woman_tv) {
            showSex("2");
        } else if (id == R.id.guide_cancel_tv) {
            dismiss();
        } else if (id == R.id.guide_confirm_tv) {
            // The trimmed text is passed on as typed. Only an empty value is rejected, with a
            // toast, and the dialog stays open.
            String age = ageEt.getText().toString().trim();
            if (TextUtils.isEmpty(age)) {
                ToastUtil.show("请输入年龄");
                return;
            }
            if (listener != null) {
                // Confirm does not dismiss the dialog here, unlike cancel.
                listener.onDialogBack(0, 1, age, sex);
            }
        }
    }
}
