/*
 * Empty final class that declares no fields or methods and holds no state.
 */
package app.serial;

public final class ReservedAgeFlags {
}
