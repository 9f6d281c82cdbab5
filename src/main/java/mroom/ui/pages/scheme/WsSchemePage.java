/*
 * Shows a fixed list of WsScheme, given at construction, through a DocNumberStateAdapter, with no
 * loading step of its own. A tap hands the tapped scheme to the owning MRoomRegisterDocActivity's
 * optionBookScheme, so the booking is done by the activity.
 */
package mroom.ui.pages.scheme;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import modulebase.ui.pages.MBaseViewPage;
import mroom.R;
import mroom.net.res.registered.WsScheme;
import mroom.ui.activity.registered.MRoomRegisterDocActivity;
import mroom.ui.adapter.registered.DocNumberStateAdapter;

/**
 * The schedules of one department of a doctor; a tap asks the doctor's page to book it.
 */
public class WsSchemePage extends MBaseViewPage implements AdapterView.OnItemClickListener {
    private final MRoomRegisterDocActivity activity;
    private final List<WsScheme> schemes;
    private DocNumberStateAdapter adapter;

    public WsSchemePage(MRoomRegisterDocActivity activity, List<WsScheme> schemes) {
        super(activity);
        this.activity = activity;
        // The list is given to the adapter in onViewCreated, so the rows show its contents as they
        // are then.
        this.schemes = schemes;
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mroom_page_list);
        ListView lv = (ListView) findViewById(R.id.lv);
        adapter = new DocNumberStateAdapter();
        adapter.setItems(schemes);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The scheme is taken by position from the adapter, which holds the list given at
        // construction.
        activity.optionBookScheme(adapter.getItem(position));
    }
}
