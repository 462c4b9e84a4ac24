/*
 * A mutable pair of strings; ReceivedFragment stores a file's path as the key and its readable
 * size as the value.
 */
package app.model;

public class LabelItem {

    private String value;
    private String key;


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
