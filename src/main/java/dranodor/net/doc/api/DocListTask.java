/*
 * Runs a paged doctor search: the setters turn UI selector positions into filter fields on one
 * SearchDocListReq, and request posts that body and stores the page returned by each reply.
 * initRequest keeps an existing body, so filters set earlier survive re-initialisation. Every
 * setter dereferences req, so initRequest must have run first. All filter and sort setters except
 * setSubDocType call resetPage after changing the body.
 */
package dranodor.net.doc.api;

import com.base.net.callback.NetCallback;

import java.util.List;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.doc.DocRes;

import dranodor.net.req.home.SearchDocListReq;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DocListTask extends BaseRetrofitRequest {

    private SearchDocListReq req;

    public DocListTask(NetCallback callback) {
        super(callback);
    }

    /**
     * Maps position 0 to DOC, 1 to NURSE and any other value, for example 2 or -1, to PHAR. Unlike
     * the other setters it leaves the paging state alone.
     */
    public void setSubDocType(int pos) {
        String docType;
        switch (pos) {
            case 0:
                docType = "DOC";
                break;
            case 1:
                docType = "NURSE";
                break;
            default:
                docType = "PHAR";
                break;
        }
        req.subDocType = docType;
    }

    /**
     * The meaning of type depends on the tab pos: with pos 0, type 2 gives CONSULT_VIDEO, while
     * with pos 1 the same type gives CONSULT_PIC. Type 0 clears the filter to null. An unlisted
     * type, or a pos other than 0 and 1, keeps the previous value, yet the page is reset in every
     * case.
     */
    public void setConsultType(int type, int pos) {
        if (pos == 0) {
            switch (type) {
                case 0:
                    req.consultType = null;
                    break;
                case 1:
                    req.consultType = "CONSULT_PIC";
                    break;
                case 2:
                    req.consultType = "CONSULT_VIDEO";
                    break;
                case 3:
                    req.consultType = "CONSULT_PHONE";
                    break;
                case 4:
                    req.consultType = "CONSULT_PIC";
                    break;
            }
        }
        if (pos == 1) {
            switch (type) {
                case 0:
                    req.consultType = null;
                    break;
                case 1:
                    req.consultType = "NURSE";
                    break;
                case 2:
                    req.consultType = "CONSULT_PIC";
                    break;
                case 3:
                    req.consultType = "CONSULT_VIDEO";
                    break;
            }
        }
        resetPage();
    }

    @Override
    protected void initRequest() {
        if (req == null) {
            req = new SearchDocListReq();
        }
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        DocApi docApi = retrofit.create(DocApi.class);
        Call<MBaseResultObject<DocRes>> call = docApi.fetchDocList(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<DocRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<DocRes>> response) {
                MBaseResultObject<DocRes> object = response.body();
                List<DocRes> list = object.list;
                // The page sent by the server is stored on the task before the list is returned,
                // so the task's paging state follows each reply.
                DocListTask.this.setPage(object.page);
                return list;
            }

            @Override
            public int getSuccessWhat(int code) {
                // Fixed message codes are returned whatever the server code is, this one for
                // success and the one below for failure.
                return 54647;
            }

            @Override
            public int getFailedWhat(int code, String str) {
                return 54648;
            }
        });
    }

    public void setOrderBy(int pos) {
        // Each matched position sets one ordering flag to true and the other two to null, and
        // position 0 clears all three. An unmatched position leaves the flags unchanged.
        switch (pos) {
            case 0:
                req.orderByNum = null;
                req.orderByScore = null;
                req.orderByDocTitle = null;
                break;
            case 1:
                req.orderByNum = null;
                req.orderByScore = true;
                req.orderByDocTitle = null;
                break;
            case 2:
                req.orderByNum = true;
                req.orderByScore = null;
                req.orderByDocTitle = null;
                break;
            case 3:
                req.orderByNum = null;
                req.orderByScore = null;
                req.orderByDocTitle = true;
                break;
        }
        resetPage();
    }

    public void setKeyWord(String key) {
        req.keyWord = key;
        resetPage();
    }

    public void setDeptId(String id) {
        req.deptId = id;
        resetPage();
    }
}
