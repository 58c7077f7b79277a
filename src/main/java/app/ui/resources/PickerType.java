/*
 * Lists three picker kinds; the int given to each is not stored.
 */
package app.ui.resources;

public enum PickerType {
    DATE_PICKER(0),
    TIME_PICKER(1),
    DELAY_PICKER(2);

    PickerType(int value) {}
}
