/*
 * Popup that asks whether to renew a prescription from this hospital or from an outside hospital,
 * and opens the matching screen for the patient given to setPatRes. Both choice buttons and the
 * dismiss view route their clicks to onClick. Any click closes the popup first, so choosing an
 * option and cancelling both leave it closed.
 */
package evnelia.ui.popup;

import android.app.Activity;
import android.view.View;

import com.library.baseui.utils.text.ColorTextUtils;

import evnelia.R;
import evnelia.ui.activity.apply.ApplyHosOutDataActivity;
import evnelia.ui.activity.apply.HosInPrescriptionsActivity;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.view.button.CommonButton;
import modulebase.ui.popup.base.PopupCallbacks;
import modulebase.utils.other.ActivityNavigator;

/**
 * 续方类型选择
 */
public class PrescriptionPopup extends PopupCallbacks {


    private CommonButton ourHospitalBtn;
    private CommonButton outerCourtBtn;
    private IllPatRes patRes;

    public PrescriptionPopup(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.popup_continuation);
        ourHospitalBtn= (CommonButton) findView(R.id.cbOurHospital);
        ourHospitalBtn.setOnClickListener(this);
        outerCourtBtn= (CommonButton) findView(R.id.cbOuterCourt);
        outerCourtBtn.setOnClickListener(this);
        findView(R.id.cbDismiss).setOnClickListener(this);

        // Each label is built from two text segments, and each segment has its own color.
        outerCourtBtn.setText(ColorTextUtils.getColorText(new String[]{"#1A96D5", "#666666"},
                new String[]{"外院处方", "   续方"}));
        ourHospitalBtn.setText(ColorTextUtils.getColorText(new String[]{"#E94746", "#666666"},
                new String[]{"本院处方", "   续方"}));
    }

    @Override
    public void onClick(View v) {
        int id= v.getId();
        dismiss();
        // The dismiss view needs nothing beyond the dismiss() call above.
        if (id == R.id.cbDismiss) {


        } else if (id == R.id.cbOuterCourt) {
            // patRes is passed as it stands, so setPatRes must be called before the popup is used,
            // or the screen gets null.
            ActivityNavigator.startActivity(ApplyHosOutDataActivity.class, patRes);

        } else if (id == R.id.cbOurHospital) {
            ActivityNavigator.startActivity(HosInPrescriptionsActivity.class, patRes);
        }
    }

    public void setPatRes(IllPatRes patRes) {
        this.patRes = patRes;
    }
}
