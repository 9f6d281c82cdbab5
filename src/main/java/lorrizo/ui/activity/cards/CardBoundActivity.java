/*
 * Lists hospitals for one patient and marks each hospital where that patient already has a record
 * number. It reads the patient from the "bean" extra and maps bookHosId to compatRecord in hosIds,
 * then stamps those numbers onto the loaded hospital rows. Tapping a marked hospital offers
 * unbinding; tapping another checks which cards can be bound, through the base class. Updated
 * patients from results or an IllPatEvent rebuild the map and refresh the rows.
 */
package lorrizo.ui.activity.cards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserCommonPatRecord;

import lorrizo.net.card.PatCardManager;
import lorrizo.net.hos.request.CardHospitalTask;
import lorrizo.net.res.hos.HospitalRes;
import lorrizo.net.res.hos.YyghHzxx;
import lorrizo.ui.adapter.cards.HospitalAdapter;
import lorrizo.ui.event.IllPatEvent;
import lorrizo.ui.popup.CardUnboundPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//      中文类名:就诊人绑定数据主板
//      逻辑功能:就诊人绑定数据主板
public class CardBoundActivity extends CardBaseDataActivity implements AdapterView.OnItemClickListener {

    private ListView lv;
    private HospitalAdapter adapter;


    private IllPatRes patRes;
    private CardHospitalTask hospitalsManager;
    /**
     * After the list loads, unrelated result codes no longer turn the page into the failed state.
     */
    private boolean hospitalsLoaded;
    /**
     * Set by onItemClick and read by optionCard, onCards and onPopupBack, so these assume a
     * hospital has been tapped.
     */
    private HospitalRes hospital;
    /**
     * Hides the base class's public field of the same name, so the manager created in onPopupBack
     * is separate from the one the base request helpers use.
     */
    private PatCardManager cardObtainManger;

    private CardUnboundPopup popupCardUnbunnd;


    private HashMap<String, String> hosIds = new HashMap<>();

    /**
     * Codes the base class handles, such as 3 or 11, fall into the default branch here first and
     * then reach super.OnBack.
     */
    @Override
    public void OnBack(int what, Object object, String msg, String other) {
        switch (what) {
            case 2223:
                loadingSucceed();
                List<HospitalRes> list = (List<HospitalRes>) object;
                // A null list is treated as empty, so the adapter still receives a list and the
                // page counts as loaded.
                list = list == null ? new ArrayList<HospitalRes>() : list;
                for (int i = 0; i < list.size(); i++) {
                    HospitalRes hospitalRes = list.get(i);
                    hospitalRes.compatRecord = hosIds.get(hospitalRes.yyid);
                }
                adapter.setItems(list);
                hospitalsLoaded = true;
                loadingSucceed();
                break;
            case 7:
                patRes = (IllPatRes) object;
                onRestCard();
                // Code 7 brings an updated patient; after refreshing the rows, it is passed on to
                // the cards list and detail screens.
                IllPatEvent event = new IllPatEvent();
                event.setTargets(CardsActivity.class, CardDetailsBaseActivity.class);
                event.code = 1;
                event.patRes = patRes;
                EventBus.getDefault().post(event);
                break;
            case 8:
                break;
            // Any other code marks the page as failed before super.OnBack runs, but only while the
            // hospital list has not yet loaded.
            default:
                if (!hospitalsLoaded) {
                    loadingFailed();
                }
                break;
        }
        super.OnBack(what, object, msg, other);
    }

    /**
     * Cleared first so that removed bindings disappear. Entries with an empty record are skipped,
     * and when two entries share a bookHosId the later one wins.
     */
    private void setHosIds(List<UserCommonPatRecord> userCommonPatRecords) {
        hosIds.clear();
        if (userCommonPatRecords == null || userCommonPatRecords.size() == 0)
            return;

        for (int i = 0; i < userCommonPatRecords.size(); i++) {
            UserCommonPatRecord userCommonPatRecord = userCommonPatRecords.get(i);
            String compatRecord = userCommonPatRecord.compatRecord;
            if (!TextUtils.isEmpty(compatRecord)) {
                hosIds.put(userCommonPatRecord.bookHosId, compatRecord);
            }
        }
    }

