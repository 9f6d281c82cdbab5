/*
 * Serializable person record with contact fields and creation time; new records start enabled.
 */
package mhos.ui.model;

import java.io.Serializable;

public class RecordInfo implements Serializable {
    public boolean enabled;
    public String name;
    public String idCard;
    public String phone;
    public String number;
    public long createTime;

    public RecordInfo() {
        enabled = true;
    }
}
