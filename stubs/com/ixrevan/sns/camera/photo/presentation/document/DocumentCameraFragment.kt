/*
 * Stand-in for the ID-verification SDK's screen DocumentCameraFragment (vendor's SDK, renamed com.ixrevan.sns.camera.photo.presentation.document; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.camera.photo.presentation.document

import androidx.fragment.app.Fragment

open class DocumentCameraFragment : Fragment()
