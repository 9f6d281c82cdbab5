/*
 * Shows body parts for the guide list in two sets, front and rear. onViewCreated sets the loader
 * to "1" and sends a request. When that reply arrives, OnBack stores it as frontParts, switches
 * the loader to "2" and requests again. Only the second reply shows the side held in currentSide
 * and ends loading. Tapping a row hands the part to the hosting HosGuideActivity.
 */
package mhos.ui.guide;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.list.library.view.refresh.swipe.RefreshList;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.guide.PartLoader;
import mhos.net.res.guide.PartsRes;
import mhos.ui.activity.guide.HosGuideActivity;
import mhos.ui.adapter.guide.PartsAdapter;

import modulebase.ui.pages.MBaseViewPage;

/**
 * 导诊分诊列表
 */
public class GuideListPage extends MBaseViewPage implements AdapterView.OnItemClickListener{

    private RefreshList refreshList;

    private PartsAdapter guideAdapter;

    private PartLoader partsRequest;

    private List<PartsRes> frontParts = new ArrayList<>();

    private List<PartsRes> rearParts = new ArrayList<>();

    /**
     * Side last chosen through showParts; it is applied again when the second list arrives.
     */
    private String currentSide = "1";



    public GuideListPage(Context context) {
        super(context, true);
    }


    @Override
    public void OnBack(int what, Object object, String error, String extra) {

        switch (what) {

            case 300:
                List<PartsRes> parts = (List<PartsRes>) object;
                // The extra string names which list came back; "1" chains the second request, so
                // loading stays open until that reply returns.
                if ("1".equals(extra)) {
                    frontParts = parts;
                    partsRequest.setSex("2");
                    partsRequest.request();
                } else {

                    if ("2".equals(extra)) rearParts = parts;
                    showParts(currentSide);
                    loadingSucceed();
                }
                break;
            default:
                loadingFailed();
                break;
        }

        super.OnBack(what, object, error, "");
    }

    /**
     * Any side other than "1" or "2" is still recorded but leaves the adapter as it was.
     */
    public void showParts(String side) {
        currentSide = side;
        if ("1".equals(side)){
            guideAdapter.setItems(frontParts);
        }else if ("2".equals(side)){
            guideAdapter.setItems(rearParts);
        }
    }

    @Override
    public void doRequest() {
        // The loader keeps the last sex set, so after a full load this fetches only the "2" list.
        partsRequest.request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The context cast below requires the page to be hosted by a HosGuideActivity.
        PartsRes res = (PartsRes) parent.getItemAtPosition(position);
        ((HosGuideActivity)context).symptomDetails(res,false);
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mbase_view_list_more);
        refreshList = (RefreshList) findViewById(R.id.lv);
        guideAdapter = new PartsAdapter();
        refreshList.setAdapter(guideAdapter);
        partsRequest = new PartLoader(this);
        partsRequest.setSex("1");
        refreshList.setOnItemClickListener(this);
        doRequest();
    }

}
