/*
 * Binds information items to cards in a recycler list and opens the details screen on tap. Each
 * row shows the title, a summary, the creation date, the source name and the cover image. The
 * summary is either a fixed external-link label or the item's HTML content rendered as styled
 * text. The setSpace flag shows or hides a spacer view on every row.
 */
package information.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import information.R;
import information.net.res.InformationIntroRes;
import information.ui.activity.InformationDetailsActivity;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.image.ImageLoader;

public class HealthInformationAdapter extends AbstractRecyclerAdapter<InformationIntroRes, HealthInformationAdapter.ViewHolder> {
    private Context context;

    /**
     * Only rows bound after this call pick up the new flag; rows already on screen keep their
     * spacer state until they are rebound.
     */
    public void setSpace(boolean space) {
        isSpace = space;
    }

    private boolean isSpace;

    public HealthInformationAdapter(Context context) {
        this.context = context;
    }

    class ViewHolder extends BaseRecyclerViewAdapter<HealthInformationAdapter.ViewHolder>.BaseHolder {
        private ImageView coverImage;
        private TextView titleView;
        private TextView timeView;
        private TextView summaryView;
        private View spaceView;
        private TextView typeView;

        ViewHolder(View view) {
            super(view);
            coverImage = (ImageView) view.findViewById(R.id.information_iv);
            titleView = (TextView) view.findViewById(R.id.information_title_tv);
            summaryView = (TextView) view.findViewById(R.id.information_msg_tv);
            typeView = (TextView) view.findViewById(R.id.information_type_tv);
            timeView = (TextView) view.findViewById(R.id.information_time_tv);
            spaceView = view.findViewById(R.id.space_view);
        }
    }

    @Override
    protected void onCreateData(HealthInformationAdapter.ViewHolder holder, int position) {
        InformationIntroRes res = list.get(position);
        String newsType = res.newsType;
        holder.titleView.setText(res.title);
        String content = res.content;
        // Html.fromHtml is given an empty string instead of null.
        if(content==null)
            content="";
        // For external-link items the content is loaded as a URL by the details screen, so a fixed
        // label replaces it here instead of showing it as a summary.
        if ("URL".equals(newsType)) {
            holder.summaryView.setText("[外链文章]");
        } else {
            Spanned spanned = Html.fromHtml(content);
            holder.summaryView.setText(spanned);
        }
        holder.timeView.setText(DateUtil.formatDate(res.createTime, DateUtil.DEFAULT_FORMAT));
        holder.typeView.setText(res.sourceName);
        ImageLoader.loadImage(context, res.titleCoverImg, R.drawable.default_image, holder.coverImage);
        holder.spaceView.setVisibility(isSpace ? View.VISIBLE : View.GONE);
    }

    @Override
    protected HealthInformationAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_information, parent, false);
        return new HealthInformationAdapter.ViewHolder(v);
    }

    @Override
    public void onItemViewClick(View view, int postion) {
        // The title and id are passed in the order InformationDetailsActivity reads them, as arg0
        // and arg1. The id comes from the adapter's current list at the clicked position.
        ActivityNavigator.startActivity(InformationDetailsActivity.class, new String[]{"资讯详情", list.get(postion).id});
    }
}
