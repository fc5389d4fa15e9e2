/*
 * Stand-in for the ID-verification SDK's screen ApplicantDataPreviewFragment (vendor's SDK, renamed com.ixrevan.sns.presentation.screen.preview.applicantdata; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import androidx.fragment.app.Fragment

open class ApplicantDataPreviewFragment : Fragment()
