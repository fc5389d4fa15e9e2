/*
 * Stand-in for the ID-verification SDK's screen SelfieCaptureFragment (vendor's SDK, renamed com.ixrevan.sns.camera.photo.presentation.selfie; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.camera.photo.presentation.selfie

import androidx.fragment.app.Fragment

open class SelfieCaptureFragment : Fragment()
