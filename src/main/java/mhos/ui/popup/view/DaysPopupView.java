/*
 * Offers a popup list of reminder choices. setBeforeNum fills the adapter made in initViews with
 * one row for each count from 1 to beforeNum. Tapping a row reports its count, and the cancel view
 * reports no choice. Both paths dismiss the popup first.
 */
package mhos.ui.popup.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mhos.R;

import modulebase.ui.popup.base.PopupCallbacks;

/**
 * 叫号提醒: how many numbers ahead to be reminded, 1 up to the numbers before the patient's; cancel
 * reports no choice.
 */
public class DaysPopupView extends PopupCallbacks implements AdapterView.OnItemClickListener {

    private ArrayAdapter<String> adapter;
    private DaysSelectListener listener;

    public DaysPopupView(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.hos_popup_days);
        ListView lv = (ListView) findView(R.id.hos_days_lv);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        findView(R.id.hos_days_cancel_tv).setOnClickListener(this);
    }

    public void setOnDaysSelectListener(DaysSelectListener listener) {
        this.listener = listener;
    }

    public void setBeforeNum(int beforeNum) {
        List<String> items = new ArrayList<>();
        // With beforeNum 3 the rows read 提前1个号提醒 to 提前3个号提醒; zero or a negative value leaves the
        // list empty.
        for (int i = 1; i <= beforeNum; i++) {
            items.add("提前" + i + "个号提醒");
        }
        // Clearing first drops any rows from an earlier call, so repeated calls do not stack.
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onDaysChosen(false, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (listener != null) {
            // Rows start at 1, so the zero-based position plus one is the count shown; for
            // example, position 2 reports 3.
            listener.onDaysChosen(true, position + 1);
        }
    }

    public interface DaysSelectListener {
        void onDaysChosen(boolean chosen, int days);
    }
}
