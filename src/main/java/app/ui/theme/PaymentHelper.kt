/*
 * Holds theme and payment helpers: an accessor for the current app palette, a localized
 * payment-expiry dialog, and a suspend request runner. The runner executes a request, turns
 * failures into NetworkException or ApiException, and parses the JSON form of the response.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import app.api.ElementView
import app.api.RequestExecutor
import app.api.VehicleCardRenderer
import app.api.error.ApiException
import app.api.error.NetworkException
import app.api.model.ParsedResult
import app.api.parser.CarSelection
import app.api.parser.ResponseParser
import app.ui.base.rememberLocalized
import app.ui.components.DialogComponents
import core.data.app.Localization
import java.util.Locale

@Composable
fun getAppColors(): ThemeColorScheme {
    // Returns the palette provided by the nearest AppTheme, or throws when there is none.
    return LocalAppColors.current
}

@Composable
fun showPaymentExpireDialog(
    localization: Localization,
    method: String,
    onDismiss: () -> Unit
) {
    // The text key is built from the lowercased method, e.g. "CARD" gives "card.payment.expire".
    // Dismissing the dialog and pressing its button both call onDismiss.
    DialogComponents.OptionItem(
        onDismiss = onDismiss,
        icon = "⚠️",
        text = rememberLocalized(
            localization, 
            "${method.lowercase(Locale.getDefault())}.payment.expire"
        ),
        buttonText = rememberLocalized(localization, "close.button"),
        onButtonClick = onDismiss
    )
}

suspend fun <T : Any> executeRequest(
    executor: RequestExecutor,
    errorParser: CarSelection,
    request: VehicleCardRenderer,
    parser: ResponseParser<T>
): ParsedResult<T> {
    val response = runCatching {
        // Any exception thrown by execute is rethrown as a NetworkException carrying the request
        // text and the original cause.
        executor.execute(request)
    }.getOrElse { error ->
        throw NetworkException("Failed to execute $request", error)
    }

    if (response.isError) {
        // Errors are parsed from the response's JSON form, and data holds the error message, or
        // null when the response has no error.
        throw ApiException(
            code = response.code,
            errors = errorParser.parseErrors(ElementView.toJson(response)),
            data = response.error?.message
        )
    }

    // A null result from the parser becomes an ApiException whose message includes the parser and
    // the response JSON.
    return parser.parse(ElementView.toJson(response)) ?: throw ApiException(
        message = "$parser returns null for ${ElementView.toJson(response)}"
    )
}
