/*
 * Static factory that creates a new PhoneConfirmationViewModel on each call. It passes the SMS
 * retriever receiver, localization loader, saved state handle, data loader and user repository
 * through in the order received.
 */
package app.viewmodel.factory;

import androidx.lifecycle.SavedStateHandle;

import storage.DataLoader;

import phoneconfirmation.SmsRetrieverReceiver;

import app.data.rider.LocalizationLoader;

import app.user.UserRepositoryImpl;

import di.Factory;

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

public final class PhoneConfirmationViewModelFactory implements Factory {

    /**
     * No argument is checked or stored by the factory.
     */
    public static PhoneConfirmationViewModel create(SmsRetrieverReceiver smsRetriever, LocalizationLoader localizationLoader, SavedStateHandle savedStateHandle, DataLoader dataLoader, UserRepositoryImpl userRepository) {
        return new PhoneConfirmationViewModel(
                smsRetriever,
                localizationLoader,
                savedStateHandle,
                dataLoader,
                userRepository
        );
    }

}
