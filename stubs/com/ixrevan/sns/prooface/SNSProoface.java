/*
 * Stand-in for the ID-verification SDK's liveness module (vendor's `prooface` module, renamed
 * com.ixrevan.sns.prooface; the SDK is not served by any registry). The module only marks the
 * liveness step as plugged in; the liveness check itself is the vendor's service.
 */
package com.ixrevan.sns.prooface;

import com.ixrevan.sns.core.SNSModule;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SNSProoface extends SNSModule {

    /** Camera lens to use: 0 for the front camera, 1 for the back one. */
    private final int lensFacing;

    public SNSProoface(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public SNSProoface() {
        this(0);
    }

    /** The Kotlin default-arguments constructor: a set bit in mask means the argument takes its default. */
    public SNSProoface(int lensFacing, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : lensFacing);
    }

    public int getLensFacing() {
        return lensFacing;
    }
}
