/*
 * An empty final class with no fields and no methods.
 */
package app.codec2;

public final class ReservedHolderB {}
