/*
 * Lists doctor and non-doctor entries, each with one schedule slot taken from item.getScheme(). A
 * row shows the name with a highlighted title, the specialty or the hospital name, a state label,
 * a fee, the slot time and an avatar. Only code "0" gets the blue state and a fee. The mode passed
 * to the constructor changes the fee display: mode 1 puts the fee inside the state label in orange
 * and clears the price column. Dividers follow the doctor/previous-row rules, and the first row
 * shows none.
 */
package mhos.ui.adapter.registered;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import com.list.library.adapter.BaseListAdapter;

import modulebase.util.image.ImageLoader;
import modulebase.util.common.GenderUtil;

import mhos.R;
import mhos.net.res.registered.WsScheme;
import mhos.net.res.registered.YyghYyysVo;

public class DoctorTimeAdapter extends BaseListAdapter<YyghYyysVo> {

    private Context context;
    /**
     * The display mode is fixed at construction. Only value 1 is handled specially; any other
     * value keeps the default fee column.
     */
    private int mode;
    public DoctorTimeAdapter(Context context,int mode) {
        this.context = context;
        this.mode = mode;
    }
    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {

        DoctorTimeHolder holder;
        if (convertView==null){
            holder = new DoctorTimeHolder( convertView =
                    LayoutInflater.from(context).inflate(R.layout.hos_item_dept_docs_time,null));
            convertView.setTag(holder);
        }else{
            holder = (DoctorTimeHolder) convertView.getTag();
        }

        YyghYyysVo item = this.items.get(position);
        boolean doc = item.isDoc();
        String yszc =item.yszc;
        if (yszc==null)yszc="";
        if (doc){
            //设置医生名字
            Spanned spannableString = ColorTextUtils.getHighlightText(
                    new String[]{item.ysxm},new String[]{"　"+yszc});
            holder.nameTv.setText(spannableString);
        }else {
            holder.nameTv.setText("普通号");
        }

        String ysjs = item.ysjs;
        // An empty specialty becomes "暂未填写", so a doctor row reads "擅长：暂未填写". Non-doctor rows show
        // the hospital name instead.
        if (TextUtils.isEmpty(ysjs))ysjs="暂未填写";
        String docGood="";
        if (doc){
            docGood="擅长："+ysjs;
            holder.goodsTv.setText(docGood);
        }else {
            holder.goodsTv.setText(item.yymc);
        }

        //排班信息
        WsScheme scheme = item.getScheme();
        String schstate = scheme.getSchstate();
        String stateText = stateText(schstate);


        holder.stateTv.setText(stateText);
        String price="";
        // Only "0" is bookable. It gets a blue state and a price of regfee plus "元", so a regfee
        // of 10 shows "10元". Every other code turns the state grey and sets the price to "", so a
        // recycled row drops any old fee.
        if ("0".equals(schstate)){
            holder.stateTv.setTextColor(0xFF0893FF);
            price =scheme.regfee+"元"; //挂号费
            holder.priceTv.setText(price);
        }else{
            holder.stateTv.setTextColor(0xFF999999);
            holder.priceTv.setText(price);
        }
        holder.numberTv.setText(scheme.getTime());

        int defRes = R.mipmap.hos_dept;
        if (doc){
            defRes = GenderUtil.getDefaultAvatar(item.ysxb);
        }
        ImageLoader.loadImage(context,item.yszpwjm,defRes,holder.avatarView);
        // In mode 1 the price column is always blank. A bookable slot also shows its fee in orange
        // inside the state label, replacing the "book" label set above.
        if (mode == 1){
            holder.priceTv.setText("");
        }
        if (mode == 1 ){
            if ("0".equals(schstate)) {
                holder.stateTv.setText(scheme.regfee + "元");
                holder.stateTv.setTextColor(0xFFE8541E);
            }
        }
        // Same divider rules as the doctor list. A missing predecessor counts as a doctor.
        boolean prevNoDoc=false;
        if (position>0){
            YyghYyysVo prev = items.get(position-1);
            prevNoDoc =!prev.isDoc();
        }

        if (!prevNoDoc&&!doc){
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        }
        if (prevNoDoc&&!doc){
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        if (prevNoDoc&&doc){
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        }
        if (!prevNoDoc&&doc){
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // The first row hides both lines, overriding whatever the rules above chose for position
        // 0.
        if (position==0){
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Maps "0" to "3" to the labels book, suspended, ended and full. Any other code, null
     * included, gives a blank placeholder of full-width spaces. In DoctorListAdapter's stateText
     * the same codes mean different things: there "2" is full, while here it is ended.
     */
    public String stateText(String type){
        String text="　　　";
        if ("0".equals(type)){
            text ="预约";
        }
        if ("1".equals(type)){
            text ="停诊";
        }
        if ("2".equals(type)){
            text ="已结束";
        }
        if ("3".equals(type)){
            text ="已满";
        }
        return text;
    }

    class DoctorTimeHolder{
        View topLine;
        View bottomLine;
        ImageView avatarView;    //图像
        TextView stateTv;  //号源状态
        TextView priceTv;  //挂号费
        TextView nameTv;   //姓名
        TextView  goodsTv; //擅长
        TextView numberTv;  //号源时间

        DoctorTimeHolder(View convertView){
            topLine = convertView.findViewById(R.id.line_1_view);
            bottomLine = convertView.findViewById(R.id.line_2_view);
            avatarView  = (ImageView) convertView.findViewById(R.id.user_iv);
            stateTv  = (TextView) convertView.findViewById(R.id.user_state_tv);
            priceTv  = (TextView) convertView.findViewById(R.id.user_price_tv);
            nameTv  = (TextView) convertView.findViewById(R.id.name_tv);
            goodsTv  = (TextView) convertView.findViewById(R.id.user_goods_tv);
            numberTv  = (TextView) convertView.findViewById(R.id.user_number_tv);
        }
    }
}
