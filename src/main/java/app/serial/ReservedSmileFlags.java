/*
 * Empty final class; no fields, no methods, and so no state to manage.
 */
package app.serial;

public final class ReservedSmileFlags {
}
