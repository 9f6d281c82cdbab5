/*
 * One charge line with name, unit, unit price and quantity, read from JSON.
 */
package mhos.net.res.paydata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Cost implements Serializable{
    public String costname; //名称
    public String price; //单价
    public String itemnumber; //项目数量
    public String amount; //金额
    public String plasters; //检验申请单标识
    public String unit; //商品单位

    /**
     * Builds two display lines: name A, unit 盒, price 2 and quantity 3 give "A 盒\n￥2*3".
     */
    public String getContent() {
        return costname + " " + unit + "\n￥" + price + "*" + itemnumber;
    }
}
