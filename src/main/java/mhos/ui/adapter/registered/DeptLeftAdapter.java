/*
 * Shows the left-hand department list, in which at most one row is highlighted. selectedPosition
 * marks that row. createView paints it white and paints every other row light grey.
 * setSelectedPosition moves the highlight and redraws the list. Loading a non-empty list through
 * setItems selects the first department.
 */
package mhos.ui.adapter.registered;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.registered.DeptRes;

public class DeptLeftAdapter extends BaseListAdapter<DeptRes> {

    private Context context;
    /**
     * -1 matches no position, so no row is highlighted until a list loads or a position is set.
     */
    private int selectedPosition =-1;
    public DeptLeftAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {

        NameHolder  holder;
        if (convertView==null){
            holder = new NameHolder(convertView =
                    LayoutInflater.from(context).inflate(R.layout.hos_item_dept_left,null));
            convertView.setTag(holder);
        }else{
            holder = (NameHolder) convertView.getTag();
        }
        DeptRes deptRes =this.items.get(position);
        holder.nameText.setText(deptRes.deptName);
        // Both branches set a background because a recycled row may still carry the highlight from
        // its previous position.
        if (selectedPosition == position){
            holder.nameText.setBackgroundColor(0xFFFFFFFF);
        }else{
            holder.nameText.setBackgroundColor(0xFFF0F0F0);
        }

        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class NameHolder{
        TextView nameText;

        NameHolder(View convertView){
            nameText = (TextView) convertView.findViewById(R.id.name_tv);
        }
    }

    @Override
    public void setItems(List<DeptRes> items) {
        // A null or empty list leaves the current selection unchanged. A non-empty list always
        // resets the selection to row 0, even if another row was selected before.
        if (items!=null&&items.size()>0){
            selectedPosition =0;
        }
        super.setItems(items);
    }
}
