/*
 * Lays out photos in a grid by treating each list item as one row of up to four photos, so the
 * adapter's data is a list of lists. createView shows one slot per photo in the row, hides
 * leftover slots, loads images through ImageLoader, and gives each image its own click listener
 * that records its row and column. A click turns that pair back into a flat index and passes it to
 * the hosting MDocPhotosActivity. The context given to the constructor must therefore be that
 * activity.
 */
package dranodor.ui.adapter.photos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import com.list.library.adapter.BaseListAdapter;

import modulebase.util.image.ImageLoader;

import dranodor.net.res.photos.MDocPhotosRes;
import dranodor.ui.activity.photos.MDocPhotosActivity;

public class PhotoGridAdapter extends BaseListAdapter<ArrayList<MDocPhotosRes>> {

    /**
     * Not used for inflation, which takes the parent's context; it is kept only so clicks can
     * reach the hosting activity.
     */
    private Context context;

    public PhotoGridAdapter(Context context){
        this.context = context;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {

        PhotoRowHolder rowHolder = null;
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(dranodor.AppRes.Layout.mdoc_item_photo,null);
            rowHolder = new PhotoRowHolder(convertView);
            convertView.setTag(rowHolder);
        }else{
            rowHolder = (PhotoRowHolder) convertView.getTag();
        }
        // A row list longer than four shows only its first four photos; a shorter one leaves its
        // trailing slots empty.
        ArrayList<MDocPhotosRes> colums = items.get(position);
        int count = colums.size();
        // each row shows up to four photos
        for(int i=0;i<4;i++){
            if(i>=count){
                // INVISIBLE rather than GONE keeps the empty slot's space, so filled slots stay in
                // their columns.
                rowHolder.photoLayouts[i].setVisibility(View.INVISIBLE);
            }else{
                rowHolder.photoLayouts[i].setVisibility(View.VISIBLE);
                MDocPhotosRes photosVo = colums.get(i);
                // A fresh listener on every bind replaces the one from the row this view showed
                // last, so clicks report the current row and column.
                OnPhotoClickListener clickListener = new OnPhotoClickListener(position,i);
                rowHolder.photoViews[i].setOnClickListener(clickListener);
                ImageLoader.loadImage(parent.getContext(), photosVo.url, dranodor.AppRes.DimenRes.default_image, rowHolder.photoViews[i]);
            }
        }
        return convertView;
    }

    class PhotoRowHolder{
        /**
         * Index i in both arrays is the i-th slot of the row, filled by the constructor below.
         */
        private RelativeLayout[] photoLayouts = new RelativeLayout[4];
        private ImageView[] photoViews = new ImageView[4];
        public PhotoRowHolder(View convertView) {
            photoLayouts[0] = convertView.findViewById(dranodor.AppRes.Id.mdoc_photo_1_rl);
            photoViews[0] = convertView.findViewById(dranodor.AppRes.Id.photo_1_iv);

            photoLayouts[1] = convertView.findViewById(dranodor.AppRes.Id.mdoc_photo_2_rl);
            photoViews[1] = convertView.findViewById(dranodor.AppRes.Id.photo_2_iv);

            photoLayouts[2] = convertView.findViewById(dranodor.AppRes.Id.mdoc_photo_3_rl);
            photoViews[2] = convertView.findViewById(dranodor.AppRes.Id.photo_3_iv);

            photoLayouts[3] = convertView.findViewById(dranodor.AppRes.Id.mdoc_photo_4_rl);
            photoViews[3] = convertView.findViewById(dranodor.AppRes.Id.photo_4_iv);
        }

    }
    class OnPhotoClickListener implements View.OnClickListener{

        private int row;
        private int column;

        public OnPhotoClickListener(int row,int column){
            this.row = row;
            this.column = column;
        }

        @Override
        public void onClick(View v) {
            // The id check limits the handler to the four photo views the listener is attached to.
            int id = v.getId();
            if(id==dranodor.AppRes.Id.photo_1_iv||id==dranodor.AppRes.Id.photo_2_iv||id==dranodor.AppRes.Id.photo_3_iv||id==dranodor.AppRes.Id.photo_4_iv){
                // position of the photo in the whole photo list
                int index = row*4+column;
                // Throws ClassCastException if the adapter was built with any other kind of
                // context.
                MDocPhotosActivity activity = (MDocPhotosActivity) context;
                activity.onOptionPreview(index);
            }
        }
    }

}
