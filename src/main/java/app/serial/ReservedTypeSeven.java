package app.serial;

/**
 * Empty final class carrying no fields, methods or logic.
 */
public final class ReservedTypeSeven {
}
