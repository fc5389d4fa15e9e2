/*
 * Empty final class with no fields or methods of its own, holding nothing.
 */
package app.serial;

public final class ReservedLandmarkFlags {
}
