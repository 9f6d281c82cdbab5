/*
 * Shows one schedule's numbers in a list under a time heading. Tapping a row closes the popup and
 * passes that row's WsResNum to the NumberSelectListener, while the cancel view only closes it.
 * initViews must run before setTime or setNumbers, because both write to the text view and adapter
 * it creates. The listener may be set at any time or left unset.
 */
package mhos.ui.view.popup;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import mhos.R;
import mhos.net.res.registered.WsResNum;
import mhos.ui.adapter.registered.DeptNumberAdapter;

import modulebase.ui.popup.base.PopupCallbacks;

/**
 * 号源选择: the numbers of one schedule under its time; a tap picks one.
 */
public class NumbersPopupView extends PopupCallbacks implements AdapterView.OnItemClickListener {

    private TextView timeTv;
    private DeptNumberAdapter adapter;
    /**
     * Optional; while it is null, a tapped row only closes the popup.
     */
    private NumberSelectListener listener;

    public NumbersPopupView(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.hos_popup_numbers);
        timeTv = (TextView) findView(R.id.hos_numbers_time_tv);
        ListView lv = (ListView) findView(R.id.hos_numbers_lv);
        adapter = new DeptNumberAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // The cancel view goes to onClick below, which only dismisses.
        findView(R.id.hos_numbers_cancel_tv).setOnClickListener(this);
    }

    public void setOnNumberSelectListener(NumberSelectListener listener) {
        this.listener = listener;
    }

    public void setTime(String time) {
        timeTv.setText(time);
    }

    public void setNumbers(List<WsResNum> numbers) {
        adapter.setItems(numbers);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses first, then reports the adapter's item at the tapped position, which is the
        // object last passed in through setNumbers.
        dismiss();
        if (listener != null) {
            listener.onNumberSelected(adapter.getItem(position));
        }
    }

    public interface NumberSelectListener {
        void onNumberSelected(WsResNum number);
    }
}
