/*
 * Lists hospitals for selection. Each row shows a name, level and address, plus a picture loaded
 * through ImageLoader. Rows are inflated with the constructor's context and recycled through a
 * holder in the view tag, so every bind sets all fields again to overwrite what the row showed
 * before.
 */
package dranodor.ui.adapter.hos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import modulebase.util.image.ImageLoader;

import mhos.net.res.registered.YyghYyxx;

public class HospitalOptionAdapter extends BaseListAdapter<YyghYyxx> {

    /**
     * Used both to inflate rows and to load images, so it must outlive the list using this
     * adapter.
     */
    private Context context;

    public HospitalOptionAdapter(Context context){
        this.context = context;
    }
    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        HospitalViewHolder holder = null;
        if(convertView == null){
            holder = new HospitalViewHolder();
            LayoutInflater inflater =  LayoutInflater.from(context);
            convertView = inflater.inflate(dranodor.AppRes.Layout.hos_item_option, null);
            holder.hosImageView = convertView.findViewById(dranodor.AppRes.Id.hos_iv);
            holder.adrTv = convertView.findViewById(dranodor.AppRes.Id.hospital_adr_tv);
            holder.nameTv = convertView.findViewById(dranodor.AppRes.Id.hospital_name_tv);
            holder.levelTv = convertView.findViewById(dranodor.AppRes.Id.hospital_level_tv);
            holder.lineView = convertView.findViewById(dranodor.AppRes.Id.line_view);
            convertView.setTag(holder);
        }else{
            holder = (HospitalViewHolder) convertView.getTag();
        }
        YyghYyxx yyxx = items.get(position);
        holder.nameTv.setText(yyxx.yymc);
        holder.levelTv.setText(yyxx.yydj);
        holder.adrTv.setText(yyxx.yydz);
        // Loads the picture from yytp into the image view with a default drawable resource; the
        // extra argument 5 is passed through to ImageLoader as given.
        ImageLoader.display(context,yyxx.yytp,dranodor.AppRes.DimenRes.hospital_null,5,holder.hosImageView);
        // Hides the divider on the first row only, so lines appear between items and not above the
        // list; with three items, positions 1 and 2 show it.
        holder.lineView.setVisibility(position==0?View.GONE:View.VISIBLE);
        return convertView;
    }

    /**
     * Fields are filled once in createView when a row is inflated, then reused through the view
     * tag.
     */
    class HospitalViewHolder {
        ImageView hosImageView;
        TextView nameTv;
        TextView levelTv;
        TextView adrTv;
        View lineView;
    }
}
