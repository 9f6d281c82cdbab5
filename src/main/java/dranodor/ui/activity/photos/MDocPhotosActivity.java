/*
 * Shows a doctor's photo album as a grid with pull-to-refresh and paging. PhotoListCall fetches
 * pages for the doctor id from arg0. OnBack with code 300 receives one page, splits it into rows
 * of four for PhotoGridAdapter, and keeps the flat list in datas. onOptionPreview copies datas
 * into a ChatPhotosBean and opens MDocPhotoUpdateActivity, so a grid index must map to that flat
 * list.
 */
package dranodor.ui.activity.photos;

import android.graphics.Color;
import android.os.Bundle;

import com.list.library.view.refresh.swipe.RefreshList;
import com.list.library.view.listener.OnLoadingListener;

import java.util.ArrayList;
import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;

import dranodor.R;
import dranodor.net.photo.PhotoListCall;
import dranodor.net.res.photos.MDocPhotosRes;
import dranodor.ui.adapter.photos.PhotoGridAdapter;
import dranodor.ui.bean.ChatPhotosBean;

public class MDocPhotosActivity extends MBaseNormalBar {

    private RefreshList lv;
    private PhotoGridAdapter adapter;
    /**
     * Flat list of every loaded photo in grid order: replaced on the first page and appended to on
     * later pages.
     */
    private List<MDocPhotosRes> datas= new ArrayList<>();

    private PhotoListCall manager;
    @Override
    protected void doRequest() {
        manager.request();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_view_list_swipe, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "医生相册");

        lv= (RefreshList) findViewById(R.id.lv);
        lv.setBackgroundColor(Color.WHITE);
        lv.setOpenRefresh();
        lv.setOnLoadingListener(new LoadingListener());
        setLayoutRefresh(lv.getSwipeLayout());

        adapter= new PhotoGridAdapter(this);
        lv.setAdapter(adapter);

        manager= new PhotoListCall(this);
        // The doctor id must be set before the first doRequest below.
        manager.setDocId(getStringExtra("arg0"));
        doRequest();
    }

    class LoadingListener implements OnLoadingListener{
        @Override
        public void onLoading(boolean isRefresh) {
            // Pull-to-refresh (isRefresh true) restarts paging from the first page; otherwise the next
            // page is loaded.
            if(isRefresh){
                manager.resetPage();
            }
            doRequest();
        }
    }
    @Override
    public void OnBack(int requestCode, Object object, String error, String time) {
        if(requestCode==300){
            List<MDocPhotosRes> ss= (List<MDocPhotosRes>) object;
            // A null page counts as empty, so a null first page clears the grid.
            if(ss==null){
                ss= new ArrayList<>();
            }
            List<ArrayList<MDocPhotosRes>> photos= onData(ss);
            // Replace on the first page and append otherwise, keeping the grid rows and datas in
            // step.
            if(manager.isFirstPage()){
                adapter.setItems(photos);
                datas= ss;
            }else{
                adapter.addAll(photos);
                datas.addAll(ss);
            }
            // Load-more stays on only while the manager reports another page.
            lv.setLoadMore(manager.hasNextPage());
            loadingSucceed();
        }else{
            loadingFailed();
        }
        dialogDismiss();
        // Runs on success and failure so the refresh spinner always stops.
        lv.onRenovationComplete();
        super.OnBack(requestCode, object, error, time);
    }

    // Groups the photos into rows of four
    private List<ArrayList<MDocPhotosRes>> onData(List<MDocPhotosRes> photos){
        List<ArrayList<MDocPhotosRes>> list= new ArrayList<>();
        ArrayList<MDocPhotosRes> ls= new ArrayList<>();
        // For 10 photos, i=3 and i=7 close full rows (row 4 and 8), giving rows of 4, 4 and 2.
        for(int i=0; i< photos.size(); i++){
            ls.add(photos.get(i));
            int row= i+ 1;
            if(row%4==0){
                list.add(ls);
                ls= new ArrayList<>();
            }
        }
        // Keeps the partial last row; an empty input returns an empty list.
        if (ls.size()>0) {
            list.add(ls);
        }
        return list;
    }

    /**
     * state is an index into datas; a new list is built so the bean does not share datas with
     * later paging.
     */
    public void onOptionPreview(int state){
        List<MDocPhotosRes> photos= new ArrayList<>();
        for(int i=0; i< datas.size(); i++){
            MDocPhotosRes photosRes= datas.get(i);
            photos.add(photosRes);
        }
        ChatPhotosBean bean= new ChatPhotosBean();
        bean.state= state;
        bean.photos = photos;
        ActivityNavigator.startActivity(MDocPhotoUpdateActivity.class, bean);
    }
}
