package modulebase.ui.activity;

import android.view.View;

import com.images.config.entity.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import modulebase.net.res.loading.AttaRes;
import modulebase.net.upload.FileUploadRequest;
import modulebase.ui.view.images.ImagesLayout;
import modulebase.utils.other.ToastUtil;
import res.R;

/**
 * Screen with a grid of photos (lmages_view): shows attachments, or lets the user add photos,
 * which are uploaded at once. The upload results give the attachment ids and urls to send.
 */
public class MBasePhotosMoreActivity extends MBaserPhotoOptionActivity {
    protected ImagesLayout imagesView;
    private boolean isShow;
    // shown images (local paths or urls), in order
    private ArrayList<String> paths = new ArrayList<>();
    private ArrayList<ImageItem> images = new ArrayList<>();
    // uploaded attachments by path
    private Map<String, AttaRes> attas = new LinkedHashMap<>();
    // paths being uploaded
    private ArrayList<String> loadings = new ArrayList<>();

    protected void initPhotoView() {
        initPhotoView(false);
    }

    /**
     * isShow: only show the images; otherwise a tap on the grid adds photos.
     */
    protected void initPhotoView(boolean isShow) {
        this.isShow = isShow;
        imagesView = (ImagesLayout) findViewById(R.id.lmages_view);
        if (!isShow) {
            initPhotoOption(imagesView);
            imagesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPhotoOption();
                }
            });
        }
        showImages();
    }

    @Override
    public void onPhotoOption() {
        onInputHide();
        super.onPhotoOption();
    }

    @Override
    public void onPhotoChoose() {
        // the album, with the shown images picked already; 9 at most, as the other photo forms
        getImageManager().pick(9, paths);
    }

    /**
     * Hides the keyboard before the photo options show.
     */
    protected void onInputHide() {
    }

    @Override
    protected void onImages(List<ImageItem> list) {
        for (ImageItem item : list) {
            if (item.path != null && !paths.contains(item.path)) {
                paths.add(item.path);
                images.add(item);
            }
        }
        showImages();
        onImageUploding(list, null);
    }

    @Override
    protected void uploadingRestRes(FileUploadRequest uploadingManager) {
    }

    @Override
    protected void onImageUploading(int flag, String path) {
        // 1 started, 2 no such file, 3 already uploading
        if (flag == 1 && !loadings.contains(path)) {
            loadings.add(path);
        }
        if (flag == 2) {
            removeImage(path);
        }
    }

    @Override
    protected void onImageUpComplete(AttaRes res, String path) {
        loadings.remove(path);
        if (res == null) {
            ToastUtil.show("图片上传失败");
            removeImage(path);
            return;
        }
        attas.put(path, res);
    }

    private void removeImage(String path) {
        int index = paths.indexOf(path);
        if (index < 0) {
            return;
        }
        paths.remove(index);
        for (int i = 0; i < images.size(); i++) {
            if (path.equals(images.get(i).path)) {
                images.remove(i);
                break;
            }
        }
        showImages();
    }

    /**
     * Shows attachments already on the server.
     */
    protected void setImageShow(List<AttaRes> list) {
        if (list != null) {
            for (AttaRes res : list) {
                if (res.attaFileUrl != null && !paths.contains(res.attaFileUrl)) {
                    paths.add(res.attaFileUrl);
                    attas.put(res.attaFileUrl, res);
                }
            }
        }
        showImages();
    }

    private void showImages() {
        if (imagesView != null) {
            imagesView.setImages(this, paths, 4, isShow);
        }
    }

    /**
     * The ids of the uploaded attachments, in the order shown.
     */
    protected ArrayList<String> getIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (String path : paths) {
            AttaRes res = attas.get(path);
            if (res != null) {
                ids.add(res.id);
            }
        }
        return ids;
    }

    protected ArrayList<String> getUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (String path : paths) {
            AttaRes res = attas.get(path);
            if (res != null) {
                urls.add(res.attaFileUrl);
            }
        }
        return urls;
    }

    /**
     * The photos the user added.
     */
    protected List<ImageItem> getImageList() {
        return images;
    }

    /**
     * How many uploads are still running.
     */
    protected int getLoadingCount() {
        return loadings.size();
    }
}
