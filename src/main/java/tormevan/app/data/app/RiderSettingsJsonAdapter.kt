/*
 * Converts between JSON objects and RiderSettings using Moshi, mapping 58 snake_case keys to
 * constructor parameters by position. Reading is one streaming pass. Each known key is matched
 * through a prepared options table and decoded by one of six shared delegate adapters into a local
 * variable. For parameters that have defaults, the read is also recorded by clearing a bit in one
 * of two int masks. After the object closes, the masks choose between calling the primary
 * constructor directly and reflectively calling Kotlin's synthetic defaults constructor, whose
 * lookup is cached in a volatile field. Writing emits every property under the same keys, in the
 * same order the reader expects.
 */
package tormevan.app.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the fields below are initialised, to resolve the delegate
 * adapters. It is not kept afterwards, so each adapter lookup happens once per RiderSettings
 * adapter instance rather than on every read or write.
 */
class RiderSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RiderSettings>() {
    /**
     * The position of a name in this list is the index that selectName returns and that the
     * branches of fromJson switch on, so entries must not be reordered or inserted without moving
     * the matching branches. Here the option index also equals the constructor parameter position.
     * That is why branch 4 clears bit 1 shl 4 = 16 of mask0, and branch 50 clears bit 50 − 32 = 18
     * (value 262144) of mask1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "is_document_verification_enabled",
            "is_referral_enabled",
            "history_placeholder_image_link",
            "terms_link",
            "faq_link",
            "policy_link",
            "referral_hashtag",
            "show_terms_checkbox",
            "deeplink_to_app",
            "scan_to_ride_flow",
            "map_side_buttons_flow",
            "scan_button_bottom",
            "document_upload_count",
            "document_verification_provider",
            "show_subscription_in_sidebar",
            "is_user_location_mandatory",
            "is_user_end_location_mandatory",
            "marketing_emails_checkbox_enabled",
            "update_required",
            "update_link",
            "flow",
            "stripe_public_key",
            "sidebar_logo_url",
            "sidebar_logo_height",
            "sidebar_powered_by_text",
            "primary_hex_app_color",
            "primary_hex_app_background_color",
            "primary_hex_app_text_color",
            "primary_hex_app_icon_color",
            "active_text_hex_color",
            "active_button_hex_text_color",
            "sidebar_hex_icon_color",
            "sidebar_share_button_hex_background_color",
            "sidebar_share_button_hex_text_color",
            "sidebar_hex_text_color",
            "sidebar_hex_bg_color",
            "sidebar_hex_powered_by_text_color",
            "sidebar_hex_negative_price_color",
            "sidebar_hex_positive_price_color",
            "topup_active_button_color",
            "zone_badge_background_color",
            "zone_badge_text_color",
            "map_top_bar_reservation_background_color",
            "map_top_bar_add_balance_background_color",
            "map_side_buttons_bg_color",
            "map_side_buttons_icon_color",
            "scan_to_ride_button_bg_color",
            "scan_to_ride_button_icon_color",
            "map_user_pin_color",
            "active_map_filter_color",
            "rental_max_calendar_days",
            "rental_calendar_time_frame_minutes",
            "rental_min_calendar_minutes",
            "show_loyalty_in_sidebar",
            "small_map_pins_enabled",
            "max_extra_waypoints",
            "taxi_schedule_badge_bg_hex_color",
            "taxi_schedule_badge_text_hex_color",
        )

    /**
     * Resolved for the primitive boolean type and shared by every non-null Boolean property. The
     * third argument is only a label Moshi attaches to lookup error messages, so naming the first
     * property that uses it does not limit which properties share it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDocumentVerificationEnabled")

    /**
     * Same String type as nullableStringAdapter below; the two differ only in how callers treat
     * the result. Every read through this field is followed by an elvis that turns a null result
     * into an unexpectedNull exception, because the matching constructor parameters are non-null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "historyPlaceholderImageLink")

    /**
     * Results from this adapter are stored directly, null included. An explicit JSON null
     * therefore reaches the constructor as null rather than being replaced by a default.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "termsLink")

    /**
     * Boxed Boolean, used only for scan_button_bottom. A null read here is kept as is, which is
     * why the reflective constructor signature lists the object type at that slot instead of the
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "scanButtonBottom")

    /**
     * Primitive int adapter shared by the upload count, logo height, the three rental calendar
     * values and the waypoint limit. Each of those reads rejects a null result.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "documentUploadCount")

    /**
     * Built for the parameterized type List<ControlFlow>, so Moshi supplies an element adapter for
     * ControlFlow and applies it to each array entry under the "flow" key.
     */
    private val controlFlowListAdapter: JsonAdapter<List<ControlFlow>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ControlFlow::class.java),
            emptySet(),
            "_controlFlows",
        )

    /**
     * Filled on the first read that needs defaulted parameters and reused afterwards, so the
     * reflective lookup runs at most once per racing thread. Volatile makes a stored constructor
     * visible to other threads. If two threads race, both look up the same declared constructor
     * and either stored value works.
     */
    @Volatile
    private var constructorCache: Constructor<RiderSettings>? = null

    /**
     * Expects the reader to be positioned at the start of a JSON object. Values collect in locals
     * while keys arrive in any order, and the RiderSettings instance is built only after the
     * closing brace. A duplicated key overwrites the earlier value, and its mask bit simply stays
     * cleared.
     */
    override fun fromJson(reader: JsonReader): RiderSettings {
        // Defaulted primitive-backed parameters start at false or 0 instead of null. The
        // reflective call passes every local, and Constructor.newInstance cannot unbox null into a
        // primitive slot. When the key is absent the placeholder is passed but ignored, because
        // its mask bit stays set.
        var isDocumentVerificationEnabled: Boolean? = false
        var isReferralEnabled: Boolean? = false
        // Starts null even though the parameter is a non-null String. This is acceptable on the
        // reflective path, where a set mask bit makes the synthetic constructor use its default.
        // It never reaches the direct path while null, because a null local leaves bit 2 set.
        var historyPlaceholderImageLink: String? = null
        var termsLink: String? = null
        var faqLink: String? = null
        var policyLink: String? = null
        var referralHashtag: String? = null
        var termsCheckbox: Boolean? = false
        var deeplinkToApp: String? = null
        var scanToRideFlow: Boolean? = false
        var mapSideButtonsFlow: Boolean? = false
        // The one nullable Boolean parameter, so it starts at null. Branch 11 stores whatever the
        // boxed adapter returns, including an explicit null.
        var scanButtonBottom: Boolean? = null
        var documentUploadCount: Int? = 0
        var documentVerificationProvider: String? = null
        var subscriptionInSidebar: Boolean? = false
        var isUserBelmeTra: Boolean? = false
        var isUserEndBelmeTra: Boolean? = false
        var marketingEmailsCheckboxEnabled: Boolean? = false
        var updateRequired: Boolean? = false
        var updateLink: String? = null
        // Stays null unless "flow" is present, in which case branch 20 guarantees a non-null list.
        // The direct path can therefore cast it to List<ControlFlow> only after bit 20 has been
        // cleared.
        var _controlFlows: List<ControlFlow>? = null
        var stripePublicKey: String? = null
        var sidebarLogoUrl: String? = null
        var sidebarLogoHeight: Int? = 0
        // Unlike its neighbours, this value has no mask bit and no missing-property check. An
        // absent key leaves it null, and the code passes it straight to either constructor.
        var sidebarPoweredByText: String? = null
        // From here through activeMapFilterColor, null means the key was never seen. These
        // parameters take no mask bit, so absence is caught only at construction time by the
        // missingProperty checks.
        var primaryAppColor: String? = null
        var primaryAppBackgroundColor: String? = null
        var primaryAppTextColor: String? = null
        var primaryAppIconColor: String? = null
        var activeTextColor: String? = null
        var activeButtonTextColor: String? = null
        var sidebarIconColor: String? = null
        var sidebarShareButtonBackgroundColor: String? = null
        var sidebarShareButtonTextColor: String? = null
        var sidebarTextColor: String? = null
        var sidebarBgColor: String? = null
        var sidebarPoweredByTextColor: String? = null
        var sidebarNegativePriceColor: String? = null
        var sidebarPositivePriceColor: String? = null
        var topupActiveButtonColor: String? = null
        var zoneBadgeBackgroundColor: String? = null
        var zoneBadgeTextColor: String? = null
        var mapTopBarReservationBackgroundColor: String? = null
        var mapTopBarAddBalanceBackgroundColor: String? = null
        var mapSideButtonsBgColor: String? = null
        var mapSideButtonsIconColor: String? = null
        var scanToRideButtonBgColor: String? = null
        var scanToRideButtonIconColor: String? = null
        var mapUserPinColor: String? = null
        var activeMapFilterColor: String? = null
        // The three rental calendar values, the two sidebar and map flags, and the waypoint limit
        // are defaulted primitives held in mask1 bits 18 to 23. The 0 and false placeholders exist
        // only for the reflective call.
        var rentalCalendarMaxDays: Int? = 0
        var rentalCalendarTimeFrameMinutes: Int? = 0
        var rentalCalendarMinMinutes: Int? = 0
        var loyaltyInSidebar: Boolean? = false
        var smallMapPinsEnabled: Boolean? = false
        var maxTaxiExtraWaypoints: Int? = 0
        // Both taxi badge colours are defaulted non-null Strings in mask1 bits 24 and 25. A null
        // placeholder is harmless while the bit is still set.
        var taxiScheduleBadgeBgColor: String? = null
        var taxiScheduleBadgeTextColor: String? = null
        // A cleared bit marks a constructor parameter that was read from JSON and needs no default value
        var mask0 = -1
        // Covers constructor parameters 32 onward at bits 0 upward. Only bits 18 to 25 (parameters
        // 50 to 57) are ever cleared. Bits 0 to 17 belong to the required colours and stay set,
        // which the later equality check expects.
        var mask1 = -1
        // Fails through the reader if the next token is not an object start. A JSON array or null
        // at this position never reaches the loop.
        reader.beginObject()
        // Runs once per name/value pair. Each branch must consume exactly one value, otherwise the
        // next selectName would read a value token as a name.
        while (reader.hasNext()) {
            // Matches the next name against the prepared options and returns its index, or -1 for
            // any name not in the list, including names that differ only in case.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped. skipName consumes the name, and skipValue then
                    // consumes the whole value, including a nested object or array, so extra
                    // server fields never break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // Index 0, a defaulted non-null Boolean. A JSON null is an error here rather than
                // a fallback to the default, because only an absent key leaves the mask bit set.
                0 -> {
                    isDocumentVerificationEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isDocumentVerificationEnabled",
                            "is_document_verification_enabled",
                            reader,
                        )
                    // Clearing bit 0 turns mask0 from -1 into -2. The same pattern continues, with
                    // branch n clearing 1 shl n for n up to 23.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    isReferralEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isReferralEnabled",
                            "is_referral_enabled",
                            reader,
                        )
                    mask0 = mask0 and 2.inv()
                }

                // A non-null String with a default: an explicit null throws with both the property
                // name and the JSON key in the message, while an absent key falls back to the
                // default.
                2 -> {
                    historyPlaceholderImageLink =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "historyPlaceholderImageLink",
                            "history_placeholder_image_link",
                            reader,
                        )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    // Nullable and defaulted, so an explicit null clears bit 3 and is passed as
                    // null. A missing key keeps bit 3 set and lets the constructor supply its
                    // default. Absent and null therefore yield different results.
                    termsLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    faqLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    policyLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    referralHashtag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    termsCheckbox =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "termsCheckbox",
                            "show_terms_checkbox",
                            reader,
                        )
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    deeplinkToApp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    scanToRideFlow =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "scanToRideFlow",
                            "scan_to_ride_flow",
                            reader,
                        )
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    mapSideButtonsFlow =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mapSideButtonsFlow",
                            "map_side_buttons_flow",
                            reader,
                        )
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    // Same split as the nullable strings: bit 11 is cleared for both true/false
                    // and an explicit null, so only a missing key triggers the default.
                    scanButtonBottom = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    // The int adapter rejects non-numeric input on its own. The elvis covers only
                    // a null result, so documentUploadCount can never be left null once bit 12 is
                    // cleared.
                    documentUploadCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "documentUploadCount",
                            "document_upload_count",
                            reader,
                        )
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    documentVerificationProvider = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    subscriptionInSidebar =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "subscriptionInSidebar",
                            "show_subscription_in_sidebar",
                            reader,
                        )
                    mask0 = mask0 and 16384.inv()
                }

                // The JSON key is_user_location_mandatory feeds isUserBelmeTra, and index 16 below
                // does the same for the "end" variant; toJson writes them back under the same
                // keys.
                15 -> {
                    isUserBelmeTra =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isUserBelmeTra",
                            "is_user_location_mandatory",
                            reader,
                        )
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    isUserEndBelmeTra =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isUserEndBelmeTra",
                            "is_user_end_location_mandatory",
                            reader,
                        )
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    marketingEmailsCheckboxEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "marketingEmailsCheckboxEnabled",
                            "marketing_emails_checkbox_enabled",
                            reader,
                        )
                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    updateRequired =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "updateRequired",
                            "update_required",
                            reader,
                        )
                    mask0 = mask0 and 262144.inv()
                }

                19 -> {
                    updateLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }

                // The "flow" key maps to _controlFlows. The whole array is decoded element by
                // element through the ControlFlow adapter, and an explicit null for the list is
                // rejected.
                20 -> {
                    _controlFlows =
                        controlFlowListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_controlFlows",
                            "flow",
                            reader,
                        )
                    mask0 = mask0 and 1048576.inv()
                }

                21 -> {
                    stripePublicKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }

                22 -> {
                    sidebarLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }

                23 -> {
                    // Bit 23, value 8388608, is the highest bit of mask0 that any branch clears.
                    // That is why the direct-path check expects bits 24 to 31 still set.
                    sidebarLogoHeight =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sidebarLogoHeight",
                            "sidebar_logo_height",
                            reader,
                        )
                    mask0 = mask0 and 8388608.inv()
                }

                // Index 24 stores the read value, null included, and leaves both masks untouched.
                // The later equality check is therefore unaffected by whether this key appears.
                24 -> {
                    sidebarPoweredByText = nullableStringAdapter.fromJson(reader)
                }

                // First of 25 required colour strings, indices 25 to 49. A null value fails here
                // with unexpectedNull, and an absent key fails later with missingProperty. Neither
                // branch touches a mask.
                25 -> {
                    primaryAppColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "primaryAppColor",
                            "primary_hex_app_color",
                            reader,
                        )
                }

                26 -> {
                    primaryAppBackgroundColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "primaryAppBackgroundColor",
                            "primary_hex_app_background_color",
                            reader,
                        )
                }

                27 -> {
                    primaryAppTextColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "primaryAppTextColor",
                            "primary_hex_app_text_color",
                            reader,
                        )
                }

                28 -> {
                    primaryAppIconColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "primaryAppIconColor",
                            "primary_hex_app_icon_color",
                            reader,
                        )
                }

                // Same required-string pattern: the value must be present and non-null, and the
                // property-to-key pairing in the error call must match the pairing used in toJson.
                29 -> {
                    activeTextColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "activeTextColor",
                            "active_text_hex_color",
                            reader,
                        )
                }

                30 -> {
                    activeButtonTextColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "activeButtonTextColor",
                            "active_button_hex_text_color",
                            reader,
                        )
                }

                31 -> {
                    sidebarIconColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sidebarIconColor",
                            "sidebar_hex_icon_color",
                            reader,
                        )
                }

                32 -> {
                    sidebarShareButtonBackgroundColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sidebarShareButtonBackgroundColor",
                            "sidebar_share_button_hex_background_color",
                            reader,
                        )
                }

                33 -> {
                    sidebarShareButtonTextColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sidebarShareButtonTextColor",
                            "sidebar_share_button_hex_text_color",
                            reader,
                        )
                }

                34 -> {
                    sidebarTextColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sidebarTextColor",
                            "sidebar_hex_text_color",
                            reader,
                        )
                }

                35 -> {
                    sidebarBgColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sidebarBgColor",
                            "sidebar_hex_bg_color",
                            reader,
                        )
                }

                36 -> {
                    sidebarPoweredByTextColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sidebarPoweredByTextColor",
                            "sidebar_hex_powered_by_text_color",
                            reader,
                        )
                }

                37 -> {
                    sidebarNegativePriceColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sidebarNegativePriceColor",
                            "sidebar_hex_negative_price_color",
                            reader,
                        )
                }

                38 -> {
                    sidebarPositivePriceColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sidebarPositivePriceColor",
                            "sidebar_hex_positive_price_color",
                            reader,
                        )
                }

                // Another required colour. A duplicate key later in the object overwrites this
                // value, and a null in that duplicate still throws.
                39 -> {
                    topupActiveButtonColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "topupActiveButtonColor",
                            "topup_active_button_color",
                            reader,
                        )
                }

                40 -> {
                    zoneBadgeBackgroundColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "zoneBadgeBackgroundColor",
                            "zone_badge_background_color",
                            reader,
                        )
                }

                41 -> {
                    zoneBadgeTextColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "zoneBadgeTextColor",
                            "zone_badge_text_color",
                            reader,
                        )
                }

                42 -> {
                    mapTopBarReservationBackgroundColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mapTopBarReservationBackgroundColor",
                            "map_top_bar_reservation_background_color",
                            reader,
                        )
                }

                43 -> {
                    mapTopBarAddBalanceBackgroundColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mapTopBarAddBalanceBackgroundColor",
                            "map_top_bar_add_balance_background_color",
                            reader,
                        )
                }

                44 -> {
                    mapSideButtonsBgColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mapSideButtonsBgColor",
                            "map_side_buttons_bg_color",
                            reader,
                        )
                }

                45 -> {
                    mapSideButtonsIconColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mapSideButtonsIconColor",
                            "map_side_buttons_icon_color",
                            reader,
                        )
                }

                46 -> {
                    scanToRideButtonBgColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "scanToRideButtonBgColor",
                            "scan_to_ride_button_bg_color",
                            reader,
                        )
                }

                47 -> {
                    scanToRideButtonIconColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "scanToRideButtonIconColor",
                            "scan_to_ride_button_icon_color",
                            reader,
                        )
                }

                48 -> {
                    mapUserPinColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mapUserPinColor",
                            "map_user_pin_color",
                            reader,
                        )
                }

                // Last of the required colour strings, index 49. Its parameter falls in mask1 bit
                // 17, which is never cleared.
                49 -> {
                    activeMapFilterColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "activeMapFilterColor",
                            "active_map_filter_color",
                            reader,
                        )
                }

                // Index 50 is the first defaulted parameter stored in mask1: bit 50 − 32 = 18,
                // value 262144.
                50 -> {
                    rentalCalendarMaxDays =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rentalCalendarMaxDays",
                            "rental_max_calendar_days",
                            reader,
                        )
                    mask1 = mask1 and 262144.inv()
                }

                51 -> {
                    rentalCalendarTimeFrameMinutes =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rentalCalendarTimeFrameMinutes",
                            "rental_calendar_time_frame_minutes",
                            reader,
                        )
                    mask1 = mask1 and 524288.inv()
                }

                52 -> {
                    rentalCalendarMinMinutes =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rentalCalendarMinMinutes",
                            "rental_min_calendar_minutes",
                            reader,
                        )
                    mask1 = mask1 and 1048576.inv()
                }

                // Index 53 clears mask1 bit 21 (2097152); a null value is rejected before the bit
                // is touched.
                53 -> {
                    loyaltyInSidebar =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "loyaltyInSidebar",
                            "show_loyalty_in_sidebar",
                            reader,
                        )
                    mask1 = mask1 and 2097152.inv()
                }

                54 -> {
                    smallMapPinsEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "smallMapPinsEnabled",
                            "small_map_pins_enabled",
                            reader,
                        )
                    mask1 = mask1 and 4194304.inv()
                }

                // Index 55 under the key max_extra_waypoints clears bit 23 (8388608) of mask1.
                55 -> {
                    maxTaxiExtraWaypoints =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "maxTaxiExtraWaypoints",
                            "max_extra_waypoints",
                            reader,
                        )
                    mask1 = mask1 and 8388608.inv()
                }

                // Non-null String with a default; only an absent key leaves bit 24 set and selects
                // the default.
                56 -> {
                    taxiScheduleBadgeBgColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "taxiScheduleBadgeBgColor",
                            "taxi_schedule_badge_bg_hex_color",
                            reader,
                        )
                    mask1 = mask1 and 16777216.inv()
                }

                57 -> {
                    taxiScheduleBadgeTextColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "taxiScheduleBadgeTextColor",
                            "taxi_schedule_badge_text_hex_color",
                            reader,
                        )
                    // Bit 25 (33554432) is the highest bit cleared in either mask. With 58
                    // parameters, bits 26 to 31 of mask1 are never used.
                    mask1 = mask1 and 33554432.inv()
                }
            }
        }
        // Consumes the closing brace. It is reached only after every name was either handled or
        // skipped, so malformed trailing pairs fail before any constructor is touched.
        reader.endObject()
        // Every defaulted parameter was present, so the primary constructor can be called directly
        if (mask0 == -16777216 && mask1 == -66846721) {
            // Worked check: with all of indices 0 to 23 read, bits 0 to 23 of mask0 are cleared,
            // leaving 0xFF000000 = -16777216. With indices 50 to 57 read, mask1 loses bits 18 to
            // 25, giving -1 − 66846720 = -66846721. If only faq_link were absent, mask0 would be
            // -16777200 and the else branch would run. The casts below hold because a cleared bit
            // means a value was stored, and the unchecked-cast suppression covers the List cast.
            @Suppress("UNCHECKED_CAST")
            return RiderSettings(
                isDocumentVerificationEnabled = isDocumentVerificationEnabled as Boolean,
                isReferralEnabled = isReferralEnabled as Boolean,
                historyPlaceholderImageLink = historyPlaceholderImageLink as String,
                termsLink = termsLink as String?,
                faqLink = faqLink as String?,
                policyLink = policyLink as String?,
                referralHashtag = referralHashtag as String?,
                termsCheckbox = termsCheckbox as Boolean,
                deeplinkToApp = deeplinkToApp as String?,
                scanToRideFlow = scanToRideFlow as Boolean,
                mapSideButtonsFlow = mapSideButtonsFlow as Boolean,
                scanButtonBottom = scanButtonBottom as Boolean?,
                documentUploadCount = documentUploadCount as Int,
                documentVerificationProvider = documentVerificationProvider as String?,
                subscriptionInSidebar = subscriptionInSidebar as Boolean,
                isUserBelmeTra = isUserBelmeTra as Boolean,
                isUserEndBelmeTra = isUserEndBelmeTra as Boolean,
                marketingEmailsCheckboxEnabled = marketingEmailsCheckboxEnabled as Boolean,
                updateRequired = updateRequired as Boolean,
                updateLink = updateLink as String?,
                _controlFlows = _controlFlows as List<ControlFlow>,
                stripePublicKey = stripePublicKey as String?,
                sidebarLogoUrl = sidebarLogoUrl as String?,
                sidebarLogoHeight = sidebarLogoHeight as Int,
                sidebarPoweredByText = sidebarPoweredByText as String?,
                primaryAppColor = primaryAppColor ?: throw Util.missingProperty(
                    "primaryAppColor",
                    "primary_hex_app_color",
                    reader,
                ),
                primaryAppBackgroundColor = primaryAppBackgroundColor ?: throw Util.missingProperty(
                    "primaryAppBackgroundColor",
                    "primary_hex_app_background_color",
                    reader,
                ),
                primaryAppTextColor = primaryAppTextColor ?: throw Util.missingProperty(
                    "primaryAppTextColor",
                    "primary_hex_app_text_color",
                    reader,
                ),
                primaryAppIconColor = primaryAppIconColor ?: throw Util.missingProperty(
                    "primaryAppIconColor",
                    "primary_hex_app_icon_color",
                    reader,
                ),
                activeTextColor = activeTextColor ?: throw Util.missingProperty(
                    "activeTextColor",
                    "active_text_hex_color",
                    reader,
                ),
                activeButtonTextColor = activeButtonTextColor ?: throw Util.missingProperty(
                    "activeButtonTextColor",
                    "active_button_hex_text_color",
                    reader,
                ),
                sidebarIconColor = sidebarIconColor ?: throw Util.missingProperty(
                    "sidebarIconColor",
                    "sidebar_hex_icon_color",
                    reader,
                ),
                sidebarShareButtonBackgroundColor =
                    sidebarShareButtonBackgroundColor
                        ?: throw Util.missingProperty(
                            "sidebarShareButtonBackgroundColor",
                            "sidebar_share_button_hex_background_color",
                            reader,
                        ),
                sidebarShareButtonTextColor =
                    sidebarShareButtonTextColor
                        ?: throw Util.missingProperty(
                            "sidebarShareButtonTextColor",
                            "sidebar_share_button_hex_text_color",
                            reader,
                        ),
                sidebarTextColor = sidebarTextColor ?: throw Util.missingProperty(
                    "sidebarTextColor",
                    "sidebar_hex_text_color",
                    reader,
                ),
                sidebarBgColor = sidebarBgColor ?: throw Util.missingProperty(
                    "sidebarBgColor",
                    "sidebar_hex_bg_color",
                    reader,
                ),
                sidebarPoweredByTextColor =
                    sidebarPoweredByTextColor
                        ?: throw Util.missingProperty(
                            "sidebarPoweredByTextColor",
                            "sidebar_hex_powered_by_text_color",
                            reader,
                        ),
                sidebarNegativePriceColor =
                    sidebarNegativePriceColor
                        ?: throw Util.missingProperty(
                            "sidebarNegativePriceColor",
                            "sidebar_hex_negative_price_color",
                            reader,
                        ),
                sidebarPositivePriceColor =
                    sidebarPositivePriceColor
                        ?: throw Util.missingProperty(
                            "sidebarPositivePriceColor",
                            "sidebar_hex_positive_price_color",
                            reader,
                        ),
                topupActiveButtonColor = topupActiveButtonColor ?: throw Util.missingProperty(
                    "topupActiveButtonColor",
                    "topup_active_button_color",
                    reader,
                ),
                zoneBadgeBackgroundColor = zoneBadgeBackgroundColor ?: throw Util.missingProperty(
                    "zoneBadgeBackgroundColor",
                    "zone_badge_background_color",
                    reader,
                ),
                zoneBadgeTextColor = zoneBadgeTextColor ?: throw Util.missingProperty(
                    "zoneBadgeTextColor",
                    "zone_badge_text_color",
                    reader,
                ),
                mapTopBarReservationBackgroundColor =
                    mapTopBarReservationBackgroundColor
                        ?: throw Util.missingProperty(
                            "mapTopBarReservationBackgroundColor",
                            "map_top_bar_reservation_background_color",
                            reader,
                        ),
                mapTopBarAddBalanceBackgroundColor =
                    mapTopBarAddBalanceBackgroundColor
                        ?: throw Util.missingProperty(
                            "mapTopBarAddBalanceBackgroundColor",
                            "map_top_bar_add_balance_background_color",
                            reader,
                        ),
                mapSideButtonsBgColor = mapSideButtonsBgColor ?: throw Util.missingProperty(
                    "mapSideButtonsBgColor",
                    "map_side_buttons_bg_color",
                    reader,
                ),
                mapSideButtonsIconColor = mapSideButtonsIconColor ?: throw Util.missingProperty(
                    "mapSideButtonsIconColor",
                    "map_side_buttons_icon_color",
                    reader,
                ),
                scanToRideButtonBgColor = scanToRideButtonBgColor ?: throw Util.missingProperty(
                    "scanToRideButtonBgColor",
                    "scan_to_ride_button_bg_color",
                    reader,
                ),
                scanToRideButtonIconColor = scanToRideButtonIconColor ?: throw Util.missingProperty(
                    "scanToRideButtonIconColor",
                    "scan_to_ride_button_icon_color",
                    reader,
                ),
                mapUserPinColor = mapUserPinColor ?: throw Util.missingProperty(
                    "mapUserPinColor",
                    "map_user_pin_color",
                    reader,
                ),
                activeMapFilterColor = activeMapFilterColor ?: throw Util.missingProperty(
                    "activeMapFilterColor",
                    "active_map_filter_color",
                    reader,
                ),
                rentalCalendarMaxDays = rentalCalendarMaxDays as Int,
                rentalCalendarTimeFrameMinutes = rentalCalendarTimeFrameMinutes as Int,
                rentalCalendarMinMinutes = rentalCalendarMinMinutes as Int,
                loyaltyInSidebar = loyaltyInSidebar as Boolean,
                smallMapPinsEnabled = smallMapPinsEnabled as Boolean,
                maxTaxiExtraWaypoints = maxTaxiExtraWaypoints as Int,
                taxiScheduleBadgeBgColor = taxiScheduleBadgeBgColor as String,
                taxiScheduleBadgeTextColor = taxiScheduleBadgeTextColor as String,
            )
        } else {
            // Some parameters are missing; the synthetic defaults constructor fills them in from the masks
            val localConstructor: Constructor<RiderSettings> =
                this.constructorCache ?: RiderSettings::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // Caches the looked-up constructor. Its parameter list is the 58 property
                    // types in declaration order, then two int masks, then the marker type, and it
                    // must stay in step with the RiderSettings parameter list.
                    this.constructorCache = it
                }
            // Passes every local, placeholders included. Kotlin's synthetic constructor replaces
            // each parameter whose mask bit is still set with that parameter's default, and the
            // final null fills the marker slot. The required-colour checks run while these
            // arguments are evaluated, after the lookup above. For an empty object {}, the
            // constructor is cached and then missingProperty is thrown for primary_hex_app_color.
            val resultInstance = localConstructor.newInstance(
                isDocumentVerificationEnabled,
                isReferralEnabled,
                historyPlaceholderImageLink,
                termsLink,
                faqLink,
                policyLink,
                referralHashtag,
                termsCheckbox,
                deeplinkToApp,
                scanToRideFlow,
                mapSideButtonsFlow,
                scanButtonBottom,
                documentUploadCount,
                documentVerificationProvider,
                subscriptionInSidebar,
                isUserBelmeTra,
                isUserEndBelmeTra,
                marketingEmailsCheckboxEnabled,
                updateRequired,
                updateLink,
                _controlFlows,
                stripePublicKey,
                sidebarLogoUrl,
                sidebarLogoHeight,
                sidebarPoweredByText,
                primaryAppColor ?: throw Util.missingProperty(
                    "primaryAppColor",
                    "primary_hex_app_color",
                    reader,
                ),
                primaryAppBackgroundColor ?: throw Util.missingProperty(
                    "primaryAppBackgroundColor",
                    "primary_hex_app_background_color",
                    reader,
                ),
                primaryAppTextColor ?: throw Util.missingProperty(
                    "primaryAppTextColor",
                    "primary_hex_app_text_color",
                    reader,
                ),
                primaryAppIconColor ?: throw Util.missingProperty(
                    "primaryAppIconColor",
                    "primary_hex_app_icon_color",
                    reader,
                ),
                activeTextColor ?: throw Util.missingProperty(
                    "activeTextColor",
                    "active_text_hex_color",
                    reader,
                ),
                activeButtonTextColor ?: throw Util.missingProperty(
                    "activeButtonTextColor",
                    "active_button_hex_text_color",
                    reader,
                ),
                sidebarIconColor ?: throw Util.missingProperty(
                    "sidebarIconColor",
                    "sidebar_hex_icon_color",
                    reader,
                ),
                sidebarShareButtonBackgroundColor ?: throw Util.missingProperty(
                    "sidebarShareButtonBackgroundColor",
                    "sidebar_share_button_hex_background_color",
                    reader,
                ),
                sidebarShareButtonTextColor ?: throw Util.missingProperty(
                    "sidebarShareButtonTextColor",
                    "sidebar_share_button_hex_text_color",
                    reader,
                ),
                sidebarTextColor ?: throw Util.missingProperty(
                    "sidebarTextColor",
                    "sidebar_hex_text_color",
                    reader,
                ),
                sidebarBgColor ?: throw Util.missingProperty(
                    "sidebarBgColor",
                    "sidebar_hex_bg_color",
                    reader,
                ),
                sidebarPoweredByTextColor ?: throw Util.missingProperty(
                    "sidebarPoweredByTextColor",
                    "sidebar_hex_powered_by_text_color",
                    reader,
                ),
                sidebarNegativePriceColor ?: throw Util.missingProperty(
                    "sidebarNegativePriceColor",
                    "sidebar_hex_negative_price_color",
                    reader,
                ),
                sidebarPositivePriceColor ?: throw Util.missingProperty(
                    "sidebarPositivePriceColor",
                    "sidebar_hex_positive_price_color",
                    reader,
                ),
                topupActiveButtonColor ?: throw Util.missingProperty(
                    "topupActiveButtonColor",
                    "topup_active_button_color",
                    reader,
                ),
                zoneBadgeBackgroundColor ?: throw Util.missingProperty(
                    "zoneBadgeBackgroundColor",
                    "zone_badge_background_color",
                    reader,
                ),
                zoneBadgeTextColor ?: throw Util.missingProperty(
                    "zoneBadgeTextColor",
                    "zone_badge_text_color",
                    reader,
                ),
                mapTopBarReservationBackgroundColor ?: throw Util.missingProperty(
                    "mapTopBarReservationBackgroundColor",
                    "map_top_bar_reservation_background_color",
                    reader,
                ),
                mapTopBarAddBalanceBackgroundColor ?: throw Util.missingProperty(
                    "mapTopBarAddBalanceBackgroundColor",
                    "map_top_bar_add_balance_background_color",
                    reader,
                ),
                mapSideButtonsBgColor ?: throw Util.missingProperty(
                    "mapSideButtonsBgColor",
                    "map_side_buttons_bg_color",
                    reader,
                ),
                mapSideButtonsIconColor ?: throw Util.missingProperty(
                    "mapSideButtonsIconColor",
                    "map_side_buttons_icon_color",
                    reader,
                ),
                scanToRideButtonBgColor ?: throw Util.missingProperty(
                    "scanToRideButtonBgColor",
                    "scan_to_ride_button_bg_color",
                    reader,
                ),
                scanToRideButtonIconColor ?: throw Util.missingProperty(
                    "scanToRideButtonIconColor",
                    "scan_to_ride_button_icon_color",
                    reader,
                ),
                mapUserPinColor ?: throw Util.missingProperty(
                    "mapUserPinColor",
                    "map_user_pin_color",
                    reader,
                ),
                activeMapFilterColor ?: throw Util.missingProperty(
                    "activeMapFilterColor",
                    "active_map_filter_color",
                    reader,
                ),
                rentalCalendarMaxDays,
                rentalCalendarTimeFrameMinutes,
                rentalCalendarMinMinutes,
                loyaltyInSidebar,
                smallMapPinsEnabled,
                maxTaxiExtraWaypoints,
                taxiScheduleBadgeBgColor,
                taxiScheduleBadgeTextColor,
                mask0,
                mask1,
                null,
            )
            // The typed Constructor yields a RiderSettings directly. An exception raised inside
            // the constructor itself reaches the caller wrapped in InvocationTargetException, as
            // reflection requires.
            return resultInstance
        }
    }

    /**
     * Writes one JSON object containing all 58 properties in the same key order as the options
     * table, so a written value can be read back by fromJson into the same parameters.
     */
    override fun toJson(writer: JsonWriter, value_: RiderSettings?) {
        // A null RiderSettings cannot be written by this adapter alone. Callers that need nulls
        // must use the nullSafe wrapper, which writes a JSON null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call below must be followed by exactly one value write, otherwise the writer
        // rejects the next name or the closing endObject.
        writer.beginObject()
        writer.name("is_document_verification_enabled")
        // Non-null Boolean properties go through the primitive adapter, so the value is always
        // written as true or false.
        booleanAdapter.toJson(writer, value_.isDocumentVerificationEnabled)
        writer.name("is_referral_enabled")
        booleanAdapter.toJson(writer, value_.isReferralEnabled)
        writer.name("history_placeholder_image_link")
        stringAdapter.toJson(writer, value_.historyPlaceholderImageLink)
        writer.name("terms_link")
        // A null nullable property is handed to the writer as a null value. Whether the name is
        // kept with a JSON null or dropped depends on the writer's serializeNulls setting, and on
        // read a dropped key means the default applies.
        nullableStringAdapter.toJson(writer, value_.termsLink)
        writer.name("faq_link")
        nullableStringAdapter.toJson(writer, value_.faqLink)
        writer.name("policy_link")
        nullableStringAdapter.toJson(writer, value_.policyLink)
        writer.name("referral_hashtag")
        nullableStringAdapter.toJson(writer, value_.referralHashtag)
        writer.name("show_terms_checkbox")
        booleanAdapter.toJson(writer, value_.termsCheckbox)
        writer.name("deeplink_to_app")
        nullableStringAdapter.toJson(writer, value_.deeplinkToApp)
        writer.name("scan_to_ride_flow")
        booleanAdapter.toJson(writer, value_.scanToRideFlow)
        writer.name("map_side_buttons_flow")
        booleanAdapter.toJson(writer, value_.mapSideButtonsFlow)
        writer.name("scan_button_bottom")
        // The boxed Boolean adapter writes true, false or null for scan_button_bottom, mirroring
        // the three states branch 11 accepts.
        nullableBooleanAdapter.toJson(writer, value_.scanButtonBottom)
        writer.name("document_upload_count")
        intAdapter.toJson(writer, value_.documentUploadCount)
        writer.name("document_verification_provider")
        nullableStringAdapter.toJson(writer, value_.documentVerificationProvider)
        writer.name("show_subscription_in_sidebar")
        booleanAdapter.toJson(writer, value_.subscriptionInSidebar)
        writer.name("is_user_location_mandatory")
        // Written under is_user_location_mandatory, the same key branch 15 reads, so the property
        // name and the JSON key stay paired in both directions.
        booleanAdapter.toJson(writer, value_.isUserBelmeTra)
        writer.name("is_user_end_location_mandatory")
        booleanAdapter.toJson(writer, value_.isUserEndBelmeTra)
        writer.name("marketing_emails_checkbox_enabled")
        booleanAdapter.toJson(writer, value_.marketingEmailsCheckboxEnabled)
        writer.name("update_required")
        booleanAdapter.toJson(writer, value_.updateRequired)
        writer.name("update_link")
        nullableStringAdapter.toJson(writer, value_.updateLink)
        writer.name("flow")
        // The list adapter writes a JSON array and uses the ControlFlow adapter for each element
        // under the "flow" key.
        controlFlowListAdapter.toJson(writer, value_._controlFlows)
        writer.name("stripe_public_key")
        nullableStringAdapter.toJson(writer, value_.stripePublicKey)
        writer.name("sidebar_logo_url")
        nullableStringAdapter.toJson(writer, value_.sidebarLogoUrl)
        writer.name("sidebar_logo_height")
        intAdapter.toJson(writer, value_.sidebarLogoHeight)
        writer.name("sidebar_powered_by_text")
        // May be null; the same serializeNulls rule applies as for the other nullable strings.
        nullableStringAdapter.toJson(writer, value_.sidebarPoweredByText)
        writer.name("primary_hex_app_color")
        // The 25 required colours are written through the non-null String adapter; they are
        // non-null on any successfully built instance, since construction rejects a missing or
        // null colour.
        stringAdapter.toJson(writer, value_.primaryAppColor)
        writer.name("primary_hex_app_background_color")
        stringAdapter.toJson(writer, value_.primaryAppBackgroundColor)
        writer.name("primary_hex_app_text_color")
        stringAdapter.toJson(writer, value_.primaryAppTextColor)
        writer.name("primary_hex_app_icon_color")
        stringAdapter.toJson(writer, value_.primaryAppIconColor)
        writer.name("active_text_hex_color")
        stringAdapter.toJson(writer, value_.activeTextColor)
        writer.name("active_button_hex_text_color")
        stringAdapter.toJson(writer, value_.activeButtonTextColor)
        writer.name("sidebar_hex_icon_color")
        stringAdapter.toJson(writer, value_.sidebarIconColor)
        writer.name("sidebar_share_button_hex_background_color")
        stringAdapter.toJson(writer, value_.sidebarShareButtonBackgroundColor)
        writer.name("sidebar_share_button_hex_text_color")
        stringAdapter.toJson(writer, value_.sidebarShareButtonTextColor)
        writer.name("sidebar_hex_text_color")
        stringAdapter.toJson(writer, value_.sidebarTextColor)
        writer.name("sidebar_hex_bg_color")
        stringAdapter.toJson(writer, value_.sidebarBgColor)
        writer.name("sidebar_hex_powered_by_text_color")
        stringAdapter.toJson(writer, value_.sidebarPoweredByTextColor)
        writer.name("sidebar_hex_negative_price_color")
        stringAdapter.toJson(writer, value_.sidebarNegativePriceColor)
        writer.name("sidebar_hex_positive_price_color")
        stringAdapter.toJson(writer, value_.sidebarPositivePriceColor)
        writer.name("topup_active_button_color")
        stringAdapter.toJson(writer, value_.topupActiveButtonColor)
        writer.name("zone_badge_background_color")
        stringAdapter.toJson(writer, value_.zoneBadgeBackgroundColor)
        writer.name("zone_badge_text_color")
        stringAdapter.toJson(writer, value_.zoneBadgeTextColor)
        writer.name("map_top_bar_reservation_background_color")
        stringAdapter.toJson(writer, value_.mapTopBarReservationBackgroundColor)
        writer.name("map_top_bar_add_balance_background_color")
        stringAdapter.toJson(writer, value_.mapTopBarAddBalanceBackgroundColor)
        writer.name("map_side_buttons_bg_color")
        stringAdapter.toJson(writer, value_.mapSideButtonsBgColor)
        writer.name("map_side_buttons_icon_color")
        stringAdapter.toJson(writer, value_.mapSideButtonsIconColor)
        writer.name("scan_to_ride_button_bg_color")
        stringAdapter.toJson(writer, value_.scanToRideButtonBgColor)
        writer.name("scan_to_ride_button_icon_color")
        stringAdapter.toJson(writer, value_.scanToRideButtonIconColor)
        writer.name("map_user_pin_color")
        stringAdapter.toJson(writer, value_.mapUserPinColor)
        writer.name("active_map_filter_color")
        stringAdapter.toJson(writer, value_.activeMapFilterColor)
        writer.name("rental_max_calendar_days")
        // The calendar values are written as plain JSON numbers by the primitive int adapter,
        // matching what branches 50 to 52 read.
        intAdapter.toJson(writer, value_.rentalCalendarMaxDays)
        writer.name("rental_calendar_time_frame_minutes")
        intAdapter.toJson(writer, value_.rentalCalendarTimeFrameMinutes)
        writer.name("rental_min_calendar_minutes")
        intAdapter.toJson(writer, value_.rentalCalendarMinMinutes)
        writer.name("show_loyalty_in_sidebar")
        booleanAdapter.toJson(writer, value_.loyaltyInSidebar)
        writer.name("small_map_pins_enabled")
        booleanAdapter.toJson(writer, value_.smallMapPinsEnabled)
        writer.name("max_extra_waypoints")
        intAdapter.toJson(writer, value_.maxTaxiExtraWaypoints)
        writer.name("taxi_schedule_badge_bg_hex_color")
        // The last two keys mirror branches 56 and 57, so every option index has a matching write.
        stringAdapter.toJson(writer, value_.taxiScheduleBadgeBgColor)
        writer.name("taxi_schedule_badge_text_hex_color")
        stringAdapter.toJson(writer, value_.taxiScheduleBadgeTextColor)
        // Closes the object; the writer's own nesting checks fail here if a name was left without
        // a value.
        writer.endObject()
    }

    /**
     * Identifies this adapter in Moshi diagnostics and logs by the type it handles.
     */
    override fun toString(): String =
        buildString(35) {
            // The capacity 35 is the exact length of the result: 20 characters for the prefix, 13
            // for the type name and 2 for the parentheses.
            append("GeneratedJsonAdapter")
            append('(')
            append("RiderSettings")
            append(')')
        }
}
