/*
 * Lists recommended departments on their own, reusing the complication row layout with its heading
 * and check box hidden. Each row's department block reports clicks through the base list adapter's
 * part-click path, which opens the department guide screen for that row.
 */
package mhos.ui.adapter.guide;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.guide.SymptomDeptRes;
import mhos.ui.activity.registered.HospitalGuideDeptsActivity;
import modulebase.utils.other.ActivityNavigator;

public class DeptAdapter extends BaseListAdapter<SymptomDeptRes> {

    private DeptSelectListener listener;

    /**
     * i is the row position; i1 is not read, since each row has only one clickable part, the
     * department block.
     */
    @Override
    protected void notifyItemPartClick(int i, int i1) {
        SymptomDeptRes res = this.items.get(i);
        // standard departments only open when a listener is set
        if (res.isNormDept()) {
            if (listener == null) return;
        }
        // Same arguments and order as in ComplicationAdapter: yyid, stdDeptId, deptName.
        ActivityNavigator.startActivity(HospitalGuideDeptsActivity.class,
                new String[]{res.yyid, res.stdDeptId, res.deptName});
    }

    public void setListener(DeptSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(int i, View view, ViewGroup viewGroup) {
        DeptHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hos_item_guide_complication, null);
            holder = new DeptHolder(view);
            view.setTag(holder);
        } else {
            holder = (DeptHolder) view.getTag();
        }
        // Both are hidden on every bind because the layout is shared with ComplicationAdapter,
        // where they show headings and symptoms.
        holder.title.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        SymptomDeptRes dept = this.items.get(i);
        // Falls back to the fixed clinic label when yymc is null or empty.
        String name = TextUtils.isEmpty(dept.yymc)
                ? "示例诊所" : dept.yymc;
        holder.name.setText(name);
        holder.deptName.setText(dept.deptName);
        // A new listener on each bind ties the click to this position rather than the one the
        // recycled view had before.
        holder.container.setOnClickListener(new PartClickListener(i));
        return view;
    }

    class DeptHolder {
        TextView title, name, deptName;
        RelativeLayout container;
        CheckBox checkBox;

        DeptHolder(View view) {
            this.title = (TextView) view.findViewById(R.id.title_tv);
            this.container = (RelativeLayout) view.findViewById(R.id.hos_ll);
            this.name = (TextView) view.findViewById(R.id.hos_name_tv);
            this.deptName = (TextView) view.findViewById(R.id.hos_dept_name_tv);
            this.checkBox = (CheckBox) view.findViewById(R.id.complication_cb);
        }
    }
}
