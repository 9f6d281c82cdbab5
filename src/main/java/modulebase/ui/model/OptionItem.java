/*
 * Serializable option entry holding display text, an icon, a tag and web page fields; selected
 * starts as false.
 */
package modulebase.ui.model;

import java.io.Serializable;

public class OptionItem implements Serializable {

    public int id;
    public String title;
    public String subtitle;
    public String iconUrl;
    public String tag;
    public String extra;
    public String webTitle;
    public String webMsg;
    public boolean barGone;

    public boolean selected = false;


}
