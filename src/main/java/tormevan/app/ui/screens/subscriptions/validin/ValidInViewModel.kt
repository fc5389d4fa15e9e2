/*
 * Provides a Hilt view model that only holds the injected LocalizationLoader, exposed publicly as
 * navigator.
 */
package tormevan.app.ui.screens.subscriptions.validin

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import app.data.rider.LocalizationLoader

@HiltViewModel
class ValidInViewModel @Inject constructor(
    val navigator: LocalizationLoader
) : ViewModel()
