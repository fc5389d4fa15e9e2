/*
 * Stand-in for the ID-verification SDK's screen SelfiePreviewFragment (vendor's SDK, renamed com.ixrevan.sns.presentation.screen.preview.selfie; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.presentation.screen.preview.selfie

import androidx.fragment.app.Fragment

open class SelfiePreviewFragment : Fragment()
