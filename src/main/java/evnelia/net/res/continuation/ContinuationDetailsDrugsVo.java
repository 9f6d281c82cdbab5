/*
 * Groups a list of drug entries with a total price held both as a BigDecimal and as a double;
 * nothing here keeps the two totals in step.
 */
package evnelia.net.res.continuation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import evnelia.net.res.prescriptions.DrugsRes;

public class ContinuationDetailsDrugsVo {
    /**
     * The list starts empty, so getDrugsRes is non-null until setDrugsRes stores null.
     */
    private List<DrugsRes> drugsRes =new ArrayList<>();

    /**
     * 单药+处方费用总价
     */
    public BigDecimal bigTotalPprice;

    /**
     * 单药+处方费用总价
     */
    public double totalPprice;

    public List<DrugsRes> getDrugsRes() {
        return drugsRes;
    }

    public void setDrugsRes(List<DrugsRes> drugsRes) {
        this.drugsRes = drugsRes;
    }
}
