/*
 * Builds a vertical list of service categories, each row holding a title, a nested three-column
 * grid of that category's services, and a divider. Each nested grid gets a
 * ServiceTypeDetailsAdapter on the holder's first bind and is refilled on later binds. Tapping a
 * grid cell opens the service introduction screen with that service's id.
 */
package dranodor.ui.adapter.nurse;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import dranodor.AppRes;
import dranodor.net.res.nurse.NurseServiceTypeRes;
import dranodor.ui.activity.nurse.ServiceIntroductionActivity;
import modulebase.utils.other.ActivityNavigator;

public class ServiceTypeAdapter extends AbstractRecyclerAdapter<NurseServiceTypeRes, ServiceTypeAdapter.ServiceTypeHolder> {

    /**
     * Captured from the parent in onCreateHolder and used in onCreateData, which relies on
     * RecyclerView creating a holder before it binds it.
     */
    private Context context;

    @Override
    protected ServiceTypeHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(AppRes.Layout.mdoc_item_service_type, parent, false);
        return new ServiceTypeHolder(v);
    }

    @Override
    protected void onCreateData(ServiceTypeHolder holder, int position) {
        NurseServiceTypeRes data = list.get(position);
        holder.title.setText(data.moduleName);
        // A new three-column layout manager is set on every bind and replaces the previous one;
        // auto-measure lets the nested grid size itself to its content inside the outer row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        holder.serviceList.setLayoutManager(gridLayoutManager);
        // The inner adapter is set only on a holder's first bind. Later binds of the same holder
        // keep it and replace its items.
        if (holder.serviceList.getAdapter() == null) {
            ServiceTypeDetailsAdapter adapter = new ServiceTypeDetailsAdapter();
            adapter.setData(data.serves);
            holder.serviceList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View v, int position) {
                    // The listener reads the item through the adapter when the click happens, so
                    // after later setData calls it takes ids from the category now bound, not the
                    // first one.
                    ActivityNavigator.startActivity(ServiceIntroductionActivity.class, new String[]{adapter.getItem(position).id});
                }
            });
        } else {
            ServiceTypeDetailsAdapter adapter = (ServiceTypeDetailsAdapter) holder.serviceList.getAdapter();
            adapter.setData(data.serves);
            adapter.notifyDataSetChanged();
        }
        // Only the last row hides its divider: with 4 categories, position 3 gets GONE and
        // positions 0 to 2 get VISIBLE.
        holder.divider.setVisibility(position ==getItemCount()-1?View.GONE:View.VISIBLE);
    }


    class ServiceTypeHolder extends BaseHolder {

        public TextView title;

        public RecyclerView serviceList;

        public View divider;

        public ServiceTypeHolder(View v) {
            super(v);
            divider = v.findViewById(AppRes.Id.view);
            title = v.findViewById(AppRes.Id.service_title_tv);
            serviceList = v.findViewById(AppRes.Id.service_rv);
        }


    }

}
