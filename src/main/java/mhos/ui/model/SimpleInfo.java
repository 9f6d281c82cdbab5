/*
 * Serializable holder of a name, phone, address and code, all strings.
 */
package mhos.ui.model;

import java.io.Serializable;

public class SimpleInfo implements Serializable {
    public String name;
    public String phone;
    public String address;
    public String code;
}
