/*
 * Popup that lists patients for selection. The caller fills the list through getAdapter, and the
 * last row acts as an "add new patient" entry. A tap is passed to OnPatientSelectListener with a
 * flag saying whether that last row was chosen. The add row is refused once five patients exist.
 */
package lorrizo.ui.popup;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.ResourceIds;

import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.popup.base.PopupCallbacks;

import lorrizo.ui.adapter.cards.TimeOptionAdapter;

public class PatientSelectPopup extends PopupCallbacks implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView listView;
    private TimeOptionAdapter adapter;

    public interface OnPatientSelectListener {
        /**
         * @param isLast  是否点击了新增功能，必须是列表中的最后一个
         */
        void onPatientSelected(boolean isLast, IllPatRes item, int position);
    }

    private OnPatientSelectListener listener;

    public PatientSelectPopup(Activity context) {
        super(context);
    }

    public void setListener(OnPatientSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        setContentView(ResourceIds.LayoutIds.mcard_popup_option_card);
        listView = (ListView) findView(ResourceIds.ViewIds.lv);
        // Item taps go to onItemClick, and the cancel view goes to onClick.
        listView.setOnItemClickListener(this);
        findView(ResourceIds.ViewIds.time_cancel_tv).setOnClickListener(this);
        ((TextView)findView(ResourceIds.ViewIds.time_title_tv)).setText("选择就诊人");

        adapter = new TimeOptionAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Lets the owner load rows after initViews has created the adapter.
     */
    public TimeOptionAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener, taps are ignored and the popup stays open.
        if (listener == null) {
            return;
        }

        IllPatRes item = adapter.getItem(position);
        // Relies on the add entry always being the final row.
        boolean isLast = adapter.getCount() - 1 == position;

        // count - 1 is the number of real patients. Example: 6 rows means 5 patients, so tapping
        // the last row shows the limit toast and keeps the popup open, while 5 rows (4 patients)
        // lets it through.
        if (adapter.getCount() - 1 >= 5 && isLast) {
            ToastUtil.show("就诊人最多添加5个，无法添加更多");
            return;
        }
        listener.onPatientSelected(isLast, item, position);
        dismiss();
    }
}
