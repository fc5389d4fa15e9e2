/*
 * Stand-in for the ID-verification SDK's screen SNSCountryPickerDialog (vendor's SDK, renamed com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet

import androidx.fragment.app.DialogFragment

open class SNSCountryPickerDialog : DialogFragment()
