/*
 * Supplies a semantics block that gives the registration continue button an accessibility content
 * description.
 */
package app.ui.registration

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal val registrationContinueButtonSemantics: SemanticsPropertyReceiver.() -> Unit = {
    this.contentDescription = "Continue registration"
}
