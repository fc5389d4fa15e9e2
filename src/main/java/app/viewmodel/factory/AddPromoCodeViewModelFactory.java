/*
 * Static factory that builds a new AddPromoCodeViewModel from five dependencies, passed to the
 * constructor in the order received. Nothing is cached or checked, so every call returns a
 * separate instance.
 */
package app.viewmodel.factory;

import androidx.lifecycle.SavedStateHandle;

import storage.DataLoader;

import app.data.rider.LocalizationLoader;

import app.user.UserRepositoryImpl;

import di.Factory;

import app.preferences2.RiderAppPreferencesRepository;

import tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel;

public final class AddPromoCodeViewModelFactory implements Factory {

    /**
     * A null argument reaches the view model constructor unchanged.
     */
    public static AddPromoCodeViewModel create(SavedStateHandle savedStateHandle, RiderAppPreferencesRepository promoCodeCache, LocalizationLoader localizationLoader, DataLoader dataLoader, UserRepositoryImpl userRepository) {
        return new AddPromoCodeViewModel(
                savedStateHandle,
                promoCodeCache,
                localizationLoader,
                dataLoader,
                userRepository
        );
    }
}
