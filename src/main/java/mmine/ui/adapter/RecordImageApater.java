/*
 * Fills a grid with attachment images loaded from their URLs and, on a tap, opens a preview of all
 * the list's images starting at the tapped one. Images load through ImageLoader with a default
 * placeholder, and previews go through the single ImagePreviewManager created with the adapter.
 */
package mmine.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

import mmine.R;

import modulebase.util.image.ImageLoader;
import modulebase.util.photo.ImagePreviewManager;
import modulebase.net.res.loading.AttaRes;

public class RecordImageApater extends AbstractRecyclerAdapter<AttaRes, RecordImageApater.ImageHolder> {
    private Activity context;
    private ImagePreviewManager imageSelectManager;

    public RecordImageApater(Activity context) {
        this.context = context;
        imageSelectManager = new ImagePreviewManager(context);
    }

    @Override
    protected RecordImageApater.ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with no parent, so the root layout attributes in the item layout are not
        // applied as layout parameters here.
        View convertView = inflater.inflate(R.layout.item_health_item, null, false);
        RecordImageApater.ImageHolder holder = new RecordImageApater.ImageHolder(convertView);
        return holder;
    }

    @Override
    protected void onCreateData(RecordImageApater.ImageHolder holder, int position) {
        AttaRes attaRes = list.get(position);
        ImageLoader.loadImage(context, attaRes.attaFileUrl, R.mipmap.default_image,holder.imageView);
    }

    @Override
    public void onItemViewClick(View view, int position) {
        AttaRes attaRes = list.get(position);
        // The URL list follows the adapter's order, so the clicked position is also the index of
        // the first image shown in the preview.
        ArrayList<String> urlList=new ArrayList<>();
        for (AttaRes res:list){
            urlList.add(res.attaFileUrl);
        }
        imageSelectManager.previewImages(urlList,position);
    }

    class ImageHolder extends BaseRecyclerViewAdapter<RecordImageApater.ImageHolder>.BaseHolder {
        private ImageView imageView;
        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.record_item_iv);
        }

    }
}
