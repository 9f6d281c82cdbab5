/*
 * Shows plain department name strings in the same row layout as the department list. A holder is
 * kept in each row's tag, so a recycled row skips the view lookups. A row whose position equals
 * selectedPosition gets teal text, and all others get dark grey.
 */
package dranodor.ui.adapter.dept;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

public class DeptNameAdapter extends BaseListAdapter<String> {
    private int selectedPosition = -1;

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        DeptNameViewHolder holder = null;
        if(convertView == null){
            holder = new DeptNameViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(dranodor.AppRes.Layout.item_dept, null);
            holder.nameTv = convertView.findViewById(dranodor.AppRes.Id.dept_tv);
            convertView.setTag(holder);
        }else{
            holder = (DeptNameViewHolder) convertView.getTag();
        }
        // The item is the display string itself; there is no record wrapping it.
        String deptName = items.get(position);
        holder.nameTv.setText(deptName);
        // Both colours are set explicitly because a recycled row would otherwise keep the previous
        // item's text colour.
        if(selectedPosition == position){
            holder.nameTv.setTextColor(0xff30cfd0);
        }else{
            holder.nameTv.setTextColor(0xff333333);
        }
        return convertView;
    }

    class DeptNameViewHolder{
        TextView nameTv;
    }
}
