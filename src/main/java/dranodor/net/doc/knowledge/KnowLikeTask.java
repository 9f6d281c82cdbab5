/*
 * Sends like and read-count marks for knowledge items through KnowledgeApi.requestMark and
 * broadcasts each outcome over EventBus. likeKnowledge and countRead set the service and ids on
 * the shared KnowledgeMarkReq, then start the request with the item id plus "-1" or "-2" as the
 * key. The callback splits its tag on '-' to get back the id and action, then posts a
 * RangeTagParam whose startIndex encodes the result. getInstance hands out one shared task that
 * was created without a callback.
 */
package dranodor.net.doc.knowledge;

import modulebase.net.res.MBaseResult;

import dranodor.net.req.knowledge.KnowledgeMarkReq;
import dranodor.ui.activity.card.MDocCardActivity;
import dranodor.ui.activity.know.MDocKnowDetailActivity;
import dranodor.ui.activity.know.MDocKnowSearchActivity;
import dranodor.ui.activity.know.MDocKnowsActivity;
import dranodor.ui.param.RangeTagParam;
import dranodor.ui.pages.KnowPage;
import dranodor.ui.pages.doc.HomePage;

import com.base.net.callback.NetCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.Retrofit;

/*知识模块数据请求*/
public class KnowLikeTask extends BaseRetrofitRequest {
    private KnowledgeMarkReq request;

    public KnowLikeTask(NetCallback callback) {
        super(callback);
    }

    /**
     * Puts the id into tag and the three numbers into startIndex, endIndex and count, then
     * addresses the event to the listed pages and activities through setTargets.
     */
    private void postEvent(String id,int position,int type,int age){
        RangeTagParam param =new RangeTagParam();
        param.startIndex =position;
        param.tag=id;
        param.endIndex =type;
        param.count=age;
        Class[] targets=new Class[]{
                HomePage.class
                ,KnowPage.class
                ,MDocKnowSearchActivity.class
                ,MDocKnowDetailActivity.class
                ,MDocCardActivity.class
                ,MDocKnowsActivity.class
        };
        param.setTargets(targets);
        EventBus.getDefault().post(param);
    }

    private static KnowLikeTask instance;

    /**
     * Creates the task with a null callback on the first call and returns that same task on every
     * later call.
     */
    public static KnowLikeTask getInstance(){
        if(instance==null){
            instance=new KnowLikeTask(null);
        }
        return instance;
    }

    @Override
    protected void request(Retrofit retrofit, String key) {
        retrofit.create(KnowledgeApi.class).requestMark(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResult>(this, request,key) {
                    @Override
                    public int getSuccessWhat(int what) {
                        // For the tag "k9-1" this yields id "k9" and action "1" and posts
                        // startIndex 0; action "2" posts startIndex 1. The incoming what is
                        // returned unchanged.
                        String[] ks=tag.split("-");
                        if("1".equals(ks[1])){// like knowledge
                            postEvent(ks[0],0,0,0);
                        }
                        if("2".equals(ks[1])){// count read
                            postEvent(ks[0],1,0,0);
                        }
                        return what;
                    }

                    @Override
                    public int getFailedWhat(int errorCode, String errorMsg) {
                        String[] ks=tag.split("-");
                        switch (ks[1]){
                            case "1":
                                // A like that fails with errorMsg "-2" posts startIndex -4, and
                                // any other like failure posts -2; a read-count failure posts -3.
                                // errorCode is returned unchanged.
                                if("-2".equals(errorMsg)){
                                    postEvent(ks[0],-4,0,0);
                                }else{
                                    postEvent(ks[0],-2,0,0);
                                }
                                break;
                            case "2":
                                postEvent(ks[0],-3,0,0);
                                break;
                        }
                        return errorCode;
                    }

                    @Override
                    public Object getResult(Response<MBaseResult> response) {
                        MBaseResult result = response.body();
                        return result;
                    }
                });
    }

    @Override
    protected void initRequest() {
        request= new KnowledgeMarkReq();
        setRequest(request);
    }

    public void likeKnowledge(String knowledgeId){
        request.service ="smarthos.sns.knowledge.likes";
        request.knowledgeId =knowledgeId;
        // Both actions share one request object, so clearing the other id keeps a leftover id from
        // an earlier countRead from being sent with the like.
        request.id=null;
        request(knowledgeId+"-1");
    }
    public void countRead(String id){
        request.service ="smarthos.sns.knowledge.readnum";
        request.id=id;
        request.knowledgeId =null;
        request(id+"-2");
    }
}
