/*
 * Shows a full-screen pager of photos. It reads a ChatPhotosBean that holds the list and the index
 * to open at, and builds one PhotoPage per photo. The pager opens on that index, and the bar title
 * shows "(current/total)" and follows each page change.
 */
package dranodor.ui.activity.photos;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.R;
import dranodor.net.res.photos.MDocPhotosRes;
import dranodor.ui.bean.ChatPhotosBean;
import dranodor.ui.pages.photo.PhotoPage;

public class MDocPhotoUpdateActivity extends MBaseNormalBar {

    private ViewPager vp;
    private MBasePageAdapter adapter;

    private List<MDocPhotosRes> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_photo_update);
        setBarColor();
        setBarBack();
        vp = (ViewPager) findViewById(R.id.vp);
        onPages();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third of five photos shows "(3/5)".
                setBarTvText(1, "(" + (position + 1) + "/" + photos.size() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    private void onPages() {
        ChatPhotosBean bean = (ChatPhotosBean) getObjectExtra("bean");
        photos = bean.photos;
        ArrayList<MBaseViewPage> pages = new ArrayList<>();
        int state = bean.state;
        // The title is set here because the page listener is added only after onPages returns, so
        // it gets no call for the starting page.
        setBarTvText(1, "(" + (state + 1) + "/" + photos.size() + ")");
        for (int i = 0; i < photos.size(); i++) {
            MDocPhotosRes photoId = photos.get(i);
            PhotoPage page = new PhotoPage(this, photoId);
            pages.add(page);
        }
        adapter = new MBasePageAdapter();
        adapter.setData(pages);
        vp.setAdapter(adapter);
        // false skips the scroll animation; the same state value also fed the title above.
        vp.setCurrentItem(state, false);
    }
}
