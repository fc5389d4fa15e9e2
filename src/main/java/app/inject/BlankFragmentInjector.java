/*
 * Contract that a fragment component fulfils to inject dependencies into a BlankFragment.
 */
package app.inject;

import tormevan.app.features.BlankFragment;

public interface BlankFragmentInjector {

    void injectBlankFragment(BlankFragment fragment);
}
