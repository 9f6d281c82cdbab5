/*
 * Single shared request for the patient's new-message counts. initRequest names the service, and
 * the callback in request saves the returned MsgNew in NewMsgDb. It then posts a BackEvent of type
 * 0 aimed at MinePage and DocMinePage. The save comes before the post, so any receiver that reads
 * NewMsgDb when the event arrives sees the new counts.
 */
package com.app.net.msg;

import modulebase.data.MsgNew;
import modulebase.db.newmsg.NewMsgDb;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;
import modulebase.ui.event.BackEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Asks the server for the logged-in patient's new-message counts, keeps them in NewMsgDb and
 * asks the pages showing them (MinePage, DocMinePage: BackEvent type 0) to refresh.
 */
public class MsgLoader extends BaseRetrofitRequest {
    private static MsgLoader instance;

    private MsgLoader() {
        super(null);
    }

    public static synchronized MsgLoader getInstance() {
        if (instance == null) {
            instance = new MsgLoader();
        }
        return instance;
    }

    @Override
    protected void initRequest() {
        MBaseReq bean = new MBaseReq();
        bean.service = "smarthos.user.pat.message.count";
        setRequest(bean);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(MsgApi.class).msgCount(getHeaders(), req).enqueue(
                new RetrofitCallback<MBaseResultObject<MsgNew>>(this, req, tag) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<MsgNew>> response) {
                        MsgNew msg = response.body().obj;
                        // The obj is stored as the server returned it, including when it is null.
                        NewMsgDb.saveMsgNew(msg);
                        BackEvent event = new BackEvent();
                        event.type = 0;
                        event.setTargets("MinePage", "DocMinePage");
                        // Posted on the default EventBus; each subscriber's own settings decide
                        // which thread it runs on.
                        EventBus.getDefault().post(event);
                        return msg;
                    }
                });
    }
}
