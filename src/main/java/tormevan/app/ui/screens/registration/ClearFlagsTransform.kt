package tormevan.app.ui.screens.registration

// Resets only the loading flag, every other field is kept.
internal object ClearFlagsTransform : (
    RegistrationViewModel.RegisterViewState,
) -> RegistrationViewModel.RegisterViewState {
  /**
   * Stateless and shared, so it is safe to pass the same instance to every update.
   */
  override fun invoke(
    state: RegistrationViewModel.RegisterViewState,
  ): RegistrationViewModel.RegisterViewState =
    state.copy(
      isLoading = false,
    )
}
