/*
 * Stand-in for the ID-verification SDK's screen IdentityPreviewFragment (vendor's SDK, renamed com.ixrevan.sns.presentation.screen.preview.photo.identity; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.identity

import androidx.fragment.app.Fragment

open class IdentityPreviewFragment : Fragment()
