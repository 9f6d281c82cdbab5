/*
 * Creates a delivery address, or edits and deletes one when an ExpressAddrRes arrives as the
 * "bean" extra. The region and coordinates come back from the map picker as an AddrEvent, which
 * sets the area code, latitude and longitude. On commit the form is validated and sent through
 * AddressTask as an insert or a modify. The bar's delete entry opens a confirm dialog whose type 2
 * answer sends a delete. OnBack turns the network result into an ExpressAddrEvent for the address
 * list screens and then closes this screen.
 */
package lorrizo.ui.activity.express;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.number.NumberParser;

import map.ui.activity.AddrOptionMapActivity;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.db.area.AreaDb;
import modulebase.db.area.entity.AddrRecord;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.popup.AddrPopup;
import modulebase.ui.event.AddrEvent;
import modulebase.ui.model.ItemInfo;

import lorrizo.net.express.AddressTask;
import lorrizo.net.res.express.ExpressAddrRes;
import lorrizo.ui.event.ExpressAddrEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：新建地址
 */
public class ExpressAddrCreateActivity extends MBaseNormalBar {

    private AddrPopup popupAddress;

    /**
     * Null means create mode. Otherwise this holds the record being edited, whose fields are
     * overwritten on commit.
     */
    private ExpressAddrRes res;
    private boolean isDefaultAddress;
    private ImageView defaultAddressIv;
    /**
     * The area code sent with the address. It is taken from the edited record or from the district
     * lookup after a map pick.
     */
    private String code;
    EditText userNameEt;
    EditText userPhoneEt;
    TextView userAddrTv;
    EditText userAddrDetailsEt;
    private AddressTask manager;
    private HintDialog dialogHint;
    /**
     * The request code that onRequestPermissionsResult matches against.
     */
    private int PERMISSIONS_LOCATION_REQUEST_CODE = 900;
    /**
     * Kept as strings because they are sent as strings in ExpressAddrRes and in the insert call.
     */
    public String latitude;
    public String longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.activity_express_addr_create);
        setBarColor();
        setBarBack();

        defaultAddressIv = (ImageView) findViewById(ResourceIds.ViewIds.set_default_address_iv);
        defaultAddressIv.setOnClickListener(this);
        userNameEt = (EditText) findViewById(ResourceIds.ViewIds.user_name_et);
        userPhoneEt = (EditText) findViewById(ResourceIds.ViewIds.user_phone_et);
        userAddrTv = (TextView) findViewById(ResourceIds.ViewIds.user_addr_tv);
        userAddrDetailsEt = (EditText) findViewById(ResourceIds.ViewIds.user_addr_details_et);

        findViewById(ResourceIds.ViewIds.user_addr_tv).setOnClickListener(this);
        findViewById(ResourceIds.ViewIds.user_commit_tv).setOnClickListener(this);
        // The presence of this extra decides between edit mode (title, delete entry and a filled
        // form) and create mode.
        res = (ExpressAddrRes) getObjectExtra("bean");
        if (res != null) {
            setBarTvText(1, "修改地址");
            setBarTvText(2, 0xff3b9dff, "删除地址");
            setAddr();
        } else
            setBarTvText(1, "新建地址");
        manager = new AddressTask(this);
        // The isRegistered check prevents a second register call for the same instance.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    private void setAddr() {
        // Keeps the existing area code, so an edit made without picking again on the map still
        // sends it.
        code = res.areaCode;
        userNameEt.setText(res.name);
        userAddrTv.setText(res.areaName);
        userPhoneEt.setText(res.mobile);
        userAddrDetailsEt.setText(res.address);
        isDefaultAddress = res.isDefault;
        defaultAddressIv.setSelected(isDefaultAddress);
        latitude = res.latitude;
        longitude = res.longitude;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onBack(AddrEvent event) {
        if (!event.isTarget(getClass().getName())) return;
        // Coordinates become strings by concatenation; for example, a double 30.25 becomes
        // "30.25".
        latitude = event.latitude + "";
        longitude = event.longitude + "";
        //根据市区获取地区code
        AddrRecord record = AreaDb.findDistrictByCity(event.city, event.district);
        // If the city and district are not found, code keeps its earlier value, which in create
        // mode may still be null.
        if (null != record) {
            code = record.code;
        }
        userAddrTv.setText(event.city + "  " + event.district);
        userAddrDetailsEt.setText(event.address);
    }


    @Override
    protected void onClick(int id) {
        if (id == ResourceIds.ViewIds.user_addr_tv) {
            ItemInfo infoMap = new ItemInfo();
            infoMap.index = 1;
            // Index 1 is passed to the map picker, and its reply arrives through
            // onBack(AddrEvent).
            ActivityNavigator.startActivity(AddrOptionMapActivity.class, infoMap);
        } else if (id == ResourceIds.ViewIds.user_commit_tv) {
            String name = userNameEt.getText().toString().trim();
            String phone = userPhoneEt.getText().toString().trim();
            String addr = userAddrDetailsEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("请输入姓名");
                return;
            }
            // ColorTextUtils checks the phone format, and any failure shows the enter-phone toast.
            if (!ColorTextUtils.isPhoneNumber(phone)) {
                ToastUtil.show("请输入手机号码");
                return;
            }
            // The region check looks at the displayed text rather than at code.
            if (TextUtils.isEmpty(userAddrTv.getText().toString().trim())) {
                ToastUtil.show("请选择省市区");
                return;
            }
            if (TextUtils.isEmpty(addr)) {
                ToastUtil.show("请输入地址");
                return;
            }

            dialogShow();
            // The insert call does not receive isDefaultAddress; only the modify call passes it.
            if (res == null) {
                manager.insertAddress(name, phone, code, addr, latitude, longitude);
            } else {
                // The fields are written into the record before the call so that the request
                // carries the edited values.
                res.name = name;
                res.mobile = phone;
                res.areaCode = code;
                res.address = addr;
                res.latitude = latitude;
                res.longitude = longitude;
                manager.modifyAddress(res, isDefaultAddress);
            }

        } else if (id == ResourceIds.ViewIds.set_default_address_iv) {
            // The default flag can be toggled only after both the region and the detailed address
            // are filled in.
            if (TextUtils.isEmpty(userAddrTv.getText().toString().trim())) {
                ToastUtil.show("请选择省市区");
                return;
            }
            if (TextUtils.isEmpty(userAddrDetailsEt.getText().toString().trim())) {
                ToastUtil.show("请输入详细地址");
                return;
            }
            isDefaultAddress = !isDefaultAddress;
            defaultAddressIv.setSelected(isDefaultAddress);
        }
    }


    @Override
    protected void option() {
        super.option();
        // The dialog is built once and reused, and its answer comes back through onDialogBack.
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setContent("提示", "确定删除该地址？", "取消", "确定");
        }
        dialogHint.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == PERMISSIONS_LOCATION_REQUEST_CODE){
            // An empty grantResults array counts as denied, the same as a refusal.
            if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                stratMapAcvity();
            }else {
                ToastUtil.show("请打开定位权限");
            }
        }
    }

    private void isTherePermission() {
        //如果已经拥有权限，就不调用
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            //获取有没有权限的方法
            //0  有
            //-1 没有
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},PERMISSIONS_LOCATION_REQUEST_CODE);
        }else {
            stratMapAcvity();
        }
    }
    @Override
    public void onDialogBack(int requestCode, int type, String... values) {
        super.onDialogBack(requestCode, type, values);
        dialogHint.dismiss();
        // Type 2 sends the delete for res, which is set only in edit mode, the mode in which the
        // delete entry is added to the bar.
        if (type == 2) {
            dialogShow();
            manager.deleteAddress(res.id);
        }
    }

    private void stratMapAcvity() {
        ItemInfo infoMap = new ItemInfo();
        infoMap.index = 1;
        ActivityNavigator.startActivity(application.getActivityClass("AddrOptionMapActivity"), infoMap);
    }

    @Override
    public void OnBack(int what, Object object, String clas, String json) {
        if (what==300) {
            ExpressAddrRes res = (ExpressAddrRes) object;
            // For example, json "2-15" gives code 2, which becomes event code 0 with a record
            // whose id "15" is parsed from the text after the dash. Code 1 stays 1, and code 3
            // becomes 2.
            String[] arr = json.split("-");
            int code= NumberParser.parseInt(arr[0]);
            ExpressAddrEvent event=new ExpressAddrEvent();
            // Only the option and address list screens are targeted, and both reload the whole
            // list for codes 0, 1 and 2.
            event.setTargets(ExpressAddrOptionActivity.class,ExpressAddrsActivity.class);
            event.expressAddr=res;
            if (code==1)
                event.code=1;
            if (code==3)
                event.code=2;
            if(code==2){
                event.code=0;
                ExpressAddrRes old=new ExpressAddrRes();
                old.id=NumberParser.parseInt(arr[1])+"";
                event.expressAddr=old;
            }
            EventBus.getDefault().post(event);
            // The screen closes only when what is 300; any other result leaves the form open.
            finish();
        }
        dialogDismiss();
        super.OnBack(what, object, clas, "");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
