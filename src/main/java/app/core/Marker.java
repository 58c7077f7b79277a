/*
 * Declares an empty interface with no methods, used as a marker type.
 */
package app.core;

public interface Marker {
}
