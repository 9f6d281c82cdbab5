package modulebase.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Paging of a list answer: the page delivered, its size and the total number of rows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MBasePage implements Serializable {
    private static final long serialVersionUID = 1L;

    public int pageNum;
    public int pageSize;
    public int total;
}
