/*
 * Lists search-history strings, each row with its text and a delete icon. Both report taps to
 * HistoryItemListener with the row position, and the listener must be set before any tap.
 */
package dranodor.ui.adapter.query;

import android.content.Context;
import android.view.View;

import modulebase.ui.adapter.BaseRecyclerAdapter;

import dranodor.R;

public class QueryDocHistoryAdapter extends BaseRecyclerAdapter<String> {

    private HistoryItemListener listener;

    public QueryDocHistoryAdapter(Context context) {
        super(context, R.layout.item_query_doc_history);
    }

    @Override
    public void bindView(ViewHolder holder, String item, final int position) {

        holder.setText(R.id.doctor_history_tv, getItems().get(position));

        holder.getView(R.id.doctor_history_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener without a null check, so setItemHistoryListener must have
                // been called first.
                listener.setonItemHistory(v, position);
            }
        });

        holder.getView(R.id.del_history_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed and the list redrawn first, then the listener is told the
                // removed index, and the clicked view tells it apart from a text tap.
                getItems().remove(position);
                notifyDataSetChanged();
                listener.setonItemHistory(v, position);
            }
        });
    }

    public void setItemHistoryListener(HistoryItemListener listener) {
        this.listener = listener;
    }

    public interface HistoryItemListener {
        void setonItemHistory(View v, int position);
    }
}
