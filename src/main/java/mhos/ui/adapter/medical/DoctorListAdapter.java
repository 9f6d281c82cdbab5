/*
 * Binds each doctor record in the list to a recycled row that shows name, rating, consult price,
 * department and title, hospital, skill, average reply time and avatar. createView inflates a row
 * only when no convertView is offered, keeps a DoctorHolder in the view's tag and reads it back on
 * reuse, so findViewById runs once per inflated row. Every shown field is rewritten on each bind,
 * so a recycled row does not keep the previous doctor's data.
 */
package mhos.ui.adapter.medical;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.number.NumberParser;
import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.medical.MedicalDoc;

import modulebase.util.image.ImageLoader;
import modulebase.util.common.GenderUtil;

public class DoctorListAdapter extends BaseListAdapter<MedicalDoc> {

    /**
     * Used only by ImageLoader for the avatar; layout inflation takes the parent's context
     * instead.
     */
    private Context context;

    public DoctorListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        DoctorHolder holder;
        // A null convertView means no recycled row is available; otherwise the holder stored at
        // inflation is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_medical_doc, null);
            holder = new DoctorHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DoctorHolder) convertView.getTag();
        }

        MedicalDoc res = items.get(position);
        holder.nameText.setText(res.docName);

        // A non-empty score gets the suffix 分, so "4.8" shows as "4.8分"; a null or empty score
        // shows the no-rating text.
        String docScoure = !TextUtils.isEmpty(res.docScoure) ? res.docScoure + "分" : "暂无评分";
        holder.evaluateText.setText(docScoure);

        // A missing or unparsable count falls back to 0; a count of 5 adds "/5条" after the
        // currency unit, while 0 or less adds nothing.
        int can_reply = NumberParser.parseInt(res.consultCanReplyNumber, 0);
        String can_reply_number = can_reply > 0 ? "/" + can_reply + "条" : "";
        // The picture-consult price and the 元 suffix with the optional count are passed to
        // ColorTextUtils as two separate arrays.
        Spanned span = ColorTextUtils.getHighlightText(new String[]{res.getPicConsultPrice()}, new String[]{"元" + can_reply_number});
        holder.priceText.setText(span);
        holder.titleText.setText(res.deptName + "   " + res.docTitle);
        holder.hospitalText.setText(res.hosName);

        holder.skillText.setText(res.docSkill);

        String av_tm = res.averageReplyTime;
        // Null becomes empty so the label never shows the word null, and the visibility check
        // below hides the line when there is no time.
        if (av_tm == null) av_tm = "";

        holder.replyTimeText.setText("平均响应时间:" + av_tm);
        int tm_visibility = TextUtils.isEmpty(av_tm) ? View.GONE : View.VISIBLE;
        holder.replyTimeText.setVisibility(tm_visibility);
        // GenderUtil picks the fallback avatar from the doctor's gender.
        ImageLoader.loadImage(context, res.docAvatar, GenderUtil.getDefaultAvatar(res.docGender), holder.avatarView);
        return convertView;
    }

    /**
     * Caches the row's eight child views so a rebind does not search the view tree again.
     */
    class DoctorHolder {

        private ImageView avatarView;
        private TextView nameText;
        private TextView evaluateText;
        private TextView priceText;
        private TextView titleText;
        private TextView hospitalText;
        private TextView skillText;
        private TextView replyTimeText;


        DoctorHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.doc_iv);
            nameText = (TextView) view.findViewById(R.id.doc_name_tv);
            evaluateText = (TextView) view.findViewById(R.id.doc_evaluate_tv);
            priceText = (TextView) view.findViewById(R.id.doc_price_tv);
            titleText = (TextView) view.findViewById(R.id.doc_title_tv);
            hospitalText = (TextView) view.findViewById(R.id.doc_hos_tv);
            skillText = (TextView) view.findViewById(R.id.doc_sc_tv);
            replyTimeText = (TextView) view.findViewById(R.id.doc_time_tv);
        }
    }

}
