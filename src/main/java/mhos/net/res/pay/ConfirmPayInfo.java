/*
 * Pending or paid charge item for a medical card number, read from JSON. Helpers turn the card
 * number into a cached barcode image and map the execution status code to a display label.
 */
package mhos.net.res.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.code.lib.encode.bar.BarcodeCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 注释: 待缴费 项目响应模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfirmPayInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public String jzkh; //病历卡号
    public String patientname; //病人姓名
    public String costdate; //收费日期
    public String invoicenumber; //处方号
    public String cashierclerk; //收费员
    public String costname; //项目名称
    public String totalcost; //金额
    public String remark; //备注
    public String executionstatus; //执行状态(0:已付款 1:已取药 2:已执行)

    /**
     * transient keeps the bitmap out of Java serialization; it is rebuilt lazily after the object
     * is restored.
     */
    private transient Bitmap codeBit;

    public Bitmap getCodeBitmap(Context context, int heigth, int iconWidth) {
        if (TextUtils.isEmpty(jzkh))
            return null;

        // Built once; later calls return the first bitmap even if they pass a different height or
        // icon width.
        if (codeBit == null) {
            codeBit = BarcodeCreator.createBarcode(context, jzkh, heigth, iconWidth, false);
        }

        return codeBit;
    }

    public String getCostname() {
        if (TextUtils.isEmpty(costname))
            return "";

        return costname;
    }

    /**
     * Codes outside 0 to 2, including null, give an empty label; the labels use full-width
     * parentheses.
     */
    public String getExecutionstatus() {
        String status = "";
        if ("0".equals(executionstatus))
            status = "（已付款）";
        if ("1".equals(executionstatus))
            status = "（已取药）";
        if ("2".equals(executionstatus))
            status = "（已执行）";

        return status;
    }
}
