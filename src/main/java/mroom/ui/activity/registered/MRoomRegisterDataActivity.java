/*
 * Collects supplementary material for an order and submits it through RegistrationDataTask: a
 * description, four history texts and up to nine uploaded images. The images sit in a horizontal
 * RecyclerView whose adapter holds AttaRes items, and an empty AttaRes is appended as a trailing
 * slot whenever fewer than nine are present. The onImages overrides and onUploding rebuild that
 * list and pass new files to the base upload flow. Each history row opens MRoomHistoryActivity,
 * and its ItemWithText reply fills the matching TextView. Earlier data comes from the bean extra
 * or, for the user's own ID card with no saved id, from a RegistrationRequest.
 */
package mroom.ui.activity.registered;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.images.config.entity.ImageItem;

import modulebase.net.upload.FileUploadRequest;
import modulebase.net.res.loading.AttaRes;
import modulebase.ui.activity.MBaserPhotoOptionActivity;
import modulebase.ui.view.edit.MaxEditextLayout;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

import mroom.R;
import mroom.net.registration.RegistrationRequest;
import mroom.net.detail.RegistrationDataTask;
import mroom.net.res.registered.RegistrationDataRes;
import mroom.ui.activity.order.MRoomOrderDetailActivity;
import mroom.ui.activity.order.MRoomOrderSucceedActivity;
import mroom.ui.adapter.registered.RegistrationImageAdapter;
import mroom.ui.event.ItemWithText;
import mroom.ui.event.RegistrationInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述: 补充资料
 */

public class MRoomRegisterDataActivity extends MBaserPhotoOptionActivity {

    private MaxEditextLayout maxEt;
    private RegistrationImageAdapter adapter;
    private TextView historyIllTv;
    private TextView historyPastTv;
    private TextView historyFamilyTv;
    private TextView historyAllergicTv;

