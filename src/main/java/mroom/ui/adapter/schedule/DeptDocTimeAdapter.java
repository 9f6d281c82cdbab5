/*
 * List adapter that renders schedule rows for either a doctor or a department from YyghYyysVo
 * items. createView reuses row views through a holder kept in the view tag and picks the doctor or
 * department layout by isDoc. It shows a state label from stateText and fills a fixed hospital
 * name into items that have none.
 */
package mroom.ui.adapter.schedule;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import mroom.AppResources;
import modulebase.util.image.ImageLoader;
import modulebase.util.common.GenderUtil;

import mroom.net.res.registered.YyghYyysVo;

public class DeptDocTimeAdapter extends BaseListAdapter<YyghYyysVo> {


    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        DocTimeHolder holder;
        if (null == convertView) {
            // Inflated without a parent, so the root layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.item_dept_docs_time, null);
            holder = new DocTimeHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DocTimeHolder) convertView.getTag();
        }
        YyghYyysVo doc = items.get(position);
        boolean isDoc = doc.isDoc();
        String goodText = doc.ysjs;
        // An empty or null specialty shows "暂未填写", and a null title becomes empty, so "null" never
        // appears.
        goodText = TextUtils.isEmpty(goodText) ? "暂未填写" : goodText;

        String proName = doc.yszc;
        proName = null == proName ? "" : proName;

        // Both branches set goodsTv visibility because a recycled row keeps whatever the previous
        // item left.
        if (isDoc) {
            holder.nameTv.setText(doc.ysxm);
            holder.goodsTv.setText("擅长：" + goodText);
            holder.goodsTv.setVisibility(View.VISIBLE);
            holder.typeTv.setText(doc.ksmc + "   " + proName);
        } else {//科室
            holder.nameTv.setText(doc.ksmc);
            holder.typeTv.setText("普通号");
            holder.goodsTv.setVisibility(View.GONE);
        }
        String deptName = doc.yymc;
        if (TextUtils.isEmpty(deptName)) {
            deptName = "示例诊疗中心";
            // Writes the default back into the item, so any later code reading this item sees it
            // too.
            doc.yymc = deptName;
        }
        holder.hosTv.setText(deptName);

        String state = doc.schstate;
        String stateName = stateText(state);

        // Only state "4" gets the darker gray. Every other code, including null, gets the lighter
        // gray, and both branches set a color because recycled rows keep the last one.
        if ("4".equals(state)) {//灰色
            holder.stateTv.setText(stateName);
            holder.stateTv.setTextColor(0xff666666);
        } else {
            holder.stateTv.setText(stateName);
            holder.stateTv.setTextColor(0xffaaaaaa);
        }

        // Hides the divider only under the last row: with 5 items, only position 4 hides it.
        int lineVisi = (position == (items.size() - 1)) ? View.GONE : View.VISIBLE;
        holder.lineView.setVisibility(lineVisi);
        int picType = AppResources.DrawableRes.dept_service;
        // Doctor rows get a default avatar chosen by gender, and department rows get the
        // department drawable.
        picType = isDoc ? GenderUtil.getDefaultAvatar(doc.ysxb) : picType;
        ImageLoader.loadImage(parent.getContext(), doc.yszpwjm, picType, holder.avatarIv);
        return convertView;
    }

    /**
     * 排班状态码转为显示文字
     */
    public String stateText(String state) {
        String stateName = "　";
        stateName = "0".equals(state) ? "未排班" : stateName;
        stateName = "1".equals(state) ? "停诊" : stateName;
        stateName = "2".equals(state) ? "已满" : stateName;
        stateName = "3".equals(state) ? "即将" : stateName;
        stateName = "4".equals(state) ? "预约" : stateName;
        return stateName;
    }


    /**
     * Holds the row's views so findViewById runs once per inflated row instead of once per bind.
     */
    class DocTimeHolder {
        ImageView avatarIv;
        TextView stateTv;
        TextView nameTv;
        TextView typeTv;
        TextView goodsTv;
        TextView hosTv;
        View lineView;


        public DocTimeHolder(View convertView) {
            avatarIv = convertView.findViewById(AppResources.IdRes.user_iv);
            stateTv = convertView.findViewById(AppResources.IdRes.doc_state_tv);
            nameTv = convertView.findViewById(AppResources.IdRes.make_name_tv);
            typeTv = convertView.findViewById(AppResources.IdRes.make_type_tv);
            hosTv = convertView.findViewById(AppResources.IdRes.make_hos_tv);
            goodsTv = convertView.findViewById(AppResources.IdRes.make_goods_tv);
            lineView = convertView.findViewById(AppResources.IdRes.line_1_v);
        }
    }
}
