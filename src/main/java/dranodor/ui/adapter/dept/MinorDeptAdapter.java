/*
 * Lists sub-department records by name, with one row in blue text and the rest in dark grey. The
 * highlighted row is chosen by comparing each position with selectedPosition. setSelectedPosition
 * moves the highlight and refreshes the list, so the previously selected row loses its colour.
 */
package dranodor.ui.adapter.dept;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import dranodor.net.res.department.DeptsMinorRes;

public class MinorDeptAdapter extends BaseListAdapter<DeptsMinorRes> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made; an empty list
     * simply has no row to match.
     */
    private int selectedPosition = 0;

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        MinorDeptViewHolder holder = null;
        if(convertView == null){
            holder = new MinorDeptViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(dranodor.AppRes.Layout.item_dept, null);
            holder.nameTv = convertView.findViewById(dranodor.AppRes.Id.dept_tv);
            convertView.setTag(holder);
        }else{
            holder = (MinorDeptViewHolder) convertView.getTag();
        }
        DeptsMinorRes dept = items.get(position);
        holder.nameTv.setText(dept.deptName);
        // Comparing with the bound position means the highlight follows the item index, not the
        // recycled view.
        if(selectedPosition == position){
            holder.nameTv.setTextColor(0xff3b9dff);
        }else{
            holder.nameTv.setTextColor(0xff333333);
        }
        return convertView;
    }



    /**
     * A null Integer fails on unboxing with NullPointerException.
     */
    public void setSelectedPosition(Integer position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    class MinorDeptViewHolder{
        TextView nameTv;
    }
}
