/*
 * Stand-in for the ID-verification SDK's screen SNSLiveness3dFaceFragment (vendor's SDK, renamed com.ixrevan.sns.prooface.presentation; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.prooface.presentation

import androidx.fragment.app.Fragment

/**
 * An empty fragment here, with no view of its own, unlike the SDK's screen, which shows the
 * liveness camera UI.
 */
open class SNSLiveness3dFaceFragment : Fragment()
