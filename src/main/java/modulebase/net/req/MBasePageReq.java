/*
 * Holds the paging fields shared by list requests: page with pageNum, and limit with pageSize.
 * They start at page 1 and size "20". setPage and setLimit keep each pair equal, but writing
 * pageNum or pageSize directly does not update page or limit.
 */
package modulebase.net.req;

/**
 * 分页请求的公共部分
 */
public class MBasePageReq extends MBaseReq {
    private static final long serialVersionUID = 1L;

	private int page=1;
    private String limit = "20";

    public int pageNum=1;
    public String pageSize="20";

    public String getLimit()
	{
		return limit;
	}

    public int getPage()
	{
		return page;
	}

    public void setLimit(String limit)
	{
		this.limit = limit;
		this.pageSize=limit;
	}

    public void setPage(int page)
	{
		this.page = page;
		this.pageNum=page;
	}

}
