/*
 * Refresh event carrying a record's age, name, code and selected flag.
 */
package mhos.ui.model2;

import modulebase.ui.event.RefreshEvent;

public class RecordInfo extends RefreshEvent {

    public int age;
    public String name;
    public String code;
    public boolean selected;
}
