/*
 * Returns the rectangle from j_2.c(coords) with both corner pairs, (a, b) and (c, d), packed by
 * u0_2.f, passed through coords.z and unpacked into a new d_2.
 */
package app.ads;

public final class BoundsReader {
    public static final z2.d_2 readBounds(n3.q_2 coords) {
        z2.d_2 bounds = com.google.gson.internal.j_2.c(coords);
        long topLeft = coords.z(b2.u0_2.f(bounds.a, bounds.b));
        long bottomRight = coords.z(b2.u0_2.f(bounds.c, bounds.d));
        return new z2.d_2(z2.c_2.d(topLeft), z2.c_2.e(topLeft), z2.c_2.d(bottomRight), z2.c_2.e(bottomRight));
    }
}
