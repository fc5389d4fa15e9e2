/*
 * Draws the corporate payment method's icon at 27 dp with 16 dp of end padding. Coil loads it
 * asynchronously from the method's icon value, and with no content description set, accessibility
 * services treat it as decorative.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import tormevan.app.data.payment.CorporateMethod

class CorporateMethodLogo(
	val corporateMethod: CorporateMethod
) : @Composable () -> Unit {

	@Composable
	override fun invoke() = Image(
		painter = rememberAsyncImagePainter(corporateMethod.icon),
		contentDescription = null,
		modifier = Modifier.padding(end = 16.dp).size(27.dp)
	)
}
