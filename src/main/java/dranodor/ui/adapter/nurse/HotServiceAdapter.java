/*
 * Binds nurse service records into rows that show an icon, name, introduction, a colored
 * service-duration line and a colored booking count. Tapping a row opens the service introduction
 * screen with that row's id. onCreateHolder inflates the row and stores the parent's context, and
 * onCreateData then uses that context for image loading, so a holder must be created before it is
 * bound.
 */
package dranodor.ui.adapter.nurse;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import dranodor.AppRes;
import dranodor.net.res.nurse.NurseServiceRes;
import dranodor.ui.activity.nurse.ServiceIntroductionActivity;

public class HotServiceAdapter extends AbstractRecyclerAdapter<NurseServiceRes, HotServiceAdapter.HotServiceHolder> {

    /**
     * Taken from the RecyclerView parent in onCreateHolder and reused for every ImageLoader call
     * in onCreateData.
     */
    private Context context;

    @Override
    protected void onCreateData(HotServiceHolder holder, int position) {
        NurseServiceRes nurseServiceRes = getItem(position);
        ImageLoader.loadImage(context, nurseServiceRes.serveIconUrl, AppRes.DimenRes.default_dept_image, holder.serviceIv);
        holder.serviceNameTv.setText(nurseServiceRes.serveName);
        holder.serviceIntroTv.setText(nurseServiceRes.serveIntro);

        Spanned chargeSpan;
        String[] data;
        String[] colors = new String[]{"#999999", "#FF0000"};
        // Two segments: a grey label and a red value. For serveTime 2 the line reads 服务时长 followed
        // by 2小时 in red.
        data = new String[]{"服务时长 ", nurseServiceRes.serveTime + "小时"};
        chargeSpan = ColorTextUtils.getColorText(colors, data);
        holder.serviceTimeTv.setText(chargeSpan);

        Spanned costSpanned;
        String[] colors1 = new String[]{"#333333", "#FA3131", "#333333"};
        // The count is turned into a string with + "" so it can sit between the two dark-grey
        // segments. For appointmentNum 15 the middle segment is 15 in red.
        String[] data1 = new String[]{"已有", nurseServiceRes.appointmentNum + "", "人预约"};
        costSpanned = ColorTextUtils.getColorText(colors1, data1);
        holder.appointmentNumTv.setText(costSpanned);
    }

    @Override
    protected HotServiceHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating against the parent with attachToRoot false applies the layout params declared
        // on the item's root view without adding the view, because RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(context).inflate(AppRes.Layout.mdoc_item_hot_service, parent, false);
        return new HotServiceHolder(view);
    }

    @Override
    public void onItemViewClick(View view, int position) {
        super.onItemViewClick(view, position);
        // Passes the tapped record's id as the single string argument to the introduction screen.
        ActivityNavigator.startActivity(ServiceIntroductionActivity.class, new String[]{list.get(position).id});
    }

    class HotServiceHolder extends BaseRecyclerViewAdapter<HotServiceAdapter.HotServiceHolder>.BaseHolder {

        public TextView serviceNameTv, serviceIntroTv, appointmentNumTv, serviceTimeTv;

        private ImageView serviceIv;

        public HotServiceHolder(View view) {
            super(view);

            serviceNameTv = (TextView) view.findViewById(AppRes.Id.service_name_tv);
            serviceIntroTv = (TextView) view.findViewById(AppRes.Id.service_context_tv);
            appointmentNumTv = (TextView) view.findViewById(AppRes.Id.appointment_num_tv);
            serviceIv = (ImageView) view.findViewById(AppRes.Id.service_iv);
            serviceTimeTv = (TextView) view.findViewById(AppRes.Id.service_time_tv);
        }
    }
}
