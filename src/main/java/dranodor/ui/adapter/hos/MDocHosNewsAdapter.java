/*
 * Binds news items to RecyclerView rows that show a title, a tag, a read count and a source, and
 * opens a detail screen when a row is clicked. onCreateHolder inflates the row, and NewsViewHolder
 * looks up its views once. onCreateData fills them for each position. onItemViewClick hands the
 * clicked item to ActivityNavigator.
 */
package dranodor.ui.adapter.hos;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import modulebase.ui.model.OptionItem;
import modulebase.utils.other.ActivityNavigator;

import dranodor.net.res.home.DocNews;
import dranodor.ui.activity.hos.MDocPlatformNoticeDetailActivity;

public class MDocHosNewsAdapter extends AbstractRecyclerAdapter<DocNews, MDocHosNewsAdapter.NewsViewHolder> {


    @Override
    protected void onCreateData(NewsViewHolder holder, int position) {
        DocNews news = list.get(position);
        holder.titleTv.setText(news.title);
        holder.tagTv.setText(news.tagName);
        // An empty or null tag name hides the tag label but keeps its space, so titles keep the
        // same position across rows.
        int type = TextUtils.isEmpty(news.tagName)?View.INVISIBLE:View.VISIBLE;
        holder.tagTv.setVisibility(type);
        // Concatenates the count with a fixed label; a count of 12 gives 12 followed by that
        // label.
        holder.readTv.setText(news.viewCount+"阅读");
        holder.msgTv.setText(news.getSourceName());
        // Hides the divider under the last item only; with three items, positions 0 and 1 show it
        // and position 2 does not.
        int visible = position==(list.size()-1)?View.GONE:View.VISIBLE;
        holder.lineView.setVisibility(visible);
    }


    @Override
    protected NewsViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters on the row's root element are not
        // applied by the inflater.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(dranodor.AppRes.Layout.item_new, null,false);
        return new NewsViewHolder(convertView);
    }

    @Override
    public void onItemViewClick(View view, int position) {
        OptionItem item = new OptionItem();
        // The DocNews at the clicked position is handed to the navigator along with the detail
        // activity class.
        ActivityNavigator.startActivity(MDocPlatformNoticeDetailActivity.class,list.get(position));
    }

    /**
     * Looks up every view of the row once in its constructor, so onCreateData only sets values.
     */
    class NewsViewHolder extends BaseRecyclerViewAdapter<NewsViewHolder>.BaseHolder {
        private TextView tagTv;
        private TextView titleTv;
        private  TextView msgTv;
        private  TextView readTv;
        private View lineView;
        public NewsViewHolder(View convertView) {
            super(convertView);
            tagTv = convertView.findViewById(dranodor.AppRes.Id.new_tag_tv);
            titleTv = convertView.findViewById(dranodor.AppRes.Id.new_title_tv);
            msgTv = convertView.findViewById(dranodor.AppRes.Id.new_msg_tv);
            readTv = convertView.findViewById(dranodor.AppRes.Id.new_read_tv);
            lineView = convertView.findViewById(dranodor.AppRes.Id.line);
        }
    }
}
