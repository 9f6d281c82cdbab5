/*
 * Shows one doctor's evaluations as a paged list, with the doctor's name and rating in a header.
 * onCreate wires the views, the adapter and an EvaluateQuery keyed by the "arg0" extra, then asks
 * for the first page. Refreshing or scrolling calls the loading listener, which requests another
 * page. Each page comes back through OnBack: on the first page the items are replaced and the
 * header is set, and later pages are appended.
 */
package dranodor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.library.baseui.util.number.NumberParser;
import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import modulebase.net.res.doc.DocRes;
import modulebase.ui.action.MBaseNormalBar;

import dranodor.R;
import dranodor.net.evaluate.EvaluateQuery;
import dranodor.net.res.evaluate.EvaluateResultObject;
import dranodor.ui.adapter.evaluate.EvaluateAdapter;

public class DocEvaluatesActivity extends MBaseNormalBar {
    private TextView docNameTv;
    private RatingBar docGradeRb;
    private RefreshList lv;
    private TextView emptyTv;

    private EvaluateQuery manager;
    private EvaluateAdapter adapter;

    private void setDoc(DocRes docRes) {
        docNameTv.setText(docRes.docName + "的评价");
        Float num = NumberParser.parseFloat(docRes.docScoure, 0f);
        // The score is parsed with a fallback of 0 when it cannot be read, then halved. For
        // example, a score of "8" becomes a rating of 4.
        docGradeRb.setRating(num / 2);
    }

    @Override
    public void OnBack(int requestCode, Object result, String error, String message) {
        // Only request code 300 carries an EvaluateResultObject; any other code is treated as a
        // failed load.
        if (requestCode != 300) {
            loadingFailed();
        }else{
            EvaluateResultObject resultObject = (EvaluateResultObject) result;
            List list = resultObject.list;
            if (manager.isFirstPage()) {
                adapter.setItems(list);
                // The doctor header is filled only from the first page's userDoc.
                setDoc(resultObject.userDoc);
            } else {
                adapter.addAll(list);
            }
            lv.setLoadMore(manager.hasNextPage());
            // The empty text is set from the first page's list, whether it is null or empty.
            if (manager.isFirstPage()) {
                emptyTv.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
            }
            loadingSucceed();
        }
        // Runs after both the success and the failure branch.
        lv.onRenovationComplete();
        super.OnBack(requestCode, result, error, "");
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_evaluates, true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "医生评价");

        docNameTv = (TextView) findViewById(R.id.doc_name_tv);
        docGradeRb = (RatingBar) findViewById(R.id.doc_grade_rb);
        lv = (RefreshList) findViewById(R.id.lv);
        emptyTv = (TextView) findViewById(R.id.empty_tv);

        adapter = new EvaluateAdapter();
        lv.setAdapter(adapter);

        manager = new EvaluateQuery(this);
        // The id passed in as "arg0" selects whose evaluations the query returns.
        String id = getStringExtra("arg0");
        manager.setCommenteeId(id);
        lv.setOnLoadingListener(new DocEvaluatesLoadingListener());
        doRequest();
    }

    class DocEvaluatesLoadingListener implements OnLoadingListener {
        @Override
        public void onLoading(boolean isRefresh) {
            if (isRefresh) {
                // A refresh resets paging first, so the response counts as the first page and
                // replaces the list instead of appending to it.
                manager.resetPage();
            }
            doRequest();
        }
    }
}
