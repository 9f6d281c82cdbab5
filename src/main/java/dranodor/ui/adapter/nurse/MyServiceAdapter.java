/*
 * Renders nurse service items for a list view with the view-holder pattern: a row is inflated only
 * when no recycled view is passed in, its holder is stored as the view's tag, and each call fills
 * the name, intro, price and hours from the item at that position.
 */
package dranodor.ui.adapter.nurse;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import dranodor.AppRes;
import dranodor.net.res.nurse.NurseServiceRes;

public class MyServiceAdapter extends BaseListAdapter<NurseServiceRes> {

    @SuppressLint("SetTextI18n")
    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        MyServiceAdapter.MyServiceHolder holder;
        // A null convertView means there is no recycled row; otherwise the tag set here earlier
        // holds the holder, so the cast relies on every row coming from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(AppRes.Layout.mdoc_item_my_service, null);
            holder = new MyServiceAdapter.MyServiceHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyServiceAdapter.MyServiceHolder) convertView.getTag();
        }
        final NurseServiceRes data = getItem(position);
        holder.serviceTime = convertView.findViewById(AppRes.Id.service_time_tv);
        holder.projectName.setText(data.serveName);
        holder.content.setText(data.serveIntro);
        holder.price.setText("￥" + data.getServePrice());
        // Hours sit between two fixed text pieces, so serveTime 2 gives the prefix, then 2, then
        // the suffix.
        holder.serviceTime.setText("服务时长" + data.serveTime + "小时");

        return convertView;
    }

    /**
     * Caches the four text views, looked up once for each inflated row.
     */
    public static class MyServiceHolder {
        TextView projectName, price, content, serviceTime;

        MyServiceHolder(View v) {
            projectName = v.findViewById(AppRes.Id.project_name_tv);
            price = v.findViewById(AppRes.Id.price_tv);
            content = v.findViewById(AppRes.Id.context_tv);
            serviceTime = v.findViewById(AppRes.Id.service_time_tv);

        }
    }
}
