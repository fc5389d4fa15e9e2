/*
 * Contract for filling the application's fields, called once from RiderApplicationBase.onCreate.
 */
package app.base;

import tormevan.app.RiderApplication;

public interface ApplicationInjector  {
    void injectApplication(final RiderApplication application);
}
