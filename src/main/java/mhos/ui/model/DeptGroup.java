/*
 * Department group holding a title, selection flag and an item list that starts empty.
 */
package mhos.ui.model;

import java.util.ArrayList;

public class DeptGroup {
    public boolean selected;
    public String title;
    public ArrayList<ItemInfo> items = new ArrayList<>();
}
