/*
 * Shows one patient's record and lets the user edit parts of it or unbind a hospital card. A
 * subclass must set patRes before calling init, which binds the views, registers with EventBus and
 * draws everything through setData; onDestroy undoes the registration. Edits made on other screens
 * come back as PatSelectEvent or IllPatEvent and are merged into patRes before the view is
 * redrawn, while network results arrive through OnBack. Tapping name, ID or phone opens
 * CardUpdateActivity and tapping a card row opens an unbind popup. Area and relationship choices
 * are passed to the empty hooks onUpdateAddr and onUpdateRelationship, which subclasses override
 * to save them.
 */
package lorrizo.ui.activity.cards;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import card.app.R;

import com.library.baseui.utils.text.ColorTextUtils;

import java.util.List;

import modulebase.db.area.entity.AddrRecord;
import modulebase.net.manager.area.AreaDataManager;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserCommonPatRecord;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.activity.MBaserPhotoOptionActivity;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.popup.AddrPopup;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

import lorrizo.net.card.PatCardManager;
import lorrizo.ui.event.IllPatEvent;
import lorrizo.ui.popup.CardUnboundPopup;
import lorrizo.ui.popup.RelationPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 功能描述：[就诊卡基类] <br>
 *
 */
public class CardDetailsBaseActivity extends MBaserPhotoOptionActivity {
    /**
     * Patient record shown on this screen; it must be non-null before init runs, because setData
     * reads its fields straight away, and detail results and IllPatEvent replace it as a whole.
     */
    protected IllPatRes patRes;
    //是否绑定过就诊卡record
    private boolean isHasIlltRecords = false;

    TextView patNameTv;
    TextView patIdTv; ///普通患者身份证id
    TextView patPhoneTv;
    TextView patAgeTv;
    TextView patSexTv;
    TextView locationAreaTv;
    TextView patMeTv;
    LinearLayout cardIdLl;//已绑定患者

    /**
     * Position in patRes.userCommonPatRecords of the card row tapped last; onPopupBack uses it to
     * pick the hospital id to send.
     */
    private int index;

    private AddrPopup popupAddress;
    private RelationPopup popupRelationship;
    private CardUnboundPopup popupCardUnbunnd;

    /**
     * Set to 1 when the unbind popup returns resultCode 1 and not cleared afterwards, so every
     * later detail result (what 7) also opens CardBoundRoomActivity.
     */
    private int mEventType; ///1 绑定
    private PatCardManager cardObtainManger;
    AreaDataManager areaDataManager;

    protected void init() {
        patNameTv = (TextView) findViewById(R.id.pat_name_tv);
        patIdTv = (TextView) findViewById(R.id.pat_id_tv);
        patPhoneTv = (TextView) findViewById(R.id.pat_phone_tv);
        patAgeTv = (TextView) findViewById(R.id.pat_age_tv);
        patSexTv = (TextView) findViewById(R.id.pat_sex_tv);
        locationAreaTv = (TextView) findViewById(R.id.location_area_tv);
        patMeTv = (TextView) findViewById(R.id.pat_me_tv);
        cardIdLl = (LinearLayout) findViewById(R.id.card_id_ll);
        findViewById(R.id.pat_card_add_tv).setOnClickListener(this);
        findViewById(R.id.pat_name_tv).setOnClickListener(this);
        findViewById(R.id.pat_id_tv).setOnClickListener(this);
        findViewById(R.id.pat_phone_tv).setOnClickListener(this);
        findViewById(R.id.location_area_tv).setOnClickListener(this);
        findViewById(R.id.pat_me_tv).setOnClickListener(this);
        // Registered here and unregistered in onDestroy; both onBack subscribers depend on this
        // registration.
        EventBus.getDefault().register(this);
        setData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent event) {
        // Events carry the names of their target classes. Comparing against the superclass name
        // means a direct subclass of this class receives events aimed at CardDetailsBaseActivity,
        // which is how CardUpdateActivity addresses them.
        if (!event.isTarget(getClass().getSuperclass().getName())) return;
        // Types 4, 5 and 6 copy back the name, ID number and mobile, and type 9 replaces the list
        // of bound cards; any other type only redraws the screen.
        int type = event.type;
        switch (type) {
            case 4:
                patRes.commpatName = event.pat.commpatName;
                break;
            case 5:
                patRes.commpatIdcard = event.pat.commpatIdcard;
                break;
            case 6:
                patRes.commpatMobile = event.pat.commpatMobile;
                break;
            case 9:
                patRes.userCommonPatRecords = event.pat.userCommonPatRecords;
                break;
        }
        setData();
    }

