/*
 * Stand-in for the ID-verification SDK's screen VideoFragment (vendor's SDK, renamed com.ixrevan.sns.camera.video.presentation; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.camera.video.presentation

import androidx.fragment.app.Fragment

open class VideoFragment : Fragment()
