/*
 * A property reference to the state's payload, usable as a getter.
 */
package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState

val PayloadPropertyReference = LinkStepUpVerificationState::payload
