/*
 * Two-level department picker: the left list holds main departments and the right list holds the
 * sub-departments of the highlighted one. setDepts loads the data and preselects the row whose
 * code matches, falling back to the first main department. A tap on a sub-department, or on a main
 * department without sub-departments, reports a DeptsMinorRes through DeptSelectListener and
 * closes the popup. A tap on a main department with children only refreshes the right list, and
 * the close view dismisses without reporting.
 */
package dranodor.ui.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import dranodor.AppRes;
import dranodor.net.res.department.DeptRes;
import dranodor.net.res.department.DeptsMinorRes;
import dranodor.ui.adapter.dept.DeptAdapter;
import dranodor.ui.adapter.dept.MinorDeptAdapter;
import modulebase.ui.popup.base.PopupCallbacks;

/**
 * 描述：科室选择
 */
public class DeptPopup extends PopupCallbacks implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView deptListView;
    private ListView subDeptListView;
    private DeptAdapter deptAdapter;
    private MinorDeptAdapter subDeptAdapter;
    private DeptSelectListener deptSelectListener;
    /**
     * Code to preselect; it is compared against both deptCode and id of each sub-department.
     */
    public String selectedCode;

    public DeptPopup(Activity context) {
        super(context, false);
    }

    /**
     * A null list becomes empty, so the adapter always gets a list; a position of -1 leaves no sub
     * row marked.
     */
    private void showSubDepts(List<DeptsMinorRes> subDepts, int selectedPosition) {
        if (subDepts == null) subDepts = new ArrayList<>();
        subDeptAdapter.setItems(subDepts);
        subDeptAdapter.setSelectedPosition(selectedPosition);
    }

    @Override
    protected void initViews() {
        setContentView(AppRes.Layout.popup_view_option_dept);

        deptListView = (ListView) findView(AppRes.Id.dept_lv);
        subDeptListView = (ListView) findView(AppRes.Id.dept_item_lv);

        deptAdapter = new DeptAdapter();
        subDeptAdapter = new MinorDeptAdapter();

        deptListView.setAdapter(deptAdapter);
        subDeptListView.setAdapter(subDeptAdapter);

        deptListView.setOnItemClickListener(this);
        subDeptListView.setOnItemClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setDepts(List<DeptRes> mainDepts, String selectedCode) {
        // A null list returns before anything changes, keeping the old data and selectedCode.
        if (mainDepts == null) return;
        this.selectedCode = selectedCode;
        deptAdapter.setItems(mainDepts);
        if (!TextUtils.isEmpty(this.selectedCode)) {
            // Scans in order and stops at the first sub-department whose deptCode or id equals the
            // code; a match at main 2, sub 4 highlights main row 2 and sub row 4.
            for (int i = 0; i < mainDepts.size(); i++) {
                List<DeptsMinorRes> subDepts = mainDepts.get(i).subDeptList;
                if (subDepts != null) {
                    for (int j = 0; j < subDepts.size(); j++) {
                        // A match on deptCode marks the main department and the sub-department
                        // row.
                        if (selectedCode.equals(subDepts.get(j).deptCode)) {
                            deptAdapter.setSelectedPosition(i);
                            showSubDepts(mainDepts.get(i).subDeptList, j);
                            return;
                        }//判断子科室
                        else if (selectedCode.equals(subDepts.get(j).id)) {
                            deptAdapter.setSelectedPosition(i);
                            showSubDepts(mainDepts.get(i).subDeptList, j);
                            return;
                        }//判断大科室
                    }
                }
            }
        }
        // Reached when the code is empty or matches nothing: an empty list clears the right side,
        // otherwise main row 0 is highlighted with its children shown and none marked.
        if (mainDepts.isEmpty()) {
            showSubDepts(null, -1);
            return;
        }
        deptAdapter.setSelectedPosition(0);
        showSubDepts(mainDepts.get(0).subDeptList, -1);
    }

    public void setOnDeptSelectListener(DeptSelectListener listener) {
        deptSelectListener = listener;
    }

    @Override
    protected void initSize() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initStyle() {

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == AppRes.Id.dept_lv) {
            DeptRes mainDept = deptAdapter.getItem(position);
            List<DeptsMinorRes> subDepts = mainDept.subDeptList;

            // An empty child list is treated like a missing one, so the main department itself
            // becomes the choice.
            if (subDepts != null && subDepts.size() == 0) {
                subDepts = null;
            }
            // Wraps the main department as a sub-department, putting its deptCode into id;
            // isSymptom is false for row 0 and true for any other row, so row 3 reports true.
            if (subDepts == null && deptSelectListener != null) {
                DeptsMinorRes dept = new DeptsMinorRes();
                dept.deptName = mainDept.deptName;
                dept.id = mainDept.deptCode;
                deptSelectListener.onDeptSelected(dept, position == 0 ? false : true);
                showSubDepts(new ArrayList<>(), -1);
                deptAdapter.setSelectedPosition(position);
            }

            // Without children the popup closes even when no listener is set, and then nothing is
            // reported.
            if (subDepts == null) {
                dismiss();
                return;
            }
            showSubDepts(subDepts, -1);
            deptAdapter.setSelectedPosition(position);
        }

        // The tapped sub row is reported with isSymptom false, marked as selected, and the popup
        // closes.
        if (parent.getId() == AppRes.Id.dept_item_lv) {
            if (deptSelectListener != null) {
                DeptsMinorRes subDept = subDeptAdapter.getItem(position);
                deptSelectListener.onDeptSelected(subDept, false);
            }
            subDeptAdapter.setSelectedPosition(position);
            dismiss();
        }
    }

    public interface DeptSelectListener {
        void onDeptSelected(DeptsMinorRes subDept, boolean isSymptom);
    }
}
