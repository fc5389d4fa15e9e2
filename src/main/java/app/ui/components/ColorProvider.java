package app.ui.components;

import androidx.compose.runtime.Composer;

public interface ColorProvider {

	/**
	 * Returns a composable state holding the color chosen by the active and checked flags.
	 */
	i2.i1_2 enabledColor(boolean active, boolean checked, Composer composer);
	i2.i1_2 disabledColor(boolean active, boolean checked, Composer composer);
}
