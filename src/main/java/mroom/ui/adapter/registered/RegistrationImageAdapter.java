/*
 * Shows AttaRes pictures, drawing any entry whose getUrl() is empty as the add image. Upload
 * progress is kept apart from the entries, in the states map keyed by local path. onImageUploading
 * marks a path as uploading (1) or unreadable (2). onImageUpComplete copies the stored id and file
 * url onto the matching entries, then clears the state on success or marks the path as failed.
 * onCreateData reads that map to label each picture. A tap on the add slot opens the photo
 * options, in type 1 only; a tap on a picture previews it among getPaths().
 */
package mroom.ui.adapter.registered;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import modulebase.net.res.loading.AttaRes;
import modulebase.ui.activity.MBaserPhotoOptionActivity;
import modulebase.util.image.ImageLoader;
import modulebase.util.photo.ImagePreviewManager;
import mroom.R;

/**
 * The pictures of an order's supplementary data. Type 1 edits them: an entry without a picture is
 * the add slot, which opens the photo options; uploads show their state. A tap on a picture
 * previews it.
 */
public class RegistrationImageAdapter extends AbstractRecyclerAdapter<AttaRes, RegistrationImageAdapter.ImageHolder> {
    private final Activity activity;
    /**
     * Only 1 lets the add slot open the photo options; with any other value, a tap on the slot
     * does nothing.
     */
    private final int type;
    private final ImagePreviewManager imageManager;
    /** Upload state of local paths: 1 uploading, 2 failed. */
    private final Map<String, Integer> states = new HashMap<>();

    public RegistrationImageAdapter(Activity activity, RecyclerView rv, int type, ImagePreviewManager imageManager) {
        this.activity = activity;
        this.type = type;
        this.imageManager = imageManager;
        // The click listener is registered at construction, so it is in place before any holder is
        // bound.
        setOnItemClickListener(new ImageClickListener());
    }

    public List<AttaRes> getData() {
        return list;
    }

    /** The pictures shown (local paths or urls), without the add slot. */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (AttaRes res : list) {
            // Entries with an empty url, such as the add slot, are left out, so an index in this
            // list can differ from the adapter position.
            if (!TextUtils.isEmpty(res.getUrl())) {
                paths.add(res.getUrl());
            }
        }
        return paths;
    }

    /** The ids of the uploaded pictures. */
    public ArrayList<String> getIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (AttaRes res : list) {
            // Entries with an empty id are skipped, for example a local picture whose upload has
            // not yet brought one back through onImageUpComplete.
            if (!TextUtils.isEmpty(res.id)) {
                ids.add(res.id);
            }
        }
        return ids;
    }

    /** flag 1: the path is uploading; 2: it cannot be read. */
    public void onImageUploading(int flag, String path) {
        // Any other flag is ignored and leaves both the map and the view unchanged.
        if (flag == 1 || flag == 2) {
            states.put(path, flag);
            notifyDataSetChanged();
        }
    }

    /** The upload of path ended: res is the stored picture, null on failure. */
    public void onImageUpComplete(AttaRes res, String path) {
        for (AttaRes item : list) {
            // Every entry with this localUrl is updated, so a path added twice gets the same id; a
            // null path matches no entry.
            if (path != null && path.equals(item.localUrl)) {
                if (res != null) {
                    item.id = res.id;
                    item.attaFileUrl = res.attaFileUrl;
                }
            }
        }
        if (res != null) {
            states.remove(path);
        } else {
            // A null res marks the path as failed even if no entry holds it; the label appears
            // once an entry with that localUrl is bound.
            states.put(path, 2);
        }
        notifyDataSetChanged();
    }

    @Override
    protected ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.mroom_item_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    protected void onCreateData(ImageHolder holder, int position) {
        AttaRes res = list.get(position);
        String url = res.getUrl();
        // Empty url means the add slot: it gets the add image and an empty label, so a recycled
        // holder loses any old state text.
        if (TextUtils.isEmpty(url)) {
            holder.imageIv.setImageResource(R.drawable.default_image_add);
            holder.stateTv.setText("");
            return;
        }
        ImageLoader.loadImage(activity, url, R.drawable.default_image_add, holder.imageIv);
        // Entries without a localUrl never show a state, and neither does a local path missing
        // from the map, for example after a successful upload removed it.
        Integer state = res.localUrl == null ? null : states.get(res.localUrl);
        holder.stateTv.setText(state == null ? "" : state == 1 ? "上传中" : "上传失败");
    }

    class ImageClickListener implements OnItemClickListener {
        @Override
        public void onItemClickListener(View view, int position) {
            AttaRes res = list.get(position);
            if (TextUtils.isEmpty(res.getUrl())) {
                // The activity is cast here, so type 1 requires it to be a
                // MBaserPhotoOptionActivity.
                if (type == 1) {
                    ((MBaserPhotoOptionActivity) activity).onPhotoOption();
                }
                return;
            }
            List<String> paths = getPaths();
            // The index is taken in getPaths' list, which has no add slot; if two entries share a
            // url, indexOf picks the first.
            imageManager.previewImages(paths, paths.indexOf(res.getUrl()));
        }
    }

    class ImageHolder extends BaseRecyclerViewAdapter<ImageHolder>.BaseHolder {
        ImageView imageIv;
        TextView stateTv;

        ImageHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.image_iv);
            stateTv = itemView.findViewById(R.id.image_state_tv);
        }
    }
}
