/*
 * Shows one photo with its description: the description text is filled when the view is created,
 * and the image is fetched by URL later, in onInitData, into the image view found there.
 */
package dranodor.ui.pages.photo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import modulebase.ui.pages.MBaseViewPage;
import modulebase.util.image.ImageLoader;

import dranodor.R;
import dranodor.net.res.photos.MDocPhotosRes;

public class PhotoPage extends MBaseViewPage {

    private MDocPhotosRes photoRes;
    private ImageView photoView;

    public PhotoPage(Context context, MDocPhotosRes photoRes) {
        super(context);
        this.photoRes = photoRes;
    }

    @Override
    public void onInitData() {
        // Relies on photoView, which is only assigned in onViewCreated, so the view must be
        // created before this runs.
        ImageLoader.loadImage(context, photoRes.url, R.mipmap.default_image, photoView);
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mdoc_page_photo);
        TextView tvDepict = (TextView) findViewById(R.id.max_editext);
        String edittext = photoRes.description;
        tvDepict.setText(TextUtils.isEmpty(edittext) ? "暂无图片描述" : edittext);
        photoView = (ImageView) findViewById(R.id.photo_iv);
    }
}
