/*
 * Serializable option entry with a label, value, numeric code and remark.
 */
package mhos.ui.model;

import java.io.Serializable;

public class OptionItem implements Serializable {
    public String label;
    public String value;
    public int code;
    public String remark;

}
