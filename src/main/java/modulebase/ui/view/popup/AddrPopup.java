/*
 * Control enters through showLocation or a tab and goes to showLevel, which queries findRecords
 * for one level and refills the list. onItemClick then stores the tapped record in chosen and
 * either opens the next level or ends. The fields level, records and chosen are shared by these
 * methods: records always holds the rows now listed, so a list position indexes it directly, and
 * chosen[i] is the choice made at level i. showLevel uses the tabs and adapter that initViews
 * creates, so initViews must have run first.
 */
package modulebase.ui.view.popup;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import modulebase.db.area.AreaDb;
import modulebase.db.area.entity.AddrRecord;
import modulebase.ui.popup.base.PopupCallbacks;
import res.R;

/**
 * Picks an area level by level from AreaDb: province, city, then district (levels 3, the
 * default) or province and city (levels 2). The chosen names are tabs; a tab goes back to its
 * level. The last choice, or one with no lower level, dismisses and is reported with the names
 * and codes of the levels above it filled in.
 */
public class AddrPopup extends PopupCallbacks implements AdapterView.OnItemClickListener {

    /**
     * Number of levels offered; chosen and the tabs hold three entries.
     */
    private int levels;
    /**
     * The level whose rows are listed now; fill reads it to know how many choices above to copy.
     */
    private int level;
    private TextView[] tabTvs;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private List<AddrRecord> records = new ArrayList<>();
    /**
     * Indexed by level; entries past the current level may be left over from an earlier pass, but
     * only indexes below level are read.
     */
    private AddrRecord[] chosen = new AddrRecord[3];
    private OnAddrSelectListener onAddrSelectListener;

    public AddrPopup(Activity activity) {
        this(activity, 3);
    }

    public AddrPopup(Activity activity, int levels) {
        super(activity);
        this.levels = levels;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.mbase_popup_addr);
        tabTvs = new TextView[]{(TextView) findView(R.id.addr_province_tv),
                (TextView) findView(R.id.addr_city_tv), (TextView) findView(R.id.addr_district_tv)};
        for (TextView tabTv : tabTvs) {
            tabTv.setOnClickListener(this);
        }
        findView(R.id.addr_close_iv).setOnClickListener(this);
        listView = (ListView) findView(R.id.addr_lv);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setOnAddrSelectListener(OnAddrSelectListener listener) {
        onAddrSelectListener = listener;
    }

    @Override
    public void showLocation(View parent, int gravity) {
        // Records stay from the last showing, so reopening keeps the level the user left; only the
        // first showing, or one after a query that found nothing, starts at provinces.
        if (records.isEmpty()) {
            showLevel(0);
        }
        super.showLocation(parent, gravity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tab reopens its level under the choices above it; tabs past the current level are
        // hidden, so a tab never points to a level with no choice above it.
        if (id == R.id.addr_province_tv) {
            showLevel(0);
        } else if (id == R.id.addr_city_tv) {
            showLevel(1);
        } else if (id == R.id.addr_district_tv) {
            showLevel(2);
        } else {
            // The close icon, or any other view using this listener, only dismisses and calls
            // nothing back.
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddrRecord record = records.get(position);
        chosen[level] = record;
        // Goes deeper only while the level count allows and the next level has rows; e.g. with
        // levels 2 a city tap ends at once, and with levels 3 a city with no districts also ends.
        if (level + 1 < levels && !findRecords(level + 1, record.code).isEmpty()) {
            showLevel(level + 1);
            return;
        }
        dismiss();
        if (onAddrSelectListener != null) {
            onAddrSelectListener.onAddrSelected(fill(record));
        }
    }

    /**
     * Level 0 ignores parentCode; levels 1 and 2 use the code of the choice one level up.
     */
    private List<AddrRecord> findRecords(int level, String parentCode) {
        switch (level) {
            case 0:
                return AreaDb.findProvinces();
            case 1:
                return AreaDb.findCitiesByProvince(parentCode);
            default:
                return AreaDb.findDistrictsByCity(parentCode);
        }
    }

    /**
     * Lists the given level under the choice above it; the tabs show the choices above.
     */
    private void showLevel(int level) {
        this.level = level;
        // records is replaced before the adapter is refilled, so list positions and record indexes
        // stay in step.
        records = findRecords(level, level == 0 ? null : chosen[level - 1].code);
        List<String> names = new ArrayList<>();
        for (AddrRecord record : records) {
            names.add(record.name);
        }
        adapter.clear();
        adapter.addAll(names);
        for (int i = 0; i < tabTvs.length; i++) {
            TextView tabTv = tabTvs[i];
            // A tab shows when it is within the configured levels and not past the current one;
            // the current tab is selected and shows the prompt string, and tabs above it show
            // their chosen names.
            tabTv.setVisibility(i < levels && i <= level ? View.VISIBLE : View.GONE);
            tabTv.setText(i < level ? chosen[i].name : activity.getString(R.string.mbase_addr_option));
            tabTv.setSelected(i == level);
        }
    }

    /**
     * Writes the province, and by level the city and district, names and codes into the tapped
     * record itself and returns it, so the listener gets the record from AreaDb's list. Example: a
     * city tapped at level 1 with no districts gets its province fields from chosen[0] and its
     * city fields from chosen[1], which is that same record.
     */
    private AddrRecord fill(AddrRecord record) {
        AddrRecord province = chosen[0];
        record.provinceCode = province.code;
        record.provinceName = province.name;
        if (level >= 1) {
            record.cityCode = chosen[1].code;
            record.cityName = chosen[1].name;
        }
        if (level >= 2) {
            record.areaCode = chosen[2].code;
            record.districtName = chosen[2].name;
        }
        return record;
    }

    public interface OnAddrSelectListener {
        void onAddrSelected(AddrRecord addrRecord);
    }
}
