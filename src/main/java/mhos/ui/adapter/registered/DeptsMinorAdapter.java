/*
 * Lists sub-departments by name and colours each row by selection and, depending on mode, by a
 * state field of DeptsMinorRes. The selected row is tracked by position; setSelectedPosition moves
 * it and setItems clears it whenever the data is replaced.
 */
package mhos.ui.adapter.registered;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.registered.DeptsMinorRes;

public class DeptsMinorAdapter extends BaseListAdapter<DeptsMinorRes> {

    private Context context;
    private int selectedIndex = -1;
    /**
     * Mode "1" reads kspbzt and "2" reads todayKspbzt; any other value, including null from the
     * one-argument constructor, skips the state check.
     */
    private String mode;

    public DeptsMinorAdapter(Context context) {
        this.context = context;
    }

    public DeptsMinorAdapter(Context context, String mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hos_item_dept_right, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DeptsMinorRes deptsMinorRes = this.items.get(position);
        viewHolder.nameView.setText(deptsMinorRes.getDeptName());
        if (selectedIndex == position) {
            viewHolder.nameView.setTextColor(0xff80ACFF);
        } else {
            viewHolder.nameView.setTextColor(0xff333333);
        }
        String pbStateFlag = "";
        if ("1".equals(mode))
            pbStateFlag = deptsMinorRes.kspbzt;
        else if ("2".equals(mode))
            pbStateFlag = deptsMinorRes.todayKspbzt;
        // A state of "0" is applied last, so it sets the text to 0xff999999 even on the selected
        // row.
        if ("0".equals(pbStateFlag)) {
            viewHolder.nameView.setTextColor(0xff999999);
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;

        ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.name_tv);
        }
    }

    public void setSelectedPosition(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<DeptsMinorRes> items) {
        // Clearing the selection first keeps an old index from highlighting an unrelated row, and
        // a null list becomes empty before it reaches the base class.
        selectedIndex = -1;
        if (items == null) items = new ArrayList<>();
        super.setItems(items);
    }
}
