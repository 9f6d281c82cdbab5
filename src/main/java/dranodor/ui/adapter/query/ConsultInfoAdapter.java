/*
 * Renders consultation entries, each a ConsultInfoDTO holding a ConsultInfo and an optional DocRes
 * doctor, as recycled rows of item_consult2 in a list. createView inflates a row only when none is
 * recycled, keeps a ConsultHolder in the view tag, and then bindHolder fills that holder from
 * items at the given position. updateCounts finds an entry by consult id through indexOfConsult,
 * overwrites its read and praise counts in place, and refreshes the whole list so the visible rows
 * rebind. The context must be an Activity, because bindHolder casts it for avatar loading.
 */
package dranodor.ui.adapter.query;

import android.app.Activity;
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

import modulebase.net.res.doc.DocRes;
import modulebase.ui.view.images.ImagesLayout;
import modulebase.util.common.GenderUtil;

import dranodor.R;
import dranodor.net.res.consult1.ConsultInfo;
import dranodor.net.res.consult1.ConsultInfoDTO;
import dranodor.net.res.consult1.ConsultPraiseRecord;

public class ConsultInfoAdapter extends BaseListAdapter<ConsultInfoDTO> {

    /**
     * Used only in bindHolder, where it is cast to Activity for image loading whenever a row has a
     * doctor.
     */
    private Context context;

   public ConsultListener listener;

    public ConsultInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * 查找咨询所在位置，找不到返回-1
     */
    private int indexOfConsult(String consultId) {

        // A linear scan, so with duplicate ids the earliest row wins. consultId must not be null,
        // and every entry's consultInfo must be non-null.
        for (int i = 0; i < items.size(); i++) {

            ConsultInfoDTO mod = items.get(i);

            ConsultInfo info = mod.consultInfo;

            // equals is called on the argument, so a null info.id simply does not match.
            if (consultId.equals(info.id)) {
                return  i;
            }
        }
        return -1;
    }

