/*
 * Shows a non-dismissable update prompt whose title, text and button label are looked up in the
 * settings' localization, collected as lifecycle-aware state. Its one action opens the view
 * model's update link with an ACTION_VIEW intent.
 */
package app.mandatoryupdate

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import androidx.compose.ui.unit.sp
import components.OptionItem
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel

@Composable
fun MandatoryUpdateScreen(
    model: MandatoryUpdateViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The screen recomposes, and the three strings below are looked up again, whenever the
    // localization flow emits.
    val localization by model.settings.localization().collectAsStateWithLifecycle()

    val title = localization.rememberLocalized("alert_update_title")
    val message = localization.rememberLocalized("alert_update_text")
    val ok = localization.rememberLocalized("alert_update_ok")

    // Back press and outside taps cannot close the dialog. FLAG_ACTIVITY_NEW_TASK lets the intent
    // start from the composition's context even when that context is not an activity.
    OptionItem(
        {},
        emoji = "\u26a0\ufe0f",
        emojiSize = 40.sp,
        title = title,
        message = message,
        action1Label = ok,
        action1 = {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(model.args.updateLink))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        },
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
    )
}
