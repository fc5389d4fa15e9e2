/*
 * Static factory that constructs a new ProfileViewModel per call from a settings cache, data
 * loader, user repository and localization loader, forwarding them unchanged in that order.
 */
package app.viewmodel.factory;

import storage.DataLoader;

import app.data.rider.LocalizationLoader;
import app.data.rider.RiderSettingsCache;

import app.user.UserRepositoryImpl;

import di.Factory;

import tormevan.app.ui.screens.profile.ProfileViewModel;

public final class ProfileViewModelFactory implements Factory {

    public static ProfileViewModel create(RiderSettingsCache riderSettingsCache, DataLoader dataLoader, UserRepositoryImpl userRepository, LocalizationLoader localizationLoader) {
        return new ProfileViewModel(
                riderSettingsCache,
                dataLoader,
                userRepository,
                localizationLoader
        );
    }
}
