/*
 * Loads article plates through ArticleApi.requestPlates, filtered either by department or as the
 * newest list. initRequest creates the ArtPlateReq; setDept, setListAndDept and selectNewList then
 * set its listType and deptId before request posts it. Unlike the other article tasks, it returns
 * the whole DocArticlePlate body after passing its page info to setPage.
 */
package dranodor.net.doc.article;

import android.text.TextUtils;

import dranodor.net.req.article.ArtPlateReq;
import dranodor.net.res.article.DocArticlePlate;

import com.base.net.callback.NetCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ArticlePlateTask extends BaseRetrofitRequest {
    ArtPlateReq req;

    public ArticlePlateTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String key) {
        retrofit.create(ArticleApi.class).requestPlates(getHeaders(), req)
                .enqueue(new RetrofitCallback<DocArticlePlate>(this,req) {

                    @Override
                    public int getSuccessWhat(int what) {
                        // The fixed codes 702 and 703 are passed through the parent's mapping
                        // instead of being returned directly; a failure also keeps errorMsg.
                        return super.getSuccessWhat(702);
                    }

                    @Override
                    public int getFailedWhat(int errorCode, String errorMsg) {
                        return super.getFailedWhat(703,errorMsg);
                    }

                    @Override
                    public Object getResult(Response<DocArticlePlate> response) {
                        DocArticlePlate plate=response.body();
                        setPage(plate.page);
                        return plate;
                    }
                });
    }

    /*设置默认参数(必要)*/
    @Override
    protected void initRequest() {
        req= new ArtPlateReq();
        setRequest(req);
    }

    public void setDept(String dept) {
        req.listType ="DEPT";
        req.deptId =dept;
    }

    public void setListAndDept(String listType, String deptId) {
        // An empty or null listType falls back to "DEPT", so setListAndDept(null, "5") behaves
        // like setDept("5").
        if(TextUtils.isEmpty(listType)) listType="DEPT";
        req.listType =listType;
        req.deptId =deptId;
    }

    public void selectNewList(){
        // Only listType changes; any deptId set earlier is still sent with the request.
        req.listType ="NEW";
    }
}
