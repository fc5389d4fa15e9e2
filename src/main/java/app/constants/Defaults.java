/*
 * Interface exposing one int constant, zero, which is implicitly public, static and final.
 */
package app.constants;

public interface Defaults {

    int defaultValue = 0;
}
