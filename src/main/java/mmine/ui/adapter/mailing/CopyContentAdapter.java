/*
 * Shows each configured copy-content option as a tag that flips between selected and unselected
 * when tapped, and can export the selected texts as JSON. The adapter's list holds the option
 * objects; a tap changes their isSelectState flag in place and rebinds that row, so getContentText
 * always reads the current selections straight from the list.
 */
package mmine.ui.adapter.mailing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.Iterator;

import mmine.R;
import mmine.net.res.mailing.ConfigPurpose;

import org.json.JSONArray;

public class CopyContentAdapter extends AbstractRecyclerAdapter<ConfigPurpose, CopyContentAdapter.ContentHolder> {

    private Context mContext;

    public CopyContentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Collects the text of every selected option in list order into a JSON array string, such as
     * ["a","b"]; returns null rather than "[]" when nothing is selected, so callers can test for
     * null.
     */
    public String getContentText() {
        JSONArray array = new JSONArray();
        Iterator iterator = this.list.iterator();
        while (iterator.hasNext()) {
            ConfigPurpose res = (ConfigPurpose) iterator.next();
            if (res.isSelectState) {
                array.put(res.purposeText);
            }
        }

        if (array.length() == 0) {
            return null;
        } else {
            return array.toString();
        }
    }

    @Override
    protected void onCreateData(ContentHolder holder, final int position) {
        final ConfigPurpose purpose = this.list.get(position);
        holder.tagView.setText(purpose.purposeText);
        // The listener captures this row's option object and position, so a tap changes the stored
        // flag and then rebinds only this row.
        holder.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purpose.isSelectState = !purpose.isSelectState;
                notifyItemChanged(position);
            }
        });
        // Background and text colour are both chosen from the flag on every bind, so a recycled
        // view never keeps the look of the row it showed before.
        holder.tagView.setBackgroundResource(purpose.isSelectState ? R.drawable.purpose_tag_bg_select : R.drawable.purpose_tag_bg_unselect);
        holder.tagView.setTextColor(mContext.getResources().getColor(purpose.isSelectState ? R.color.colorff : R.color.color66));
    }

    @Override
    protected ContentHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copy_content, null);
        return new ContentHolder(view);
    }

    class ContentHolder extends BaseRecyclerViewAdapter<ContentHolder>.BaseHolder {

        TextView tagView;

        ContentHolder(View item) {
            super(item);
            tagView = (TextView) item.findViewById(R.id.tvPurpose);
        }
    }
}
