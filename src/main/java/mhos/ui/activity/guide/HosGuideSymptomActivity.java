/*
 * Lists the symptoms for one body part and opens the companion-symptom screen for a tapped one.
 * The part arrives as the "bean" extra, which HosGuideActivity stamps with sex and age before
 * launching this screen. The part is passed whole to SymptomLoader, whose code-300 reply fills
 * SymptomAdapter.
 */
package mhos.ui.activity.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import mhos.R;
import mhos.net.guide.SymptomLoader;
import mhos.net.res.guide.PartsRes;
import mhos.net.res.guide.SymptomRes;
import mhos.ui.adapter.guide.SymptomAdapter;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;

/**
 * Description:症状
 */

public class HosGuideSymptomActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener {

    private SymptomLoader manager;
    private SymptomAdapter adapter;

    @Override
    public void OnBack(int what, Object result, String hint, String more) {
        // Code 300 is the only success; anything else marks loading as failed, and the base OnBack
        // runs in both cases.
        switch (what) {
            case 300:
                List listSymptom = (List) result;
                adapter.setItems(listSymptom);
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, result, hint, more);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_view_list_more, true);
        setBarColor();
        setBarBack();
        PartsRes parts = (PartsRes) getObjectExtra("bean");
        // The part's name becomes the bar title.
        setBarTvText(1, parts.partName);
        RefreshList listView = (RefreshList) findViewById(R.id.lv);
        listView.setOnItemClickListener(this);
        adapter = new SymptomAdapter();
        listView.setAdapter(adapter);
        manager = new SymptomLoader(this);
        // The whole part object goes to the loader, with its sex and age included.
        manager.setPart(parts);
        doRequest();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row is cast to SymptomRes and passed as the bean extra that
        // HosGuideComplicationActivity reads in onCreate.
        SymptomRes symptom = (SymptomRes) parent.getItemAtPosition(position);
        ActivityNavigator.startActivity(HosGuideComplicationActivity.class, symptom);
    }
}