    /**
     * 刷新就诊卡信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IllPatEvent aEvent) {
        if (!aEvent.isTarget(getClass().getSuperclass().getName())) return;
        switch (aEvent.code) {
            case 1:
                //修改普通就诊人 更新数据以及界面
                patRes = aEvent.patRes;
                setCommonRecordView(patRes.userCommonPatRecords);
                // For the user's own record the cached UserPat is updated as well, so that later
                // reads of application.getUserPat see the edit.
                if (patRes.self) {
                    UserPat mPat = application.getUserPat();
                    mPat.patRecord = patRes;//同步更新缓存
                    application.setUser(mPat);
                }
                break;
        }
    }

    @Override
    public void OnBack(int what, Object object, String message, String objStr) {
        // The loading dialog is closed before any result is handled.
        dialogDismiss();
        switch (what) {
            case 7:
                //就诊人详情
                patRes = (IllPatRes) object;
                setCommonRecordView(patRes.userCommonPatRecords);
                // onEven passes the new record on to CardsActivity before any navigation takes
                // place.
                onEven();
                if ( mEventType == 1) {
                    ActivityNavigator.startActivity(CardBoundRoomActivity.class, patRes);
                }
                break;
            case 777:
                // 777 arrives once the area data requested by optionAddr(true) has loaded; calling
                // it again with false builds the popup and shows it.
                optionAddr(false);
                dialogDismiss();
                break;
        }
        super.OnBack(what, object, message,"");
    }

    protected void onEven() {
        IllPatEvent event = new IllPatEvent();
        event.setTargets(new Class[]{CardsActivity.class});
        event.code = 1;
        event.patRes = patRes;
        EventBus.getDefault().post(event);
    }

    protected void setData() {
        patNameTv.setText(patRes.commpatName);
        patSexTv.setText(patRes.getPatGender());
        patAgeTv.setText(patRes.getPatAge());
        //手机号隐藏
        patPhoneTv.setText(ColorTextUtils.mask(patRes.commpatMobile, 3, 4));
        //身份证隐藏
        patIdTv.setText(ColorTextUtils.mask(patRes.commpatIdcard, 3, 4));
        // An empty area or relationship shows 暂无; the self flag overrides any stored relationship
        // with 本人.
        locationAreaTv.setText(TextUtils.isEmpty(patRes.areaName) ? "暂无" : patRes.areaName);
        String tree_relationship = patRes.relationship;
        tree_relationship = TextUtils.isEmpty(tree_relationship) ? "暂无" : tree_relationship;
        tree_relationship = patRes.self ? "本人" : tree_relationship;
        patMeTv.setText(tree_relationship);
        setCommonRecordView(patRes.userCommonPatRecords);
    }

    //就诊卡绑定 是否存在绑定过
    private void setCommonRecordView(List<UserCommonPatRecord> list) {
        // Rows are rebuilt from scratch on each call, so repeated refreshes never duplicate them;
        // a null or empty list leaves the container empty.
        cardIdLl.removeAllViews();
        if (list == null || list.size() == 0) return;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            UserCommonPatRecord obj = list.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_card_bounds, cardIdLl, false);
            cardIdLl.addView(view);
            // The first row hides its top divider line_view, and every row except the last hides
            // line_space_view. With 3 records, rows 0 and 1 hide it and only row 2 shows it.
            if (i == 0) {
                View vview = view.findViewById(R.id.line_view);
                vview.setVisibility(View.GONE);
            }
            TextView  hosNameTv = (TextView) view.findViewById(R.id.hos_name_tv);
            TextView hosCardIdTv = (TextView) view.findViewById(R.id.hos_card_id_tv);
            View view_ = view.findViewById(R.id.card_ll);
            String hosName = obj.bookHosName;
            // A record with no hospital name falls back to a fixed label.
            hosName = TextUtils.isEmpty(hosName) ? "示例诊疗中心" : hosName;
            hosNameTv.setText(hosName);
            hosCardIdTv.setText(obj.compatRecord);
            // The clickable row and its two texts take the list index as their view id. onClick
            // therefore receives 0, 1, 2 and so on, and treats that id as an unbind request for
            // that record.
            view_.setId(i);
            hosNameTv.setId(i);
            hosCardIdTv.setId(i);
            view_.setOnClickListener(this);
            if (i != size - 1) {
                View vview = view.findViewById(R.id.line_space_view);
                vview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onClick(int p1) {
        // Area and relationship stay editable whatever the record-lock checks below decide.
        if (p1 == R.id.location_area_tv) {//修改地区
            optionAddr(true);
            return;
        }
        if (p1 == R.id.pat_me_tv) {//人物关系
            if (popupRelationship == null) {
                popupRelationship = new RelationPopup(this);
                popupRelationship.setOnPopupBackListener(this);
            }
            popupRelationship.showLocation(patMeTv, Gravity.BOTTOM);
            return;
        }
        // While this flag is true it blocks every action below, including adding and unbinding
        // cards.
        if (isHasIlltRecords){
            ToastUtil.show("绑定病案号的就诊人无法修改信息");
            return;
        }
        if (p1 == R.id.pat_card_add_tv) {
            //添加卡号
            ActivityNavigator.startActivity(CardBoundActivity.class, patRes);
        } else if (p1 == R.id.pat_name_tv) {
            //患者名称
            if (patRes.isBindRecord()) {
                // Name, ID and phone are locked once patRes reports a bound record; otherwise
                // CardUpdateActivity opens with "1", "2" or "3" to choose the field.
                ToastUtil.show("您已经绑定过就诊卡，信息不能修改");
                return;
            }
            ActivityNavigator.startActivity(CardUpdateActivity.class, patRes, "1");
        } else if (p1 == R.id.pat_id_tv) {
            if (patRes.isBindRecord()) {
                ToastUtil.show("您已经绑定过就诊卡，信息不能修改");
                return;
            }
            ActivityNavigator.startActivity(CardUpdateActivity.class, patRes, "2");
        } else if (p1 == R.id.pat_phone_tv) {
            if (patRes.isBindRecord()) {
                ToastUtil.show("您已经绑定过就诊卡，信息不能修改");
                return;
            }
            ActivityNavigator.startActivity(CardUpdateActivity.class, patRes, "3");
        } else {
            //就诊卡解绑 弹出窗
            index = p1;
            // Any id not matched above is taken as a card row index set in setCommonRecordView;
            // the popup is created once and then reused.
            if (popupCardUnbunnd == null) {
                popupCardUnbunnd = new CardUnboundPopup(this);
                popupCardUnbunnd.setOnPopupBackListener(this);
            }
            popupCardUnbunnd.showLocation(Gravity.BOTTOM);
        }
    }

    @Override
    public void onPopupBack(int request, int resultCode, Object object) {
        switch (request) {
            case 101: //解绑就诊卡
                if (cardObtainManger == null) {
                    cardObtainManger = new PatCardManager(this, this);
                }
                // index must still point into userCommonPatRecords. The manager is built once, and
                // its hospital id is set again on each request.
                cardObtainManger.setHosId(patRes.userCommonPatRecords.get(index).bookHosId);
                // resultCode 1 marks that the next detail result should go on to
                // CardBoundRoomActivity.
                if (resultCode == 1) {
                    mEventType = 1;
                }
                dialogShow();
                // The result comes back in OnBack, where dialogDismiss ends the loading state
                // started here.
                cardObtainManger.bindPatCard(patRes);
                break;
            case 100://人物关系
                if (request == 0) return;
                String relationship = (String) object;
                patMeTv.setText(relationship);
                // The label changes before the hook runs, so the screen shows the choice even when
                // a subclass does not save it.
                onUpdateRelationship(relationship);
                break;
            default:
                super.onPopupBack(request, resultCode, object);
                break;
        }
    }

    /**
     * Empty hook; subclasses override it to save the chosen relationship.
     */
    protected void onUpdateRelationship(String relationship) {
    }


