/*
 * Stand-in for the ID-verification SDK's screen InstructionsFragment (vendor's SDK, renamed com.ixrevan.sns.presentation.screen.intro; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.presentation.screen.intro

import androidx.fragment.app.Fragment

open class InstructionsFragment : Fragment()
