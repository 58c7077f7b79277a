/*
 * Lists two picker display modes; the int given to each is not stored.
 */
package app.ui.resources;

public enum PickerMode {
    CALENDAR(0),
    SPINNER(1);

    PickerMode(int value) {}
}
