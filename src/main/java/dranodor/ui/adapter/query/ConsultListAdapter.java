/*
 * Shows one tab of consults and applies live changes to them. Each update method finds a consult
 * by id with a linear scan, edits the item in place and redraws the whole list. The methods that
 * return boolean answer false when the id is not in the list. The tab type passed to the
 * constructor only decides whether the price is shown.
 */
package dranodor.ui.adapter.query;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.library.baseui.util.number.NumberParser;
import com.list.library.adapter.BaseListAdapter;

import modulebase.net.res.doc.DocRes;

import dranodor.R;
import dranodor.net.res.consult1.ConsultInfo;
import dranodor.net.res.consult1.ConsultInfoDTO;

/**
 * My consults of one tab (0 all, 1 to pay, 2 in progress, 3 to comment): type, state, doctor,
 * question, replies and unread count. The update methods answer whether the consult was in the list.
 */
public class ConsultListAdapter extends BaseListAdapter<ConsultInfoDTO> {

    private Context context;
    private int type;

    public ConsultListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    protected View createView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated without a parent and reused when recycled, so each view below is set on
            // every call.
            view = LayoutInflater.from(context).inflate(R.layout.item_consult2, null);
        }
        ConsultInfoDTO dto = items.get(position);
        ConsultInfo info = dto.consultInfo;
        DocRes doc = dto.userDocVo;
        ((TextView) view.findViewById(R.id.tag_1_tv)).setText(info.getConsultType());
        ((TextView) view.findViewById(R.id.tag_2_tv)).setText(info.getConsultStatus());
        // The doctor's name when a doctor is attached, otherwise the standard department name;
        // null shows as empty.
        String who = doc != null ? doc.docName : dto.stdDeptName;
        ((TextView) view.findViewById(R.id.tag_3_tv)).setText(who == null ? "" : who);
        TextView illTv = (TextView) view.findViewById(R.id.tag_4_tv);
        illTv.setText(info.getIllnessName());
        illTv.setVisibility(TextUtils.isEmpty(info.getIllnessName()) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.consult_text_tv)).setText(info.consultContent);
        TextView priceTv = (TextView) view.findViewById(R.id.consult_price_tv);
        // getPayFee is divided by 100.0, so 1550 shows as "15.5元" and 1500 as "15.0元"; only tab 1
        // shows the price.
        priceTv.setText(info.getPayFee() / 100.0 + "元");
        priceTv.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        TextView unreadTv = (TextView) view.findViewById(R.id.consult_unread_tv);
        unreadTv.setText(String.valueOf(dto.noReadReplyCount));
        // The count text is set even when hidden; visibility follows isRead alone, not the count.
        unreadTv.setVisibility(dto.isRead() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.consult_time_tv)).setText(DateUtil.formatDate(info.createTime, DateUtil.DATE_TIME_FORMAT));
        ((TextView) view.findViewById(R.id.consult_see_tv)).setText("回复 " + info.getReplyCount());
        // These two labels are hidden on every row of this list.
        view.findViewById(R.id.consult_zan_tv).setVisibility(View.GONE);
        view.findViewById(R.id.consult_imsge_tv).setVisibility(View.GONE);
        return view;
    }

    private ConsultInfoDTO find(String consultId) {
        for (ConsultInfoDTO dto : items) {
            // Returns the first item whose consult id equals the argument, or null when none does.
            if (dto.consultInfo.id.equals(consultId)) {
                return dto;
            }
        }
        return null;
    }

    /** The consult was read: its replies counted, none unread. */
    public void updateMessage(String consultId, String replyCount) {
        ConsultInfoDTO dto = find(consultId);
        if (dto == null) {
            return;
        }
        // Reading clears the unread count; a null or empty replyCount leaves the reply count as it
        // was.
        dto.noReadReplyCount = 0;
        if (!TextUtils.isEmpty(replyCount)) {
            dto.consultInfo.replyCount = NumberParser.parseInt(replyCount, dto.consultInfo.getReplyCount());
        }
        notifyDataSetChanged();
    }

    /** A reply came; unread unless it is the consult open now. */
    public boolean updateReply(String consultId, String currentConsultId) {
        ConsultInfoDTO dto = find(consultId);
        if (dto == null) {
            return false;
        }
        // Example: with consult a open, a reply to a raises replies from 3 to 4 and leaves the
        // unread count as is; a reply to b raises both. A null currentConsultId counts every reply
        // as unread.
        dto.consultInfo.replyCount = dto.consultInfo.getReplyCount() + 1;
        if (!consultId.equals(currentConsultId)) {
            dto.noReadReplyCount++;
        }
        notifyDataSetChanged();
        return true;
    }

    /** Answered to the end: waits for the patient's comment. */
    public boolean updateAccepted(String consultId) {
        return setStatus(consultId, "4");
    }

    /** Commented. */
    public boolean updateCompleted(String consultId) {
        return setStatus(consultId, "6");
    }

    public boolean updateClosed(String consultId) {
        // Closed and canceled both write "-1", so the list shows them the same way.
        return setStatus(consultId, "-1");
    }

    public boolean updateCanceled(String consultId) {
        return setStatus(consultId, "-1");
    }

    private boolean setStatus(String consultId, String status) {
        ConsultInfoDTO dto = find(consultId);
        if (dto == null) {
            return false;
        }
        // The new status string replaces the old one; the label in createView comes from
        // getConsultStatus.
        dto.consultInfo.consultStatus = status;
        notifyDataSetChanged();
        return true;
    }

    public void removeItem(String consultId) {
        ConsultInfoDTO dto = find(consultId);
        // An unknown id leaves the list unchanged and causes no redraw.
        if (dto == null) {
            return;
        }
        items.remove(dto);
        notifyDataSetChanged();
    }
}
