/*
 * Binds message and key classes to their ObjectEncoder singletons. registerEncoders takes an
 * EncoderBindings and makes one registerEncoder call per class, each pairing a class literal with
 * the shared INSTANCE of an encoder. The registry holds no state and is reached through its own
 * INSTANCE, so calling registerEncoders on another bindings object makes the same pairings there.
 * Each encoder whose code appears here starts encode by casting its value to a specific class, and
 * that class is the one it is paired with below. Changing a pairing to a different class makes
 * that encoder fail with ClassCastException.
 */
package app.encoders;

public final class EncoderRegistry {
    public static final EncoderRegistry INSTANCE = new EncoderRegistry();

    /**
     * Calls run in list order. How a class that is already bound gets handled is up to
     * EncoderBindings.registerEncoder, not this method.
     */
    public final void registerEncoders(encoderconfig.EncoderBindings encoderStore) {
        // Message and encoder names follow no shared letter scheme; for example, ProtoMessageU7
        // goes to ProtoEncoderM3. Look each pair up here instead of deriving one name from the
        // other.
        encoderStore.registerEncoder(ProtoMessageU7.class, ProtoEncoderM3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageW9.class, ProtoEncoderS5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageV7.class, ProtoEncoderN3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageY7.class, ProtoEncoderP3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageW7.class, ProtoEncoderO3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageX7.class, ProtoEncoderQ3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageX6.class, ProtoEncoderO2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageW6.class, ProtoEncoderN2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageL7.class, ProtoEncoderF3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageQ9.class, ProtoEncoderK5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageV6.class, ProtoEncoderM2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageU6.class, ProtoEncoderL2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageH8.class, ProtoEncoderB4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageQA.class, ProtoEncoderZ2.INSTANCE);
        // ProtoEncoder3 casts its value to ProtoMessageI7 and declares four fields, tags 1 to 4,
        // all with DEFAULT int encoding.
        encoderStore.registerEncoder(ProtoMessageI7.class, ProtoEncoder3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageF7.class, ProtoEncoderY2.INSTANCE);
        // ProtoEncoder4 casts to ProtoMessageI8 and declares a single field, tag 1.
        encoderStore.registerEncoder(ProtoMessageI8.class, ProtoEncoder4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageN9.class, ProtoEncoderH5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageO9.class, ProtoEncoderI5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageM9.class, ProtoEncoderG5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageC8.class, ProtoEncoderW3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessagePA.class, ProtoEncoderV1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageD8.class, ProtoEncoderX3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageQ8.class, ProtoEncoderK4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageT8.class, ProtoEncoderN4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageS8.class, ProtoEncoderM4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageR8.class, ProtoEncoderL4.INSTANCE);
        // ProtoMarker9 is an empty final class. Registration uses its class literal, so no
        // instance is created to bind ProtoEncoderW4.
        encoderStore.registerEncoder(ProtoMarker9.class, ProtoEncoderW4.INSTANCE);
        // ValueKeyD9 declares only equals and hashCode overrides. Its Class object, not an
        // instance, is what gets bound to ProtoEncoderX4.
        encoderStore.registerEncoder(ValueKeyD9.class, ProtoEncoderX4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageF9.class, ProtoEncoderZ4.INSTANCE);
        // ProtoMarkerE9 is another member-less class, bound here to ProtoEncoderY4.
        encoderStore.registerEncoder(ProtoMarkerE9.class, ProtoEncoderY4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageB8.class, ProtoEncoderV3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageG9.class, ProtoEncoderA5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageH9.class, ProtoEncoderB5.INSTANCE);
        // ProtoEncoder5 casts to ProtoMessageI9 and declares tags 1 to 3.
        encoderStore.registerEncoder(ProtoMessageI9.class, ProtoEncoder5.INSTANCE);
        // ProtoEncoderD5 casts to ProtoMessageJ9 and declares tags 1 to 3.
        encoderStore.registerEncoder(ProtoMessageJ9.class, ProtoEncoderD5.INSTANCE);
        // ProtoEncoderE5 casts to ProtoMessageL9 and declares five fields, tags 1 to 5, the most
        // among the encoders whose code is present.
        encoderStore.registerEncoder(ProtoMessageL9.class, ProtoEncoderE5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageK9.class, ProtoEncoderF5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageB9.class, ProtoEncoderS4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageR7.class, ProtoEncoderK3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageZ8.class, ProtoEncoderU4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageY8.class, ProtoEncoderT4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageA9.class, ProtoEncoderV4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageP9.class, ProtoEncoderJ5.INSTANCE);
        // ProtoMarkerA has no members; its class literal alone binds ProtoEncoderZ5.
        encoderStore.registerEncoder(ProtoMarkerA.class, ProtoEncoderZ5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageJ6.class, ProtoEncoderA2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageH6.class, ProtoEncoderY1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageG6.class, ProtoEncoderX1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageI6.class, ProtoEncoderZ1.INSTANCE);
        // ProtoEncoder2 casts to ProtoMessageL6 and declares tags 1 to 3.
        encoderStore.registerEncoder(ProtoMessageL6.class, ProtoEncoder2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageK6.class, ProtoEncoderB2.INSTANCE);
        // ProtoEncoderD2 casts to ProtoMessageM6, with three DEFAULT-encoded fields.
        encoderStore.registerEncoder(ProtoMessageM6.class, ProtoEncoderD2.INSTANCE);
        // ProtoEncoderE2 casts to ProtoMessageN6, with three DEFAULT-encoded fields.
        encoderStore.registerEncoder(ProtoMessageN6.class, ProtoEncoderE2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageO6.class, ProtoEncoderF2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageP6.class, ProtoEncoderG2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageQ6.class, ProtoEncoderH2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageN0.class, ProtoEncoderR1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageP0.class, ProtoEncoderT1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageO0.class, ProtoEncoderS1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageP7.class, ProtoEncoderI3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageY6.class, ProtoEncoderP2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageO.class, ProtoEncoderR0.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageN.class, ProtoEncoderS0.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageD7.class, ProtoEncoderV2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageQ.class, ProtoEncoderT0.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageP.class, ProtoEncoderU0.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageW.class, ProtoEncoderZ0.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageV.class, ProtoEncoderA1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageS.class, ProtoEncoderV0.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageR.class, ProtoEncoderW0.INSTANCE);
        // ProtoEncoderF1 casts to ProtoMessageC0 and declares tags 1 to 3.
        encoderStore.registerEncoder(ProtoMessageC0.class, ProtoEncoderF1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageB0.class, ProtoEncoderG1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageG0.class, ProtoEncoderJ1.INSTANCE);
        // ValueKeyF0 declares only equals and hashCode overrides; its class, not an instance, is
        // bound to ProtoEncoderK1.
        encoderStore.registerEncoder(ValueKeyF0.class, ProtoEncoderK1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageM0.class, ProtoEncoderP1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageL0.class, ProtoEncoderQ1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageI0.class, ProtoEncoderL1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageH0.class, ProtoEncoderM1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageK0.class, ProtoEncoderN1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageJ0.class, ProtoEncoderO1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageKA.class, ProtoEncoderN5.INSTANCE);
        // ProtoMarkerDA is an empty final class, bound by class literal to ProtoEncoderQ2.
        encoderStore.registerEncoder(ProtoMarkerDA.class, ProtoEncoderQ2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageHA.class, ProtoEncoderU3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageGA.class, ProtoEncoderT3.INSTANCE);
        // ProtoMarkerEA is an empty final class, bound by class literal to ProtoEncoderA3.
        encoderStore.registerEncoder(ProtoMarkerEA.class, ProtoEncoderA3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageJA.class, ProtoEncoderM5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageIA.class, ProtoEncoderL5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageLA.class, ProtoEncoderO5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageFA.class, ProtoEncoderG3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageOA.class, ProtoEncoderB6.INSTANCE);
        // ProtoEncoder6 casts to ProtoMessageNA and declares tags 1 to 3.
        encoderStore.registerEncoder(ProtoMessageNA.class, ProtoEncoder6.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageMA.class, ProtoEncoderA6.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageR9.class, ProtoEncoderP5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageO7.class, ProtoEncoderH3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageS7.class, ProtoEncoderL3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageF6.class, ProtoEncoderW1.INSTANCE);
        // ProtoEncoderD3 casts to ProtoMessageJ7 and declares tags 1 to 3.
        encoderStore.registerEncoder(ProtoMessageJ7.class, ProtoEncoderD3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageQ7.class, ProtoEncoderJ3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageE7.class, ProtoEncoderW2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageA7.class, ProtoEncoderS2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageB7.class, ProtoEncoderT2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageZ6.class, ProtoEncoderR2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageC7.class, ProtoEncoderU2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageA8.class, ProtoEncoderS3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageZ7.class, ProtoEncoderR3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageM.class, ProtoEncoderQ0.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageZ9.class, ProtoEncoderV5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageBA.class, ProtoEncoderX5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageAA.class, ProtoEncoderW5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageE6.class, ProtoEncoderU1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageT6.class, ProtoEncoderK2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageS6.class, ProtoEncoderJ2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageR6.class, ProtoEncoderI2.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageE8.class, ProtoEncoderY3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageG8.class, ProtoEncoderA4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageF8.class, ProtoEncoderZ3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageU.class, ProtoEncoderX0.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageT.class, ProtoEncoderY0.INSTANCE);
        // ProtoEncoderD4 casts to ProtoMessageJ8 and declares two fields, tags 1 and 2.
        encoderStore.registerEncoder(ProtoMessageJ8.class, ProtoEncoderD4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageM8.class, ProtoEncoderG4.INSTANCE);
        // ProtoEncoderE4 casts to ProtoMessageK8 and declares tags 1 to 3.
        encoderStore.registerEncoder(ProtoMessageK8.class, ProtoEncoderE4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageL8.class, ProtoEncoderF4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageY.class, ProtoEncoderB1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageX.class, ProtoEncoderC1.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageT9.class, ProtoEncoderR5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageS9.class, ProtoEncoderQ5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageX9.class, ProtoEncoderT5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageY9.class, ProtoEncoderU5.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageU8.class, ProtoEncoderO4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageX8.class, ProtoEncoderR4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageV8.class, ProtoEncoderP4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageW8.class, ProtoEncoderQ4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageE0.class, ProtoEncoderH1.INSTANCE);
        // ValueKeyD0 declares only equals and hashCode overrides; its class literal is bound to
        // ProtoEncoderI1.
        encoderStore.registerEncoder(ValueKeyD0.class, ProtoEncoderI1.INSTANCE);
        // ProtoEncoderE3 casts to ProtoMessageK7 and declares two fields, tags 1 and 2.
        encoderStore.registerEncoder(ProtoMessageK7.class, ProtoEncoderE3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageG7.class, ProtoEncoderB3.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageN8.class, ProtoEncoderH4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageP8.class, ProtoEncoderJ4.INSTANCE);
        encoderStore.registerEncoder(ProtoMessageO8.class, ProtoEncoderI4.INSTANCE);
        // ProtoEncoderD1 casts to ProtoMessageA0 and declares tags 1 to 3.
        encoderStore.registerEncoder(ProtoMessageA0.class, ProtoEncoderD1.INSTANCE);
        // ProtoEncoderE1 casts to ProtoMessageZ and declares tags 1 to 3.
        encoderStore.registerEncoder(ProtoMessageZ.class, ProtoEncoderE1.INSTANCE);
    }
}
