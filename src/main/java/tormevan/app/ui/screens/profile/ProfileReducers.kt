/*
 * Each reducer is a pure function from ProfileViewState to a new copy, made with copy and never by
 * mutation. The caller applies the reducers one at a time. The marketing reducers cover the
 * switch's request: start loading, restore the previous value on failure, and make it usable again
 * at the end.
 */
package tormevan.app.ui.screens.profile

import tormevan.app.ui.screens.profile.ProfileViewModel.ProfileViewState
import app.ui.base.TextField

/** The name field was edited (ProfileRoute): Save turns on when the name differs. */
class ActionSetName(private val name: String) : (ProfileViewState) -> ProfileViewState {
    /**
     * The comparison uses the name held before this edit, not a saved one. If it was "Anna" and
     * "Ann" is typed, Save turns on; typing the same text again turns it off.
     */
    override fun invoke(state: ProfileViewState) = state.copy(isSaveButtonEnabled = state.name != name, name = name)
}

/** The email field was edited (ProfileRoute): Save turns on when the email differs; an earlier error is cleared. */
class ActionSetEmail(private val email: String) : (ProfileViewState) -> ProfileViewState {
    /**
     * The comparison is with the field's previous text, taken before it is replaced.
     */
    override fun invoke(state: ProfileViewState) = state.copy(isSaveButtonEnabled = state.emailTextField.text != email, emailTextField = TextField(email))
}

/** The marketing request is on its way: the switch shows its loader (UpdateMarketingCoroutine's first step). */
object SetMarketingLoading : (ProfileViewState) -> ProfileViewState {
    /**
     * Only the loader flag is set here; clickability is left to the other reducers.
     */
    override fun invoke(state: ProfileViewState) = state.copy(isAgreeMarketingLoading = true)
}

/** The marketing request ended: the switch can be used again. */
object EnableMarketingClick : (ProfileViewState) -> ProfileViewState {
    /**
     * Both flags change in one copy, so no state ever shows clickable and loading together.
     */
    override fun invoke(state: ProfileViewState) = state.copy(isAgreeMarketingClickable = true, isAgreeMarketingLoading = false)
}

/** The marketing request failed: the switch goes back to [agreeMarketing], the value before the change. */
class ToggleAgreeMarketing(private val agreeMarketing: Boolean) : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState) = state.copy(agreeMarketing = agreeMarketing)
}
