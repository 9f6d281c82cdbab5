/*
 * Waiting-room screen for a video consultation, keyed by the arg0, arg1 and arg2 extras stored as
 * deptId, docId and patId. A Handler repeats doRequest every minute, starting in onCreate and
 * stopping in onDestroy. Each queue reply (code 7021) refreshes the list, the count of people
 * ahead and the card of the entry in the video room. The enter button asks EnterVideoTask for room
 * data for the adapter's own entry, and the 54564 reply launches the video room.
 */
package mroom.ui.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.util.common.GenderUtil;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.util.image.ImageLoader;

import mroom.R;
import mroom.net.manager.OrderVideoRequest;
import mroom.net.entervideo.EnterVideoTask;
import mroom.net.res.order.OrderVideo;
import mroom.net.res.order.OrderVideoVo;
import mroom.net.res.video.VideoInfo;
import mroom.ui.adapter.registered.OrdersWaitingAdapter;

import mvideo.ui.t3video.manager.VideoRoomLauncher;

public class MRoomWaitActivity extends MBaseNormalBar {

    /**
     * Poll interval in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private int TIME = 60 * 1000;
    Handler doRequestHandler = new Handler();
    /**
     * Reposts itself after each request. If doRequest throws, the catch skips postDelayed and
     * polling stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                doRequest();
                doRequestHandler.postDelayed(this, TIME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private ImageView waitPatIv;
    private TextView waitInfoTv;
    RelativeLayout onVideoLl;
    private TextView waitPatNameTv, waitPatNumTv, waitPatStateTv;

    OrdersWaitingAdapter adapter;
    OrderVideoRequest orderVideoManager;
    EnterVideoTask enterVideoManager;

    private String deptId, docId, patId;
    private OrderVideoVo orderVideoVo;
    private RecyclerView rv;

    /**
     * Every branch ends with dialogDismiss and the base OnBack with an empty key; any code other
     * than 7021 or 54564 counts as a load failure.
     */
    @Override
    public void OnBack(int requestCode, Object resultObject, String requestMess, String requestCodeKey) {
        switch (requestCode) {

            // Queue reply. A null result or an empty list counts as a failure and leaves the case
            // before the list is updated.
            case 7021:
                orderVideoVo=(OrderVideoVo)resultObject;
                if(orderVideoVo==null||orderVideoVo.onlineOutpatientVoList==null||orderVideoVo.onlineOutpatientVoList.size()==0){ loadingFailed();break;}
                // getBean returns the entry now in the video room, or null, which hides that card.
                setDate(getBean(), orderVideoVo.waitNum);
                adapter.setData(orderVideoVo.onlineOutpatientVoList);
                loadingSucceed();
                break;
            case 54564:
                VideoInfo bean = (VideoInfo) resultObject;
                // A null room result launches nothing.
                if(bean!=null){
                    VideoRoomLauncher.getInstance(getApplicationContext()).launch(this, bean.room.roomNo, requestCodeKey);
                }

                break;
            default:
                loadingFailed();
                break;
        }
        dialogDismiss();
        super.OnBack(requestCode, resultObject, requestMess, "");
    }

    /**
     * Returns the first queue entry whose waitingStatus is "INTOVIDEO", and null for a missing or
     * empty list or when no entry matches; a null waitingStatus would throw.
     */
    public OrderVideo getBean(){

        if(orderVideoVo==null||orderVideoVo.onlineOutpatientVoList==null||orderVideoVo.onlineOutpatientVoList.size()==0){
            return null;
        }
        for (OrderVideo video : orderVideoVo.onlineOutpatientVoList) {
            if(video.waitingStatus.equals("INTOVIDEO")) return video;
        }
        return null;
    }

    @Override
    protected void doRequest() {
        orderVideoManager = new OrderVideoRequest(this);
        orderVideoManager.setKsAndYs(deptId, docId);
        orderVideoManager.request();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With no own entry in the adapter, a toast is shown and no room request is made.
        if (v.getId() == R.id.wait_into_video_tv) {
            OrderVideo orderVideo = ((OrdersWaitingAdapter) adapter).getSelfVideo();
            if (orderVideo == null) {
                ToastUtil.show("个人数据缺失");
                return;
            }
            enterVideoManager.setId(orderVideo.id);
            enterVideoManager.request(orderVideo.id);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mroom_wait2, true);
        setBarBack();
        setWaitBarColor();
        setBarLineShow(false);

        setBarTvText(1, "网络诊间候诊区");

        setBarBack(R.mipmap.wait_back_arrow);
        setRightBack(R.mipmap.wait_right_arrow);

        deptId = getStringExtra("arg0");
        docId = getStringExtra("arg1");
        patId = getStringExtra("arg2");

        LogUtil.log("popo", patId);

        onVideoLl = (RelativeLayout) findViewById(R.id.on_video_ll);
        waitInfoTv = (TextView) findViewById(R.id.wait_info_tv);
        waitPatIv = (ImageView) findViewById(R.id.wait_pat_iv);

        waitPatNameTv = (TextView) findViewById(R.id.wait_pat_name_tv);
        waitPatNumTv = (TextView) findViewById(R.id.wait_pat_num_tv);
        waitPatStateTv = (TextView) findViewById(R.id.wait_pat_state_tv);

        findViewById(R.id.wait_line_vw).setVisibility(View.GONE);
        findViewById(R.id.wait_into_video_tv).setOnClickListener(this);

        rv =  (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrdersWaitingAdapter(this, patId);
        rv.setAdapter(adapter);

        enterVideoManager = new EnterVideoTask(this);

        // The first request runs at once; the runnable schedules each later one.
        doRequestHandler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doRequestHandler != null) {
            // Removing the runnable stops the poll; without it the Handler would keep requesting
            // after the screen is gone.
            doRequestHandler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void option() {
        dialogShow();
        doRequest();
    }

    /**
     * waitNum goes into the text as it is, so "3" reads 前方还有3人 and null reads null. The state
     * label is shown and then hidden again, so it ends up hidden.
     */
    public void setDate(OrderVideo outpatientVoList, String waitNum) {
        waitInfoTv.setText("您已进入候诊区排队，\n前方还有" + waitNum + "人，请耐心等待");
        if (outpatientVoList == null) {
            onVideoLl.setVisibility(View.GONE);
        } else {
            onVideoLl.setVisibility(View.VISIBLE);
            waitPatNameTv.setVisibility(View.VISIBLE);
            waitPatNumTv.setVisibility(View.VISIBLE);
            waitPatStateTv.setVisibility(View.VISIBLE);

            waitPatIv.setVisibility(View.VISIBLE);
            int placeholder = GenderUtil.getDefaultAvatar("");
            ImageLoader.loadImage(this, outpatientVoList.patAvatar, placeholder,waitPatIv);
            waitPatNameTv.setText(outpatientVoList.compatName);
            waitPatNumTv.setText(outpatientVoList.outpatientNo);
            waitPatStateTv.setVisibility(View.GONE);
        }

    }

}
