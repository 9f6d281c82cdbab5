/*
 * Serializable name and code item with an index; each getter replaces a null value with "" and
 * stores it.
 */
package modulebase.ui.model;

import java.io.Serializable;

public class ItemInfo implements Serializable {
    public String name;
    public String code;
    public int index;


    public String getName() {
        if (name == null) {
            name = "";
        }
        return name;
    }

    public String getCode() {
        if (code == null) {
            code = "";
        }
        return code;
    }


}
