/*
 * Stand-in for the ID-verification SDK's phone input helpers (vendor's
 * core.widget.autocompletePhone, renamed com.ixrevan.sns; the SDK is not served by any registry).
 * The kit holds the selected country; the country picker's result (a fragment result) selects it.
 * b and a are the R8 names of the helpers the app calls.
 */
package com.ixrevan.sns.core.widget.autocompletePhone

import android.os.Bundle
import android.view.View

class PhoneNumberKit {

    /** Code of the selected country (e.g. "DE"). */
    var countryCode: String? = null
        private set

    fun setCountry(code: String?) {
        if (!code.isNullOrEmpty()) countryCode = code
    }

    companion object {
        /** Key of the picked country code in the picker's result. */
        const val KEY_COUNTRY = "country"

        /** Handles the country picker's result: selects the country it carries. */
        @JvmStatic
        fun b(kit: PhoneNumberKit, requestKey: String, result: Bundle) {
            kit.setCountry(result.getString(KEY_COUNTRY))
        }
    }
}

class PhoneNumberKitV2 {

    /** Countries offered by the picker and their dial codes. */
    var countries: List<*> = emptyList<Any>()
        private set
    var dialCodes: List<*> = emptyList<Any>()
        private set

    /** Called when the user asks for the country picker, with the view tapped. */
    var onPickCountry: ((View) -> Unit)? = null

    companion object {
        /** Click on the country selector: offers [countries] / [dialCodes] and asks for the picker. */
        @JvmStatic
        fun a(countries: List<*>, dialCodes: List<*>, kit: PhoneNumberKitV2, view: View) {
            kit.countries = countries
            kit.dialCodes = dialCodes
            kit.onPickCountry?.invoke(view)
        }
    }
}
