/*
 * Shows a popup list of patients from an IllPatAdapter and reports the chosen row to a listener.
 * Callers fill the list through getAdapter. The last row counts as the "add patient" entry.
 */
package mmine.ui.patient.select;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import mmine.R;
import mmine.ui.adapter.illpat.IllPatAdapter;

import modulebase.net.res.pat.IllPatRes;

import modulebase.ui.popup.base.PopupCallbacks;

public class PatientSelectPopup extends PopupCallbacks implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private IllPatAdapter adapter;
    private OnPatientSelectListener selectListener;

    public PatientSelectPopup(Activity c) {
        super(c);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.mcard_popup_option_card);

        listView = (ListView) findView(R.id.lv);
        listView.setOnItemClickListener(this);
        // Only the cancel view is registered here, so onClick is reached only through cancel and
        // just closes the popup.
        findView(R.id.time_cancel_tv).setOnClickListener(this);
        ((TextView) findView(R.id.time_title_tv)).setText("选择就诊人");
        adapter = new IllPatAdapter();
        listView.setAdapter(adapter);
    }

    public void setSelectListener(OnPatientSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public IllPatAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a tap does nothing and the popup stays open.
        if (selectListener == null) {
            return;
        }
        IllPatRes res = adapter.getItem(position);
        // The last row is flagged as adding a patient: with 4 rows, position 3 gives 3 + 1 == 4
        // and so true.
        selectListener.onPatientSelected(position + 1 == adapter.getCount(), res, position);
        dismiss();
    }

    public interface OnPatientSelectListener {
        void onPatientSelected(boolean isAddPatient, IllPatRes res, int position);
    }
}
