/*
 * Lets a screen pick images through a camera/album popup and upload them. onPhotoOption creates
 * the popup on first use, and its choice records resType before starting the camera or album.
 * onActivityResult collects the images through ImagePreviewManager and passes them, with a source
 * tag, to the onImages hooks. onImageUploding sends files one by one through a single shared
 * FileUploadRequest and reports each file's state to onImageUploading. Upload results return
 * through OnBack, with 800 and 801, to onImageUpComplete.
 */
package modulebase.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import modulebase.util.common.LogUtil;
import modulebase.util.photo.ImagePreviewManager;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.upload.FileUploadRequest;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.win.popup.PhotoOptionPopup;
import com.images.config.entity.ImageItem;

/**
 * 上传图片BaseActivity
 */
public class MBaserPhotoOptionActivity extends MBaseNormalBar {
    /**index 1 拍照，2相册*/
    private int resType;
    private ImagePreviewManager imageManager;
    private PhotoOptionPopup popupPhotoOption;
    private View view;
    private FileUploadRequest uploadingManager;

    /**
     * For 800 the result object is cast to AttaRes, and for 801 a null result is passed. In both
     * cases the error text goes on as the second argument, while the base class always receives an
     * empty error string.
     */
    @Override
         public void OnBack(int type, Object object, String msgId, String error) {
        switch (type) {
            case 800:
                onImageUpComplete((AttaRes) object, error);
                LogUtil.log("上传图片成功", object+"");

                break;
            case 801:
                LogUtil.log("上传图片成功", "");
                onImageUpComplete(null, error);
                break;
        }
        super.OnBack(type, object, msgId, "");
    }

    public ImagePreviewManager getImageManager() {
        if (imageManager == null) {
            imageManager = new ImagePreviewManager(this);
        }
        return imageManager;
    }

    public void initPhotoOption() {
        // Uses the root view of the activity's content area as the popup anchor.
        initPhotoOption(((ViewGroup) findViewById(android.R.id.content)).getChildAt(
                0));
    }

    public void initPhotoOption(View view) {
        this.view = view;
        if (imageManager == null) {
            imageManager = new ImagePreviewManager(this);
        }
        popupPhotoOption = new PhotoOptionPopup(this);
        popupPhotoOption.setOnPopupBackListener(this);
    }

    /**
     * 处理拍照或相册选择的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is the platform's cancelled result. Both 0 and 203 end here without
        // reaching onImages.
        if (resultCode == 203 || resultCode == 0) {
            return;
        }
        List<ImageItem> mImageList = null;
        if (imageManager != null) {
            mImageList = imageManager.onActivityResult(requestCode, resultCode, data);
        }
        // An empty list replaces a null one, so onImages never receives null from here.
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        }
        // Result code 204 is reported with tag 3, and any other result keeps the source recorded
        // by onPopupBack.
        if (resultCode == 204) {
            onImages(mImageList, 3);
        } else {
            onImages(mImageList, resType);
        }
    }

    protected void onImageUpComplete(AttaRes res, String index) {
    }

    /**
     * Hook that lets a subclass set request fields after setFile and before request on each
     * upload.
     */
    protected void uploadingRestRes(FileUploadRequest uploadingManager) {
    }

    protected void onImageUploading(int flag, String path) {
    }

    protected void onImageUploding(List<ImageItem> images, List<String> doingPaths) {
        if (uploadingManager == null) {
            uploadingManager = new FileUploadRequest(this);
        }
        // Uploads for the given paths are cancelled before the new list is processed.
        if (doingPaths != null && doingPaths.size() > 0) {
            uploadingManager.cancelUploads(doingPaths);
        }
        if (images == null || images.size() == 0) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            String path = images.get(i).path;
            // Flags passed to onImageUploading are 1 for started, 2 for an empty or missing path
            // and 3 for a path already uploading. For example, ["", "/a.jpg" (exists)] gives (2,
            // "") and then (1, "/a.jpg").
            if (TextUtils.isEmpty(path)) {
                onImageUploading(2, path);
                continue;
            }
            if (uploadingManager.isUploading(path)) {
                onImageUploading(3, path);
                continue;
            }
            File file = new File(path);
            if (file.exists()) {
                onImageUploading(1, path);
                uploadingManager.setFile(file);
                uploadingRestRes(uploadingManager);
                uploadingManager.request();
            } else {
                onImageUploading(2, path);
            }
        }
    }

    protected void onImages(List<ImageItem> images) {
    }

    protected void onImages(List<ImageItem> images, int tag) {
        onImages(images);
    }

    public void onPhotoCancel() {
    }

    public void onPhotoChoose() {
    }

    public void onPhotoOption() {
        if (popupPhotoOption == null) {
            initPhotoOption();
        }
        // Shows the popup over the view stored by initPhotoOption.
        popupPhotoOption.showLocation(view, 80);
    }

    public void onPhotoTake() {
        // imageManager is set only by getImageManager or initPhotoOption, and the popup path
        // always runs initPhotoOption first.
        imageManager.takePhoto();
    }

    @Override
    public void onPopupBack(int index1, int index2, Object object) {
        switch (index2) {
            // resType is set before the action starts, so the later onActivityResult reports the
            // matching source.
            case 0: // 从相册选择
                resType = 2;
                onPhotoChoose();
                break;
            case 1: // 拍照
                resType = 1;
                onPhotoTake();
                break;
            case 2: // 取消
                onPhotoCancel();
                break;
        }
    }

    protected void setTitle(String title) {
        // The popup must already exist, through initPhotoOption or onPhotoOption.
        popupPhotoOption.setOptionTitle(title);
    }
}
