/*
 * Empty final class with no fields or methods beyond those from Object.
 */
package app.codec2;

public final class EmptyT3 {}
