/*
 * The declared order gives the ordinals DEFAULT 0, SIGNED 1 and FIXED 2.
 */
package app.encoders;

public enum EncodingMode {
    DEFAULT,
    SIGNED,
    FIXED
}
