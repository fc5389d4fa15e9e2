/*
 * View model for the ID upload screen that only holds its localization loader and
 * IdVerificationHelper for callers.
 */
package tormevan.app.ui.screens.registration.uploadid

import androidx.lifecycle.ViewModel
import app.data.rider.LocalizationLoader
import usecases.IdVerificationHelper

class UploadIdViewModel(
	val localizationLoader: LocalizationLoader,
	val uploadIdUseCase: IdVerificationHelper,
) : ViewModel()
