package app.viewmodel.factory;

import core.data.app.PermissionRepository;

import location.LocationObserver;

import app.preferences.AppPreferencesRepository;

import di.Factory;

import tormevan.core.ui.screens.belmetra.BelmeTraViewModel;

public final class BelmeTraViewModelFactory implements Factory {

    /**
     * Returns a fresh BelmeTraViewModel on each call, with dependencies passed in the
     * same order.
     */
    public static BelmeTraViewModel create(PermissionRepository permissionRepository, LocationObserver screenBinder, AppPreferencesRepository appPreferencesRepository) {
        return new BelmeTraViewModel(
                permissionRepository,
                screenBinder,
                appPreferencesRepository
        );
    }
}
