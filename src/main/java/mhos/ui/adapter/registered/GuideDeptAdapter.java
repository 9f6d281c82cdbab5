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

/**
 * 类描述：科室导诊的时候使用
 */

public class GuideDeptAdapter extends BaseListAdapter<DeptsMinorRes> {
    private Context context;
    /**
     * -1 matches no position, so every row uses the normal text colour.
     */
    private int selectedPosition = -1;
    public GuideDeptAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        DeptHolder holder;
        if (convertView==null){
            holder = new DeptHolder(convertView =
                    LayoutInflater.from(context).inflate(R.layout.hos_item_guide_dept,null));
            convertView.setTag(holder);
        }else{
            holder = (DeptHolder) convertView.getTag();
        }
        DeptsMinorRes res =items.get(position);

        holder.nameText.setText(res.getDeptName());
        int blueColor = 0xFF80ACFF;
        int textColor = 0xFF333333;
        // The selected row gets the highlight colour. Every other row is reset, so a recycled view
        // does not keep the highlight.
        if (selectedPosition == position){
            holder.nameText.setTextColor(blueColor);
        }else{
            holder.nameText.setTextColor(textColor);

        }
        // The last row hides its divider: with 5 items, position 4 has none.
        int lineVisibility = (position+1)==items.size()?View.GONE:View.VISIBLE;
        holder.lineView.setVisibility(lineVisibility);

        return convertView;
    }

    class DeptHolder{
        TextView nameText; //名字
        View lineView; //分割线

        DeptHolder(View convertView){
            nameText = (TextView) convertView.findViewById(R.id.name_tv);
            lineView = convertView.findViewById(R.id.line_view);

        }
    }

    @Override
    public void setItems(List<DeptsMinorRes> items) {
        selectedPosition = -1;  //重置 选择
        super.setItems(items==null?new ArrayList<DeptsMinorRes>():items);
    }

}
