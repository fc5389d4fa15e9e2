/*
 * Stand-in for the ID-verification SDK's screen SNSSupportFragment (vendor's SDK, renamed com.ixrevan.sns.core.presentation.support; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.core.presentation.support

import androidx.fragment.app.Fragment

open class SNSSupportFragment : Fragment()
