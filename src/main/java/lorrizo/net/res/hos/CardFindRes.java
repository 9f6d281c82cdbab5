package lorrizo.net.res.hos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import modulebase.net.res.MBaseResult;

/**
 * The hospital records found for a patient (findHzxxList, findPatidList,
 * removeAndSelectHosPatid).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardFindRes extends MBaseResult {

    public List<YyghHzxx> list;

    public List<YyghHzxx> getList() {
        return list;
    }
}
