/*
 * Stand-in for the ID-verification SDK's screen AgreementFragment (vendor's SDK, renamed com.ixrevan.sns.presentation.dialogs.bottomsheet; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.presentation.dialogs.bottomsheet

import androidx.fragment.app.DialogFragment

open class AgreementFragment : DialogFragment()
