/*
 * Pulls the Application out of ViewModel creation extras. It throws IllegalArgumentException when
 * the extras hold no value under the AndroidViewModelFactory application key.
 */
package app.lifecycle.ext;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ApplicationExtensions {
    public static final Application requireApplication(CreationExtras extras) {
        Object value = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);
        if (value != null) {
            return (Application) value;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }
}