    @Override
    protected View createView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated only when the list has nothing to recycle, so the holder lookup
        // and setMaxLines(2) run once per row view, not once per bind.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_consult2, null);
            ConsultHolder holder = new ConsultHolder(view);
            holder.textTv.setMaxLines(2);
            view.setTag(holder);
        }

        // Runs for fresh and recycled rows alike, so bindHolder must reset every view whose state
        // may still belong to an earlier position.
        bindHolder((ConsultHolder) view.getTag(), position);

        return view;
    }

    @Override
    protected void notifyItemPartClick(int position, int part) {
        ConsultInfoDTO mod = items.get(position);
        String consultId = mod.getConsultId();
    }

    /**
     * 更新阅读数和点赞数
     */
    public void updateCounts(String consultId,String read,String praise,boolean isPraise) {
        //咨询位置
        int index = indexOfConsult(consultId);
        // An unknown id is ignored and no refresh happens.
        if (index < 0) {
            return;
        }

        ConsultInfoDTO mod = items.get(index);
        ConsultInfo info = mod.consultInfo;
        // Writes the string counts straight into the shared ConsultInfo, so the next bind shows
        // them without reloading data.
        info.readCount = read;
        info.praiseCount = praise;
        //是否点赞
        if (isPraise) {
            mod.praiseRecord  = new ConsultPraiseRecord();
        }
        //刷新
        notifyDataSetChanged();
    }

    public void setListener(ConsultListener listener) {
        this.listener = listener;
    }


    /**
     * Sets visibility explicitly on each view it touches, because holders are reused across
     * positions. Tags 1 and 2, the price, the time and the images are always hidden. Tag 4 is
     * hidden when the illness name is empty, for example "" or null gives GONE.
     */
    public void bindHolder(ConsultHolder holder, int position) {

        ConsultInfoDTO dto = items.get(position);

        ConsultInfo info = dto.consultInfo;

        DocRes docRes = dto.userDocVo;

        holder.tag1Tv.setVisibility(View.GONE);
        holder.tag2Tv.setVisibility(View.GONE);
        // With no doctor the department tag is set to empty text rather than hidden.
        holder.tag3Tv.setText(docRes == null ? "" : docRes.deptName);

        String illnessName = info.getIllnessName();
        int temp = TextUtils.isEmpty(illnessName) ? View.GONE : View.VISIBLE;
        holder.tag4Tv.setText(illnessName);
        holder.tag4Tv.setVisibility(temp);
        holder.priceTv.setVisibility(View.GONE);

        String readCount = info.getReadCount();
        String praiseCount = info.getPraiseCount();
        boolean isPraise = dto.isPraise();

        holder.zanTv.setText(praiseCount);
        holder.seeTv.setText(readCount);

        holder.timeTv.setVisibility(View.GONE);
        holder.zanTv.setVisibility(View.VISIBLE);
        // The selected state of the praise view follows dto.isPraise(), so it changes per row on
        // recycling.
        holder.zanTv.setSelected(isPraise);
        holder.seeTv.setVisibility(View.VISIBLE);

        holder.textTv.setText(info.consultContent);
        holder.imagesLayout.setVisibility(View.GONE);


        // Without a doctor, both the avatar and the name are hidden. With one, the avatar loads
        // with a gender-based default image and both views are shown again, which undoes any
        // hiding from a previous binding.
        if (docRes == null) {
            holder.docHeadIv.setVisibility(View.GONE);
            holder.docNameTv.setVisibility(View.GONE);
        } else {
            String docName = docRes.docName;
            // The doctor name is passed through ColorTextUtils as a Spanned, built from two
            // parallel string arrays, instead of being set as plain text.
            Spanned spanned = ColorTextUtils.getColorText(new String[]{"", ""}, new String[]{docName, ""});
            modulebase.util.image.ImageLoader.loadImage((Activity) context, docRes.docAvatar, GenderUtil.getDefaultAvatar(docRes.docGender), holder.docHeadIv);
            holder.docNameTv.setText(spanned);
            holder.docHeadIv.setVisibility(View.VISIBLE);
            holder.docNameTv.setVisibility(View.VISIBLE);
        }
    }


    public interface ConsultListener {

    }

    /**
     * Caches one row's views so that binding avoids repeated findViewById calls. The view ids are
     * looked up once, in the constructor.
     */
    class ConsultHolder {

        private View spaceView;
        private TextView priceTv;
        private TextView unreadTv;

        private TextView tag1Tv;
        private TextView tag2Tv;
        private TextView tag3Tv;
        private TextView tag4Tv;

        private TextView textTv;
        private ImagesLayout imagesLayout;

        private ImageView docHeadIv;
        private TextView docNameTv;

        private TextView timeTv;
        private TextView zanTv;
        private TextView seeTv;

        public ConsultHolder(View view) {
            // header
            spaceView =  view.findViewById(R.id.space_view);
            priceTv =  (TextView) view.findViewById(R.id.consult_price_tv);
            unreadTv =  (TextView) view.findViewById(R.id.consult_unread_tv);

            // tags
            tag1Tv =  (TextView) view.findViewById(R.id.tag_1_tv);
            tag2Tv = (TextView) view.findViewById(R.id.tag_2_tv);
            tag3Tv = (TextView) view.findViewById(R.id.tag_3_tv);
            tag4Tv = (TextView) view.findViewById(R.id.tag_4_tv);

            // consult data
            textTv =  (TextView) view.findViewById(R.id.consult_text_tv);
            imagesLayout =  (ImagesLayout) view.findViewById(R.id.consult_imsge_tv);

            // reponse doc
            docHeadIv =  (ImageView) view.findViewById(R.id.doc_response_head_iv);
            docNameTv =  (TextView) view.findViewById(R.id.doc_response_name_iv);

            // foot
            timeTv = (TextView) view.findViewById(R.id.consult_time_tv);
            zanTv = (TextView) view.findViewById(R.id.consult_zan_tv);
            seeTv =  (TextView) view.findViewById(R.id.consult_see_tv);
        }
    }
}
