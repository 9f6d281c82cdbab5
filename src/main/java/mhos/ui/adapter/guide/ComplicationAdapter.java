/*
 * Shows one list built from two sources: recommended departments first, then symptom details drawn
 * as check boxes, all in one shared row layout. getView inflates or recycles a row, and bindItem
 * maps the flat position onto the right list and switches which parts of the row are visible.
 * Tapping a department row opens the department guide screen. Toggling a check box adds or removes
 * that detail's id in checkedIds, which other code can read afterwards. setDepts does not refresh
 * the list, so it should be called before setDetails, whose notifyDataSetChanged then shows both
 * lists.
 */
package mhos.ui.adapter.guide;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.res.guide.SymptomDeptRes;
import mhos.net.res.guide.SymptomDetailsRes;
import mhos.ui.activity.registered.HospitalGuideDeptsActivity;
import modulebase.utils.other.ActivityNavigator;

public class ComplicationAdapter extends BaseAdapter {

    private List<SymptomDetailsRes> details = new ArrayList<>();
    private List<SymptomDeptRes> depts = new ArrayList<>();
    private DeptSelectListener listener;

    /**
     * Positions below depts.size() are departments, and the rest index details after subtracting
     * that size. Example: with 2 departments and 3 details, position 1 is the second department,
     * and position 2 maps to pos 0, the first detail, which also shows the symptom heading.
     */
    private void bindItem(ComplicationHolder holder, int position) {
        // Reset first because a recycled row may still show a heading from its last position; only
        // the first row of each section turns it back on.
        holder.title.setVisibility(View.GONE);
        if (position == 0 && position < this.depts.size()) {
            holder.title.setText("推荐科室");
            holder.title.setVisibility(View.VISIBLE);
        }
        if (position < this.depts.size()) {
            SymptomDeptRes dept = this.depts.get(position);
            String name = TextUtils.isEmpty(dept.yymc)
                    ? "示例诊所" : dept.yymc;
            holder.name.setText(name);
            holder.deptName.setText(dept.deptName);
            holder.container.setVisibility(View.VISIBLE);
            holder.container.setOnClickListener(new DeptClickListener(position));
            // Hidden here because a row recycled from a symptom position would otherwise keep its
            // check box visible.
            holder.checkBox.setVisibility(View.GONE);
        } else {
            int pos = position - this.depts.size();
            if (pos == 0 && pos < this.details.size()) {
                holder.title.setText("您是否有以下症状或者条件");
                holder.title.setVisibility(View.VISIBLE);
            }
            if (pos < this.details.size()) {
                SymptomDetailsRes detail = this.details.get(pos);
                // Ids are kept as strings so they compare equal to the entries stored in
                // checkedIds.
                String id = detail.id + "";
                // detach the recycled row's listener so restoring the state does not touch another item's id
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(isChecked(id));
                holder.checkBox.setText(detail.description);
                holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(id));
                // Hides the department block that a recycled department row left visible.
                holder.container.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ids of the details currently ticked, filled by CheckedChangeListener and read by isChecked
     * on each rebind, so ticks survive scrolling. It starts empty and the adapter never clears it.
     */
    public ArrayList<String> checkedIds = new ArrayList<>();

    /**
     * Linear scan using equals; an empty list answers false.
     */
    private boolean isChecked(String id) {
        for (int i = 0; i < checkedIds.size(); i++) {
            String cid = checkedIds.get(i);
            if (cid.equals(id)) return true;
        }
        return false;
    }

    public int getDeptCount() {
        return this.depts.size();
    }

    /**
     * A null list is ignored and the old one kept; no refresh happens here.
     */
    public void setDepts(List<SymptomDeptRes> depts) {
        if (depts == null) return;
        this.depts = depts;
    }

    public void setListener(DeptSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null list keeps the current details but still refreshes, so departments set just before
     * become visible.
     */
    public void setDetails(List<SymptomDetailsRes> details) {
        if (details == null) {
            notifyDataSetChanged();
            return;
        }
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Departments come first, so getDeptCount gives the index where symptom rows begin.
        return this.details.size() + this.depts.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder caches the row's views in the tag so recycled rows skip findViewById.
        ComplicationHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hos_item_guide_complication, null);
            holder = new ComplicationHolder(view);
            view.setTag(holder);
        } else {
            holder = (ComplicationHolder) view.getTag();
        }
        this.bindItem(holder, i);
        return view;
    }

    class ComplicationHolder {
        TextView title, name, deptName;
        RelativeLayout container;
        CheckBox checkBox;

        ComplicationHolder(View view) {
            this.title = (TextView) view.findViewById(R.id.title_tv);
            this.container = (RelativeLayout) view.findViewById(R.id.hos_ll);
            this.name = (TextView) view.findViewById(R.id.hos_name_tv);
            this.deptName = (TextView) view.findViewById(R.id.hos_dept_name_tv);
            this.checkBox = (CheckBox) view.findViewById(R.id.complication_cb);
        }
    }

    /**
     * Keeps the position the row was bound with; depts can be replaced by setDepts later, so
     * onClick checks the bound before reading.
     */
    class DeptClickListener implements View.OnClickListener {

        private int position;

        public DeptClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (this.position >= depts.size()) return;
            SymptomDeptRes res = depts.get(position);
            // standard departments only open when a listener is set
            if (res.isNormDept()) {
                if (listener == null) return;
            }
            // Passes yyid, stdDeptId and deptName, in that order, as the screen's string
            // arguments.
            ActivityNavigator.startActivity(HospitalGuideDeptsActivity.class,
                    new String[]{res.yyid, res.stdDeptId, res.deptName});
        }
    }

    /**
     * Bound to one detail id: checking adds it to checkedIds, and unchecking removes its first
     * occurrence.
     */
    class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private String id;

        public CheckedChangeListener(String id) {
            this.id = id;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (checked) {
                checkedIds.add(id);
            } else {
                checkedIds.remove(this.id);
            }
        }
    }

}
