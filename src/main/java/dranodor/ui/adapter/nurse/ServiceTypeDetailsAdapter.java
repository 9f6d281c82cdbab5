/*
 * Fills grid cells with a service's icon, loaded from its URL through ImageLoader with a default
 * department image resource passed along, and its name. A tap on a cell launches
 * ServiceIntroductionActivity with the service id as its single string argument.
 */
package dranodor.ui.adapter.nurse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;

import dranodor.AppRes;
import dranodor.net.res.nurse.NurseServiceRes;
import dranodor.ui.activity.nurse.ServiceIntroductionActivity;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;

public class ServiceTypeDetailsAdapter extends AbstractRecyclerAdapter<NurseServiceRes, ServiceTypeDetailsAdapter.ServiceTypeDetailsHolder> {

    /**
     * Set from the parent when a holder is created and reused by the image loader on each bind.
     */
    private Context context;

    @Override
    protected ServiceTypeDetailsHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with a null parent, so the layout_* attributes on the item layout's root are
        // not applied against the grid.
        View v = LayoutInflater.from(context).inflate(AppRes.Layout.mdoc_item_service_type_details, null, false);
        return new ServiceTypeDetailsHolder(v);
    }

    @Override
    protected void onCreateData(ServiceTypeDetailsHolder holder, int position) {
        NurseServiceRes data = list.get(position);
        ImageLoader.loadImage(context, data.serveIconUrl,
                AppRes.DimenRes.default_dept_image, holder.icon);
        holder.name.setText(data.serveName);
    }


    /**
     * The position indexes the current list directly, so it must fall within the list size when
     * the click is handled.
     */
    @Override
    public void onItemViewClick(View view, int position) {
        ActivityNavigator.startActivity(
                ServiceIntroductionActivity.class, new String[]{list.get(position).id});
    }

    /**
     * Caches the icon and name views, looked up once for each inflated cell.
     */
    class ServiceTypeDetailsHolder extends BaseHolder {

        public ImageView icon;

        public TextView name;

        public ServiceTypeDetailsHolder(View v) {
            super(v);
            icon = v.findViewById(AppRes.Id.service_iv);
            name = v.findViewById(AppRes.Id.service_name_tv);
        }

    }


}
