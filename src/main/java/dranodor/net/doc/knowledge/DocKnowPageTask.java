/*
 * Fetches a page of knowledge items through KnowledgeApi.requestPlateDetails and returns the list
 * after passing the reply's page info to setPage. One request type serves three listings, chosen
 * by its service field: setDocId selects a doctor's knowledge page, while setModuleId selects
 * either a module's page or the recommendation page. Whichever setter runs last decides the
 * service that is sent.
 */
package dranodor.net.doc.knowledge;

import android.text.TextUtils;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.knowledge.DocKnowPlteDetailsReq;
import dranodor.net.res.know.DocKnowRes;

import com.base.net.callback.NetCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

/*知识模块数据请求*/
public class DocKnowPageTask extends BaseRetrofitRequest {
    private DocKnowPlteDetailsReq req;

    public DocKnowPageTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String key) {
        retrofit.create(KnowledgeApi.class).requestPlateDetails(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<DocKnowRes>>(this, req) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<DocKnowRes>> response) {
                        MBaseResultObject<DocKnowRes> result = response.body();
                        setPage(result.page);
                        return result.list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        req= new DocKnowPlteDetailsReq();
        setRequest(req);
    }

    public void setDocId(String docId) {
        req.service = "smarthos.sns.knowledge.page";
        req.docId = docId;

    }

    /*如果传入 moduleid 则为知识频道的知识分页，否则为医生首页知识推荐分页数据*/
    public void setModuleId(String moduleId) {
        // An empty or null moduleId picks the recommendation service. For example, setModuleId("")
        // sends the recommend page with an empty moduleId, while setModuleId("7") sends the module
        // page for 7.
        if(TextUtils.isEmpty(moduleId)){
            req.service="smarthos.sns.knowledge.recommend.page";
        }else {
            req.service="smarthos.sns.knowledge.moduleknowledge.page";
        }
        req.moduleId = moduleId;
    }
}
