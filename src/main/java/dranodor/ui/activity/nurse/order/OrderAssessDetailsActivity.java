/*
 * Loads one order assessment by id and shows its result, start and end times, conclusion, doctor
 * name and attached photos. onCreate reads the id and the bar title from the arg0 and arg1 extras
 * and binds the views. It then prepares the photo grid and configures an AssertDetailsCall before
 * the first request. The call reports back through OnBack, where what 1 carries the response and
 * what 2 marks a failure.
 */
package dranodor.ui.activity.nurse.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import modulebase.net.res.loading.AttaRes;
import modulebase.ui.activity.MBasePhotosMoreActivity;

import com.library.baseui.util.date.DateUtil;

import dranodor.R;
import dranodor.net.nurse.api.AssertDetailsCall;
import dranodor.net.res.nurse.AssertDetailsRes;

public class OrderAssessDetailsActivity extends MBasePhotosMoreActivity {

    private TextView assessResTv, assessTimeStartTv, assessTimeEndTv, assessDocNameTv, assessResDescribeTv;
    private View resImgLl;

    @Override
    public void OnBack(int what, Object object, String result, String servertime) {
        dialogDismiss();
        switch (what) {
            case 1:
                AssertDetailsRes res = (AssertDetailsRes) object;
                // A null response on success still ends the loading state, through the
                // two-argument variant, and leaves the fields empty.
                if (res == null) {
                    loadingSucceed(true, false);
                    break;
                }
                // The boolean result picks both the label, pass or reject, and one of two text
                // colors.
                assessResTv.setText(res.assessResult ? "通过" : "拒绝");
                assessResTv.setTextColor(res.assessResult ? 0XFF0893FF : 0XFFFF0000);
                assessTimeStartTv.setText(DateUtil.formatDate(res.assessStartTime, DateUtil.TIME_PATTERN));
                assessTimeEndTv.setText(DateUtil.formatDate(res.assessEndTime, DateUtil.TIME_PATTERN));
                assessResDescribeTv.setText(res.assessConclusion);
                assessDocNameTv.setText(res.docName);
                List<AttaRes> list = res.attaList;
                // A missing attachment list becomes an empty one. This way setImageShow always
                // gets a list, and the photo row is hidden when there are no images.
                if (list == null)
                    list = new ArrayList<>();
                setImageShow(list);
                resImgLl.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                loadingSucceed();
                break;
            case 2:
                loadingFailed();
                break;
        }
        // The base class still receives every callback, after this screen has handled it.
        super.OnBack(what, object, result, servertime);
    }

    private AssertDetailsCall manager;

    @Override
    protected void doRequest() {
        // manager is created in onCreate just before the first call, so this method must not run
        // before that point.
        manager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnurse_activity_order_assess_details, true);
        setBarColor();
        setBarBack();
        String idStr = getStringExtra("arg0");
        setBarTvText(1, getStringExtra("arg1"));
        assessResTv = (TextView) findViewById(R.id.assess_res_tv);
        assessTimeStartTv = (TextView) findViewById(R.id.assess_time_start_tv);
        assessTimeEndTv = (TextView) findViewById(R.id.assess_time_end_tv);
        assessDocNameTv = (TextView) findViewById(R.id.assess_doc_name_tv);
        assessResDescribeTv = (TextView) findViewById(R.id.assess_res_describe_tv);
        resImgLl = findViewById(R.id.assess_res_img_ll);
        initPhotoView(true);
        manager = new AssertDetailsCall(this);
        manager.setId(idStr);
        doRequest();
    }

}
