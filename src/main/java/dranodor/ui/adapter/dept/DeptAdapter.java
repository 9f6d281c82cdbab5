/*
 * Renders a list of department records as rows, reusing each recycled row through a holder stored
 * in its tag. At most one row is drawn as selected. createView compares each position with
 * selectedPosition and gives the matching row blue text, a light background and a blue marker bar,
 * while every other row gets grey colours. Callers move the highlight through setSelectedPosition,
 * which asks the list to refresh its rows.
 */
package dranodor.ui.adapter.dept;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import dranodor.net.res.department.DeptRes;

public class DeptAdapter extends BaseListAdapter<DeptRes> {
    /**
     * A value of -1 matches no position, so no row is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        DeptViewHolder holder = null;
        if(convertView == null){
            holder = new DeptViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(dranodor.AppRes.Layout.item_dept, null);
            holder.nameTv = convertView.findViewById(dranodor.AppRes.Id.dept_tv);
            holder.selectView = convertView.findViewById(dranodor.AppRes.Id.select_view);
            convertView.setTag(holder);
        }else{
            holder = (DeptViewHolder) convertView.getTag();
        }
        DeptRes dept = items.get(position);
        holder.nameTv.setText(dept.deptName);
        // Both branches set every colour because a recycled row keeps whatever colours its
        // previous item had.
        if(selectedPosition == position){
            holder.nameTv.setTextColor(0xff3b9dff);
            holder.nameTv.setBackgroundColor(0xfffafafa);
            holder.selectView.setBackgroundColor(0xff3b9dff);
        }else{
            holder.nameTv.setTextColor(0xff333333);
            holder.nameTv.setBackgroundColor(0xfff0f0f0);
            holder.selectView.setBackgroundColor(0xfff1f1f1);
        }
        holder.selectView.setVisibility(View.VISIBLE);
        return convertView;
    }



    /**
     * The Integer is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setSelectedPosition(Integer position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    class DeptViewHolder{
        TextView nameTv;
        View selectView;
    }
}
