/*
 * Declares an empty Hilt view model with no dependencies, state or behaviour of its own.
 */
package tormevan.app.ui.screens.subscriptions.insufficientfunds

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class InsufficientFundsViewModel @Inject constructor() : ViewModel()
