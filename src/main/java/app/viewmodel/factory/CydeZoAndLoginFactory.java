/*
 * Static factory for two separate screen view models: a CydeZoViewModel built from seven
 * dependencies and a LoginViewModel built from three. Each builder creates a new instance per call
 * and forwards its arguments in the order received, with no caching or checks.
 */
package app.viewmodel.factory;

import androidx.lifecycle.SavedStateHandle;

import storage.DataLoader;

import app.vehicle.VehicleRepository;

import repository.PhotoRepository;

import app.ui.navigation.ToastManager;

import app.data.rider.LocalizationLoader;
import app.data.rider.RiderSettingsCache;

import app.user.UserRepositoryImpl;

import di.Factory;

import tormevan.app.location.RiderLocationObserver;
import tormevan.app.ui.screens.cydezo.CydeZoViewModel;
import tormevan.app.ui.screens.login.LoginViewModel;

public final class CydeZoAndLoginFactory implements Factory {

    /**
     * Arguments go straight to the constructor in the same positions, so reordering parameters
     * here must match the CydeZoViewModel constructor exactly.
     */
    public static CydeZoViewModel createCydeZoViewModel(SavedStateHandle savedStateHandle, PhotoRepository localizationLoader, RiderSettingsCache settingsCache,
                                                                    RiderLocationObserver riderLocationObserver, DataLoader dataLoader,
                                                                    VehicleRepository vehicleRepository, ToastManager toastManager) {
        return new CydeZoViewModel(
                savedStateHandle,
                localizationLoader,
                settingsCache,
                riderLocationObserver,
                dataLoader,
                vehicleRepository,
                toastManager
        );
    }

    /**
     * Like the builder above, it keeps no reference to the result and creates a new login view
     * model on every call.
     */
    public static LoginViewModel createLoginViewModel(LocalizationLoader localizationLoader, DataLoader dataLoader, UserRepositoryImpl userRepository) {
        return new LoginViewModel(
                localizationLoader,
                dataLoader,
                userRepository
        );
    }
}
