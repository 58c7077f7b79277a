/*
 * Holds one string; with no setter or constructor, only reflection such as Gson's field mapping
 * can set it.
 */
package api.transfer.response;

public class ValueHolder {

    private String value;

    public String getValue() {
        return value;
    }

}
