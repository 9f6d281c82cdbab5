/*
 * Runs a paged search keyed by name. initRequest creates one DocSearchReq on first use, setName
 * writes its name, and request posts it through RegisteredApi.searchDocs with url passed to the
 * callback. The callback records the response page on this request and returns its list. Success
 * returns 54647 directly, while failure passes 54648 and the description through the inherited
 * mapping.
 */
package mroom.net.registered;

import com.base.net.callback.NetCallback;

import java.util.List;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.doc.DocSearchReq;
import mroom.net.res.registered.YyghYyysVo;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DocSearchRequest extends BaseRetrofitRequest
{
    private DocSearchReq docSearchReq;

    public DocSearchRequest(NetCallback netCallback)
    {
        super(netCallback);

    }

    @Override
    protected void request(Retrofit retrofit, String url)
    {
        retrofit.create(RegisteredApi.class).searchDocs(getHeaders(), docSearchReq)
                .enqueue(new RetrofitCallback<MBaseResultObject<YyghYyysVo>>(this,docSearchReq,url)
                {
                    @Override
                    public Object getResult(Response<MBaseResultObject<YyghYyysVo>> response)
                    {
                        // setPage belongs to the outer request and is reached through
                        // DocSearchRequest.this, so paging state is updated before the list goes
                        // back.
                        MBaseResultObject result = response.body();
                        List data = result.list;
                        DocSearchRequest.this.setPage(result.page);
                        return data;
                    }

                    @Override
                    public int getSuccessWhat(int code)
                    {
                        // Returned as is, bypassing the inherited mapping that the failure branch
                        // still applies.
                        return 54647;
                    }

                    @Override
                    public int getFailedWhat(int code, String des)
                    {
                        return super.getFailedWhat(54648,des);
                    }
                });
    }



    @Override
    protected void initRequest()
    {
        // The object is created only once, so a name from an earlier setName call carries over
        // into later searches until replaced.
        if (docSearchReq == null) docSearchReq = new DocSearchReq();
        setRequest(docSearchReq);
    }

    /**
     * Needs docSearchReq from prepare(); sets the name for the next request.
     */
    public void setName(String name)
    {
        docSearchReq.name = name;
    }

}
