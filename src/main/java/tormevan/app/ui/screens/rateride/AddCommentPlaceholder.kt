/*
 * Renders the text stored under the "add.comment.placeholder" key with a Compose Text at font
 * weight 500 (medium).
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import core.data.app.Localization

@Composable
fun AddCommentPlaceholder(localizer: Localization) {

    Text(
        text = localizer.translate("add.comment.placeholder"),
        fontWeight = FontWeight(500)

    )

}
