/*
 * Maps fragment and viewer layout names to integer Android layout resource ids. Like the other
 * resource classes, the fields are mutable statics whose values ascend with the names.
 */
package com.ixrevan.internal;

public final class R$layout {
    public static int sns_fragment_agreement_selector = 2131558662;
    public static int sns_fragment_applicant_data_document = 2131558663;
    public static int sns_fragment_applicant_status = 2131558664;
    public static int sns_fragment_common_error = 2131558665;
    public static int sns_fragment_document_picker = 2131558666;
    public static int sns_fragment_document_selector = 2131558667;
    public static int sns_fragment_ekyc = 2131558668;
    public static int sns_fragment_error = 2131558669;
    public static int sns_fragment_error_dialog = 2131558670;
    public static int sns_fragment_geo = 2131558671;
    public static int sns_fragment_init_error = 2131558672;
    public static int sns_fragment_intro = 2131558673;
    /**
     * The number skipped between sns_fragment_intro (2131558673) and this field (2131558675) is
     * 2131558674. That number belongs to sns_fragment_liveness_3dface in the liveness package's
     * layout class, so the two classes together fill that range.
     */
    public static int sns_fragment_mrtd_read = 2131558675;
    public static int sns_fragment_network_error = 2131558676;
    public static int sns_fragment_preview_photo_document = 2131558677;
    public static int sns_fragment_preview_selfie = 2131558678;
    public static int sns_fragment_questionnarie = 2131558679;
    public static int sns_fragment_terms_and_conditions = 2131558680;
    public static int sns_fragment_verification_step = 2131558682;
    public static int sns_fragment_video_selfie = 2131558683;
    public static int sns_layout_image_viewer = 2131558699;
}
