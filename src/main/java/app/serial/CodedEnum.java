/*
 * It has a single abstract method, so a lambda can also implement it.
 */
package app.serial;

/**
 * This package's copy of protobuf-lite's {@code Internal.EnumLite}: an enum constant with its wire
 * number.
 */
public interface CodedEnum {
    int getNumber();
}
