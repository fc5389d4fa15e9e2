/*
 * Maps view names used across the SDK's screens to integer Android view ids. Every field is a
 * public static int that is not final, so it can be reassigned at run time, and each later read
 * sees the new number rather than the one written here. The values rise in step with the
 * alphabetical order of the names. Ten of the names share their numbers with fields in the
 * liveness screen's id class, so both classes point at one merged resource.
 */
package com.ixrevan.internal;

public final class R$id {
    /**
     * The only name here without the sns_ prefix, and it holds the lowest value in the class.
     */
    public static int image_view = 2131362275;
    public static int sns_bottomsheet_toolbar = 2131362719;
    public static int sns_brief_details = 2131362720;
    public static int sns_button = 2131362721;
    /**
     * This field and sns_camera_preview, sns_container, sns_content, sns_hint, sns_icon,
     * sns_powered, sns_primary_button, sns_subtitle and sns_title hold the same numbers as the
     * fields of those names in the liveness id class. Editing one side alone would make the two
     * classes disagree on the id behind a shared name.
     */
    public static int sns_camera = 2131362724;
    public static int sns_camera_preview = 2131362725;
    public static int sns_confidence = 2131362730;
    public static int sns_container = 2131362731;
    public static int sns_content = 2131362732;
    public static int sns_content_icon = 2131362733;
    public static int sns_continue = 2131362734;
    public static int sns_counter = 2131362735;
    public static int sns_country_selector = 2131362737;
    public static int sns_country_title = 2131362738;
    public static int sns_custom_view = 2131362739;
    public static int sns_dark_overlay = 2131362740;
    /**
     * The two description ids are consecutive numbers, 2131362747 and 2131362748, matching their 1
     * and 2 suffixes.
     */
    public static int sns_description_1 = 2131362747;
    public static int sns_description_2 = 2131362748;
    public static int sns_doc_detection_result = 2131362750;
    public static int sns_document = 2131362751;
    public static int sns_documents_empty = 2131362752;
    public static int sns_documents_title = 2131362753;
    public static int sns_done = 2131362754;
    public static int sns_email = 2131362757;
    public static int sns_email_id = 2131362758;
    public static int sns_error_bottom_sheet = 2131362762;
    public static int sns_error_icon = 2131362763;
    public static int sns_error_subtitle = 2131362764;
    public static int sns_error_title = 2131362765;
    public static int sns_footer = 2131362769;
    public static int sns_form_container = 2131362770;
    public static int sns_form_placeholder = 2131362771;
    public static int sns_fragment_content = 2131362772;
    public static int sns_gallery = 2131362776;
    public static int sns_helper = 2131362780;
    public static int sns_helper_brief = 2131362781;
    public static int sns_helper_details = 2131362782;
    public static int sns_helper_details_frame = 2131362783;
    public static int sns_helper_title = 2131362784;
    public static int sns_hint = 2131362785;
    public static int sns_icon = 2131362786;
    public static int sns_iddoc = 2131362787;
    public static int sns_instructions = 2131362788;
    public static int sns_intro_content = 2131362789;
    public static int sns_list = 2131362797;
    public static int sns_nfc_icon = 2131362798;
    public static int sns_otp_error = 2131362799;
    public static int sns_phone = 2131362801;
    public static int sns_phone_id = 2131362802;
    public static int sns_photo = 2131362803;
    public static int sns_pin_code = 2131362804;
    public static int sns_pin_error = 2131362805;
    public static int sns_player = 2131362807;
    public static int sns_powered = 2131362809;
    public static int sns_primary_button = 2131362811;
    public static int sns_progress = 2131362812;
    public static int sns_radiogroup = 2131362816;
    public static int sns_reading_progress = 2131362817;
    public static int sns_resend_verification_code = 2131362818;
    public static int sns_rotate_ccw = 2131362819;
    public static int sns_rotate_cw = 2131362820;
    public static int sns_secondary_button = 2131362823;
    public static int sns_status = 2131362825;
    public static int sns_status_comment = 2131362826;
    public static int sns_status_icon = 2131362827;
    public static int sns_status_title = 2131362828;
    public static int sns_stop = 2131362829;
    public static int sns_subtitle = 2131362830;
    public static int sns_text = 2131362831;
    public static int sns_title = 2131362832;
    public static int sns_toolbar = 2131362833;
    public static int sns_video_circle_progress = 2131362834;
    public static int sns_view_stub = 2131362835;
    public static int sns_warning = 2131362836;
    /**
     * The warning ids follow one another in name order, from the message through the primary and
     * secondary buttons.
     */
    public static int sns_warning_message = 2131362838;
    public static int sns_warning_primary_button = 2131362839;
    public static int sns_warning_secondary_button = 2131362840;
    public static int sns_web_content = 2131362841;
    public static int sns_web_view_bottom_sheet = 2131362842;
    /**
     * Holds the highest value in the class, consistent with its name sorting last.
     */
    public static int sns_webview = 2131362844;
}
