/*
 * Renders an API error dialog: ApiErrorDialog reads dialog args and a collected localization from
 * the Hilt view model, passes them to ApiErrorDialogContent, and maps its events to
 * dismissWithResult. The content resolves each text from a literal value, then a translated key,
 * then a fallback. It picks the icon by DialogIcon subtype and draws everything through
 * OptionItem.
 */
package apierror.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.OptionItem
import core.data.app.Localization
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.ApiErrorViewModel
import tormevan.core.ui.screens.apierror.DialogArgs

@Composable
fun ApiErrorDialog(
    closeButtonTag: String,
    model: ApiErrorViewModel = hiltViewModel()
) {
    // Keyed on the args object itself, so a new args instance from the model replaces the
    // remembered value.
    val dialogArgs = remember(model.dialogArgs) {
        model.dialogArgs
    }

    // Collected as Compose state, so a new localization recomposes the dialog and re-keys the
    // remembered texts below.
    val localization = model.repository.localization()
        .collectAsState().value

    ApiErrorDialogContent(
        args = dialogArgs,
        localization = localization,
        onEvent = { event ->
            when(event) {
                // Confirm closes the dialog with its result, Dismiss cancels it.
                DialogEvent.PositiveButtonClick.INSTANCE -> {
                    model.dismissWithResult(false)
                }

                DialogEvent.NegativeButtonClick.INSTANCE -> {
                    model.dismissWithResult(true)
                }
            }
        },
        closeButtonTag = closeButtonTag
    )
}

@Composable
fun ApiErrorDialogContent(
    args: DialogArgs,
    localization: Localization,
    onEvent: (event: DialogEvent) -> Unit,
    closeButtonTag: String = "close"
) {

    // The fallbacks below test only the literal title, so a title given just by localization key
    // counts as no title.
    val title = args.title
    // Order is literal text, then translated key, then a translated default; e.g. with a title and
    // tag "close.button" the label is translate("close.button"), without one
    // translate("alert.ok").
    val confirmButtonLabel = remember(args, localization) {
        (args.buttonText ?: args.buttonLocalizationKey?.let {
            localization.translate(it)
        } ?: localization.translate(
            key = if (title != null) closeButtonTag else "alert.ok"
        ))
    }
    val titleText = remember(args, localization) {
        (args.title ?: args.titleLocalizationKey?.let {
            localization.translate(it)
        })
    }
    val messageText = remember(args, localization) {
        (args.message ?: args.messageLocalizationKey?.let {
            localization.translate(it)
        })
    }
    val rejectText = remember(args, localization) {
        args.negativeButtonLocalizationKey?.let {
            localization.translate(it)
        }
    }

    // Sizes for the chosen icon, filled in by the branch below; they stay null for icon kinds
    // without them.
    val textFontSize = remember { mutableStateOf<Int?>(null) }
    val imageWidth = remember{ mutableStateOf<Int?>(null) }
    val imageHeight = remember{ mutableStateOf<Int?>(null) }
    val icon = when(val current = args.icon) {
        is DialogIcon.EmojiDialogIcon -> {
            textFontSize.value = current.fontSize
            current.text
        }
        is DialogIcon.ResDialogIcon -> {
            imageWidth.value = current.width
            imageHeight.value = current.height
            current.resId
        }
        is DialogIcon.UrlDialogIcon -> {
            imageWidth.value = current.width
            imageHeight.value = current.height
            current.url
        }
        else -> {
            // With no recognized icon, a default emoji appears only when fallbackToDefaultIcon is
            // set, picked by whether a literal title exists.
            if (args.fallbackToDefaultIcon) {
                if (title != null) "⚠️" else "❗"
            } else {
                null
            }
        }
    }

    // onClick and onRemove both emit the positive event and onSelected the negative one;
    // dismissible drives both checked and tint.
    OptionItem(
        onClick = {
            onEvent(DialogEvent.PositiveButtonClick.INSTANCE)
        },
        icon = icon,
        iconTextSize = textFontSize.value?.sp,
        title = titleText,
        subtitle = messageText,
        selectedIcon = confirmButtonLabel,
        description = rejectText,
        onRemove = {
            onEvent(DialogEvent.PositiveButtonClick.INSTANCE)
        },
        onSelected = {
            onEvent(DialogEvent.NegativeButtonClick.INSTANCE)
        },
        minWidth = imageWidth.value,
        maxWidth = imageHeight.value,
        checked = args.dismissible,
        tint = args.dismissible
    )
}