    /**
     * 地址
     */
    private void optionAddr(boolean isShow) {
        // On the first tap there is no popup yet, so the area data is loaded and the method
        // returns; OnBack 777 then calls back with false to create and show the popup. Later taps
        // show the existing popup at once.
        if (areaDataManager == null) {
            areaDataManager = new AreaDataManager(this);
        }
        if (isShow && popupAddress == null) {
            dialogShow();
            areaDataManager.load();
            return;
        }
        if (popupAddress == null) {
            popupAddress = new AddrPopup(this);
            popupAddress.setOnAddrSelectListener(new AddrPopup.OnAddrSelectListener() {
                @Override
                public void onAddrSelected(AddrRecord addrRecord) {
                    // The label joins the non-empty parts with hyphens; for example, province A,
                    // an empty city and district C give A-C.
                    StringBuilder builder = new StringBuilder(addrRecord.provinceName);
                    String cityName = addrRecord.cityName;
                    if (!TextUtils.isEmpty(cityName)) {
                        builder.append("-" + cityName);
                    }
                    String areaName = addrRecord.districtName;
                    if (!TextUtils.isEmpty(areaName)) {
                        builder.append("-" + areaName);
                    }
                    locationAreaTv.setText(builder);
                    String provinceCode = addrRecord.provinceCode;
                    String cityCode = addrRecord.cityCode;
                    String areaCode = addrRecord.areaCode;
                    // The most specific non-empty code wins: area over city, city over province.
                    // If all three are empty, no update is sent.
                    String code = "";
                    if (!TextUtils.isEmpty(provinceCode)) {
                        code = provinceCode;
                    }
                    if (!TextUtils.isEmpty(cityCode)) {
                        code = cityCode;
                    }
                    if (!TextUtils.isEmpty(areaCode)) {
                        code = areaCode;
                    }
                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    onUpdateAddr(code);
                }
            });
        }
        popupAddress.showLocation(locationAreaTv, Gravity.BOTTOM);
    }

    /**
     * Empty hook that receives the chosen region code; subclasses override it to save the code.
     */
    protected void onUpdateAddr(String code) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
