/*
 * Stand-in for the ID-verification SDK's screen MrtdPreviewFragment (vendor's SDK, renamed com.ixrevan.sns.presentation.screen.preview.photo.mrtd; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.mrtd

import androidx.fragment.app.Fragment

open class MrtdPreviewFragment : Fragment()
