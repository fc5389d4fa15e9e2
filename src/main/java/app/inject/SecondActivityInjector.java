/*
 * Contract that an activity component fulfils to inject dependencies into a SecondActivity.
 */
package app.inject;

import tormevan.app.features.SecondActivity;

public interface SecondActivityInjector {

    void injectSecondActivity(SecondActivity activity);
}
