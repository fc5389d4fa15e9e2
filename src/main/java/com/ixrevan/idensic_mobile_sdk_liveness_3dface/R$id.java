package com.ixrevan.idensic_mobile_sdk_liveness_3dface;

/**
 * Ids for the liveness screen; several share values with com.ixrevan.internal.R$id because both
 * point at the same merged resource.
 */
public final class R$id {
    public static int sns_camera = 2131362724;
    public static int sns_camera_preview = 2131362725;
    public static int sns_complete_icon = 2131362729;
    public static int sns_container = 2131362731;
    public static int sns_content = 2131362732;
    public static int sns_debug = 2131362745;
    public static int sns_face_view = 2131362767;
    public static int sns_hint = 2131362785;
    public static int sns_icon = 2131362786;
    public static int sns_overlay = 2131362800;
    public static int sns_powered = 2131362809;
    public static int sns_primary_button = 2131362811;
    public static int sns_subtitle = 2131362830;
    public static int sns_title = 2131362832;
}
