/*
 * Popup listing departments. It starts with only the all-departments row, and initViews requests
 * the departments for the fixed code given to setHosId, appending each name when the answer
 * arrives. The department objects are kept in depts in the same order as the names after the first
 * row. So a tap at position n returns depts.get(n - 1), and row 0 returns the ALL text.
 */
package mroom.ui.dept;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

import mhos.net.res.registered.DeptRes;
import mhos.net.res.registered.DeptsMinorRes;
import modulebase.ui.popup.base.PopupCallbacks;
import modulebase.utils.other.ToastUtil;
import mroom.R;
import mroom.net.detail.OrderDeptsTask;

/**
 * 选择科室 of the online clinic: "全部科室" (type 0, the text as object) or one department (type
 * 1, the DeptsMinorRes).
 */
public class DeptPopup extends PopupCallbacks implements NetCallback, AdapterView.OnItemClickListener {
    private static final String ALL = "全部科室";
    /**
     * Runs parallel to the adapter rows shifted by one; both grow only together in OnBack.
     */
    private final List<DeptsMinorRes> depts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public DeptPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.popup_view_list);
        ListView lv = (ListView) findView(R.id.lv);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        adapter.add(ALL);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        OrderDeptsTask task = new OrderDeptsTask(this);
        task.setHosId("057001");
        task.request();
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String other) {
        // Any what other than 303 only shows msg, and the list keeps just the ALL row.
        if (what != 303) {
            ToastUtil.show(msg);
            return;
        }
        // Flattens the items of every group and skips groups whose item list is null; each answer
        // appends, and nothing is cleared first.
        for (DeptRes group : (List<DeptRes>) obj) {
            if (group.getItem() == null) {
                continue;
            }
            for (DeptsMinorRes dept : group.getItem()) {
                depts.add(dept);
                adapter.add(dept.getDeptName());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (popupBackListener == null) {
            return;
        }
        // Row 0 is the ALL entry, for example position 3 returns depts.get(2) with type 1.
        if (position == 0) {
            popupBackListener.onPopupBack(0, 0, ALL);
        } else {
            popupBackListener.onPopupBack(0, 1, depts.get(position - 1));
        }
    }
}