    private RegistrationDataTask manager;
    private RegistrationDataRes dataRes;
    private String ddId;
    private String type;
    /**
     * Replaced by adapter.getIds on each submit; only those ids are sent with the text fields.
     */
    private ArrayList<String> ids=new ArrayList<>();
    private RegistrationRequest datumHistoryManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register_data, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "补充资料");

        maxEt = (MaxEditextLayout) findViewById(R.id.max_et);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        adapter = new RegistrationImageAdapter(this, rv, 1,getImageManager());
        adapter.setOnItemClickListener(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);

        onHistory();
        findViewById(R.id.data_submit_tv).setOnClickListener(this);
        maxEt.setSpacing(8, 8);
        maxEt.setMaxLength(200);
        maxEt.setHintText("请详细描述患者的主要症状、持续时间、已经确诊的疾病和接诊医生的意见。");

        manager = new RegistrationDataTask(this);
        ddId = getStringExtra("arg0");  //订单id
        // arg1 decides the back behaviour in onBackPressed, where "1" and "2" are handled
        // specially.
        type = getStringExtra("arg1");
        String idcard = getStringExtra("arg2");  //就诊人身份证
        dataRes = (RegistrationDataRes) getObjectExtra("bean");

        // setData runs first, so the form shows the bean data, or a single empty image slot when
        // there is none, before any request.
        setData();
        // History is fetched only when arg2 equals the logged-in user's ID card and there is no
        // saved record id. datumHistoryManager is created only on this path, and doRequest depends
        // on it.
        if (application.getUserPat().getPatIdcard().equals(idcard)&&(dataRes==null||(TextUtils.isEmpty(dataRes.id)))) {
            datumHistoryManager = new RegistrationRequest(this);
            doRequest();
        }else {
            loadingSucceed();
        }
        EventBus.getDefault().register(this);
    }

    private void onHistory() {
        findViewById(R.id.history_ill_ll).setOnClickListener(this);
        historyIllTv = (TextView) findViewById(R.id.history_ill_tv);
        findViewById(R.id.history_past_ll).setOnClickListener(this);
        historyPastTv = (TextView) findViewById(R.id.history_past_tv);
        findViewById(R.id.history_family_ll).setOnClickListener(this);
        historyFamilyTv = (TextView) findViewById(R.id.history_family_tv);
        findViewById(R.id.history_allergic_ll).setOnClickListener(this);
        historyAllergicTv = (TextView) findViewById(R.id.history_allergic_tv);
    }

    @Override
    public void onPhotoTake() {
        getImageManager().takePhoto();
    }

    @Override
    public void onPhotoChoose() {
        // The limit of 9 and the current paths are passed, so images already shown stay selected
        // in the picker.
        getImageManager().pick(9, adapter.getPaths());
    }

    @Override
    protected void onImages(List<ImageItem> images) {
        List<ImageItem> uploadImaegs = new ArrayList<>();
        List<String> uploadOldIds = new ArrayList<>();
        List<AttaRes> attaResList = adapter.getData();
        List<AttaRes> result = new ArrayList<>();
        HashMap<String, Integer> hashMap = new HashMap<>();
        for (int i = 0; i < attaResList.size(); i++) {
            AttaRes attaRes = attaResList.get(i);
            String url = attaRes.getUrl();
            hashMap.put(url, i);
            // Adapter items with no upload id, which includes the trailing empty slot, have their
            // URLs collected for the base upload call.
            if (TextUtils.isEmpty(attaRes.id)) {
                uploadOldIds.add(url);
            }
        }

        for (int i = 0; i < images.size(); i++) {
            ImageItem imageItem = images.get(i);
            String url = images.get(i).path;
            AttaRes attaRes;
            Integer p = hashMap.get(url);
            if (p == null) {
                uploadImaegs.add(imageItem);
                uploadOldIds.remove(url);
                attaRes = new AttaRes();
                attaRes.localUrl = url;
            } else {
                attaRes = attaResList.get(p);
            }
            result.add(attaRes);
        }
        onUploding(result, uploadImaegs, uploadOldIds);
    }

    @Override
    protected void onImages(List<ImageItem> images, int type) {
        // Type 1 drops the last adapter item, which is the trailing slot when fewer than nine
        // images are shown, and adds the new image in its place as the single upload.
        switch (type) {
            case 1:
                ImageItem imageItem = images.get(0);
                List<AttaRes> attaResList = adapter.getData();
                attaResList.remove(attaResList.size() - 1);
                AttaRes attaRes = new AttaRes();
                attaRes.localUrl = imageItem.path;
                attaResList.add(attaRes);
                onUploding(attaResList, images, new ArrayList<>());
                break;

            // Type 3 keeps only adapter items whose URL is among the returned images, in their
            // returned order, uploads nothing, and passes every id-less URL along.
            case 3:
                List<AttaRes> result = new ArrayList<>();
                HashMap<String, Integer> hashMap = new HashMap<>();
                List<AttaRes> data = adapter.getData();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    AttaRes res = data.get(i);
                    String url = res.getUrl();
                    hashMap.put(url, i);
                    if (TextUtils.isEmpty(res.id)) {
                        list.add(url);
                    }
                }
                for (int i = 0; i < images.size(); i++) {
                    String url = images.get(i).path;
                    Integer p = hashMap.get(url);
                    if (p != null) {
                        result.add(data.get(p));
                    }
                }
                onUploding(result, new ArrayList<>(), list);
                break;
            default:
                super.onImages(images, type);
                break;
        }
    }

    private void onUploding(List<AttaRes> imageItemList0, List<ImageItem> uploadImaegs, List<String> list) {
        // This adds to the caller's list itself. Below nine items the add slot is appended, so
        // three images become four adapter items, while nine images leave no slot.
        if (imageItemList0.size() < 9) {
            AttaRes attaRes = new AttaRes();
            imageItemList0.add(attaRes);
        }
        adapter.setData(imageItemList0);
        // After the adapter is updated, the new files and the URL list go to the base
        // onImageUploding.
        onImageUploding(uploadImaegs, list);
    }

    @Override
    protected void uploadingRestRes(FileUploadRequest fileUploadRequest) {
        fileUploadRequest.setMedicalModule();
    }

    @Override
    protected void onImageUploading(int index, String path) {
        // Upload progress and completion are forwarded to the adapter by path, so it can update
        // the matching item.
        adapter.onImageUploading(index, path);
    }

    @Override
    protected void onImageUpComplete(AttaRes imageRes, String path) {
        adapter.onImageUpComplete(imageRes, path);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.data_submit_tv) {
            String maxEtText = maxEt.getText();
            ids = adapter.getIds();
            String historyIllTvStr = historyIllTv.getText().toString();
            String historyPastTvStr = historyPastTv.getText().toString();
            String historyFamilyTvStr = historyFamilyTv.getText().toString();
            String historyAllergicTvStr = historyAllergicTv.getText().toString();
            // Submission is refused only when all five texts are empty and no image has an id; any
            // one filled field is enough.
            if (TextUtils.isEmpty(maxEtText) && TextUtils.isEmpty(historyIllTvStr)
                    && TextUtils.isEmpty(historyPastTvStr) && TextUtils.isEmpty(historyFamilyTvStr)
                    && TextUtils.isEmpty(historyAllergicTvStr) && ids.size() == 0) {
                ToastUtil.show("请填写资料");
                return;
            }
            manager.setRegistrationData(ddId, maxEtText, historyIllTvStr, historyPastTvStr,
                    historyFamilyTvStr, historyAllergicTvStr, ids);
            dialogShow();
            manager.request();
        } else if (id == R.id.history_ill_ll) {
            // Each row passes its index and current text, which match MRoomHistoryActivity's type
            // values and the switch in onBack(ItemWithText).
            ActivityNavigator.startActivity(MRoomHistoryActivity.class, new String[]{"0", historyIllTv.getText().toString()});
        } if (id == R.id.history_past_ll) {
            ActivityNavigator.startActivity(MRoomHistoryActivity.class, new String[]{"1", historyPastTv.getText().toString()});
        } if (id == R.id.history_family_ll) {
            ActivityNavigator.startActivity(MRoomHistoryActivity.class, new String[]{"2", historyFamilyTv.getText().toString()});
        } if (id == R.id.history_allergic_ll) {
            ActivityNavigator.startActivity(MRoomHistoryActivity.class, new String[]{"3", historyAllergicTv.getText().toString()});
        }
    }

    @Override
    public void OnBack(int what, Object object, String error, String error_code) {
        // The progress dialog is closed for every response before its code is handled.
        dialogDismiss();
        switch (what) {
            case 702:
                dataRes = (RegistrationDataRes) object;
                // Clearing the id of the fetched history means setData does not call
                // setModifyService for it.
                dataRes.id="";
                setData();
                loadingSucceed();
                break;
            case 703:
                loadingFailed();
                break;
            case 300:
                // The submit response gets only the adapter items with an id, which leaves out the
                // trailing slot and any image without an upload id. It is then posted to
                // MRoomOrderDetailActivity with code 1.
                RegistrationDataRes registrationDataRes = (RegistrationDataRes) object;
                List<AttaRes> data=new ArrayList<>();
                List<AttaRes> attaResList = adapter.getData();
                for (int i = 0; i < attaResList.size(); i++) {
                    AttaRes attaRes = attaResList.get(i);
                    if (!TextUtils.isEmpty(attaRes.id)){
                        data.add(attaRes);
                    }
                }
                registrationDataRes.attaList=data;
                RegistrationInfo registrationInfo = new RegistrationInfo();
                registrationInfo.targetClass = MRoomOrderDetailActivity.class;
                registrationInfo.code = 1;
                registrationInfo.registrationData = registrationDataRes;
                EventBus.getDefault().post(registrationInfo);
                // Overwriting error changes the message that super.OnBack receives below.
                error = "提交完成";
                // Leaving after submit goes through the same routing on type as the back key.
                onBackPressed();
                break;
            default:
                break;
        }
        super.OnBack(what, object, error, error_code);
    }

    private void setData() {
        List<AttaRes> attaList = new ArrayList<>();
        // With no bean the form gets a single empty add slot; otherwise the fields are filled from
        // dataRes.
        if (dataRes==null){
            AttaRes attaRes = new AttaRes();
            attaList.add(attaRes);
        }else {
            if (!TextUtils.isEmpty(dataRes.id)){
                // Only a record that has an id switches the task to its modify service.
                manager.setModifyService();
            }
            maxEt.setText(dataRes.diseaseDescription);
            historyIllTv.setText(dataRes.presentingComplaint);
            historyPastTv.setText(dataRes.pastHistory);
            historyFamilyTv.setText(dataRes.familyHistory);
            historyAllergicTv.setText(dataRes.allergyHistory);
            // The bean's own attaList is used directly, so the slot appended below is added to
            // that list.
            attaList = dataRes.attaList == null ? new ArrayList<>() : dataRes.attaList;
            if (attaList.size() < 9) {
                AttaRes attaRes = new AttaRes();
                attaList.add(attaRes);
            }
        }
        adapter.setData(attaList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ItemWithText itemWithText) {
        // Only replies addressed to this activity are applied, and unknown codes are ignored.
        if (!itemWithText.isTarget(getClass().getName())) {
            return;
        }
        TextView textView;
        switch (itemWithText.code) {
            case 0:
                textView = historyIllTv;
                break;
            case 1:
                textView = historyPastTv;
                break;
            case 2:
                textView = historyFamilyTv;
                break;
            case 3:
                textView = historyAllergicTv;
                break;
            default:
                return;
        }
        textView.setText(itemWithText.text);
    }

    @Override
    public void onBackPressed() {
        // Type "1" opens MRoomOrderSucceedActivity before closing, "2" only closes, and any other
        // value falls back to the default back handling.
        if ("1".equals(type)) {
            ActivityNavigator.startActivity(MRoomOrderSucceedActivity.class);
            finish();
        } else if ("2".equals(type)) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void doRequest() {
        // datumHistoryManager is only set on the onCreate path that fetches history, so this
        // assumes that path was taken.
        datumHistoryManager.request();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further ItemWithText events from reaching
        // this screen's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
