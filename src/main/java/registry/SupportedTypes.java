/*
 * Builds at class load an unmodifiable, insertion-ordered union of three sets, in the order o_2.d,
 * r_2.c, k_2.c; duplicates keep their first position.
 */
package registry;

import gi.n_2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import ji.k_2;
import ji.o_2;
import ji.r_2;

import ve.g_2;

public final class SupportedTypes {

    public final g_2 lock = new g_2();

    public static final Set<n_2> supportedTypes;

    static {
        Set<n_2> set = new LinkedHashSet<>();
        set.addAll(o_2.d);
        set.addAll(r_2.c);
        set.addAll(k_2.c);
        supportedTypes = Collections.unmodifiableSet(set);
    }
}
