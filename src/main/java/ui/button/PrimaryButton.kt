package ui.button

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Appearance settings of the primary button.
 *
 * @property colorsLight Color set used in light theme.
 * @property colorsDark Color set used in dark theme.
 * @property shape Shape settings.
 * @property typography Text settings.
 */
@Parcelize
data class PrimaryButton(
    val colorsLight: ButtonColors = ButtonColors.defaultLight,
    val colorsDark: ButtonColors = ButtonColors.defaultDark,
    val shape: ButtonShape = ButtonShape(null, null),
    val typography: ButtonTypography = ButtonTypography(null, null),
) : Parcelable
