/*
 * A list page that loads, through DeptDocTask, the schedule rows for one date and for the
 * department it holds, and shows them in a DeptDocTimeAdapter. onViewCreated creates the task, so
 * loading depends on it having run. onInitData and onOption both call doRequest, and onOption
 * first reads the department again from the home activity. The answer fills the adapter and sets
 * the empty or failed state. A tap opens the doctor activity when the row isDoc, and the
 * department activity otherwise.
 */
package mroom.ui.pages.dept;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import mhos.net.res.registered.DeptsMinorRes;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.utils.other.ActivityNavigator;
import mroom.R;
import mroom.net.detail.DeptDocTask;
import mroom.net.res.registered.YyghYyysVo;
import mroom.ui.activity.MRoomHomeActivity;
import mroom.ui.activity.registered.MRoomRegisterDocActivity;
import mroom.ui.activity.registered.MRoomegisterDeptActivity;
import mroom.ui.adapter.schedule.DeptDocTimeAdapter;

/**
 * One date tab of the online clinic's home: the doctors (and departments) with a schedule that
 * day (any day for a null date), of the department chosen on the home. A doctor opens his page,
 * a department its schedules.
 */
public class DeptDocsPage extends MBaseViewPage implements AdapterView.OnItemClickListener {
    private final MRoomHomeActivity activity;
    private final String date;
    private DeptsMinorRes dept;
    private DeptDocTimeAdapter adapter;
    private DeptDocTask task;

    /**
     * date is fixed for the page's lifetime and may be null, while dept is replaced on every
     * onOption.
     */
    public DeptDocsPage(MRoomHomeActivity activity, int index, String date, int type, DeptsMinorRes dept) {
        super(activity, true);
        this.activity = activity;
        this.date = date;
        this.dept = dept;
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mroom_page_list);
        ListView lv = (ListView) findViewById(R.id.lv);
        adapter = new DeptDocTimeAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        task = new DeptDocTask(this);
    }

    @Override
    public void onInitData() {
        doRequest();
    }

    /**
     * The tab shown or the department changed: loads again for the home's department.
     */
    @Override
    public void onOption(int index) {
        dept = activity.getDept();
        // onOption can come before onViewCreated has made the task; the department is still
        // stored, so the later onInitData load uses it.
        if (task != null) {
            doRequest();
        }
    }

    @Override
    public void doRequest() {
        // A null dept sends a null department id; the date is passed as given, null included.
        task.setDocQuery("057001", dept == null ? null : dept.ksid, date);
        task.request();
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String other) {
        if (what == 300) {
            List<YyghYyysVo> docs = (List<YyghYyysVo>) obj;
            adapter.setItems(docs);
            // A null or empty list shows the no-schedule text instead of rows.
            loadingSucceed(docs == null || docs.size() == 0, "暂无排班", true);
        } else {
            loadingFailed();
        }
        super.OnBack(what, obj, msg, other);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        YyghYyysVo doc = adapter.getItem(position);
        // Doctor rows pass the row itself and its doctor id, while department rows pass only the
        // department id, both with the same fixed code.
        if (doc.isDoc()) {
            ActivityNavigator.startActivity(MRoomRegisterDocActivity.class, doc, "057001", doc.ysid);
        } else {
            ActivityNavigator.startActivity(MRoomegisterDeptActivity.class, "057001", doc.ksid);
        }
    }
}
