/*
 * Stand-in for the ID-verification SDK's screen AgreementSelectorFragment (vendor's SDK, renamed com.ixrevan.sns.presentation.consent; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.presentation.consent

import androidx.fragment.app.Fragment

open class AgreementSelectorFragment : Fragment()
