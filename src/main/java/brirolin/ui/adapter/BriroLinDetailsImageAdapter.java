/*
 * Shows a consultation's image URLs in a recycler list. Until setMe(true) is called, every cell
 * shows a privacy placeholder and taps do nothing. Once it is set, each URL is loaded with a
 * default image, and a tap opens a preview of the whole list at the tapped position.
 */
package brirolin.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

import brirolin.R;
import modulebase.util.image.ImageLoader;
import modulebase.util.photo.ImagePreviewManager;

public class BriroLinDetailsImageAdapter extends AbstractRecyclerAdapter<String, BriroLinDetailsImageAdapter.ViewHodler> {
    private Context context;
    private boolean isMe;
    private ImagePreviewManager photoManager;

    public BriroLinDetailsImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onCreateData(BriroLinDetailsImageAdapter.ViewHodler holder, int position) {
        String imageUrl = list.get(position);
        if (!isMe) holder.consultDetailPicIv.setImageResource(R.mipmap.default_privacy);
        else
            ImageLoader.loadImage(context, imageUrl, R.mipmap.default_image, holder.consultDetailPicIv);
    }

    @Override
    protected ViewHodler onCreateHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated without a parent.
        ViewHodler holder = new ViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consult_iamge, null));
        return holder;
    }

    @Override
    public void onItemViewClick(View view, int position) {
        if (!isMe) return;
        if (photoManager == null)
            photoManager = new ImagePreviewManager((Activity) context);
        // The cast requires the base class's list to be an ArrayList.
        photoManager.previewImages((ArrayList<String>) list, position);
    }


    public class ViewHodler extends BaseRecyclerViewAdapter.BaseHolder {
        private ImageView consultDetailPicIv;

        public ViewHodler(View itemView) {
            super(itemView);
            consultDetailPicIv = (ImageView) itemView.findViewById(R.id.consult_detail_pic_iv);
        }
    }

    /**
     * This only stores the flag, so cells that are already bound keep their old image until they
     * are bound again.
     */
    public void setMe(boolean isMe) {
        this.isMe = isMe;
    }
}
