/*
 * Supplies Compose color state for enabled and disabled looks, each chosen from the active and
 * checked flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

public interface ColorProvider {

	State<Color> enabledColor(boolean active, boolean checked, Composer composer);
	State<Color> disabledColor(boolean active, boolean checked, Composer composer);
}
