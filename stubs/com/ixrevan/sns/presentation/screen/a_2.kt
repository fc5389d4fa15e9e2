/*
 * Stand-in for an ID-verification SDK screen base class under its R8 name (vendor's
 * presentation.screen, renamed com.ixrevan.sns; the SDK is not served by any registry): a screen
 * that gets fragment results. c is the R8 name of the result listener the app's bridge calls.
 */
package com.ixrevan.sns.presentation.screen

import android.os.Bundle
import androidx.fragment.app.Fragment

open class a_2 : Fragment() {

    /** A fragment result for this screen arrived. */
    open fun onFragmentResult(requestKey: String, result: Bundle) {}

    companion object {
        @JvmStatic
        fun c(screen: a_2, requestKey: String, result: Bundle) {
            screen.onFragmentResult(requestKey, result)
        }
    }
}
