/*
 * Jackson-mapped home page payload: banners, news, product actions, knowledge plates and posts,
 * recommended and famous doctors, department prices and unread counts. getTj and getNj pick a
 * product action by its type, and getCOnsultPrice turns deptPrice into a price code plus its
 * display text.
 */
package dranodor.net.res.home;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;
import com.library.baseui.utils.text.ColorTextUtils;
import evnelia.net.res.homebanner.SysAdSetting;

import java.io.Serializable;
import java.util.List;

import modulebase.net.res.doc.DocRes;

import dranodor.net.res.know.DocKnowPlateRes;
import dranodor.net.res.know.DocKnowRes;

/**
 * The home page (user.pat.index), cached for the next start.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocHomeRes implements Serializable {
    public List<SysAdSetting> adsettings;
    public List<DocNews> newsList;
    public List<DocAction> actionList;
    public List<DocKnowPlateRes> knowledgeModuleList;
    public List<DocKnowRes> knowledge;
    public List<DocRes> docRecommendList;
    public List<DocRes> docFamousList;
    /** The department consult prices in fen. */
    public List<String> deptPrice;
    public int countUnReadMessage;
    public int noReadCConsultMessage;
    public int noReadOutpatientMessage;

    public DocAction getTj() {
        return getAction("TJ");
    }

    public DocAction getNj() {
        return getAction("NJ");
    }

    /**
     * Linear search returning the first action whose type matches; null when the list is missing
     * or nothing matches.
     */
    private DocAction getAction(String type) {
        if (actionList == null) {
            return null;
        }
        for (DocAction action : actionList) {
            if (type.equals(action.type)) {
                return action;
            }
        }
        return null;
    }

    /**
     * The fast consult's price as the department consult screen takes it ("1&0" free, "2&price"
     * fixed, "3&-1" voluntary), and its text.
     */
    public String[] getCOnsultPrice() {
        // A missing or empty price list is treated as free, with empty text.
        if (deptPrice == null || deptPrice.size() == 0) {
            return new String[]{"1&0", ""};
        }
        // Two or more prices mean voluntary payment, whatever the values are.
        if (deptPrice.size() > 1) {
            return new String[]{"3&-1", "自愿付费"};
        }
        String price = deptPrice.get(0);
        if ("0".equals(price)) {
            return new String[]{"1&0", "免费"};
        }
        // A single nonzero price in fen, e.g. "1500", gives "2&1500" and ¥ followed by
        // formatDecimal(15.0); an unparsable price is divided as the default 0.0.
        return new String[]{"2&" + price, "¥" + ColorTextUtils.formatDecimal(NumberParser.parseDouble(price, 0.0) / 100d)};
    }
}
