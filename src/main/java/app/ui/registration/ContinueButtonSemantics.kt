package app.ui.registration

/**
 * Gives the continue button a fixed accessibility description.
 */
internal val registrationContinueButtonSemantics: u3.c0_2.() -> Unit = {
    u3.y_2.d(this, "Continue registration")
}
