/*
 * Places the balance label inside a BoxWithConstraints, so its width can be capped from the box's
 * constraints, then emits the ic_arrow_to_right image after the box with no content description.
 */
package px

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import moin.app.R

@Composable
fun BalanceRowComposable(text: String) {
    BoxWithConstraints {
        BalanceLabelComposable(
            text,
        )
    }
    Image(
        painterResource(R.drawable.ic_arrow_to_right),
        null,
        alignment = Alignment.Center,
    )
}
