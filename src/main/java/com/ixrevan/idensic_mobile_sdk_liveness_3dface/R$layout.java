/*
 * Integer Android layout resource id for the sns_fragment_liveness_3dface screen.
 */
package com.ixrevan.idensic_mobile_sdk_liveness_3dface;

public final class R$layout {
    public static int sns_fragment_liveness_3dface = 2131558674;
}
