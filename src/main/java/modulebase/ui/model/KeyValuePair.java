/*
 * Plain mutable holder pairing a string key with a string value.
 */
package modulebase.ui.model;

public class KeyValuePair {

    public String key;
    public String value;
}
