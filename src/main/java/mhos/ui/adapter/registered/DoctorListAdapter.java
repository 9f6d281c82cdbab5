/*
 * Lists the entries for a department. Each row has an avatar, a name, two info lines and a
 * schedule-state label, and entries can be doctors or not (isDoc). For doctors the info lines show
 * the title and the description, with fallback texts when they are empty. For other entries they
 * show the hospital and department names, and a department icon replaces the gender-based avatar.
 * stateText and stateColor turn the schstate code into the label and its colour. Whether the top
 * or bottom divider shows depends on whether this row and the row before it are doctors.
 */
package mhos.ui.adapter.registered;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import modulebase.util.image.ImageLoader;
import modulebase.util.common.GenderUtil;

import mhos.R;
import mhos.net.res.registered.YyghYyysVo;

public class DoctorListAdapter extends BaseListAdapter<YyghYyysVo> {

    private Context context;

    public DoctorListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns grey for code "2" and blue for any other value, null included. Putting the constant
     * first in equals means a null code never throws.
     */
    public int stateColor(String type){
        int color = 0xffff0000;
        if ("2".equals(type)){
            color = 0xff999999;
        }else if (!"2".equals(type)){
            color = 0xff0893ff;
        }
        return color;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        DoctorHolder holder;
        if (convertView==null){
            holder = new DoctorHolder(convertView=
                    LayoutInflater.from(context).inflate(R.layout.hos_item_dept_docs_expert,null));
            convertView.setTag(holder);
        }else{
            holder = (DoctorHolder) convertView.getTag();
        }

        YyghYyysVo item = this.items.get(position);

        holder.nameText.setText(item.ysxm);
        // An empty or null title falls back to "暂无" (none yet), and an empty description to "暂未填写"
        // (not filled in). Non-doctor rows overwrite both values just below.
        String work = TextUtils.isEmpty(item.yszc)?"暂无":item.yszc;
        String goods = TextUtils.isEmpty(item.ysjs)?"暂未填写":item.ysjs;
        boolean doc =item.isDoc();
        if (!doc) {
            work = item.yymc;
            goods = item.ksmc;
        }
        holder.workText.setText(work);
        holder.goodsText.setText(goods);
        holder.extraText.setText(stateText(item.schstate));
        holder.extraText.setTextColor(stateColor(item.schstate));
        // Non-doctors always get the department icon as the default image. Doctors get a
        // gender-based default chosen from ysxb. The chosen resource is passed to ImageLoader
        // together with yszpwjm.
        int defRes = R.mipmap.hos_dept;
        if (doc){
            defRes = GenderUtil.getDefaultAvatar(item.ysxb);
        }
        ImageLoader.loadImage(context,item.yszpwjm,defRes,holder.avatarView);
        if (!doc&&position==0){
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        }

        // Position 0 has no row before it, so prevNodDoc stays false and the first row is treated
        // as if it follows a doctor. Example: for [non-doctor, doctor], row 0 shows its top line,
        // and row 1, a doctor after a non-doctor, also shows its top line.
        boolean prevNodDoc= false;
        if (position>0){
            YyghYyysVo prev = items.get(position-1);
            prevNodDoc =!prev.isDoc();
        }
        // Divider rules: a non-doctor that is first or after a doctor shows the top line, a
        // non-doctor after a non-doctor shows the bottom line, a doctor after a non-doctor shows
        // the top line, and a doctor that is first or after a doctor shows the bottom line.
        if (!prevNodDoc&&!doc){
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        }
        if (prevNodDoc&&!doc){
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        if (prevNodDoc&&doc){
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        }
        if (!prevNodDoc&&doc){
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Maps codes "0" to "4" to the labels none, suspended, full, upcoming and book. Any other
     * code, null included, gives an empty string. At most one check can match.
     */
    public String stateText(String type){
        String text="";
        if ("0".equals(type)){
            text ="无";
        }
        if ("1".equals(type)){
            text ="停诊";
        }
        if ("2".equals(type)){
            text ="已满";
        }
        if ("3".equals(type)){
            text ="即将";
        }
        if ("4".equals(type)){
            text ="预约";
        }
        return text;
    }

    class DoctorHolder{
        View topLine;
        View bottomLine;
        ImageView avatarView; //医生头像
        TextView extraText; //号源状态
        TextView nameText; //名称
        TextView workText; //职位信息
        TextView goodsText; //描述信息

        DoctorHolder(View convertView){
            topLine = convertView.findViewById(R.id.line_1_view);
            bottomLine = convertView.findViewById(R.id.line_2_view);
            avatarView = (ImageView) convertView.findViewById(R.id.user_iv);
            extraText = (TextView) convertView.findViewById(R.id.user_other_tv);
            nameText = (TextView) convertView.findViewById(R.id.name_tv);
            workText = (TextView) convertView.findViewById(R.id.user_work_tv);
            goodsText = (TextView)convertView.findViewById(R.id.user_goods_tv);
        }
    }

}
