package ui.button

import android.os.Parcelable
import com.stripe.android.paymentsheet.PaymentSheet.PrimaryButtonColors
import com.stripe.android.paymentsheet.PaymentSheet.PrimaryButtonShape
import com.stripe.android.paymentsheet.PaymentSheet.PrimaryButtonTypography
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
    val colorsLight: PrimaryButtonColors = PrimaryButtonColors.defaultLight,
    val colorsDark: PrimaryButtonColors = PrimaryButtonColors.defaultDark,
    val shape: PrimaryButtonShape = PrimaryButtonShape(null, null),
    val typography: PrimaryButtonTypography = PrimaryButtonTypography(null, null),
) : Parcelable
