/*
 * Plain Serializable holder with no Jackson annotations; isOrderDay starts as true unless it is
 * overwritten.
 */
package mroom.net.res.order;

import java.io.Serializable;

public class PayRegistrationData implements Serializable {

    public String orderId;
    public String hosId;
    public String ddid;
    public String price;
    public long time;
    public boolean isOrderDay = true;
}