    /**
     * Reacts only when this class is among the event's targets; code 1 replaces the patient and
     * refreshes the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IllPatEvent event) {
        if (!event.isTarget(getClass().getName()))
            return;
        switch (event.code) {
            case 1:
                patRes = event.patRes;
                onRestCard();
                break;
        }
    }

    /**
     * Re-stamps the rows already in the adapter rather than reloading them; hospitals missing from
     * the map get null.
     */
    private void onRestCard() {
        setHosIds(patRes.userCommonPatRecords);
        List<HospitalRes> items = adapter.getItems();
        items = items == null ? new ArrayList<HospitalRes>() : items;
        for (int i = 0; i < items.size(); i++) {
            HospitalRes hospitalRes = items.get(i);
            hospitalRes.compatRecord = hosIds.get(hospitalRes.yyid);
        }
        adapter.setItems(items);
    }

    /**
     * 医院未绑定人列表
     */
    @Override
    protected void optionCard(IllPatRes pat) {
        String compatRecordNumber = pat.getCompatRecordNumber(hospital.yyid);
        adapter.setCompatRecord(compatRecordNumber, hospital.yyid);
        pat.setHosName(hospital.yyid, hospital.yymc);
        patRes = pat;
        IllPatEvent event = new IllPatEvent();
        event.setTargets(CardDetailsBaseActivity.class, CardsActivity.class);
        event.code = 1;
        event.patRes = patRes;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCards(List<YyghHzxx> list) {
        if (list == null || list.size() == 0) {
            onCardBoundReq(patRes, "");
            return;
        }
        ActivityNavigator.startActivity(CardBoundRestActivity.class, patRes, hospital.yyid, hospital.yymc, "1");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.macrd_activity_card_buond, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "添加医院账号");
        lv = (ListView) findViewById(ResourceIds.ViewIds.lv);
        // The "bean" extra must hold a patient, since its records are read immediately.
        patRes = (IllPatRes) getObjectExtra("bean");
        setHosIds(patRes.userCommonPatRecords);

        adapter = new HospitalAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        hospitalsManager = new CardHospitalTask(this);
        doRequest();
        // Registered after the first request and unregistered in onDestroy, which pairs one
        // registration with one removal.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void doRequest() {
        hospitalsManager.request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-empty record number for the tapped hospital opens the unbind popup. Otherwise a
     * progress dialog is shown while bindable cards are queried.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hospital = adapter.getItem(position);
        String compatRecordNumber = patRes.getCompatRecordNumber(hospital.yyid);
        if (!TextUtils.isEmpty(compatRecordNumber)) {
            onUnbunnd();
            return;
        }

        dialogShow();
        onCanBoundCards(hospital.yyid, patRes);
    }


    //解绑
    private void onUnbunnd() {
        if (popupCardUnbunnd == null) {
            popupCardUnbunnd = new CardUnboundPopup(this);
            popupCardUnbunnd.setOnPopupBackListener(this);
        }
        popupCardUnbunnd.showLocation(Gravity.BOTTOM);
    }


    //弹窗回调中
    @Override
    public void onPopupBack(int index, int state, Object object) {
        // For index 101, state 1 opens the rest screen in mode "2" and state 2 sends bindPatCard
        // for this patient. Any other index is left to the base class.
        switch (index) {
            case 101:
                // The manager is created once; each unbind is sent for the tapped hospital.
                if (cardObtainManger == null) {
                    cardObtainManger = new PatCardManager(this, this);
                }
                cardObtainManger.setHosId(hospital.yyid);
                if (state == 1)
                    ActivityNavigator.startActivity(CardBoundRestActivity.class, patRes, hospital.yyid, hospital.yymc, "2");
                if (state == 2) {
                    dialogShow();
                    cardObtainManger.bindPatCard(patRes);
                }
                break;
            default:
                super.onPopupBack(index, state, object);
                break;
        }
    }
}
