/*
 * Rebuilds its children on each setImages call: old rows are removed, then the urls are laid out
 * in horizontal rows of the given column count, each cell inflated from a layout and filled
 * through ImageLoader. The shorter overloads use three columns; the ImageEntity one takes each
 * entity's url, passes no Activity and turns preview off.
 */
package modulebase.ui.view.images;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import modulebase.R;
import modulebase.util.image.ImageLoader;
import modulebase.util.photo.ImagePreviewManager;

/**
 * Grid of images from urls (or file paths), a given number per row; with preview on, a tap opens
 * the images full screen at the tapped one.
 */
public class ImagesLayout extends LinearLayout {
    private static final int DEFAULT_COLUMNS = 3;

    public ImagesLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setImages(Activity activity, List<String> urls, boolean isPreview) {
        setImages(activity, urls, DEFAULT_COLUMNS, isPreview);
    }

    public void setImages(List<ImageEntity> images) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            urls.add(images.get(i).url);
        }
        setImages(null, urls, DEFAULT_COLUMNS, false);
    }

    public void setImages(Activity activity, List<String> urls, int columns, boolean isPreview) {
        // Clears the previous grid first, so a null list leaves the layout empty.
        removeAllViews();
        if (urls == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // A new row starts at each multiple of columns: with 3 columns and 7 urls, rows start
            // at i = 0, 3 and 6, giving rows of 3, 3 and 1 images.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // The weight sum equals the column count, so a short last row keeps its cells at
                // one column's width instead of stretching them.
                row.setWeightSum(columns);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.mbase_view_images_layout, row, false);
            ImageView iv = (ImageView) cell.findViewById(R.id.images_iv);
            ImageLoader.loadImage(getContext(), urls.get(i), 0, iv);
            if (isPreview) {
                // Each listener holds the whole list and its own index, so the preview opens at
                // the tapped image and can show the others too.
                cell.setOnClickListener(new PreviewClickListener(activity, urls, i));
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    class PreviewClickListener implements OnClickListener {
        private final Activity activity;
        private final List<String> urls;
        private final int index;

        PreviewClickListener(Activity activity, List<String> urls, int index) {
            this.activity = activity;
            this.urls = urls;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            new ImagePreviewManager(activity).previewImages(urls, index);
        }
    }
}
