/*
 * Holds a value and a label as strings; getPlaceholder reads back whatever setValue last stored.
 */
package api.payment.model;

import java.io.Serializable;

public class ValueHolder implements Serializable {
    String value;

    public String getPlaceholder() {
        return value;
    }

    public void setPlaceholder(String placeholder) {
        // The argument is not stored.
    }

    String label;

    /**
     * Null until setLabel is called.
     */
    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
