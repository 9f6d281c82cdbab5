/*
 * Binds DocArticleRes rows into a RecyclerView of article cards. Each card shows the title, a
 * grade tag, the formatted time and the read count, plus the author's name and avatar unless
 * doc-card mode is on. ArtPlateHolder looks up its views once when the item is inflated, and
 * onCreateData fills them on every bind. The isDocCard flag is read on each bind, so setIsDocCard
 * affects only rows bound after it is called. A click passes the whole row object to the article
 * detail screen.
 */
package dranodor.ui.adapter.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.net.res.doc.DocRes;

import dranodor.AppRes;
import dranodor.net.res.article.DocArticle;
import dranodor.net.res.article.DocArticleRes;
import dranodor.ui.activity.article.MDocArtDetailActivity;

public class ArtPlateAdapter1 extends AbstractRecyclerAdapter<DocArticleRes, ArtPlateAdapter1.ArtPlateHolder> {

    private Context context;
    /**
     * When true, each bind hides the author's avatar and name. It defaults to false, so authors
     * are shown.
     */
    private boolean isDocCard;

    public ArtPlateAdapter1(Context context) {
        this.context = context;
    }

    @Override
    protected void onCreateData(ArtPlateHolder holder, int i) {
        // The row comes from the base class's list at adapter position i, and its article payload
        // is in docArticle.
        DocArticleRes articleRes = list.get(i);
        DocArticle article = articleRes.docArticle;

        holder.titleView.setText(article.title);
        // Cards without isGrade use GONE rather than INVISIBLE, so the tag takes no space.
        int tagVis = article.isGrade ? View.VISIBLE : View.GONE;
        holder.tagView.setVisibility(tagVis);
        // The article's time is formatted with DateUtil's default pattern before it is shown.
        holder.timeView.setText(DateUtil.formatDate(article.getTime(), DateUtil.DEFAULT_FORMAT));
        holder.readCountView.setText(String.valueOf(article.readTimes));

        if (isDocCard) {
            holder.avatarView.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.GONE);
        } else {
            // The author block is filled only in this branch, from the doctor record returned by
            // getDoc.
            DocRes doc = articleRes.getDoc();
            holder.nameView.setText(doc.docName);

            // A default image resource is picked from the doctor's gender and handed to
            // ImageLoader together with the avatar address.
            int headBg = GenderUtil.getDefaultAvatar(doc.docGender);
            ImageLoader.loadImage(context, doc.docAvatar, headBg, holder.avatarView);
        }

        // The spacer view is hidden on every bind in this adapter.
        holder.spaceView.setVisibility(View.GONE);
    }

    @Override
    protected ArtPlateHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(AppRes.Layout.item_art_plate, null, false);
        return new ArtPlateHolder(v);
    }

    @Override
    public void onItemViewClick(View v, int position) {
        DocArticleRes docArticleRes = list.get(position);
        // The full DocArticleRes, not just an id, is passed to the detail activity through
        // ActivityNavigator.
        ActivityNavigator.startActivity(MDocArtDetailActivity.class, docArticleRes);
    }

    public void setIsDocCard(boolean isDocCard) {
        this.isDocCard = isDocCard;
    }

    class ArtPlateHolder extends BaseRecyclerViewAdapter<ArtPlateHolder>.BaseHolder {
        private TextView titleView;
        private TextView tagView;

        private ImageView avatarView;
        private TextView nameView;
        private TextView timeView;
        private TextView readCountView;

        private View spaceView;

        ArtPlateHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(AppRes.Id.art_title_tv);
            tagView = (TextView) itemView.findViewById(AppRes.Id.art_tag_tv);

            avatarView = (ImageView) itemView.findViewById(AppRes.Id.doc_iv);
            nameView = (TextView) itemView.findViewById(AppRes.Id.doc_name_tv);
            timeView = (TextView) itemView.findViewById(AppRes.Id.art_time_tv);
            readCountView = (TextView) itemView.findViewById(AppRes.Id.art_read_number_tv);

            spaceView = itemView.findViewById(AppRes.Id.space_view);
        }
    }

}
