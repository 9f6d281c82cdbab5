/*
 * Lists hospitals from YyghYyxx entries with name, level text from getHosLevel, address and a
 * picture loaded by ImageLoader with a default drawable. The holder is filled inline on first
 * inflation and stored as the view's tag. The stored context is used both to inflate rows and to
 * load images.
 */
package mhos.ui.adapter.registered;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.registered.YyghYyxx;
import modulebase.util.image.ImageLoader;

public class HospitalOptionAdapter extends BaseListAdapter<YyghYyxx> {

    private Context context;

    public HospitalOptionAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {

        HospitalViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new HospitalViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hos_item_option, null);
            viewHolder.hospitalImage = (ImageView) convertView.findViewById(R.id.hos_iv);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.hospital_adr_tv);
            viewHolder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name_tv);
            viewHolder.levelView = (TextView) convertView.findViewById(R.id.hospital_level_tv);
            viewHolder.lineView = convertView.findViewById(R.id.line_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HospitalViewHolder) convertView.getTag();
        }
        YyghYyxx hospital = items.get(position);
        viewHolder.hospitalName.setText(hospital.yymc);
        viewHolder.levelView.setText(hospital.getHosLevel());
        viewHolder.addressView.setText(hospital.yydz);
        ImageLoader.display(this.context, hospital.yytp
                , R.drawable.hos_fuyuan_pic, 5, viewHolder.hospitalImage);
        // The divider is hidden on the first row only, so lines appear between hospitals and not
        // above the list.
        viewHolder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Plain field holder with no constructor; createView assigns its views.
     */
    class HospitalViewHolder {

        ImageView hospitalImage;
        TextView hospitalName;
        TextView levelView;
        TextView addressView;
        View lineView;
    }
}
