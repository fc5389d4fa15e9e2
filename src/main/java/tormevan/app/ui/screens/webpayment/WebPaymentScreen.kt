/*
 * Shows a payment page in a web view under a header bar and overlays result dialogs driven by
 * view-model state. WebPaymentScreen reads the decoded arguments, the localization and the state
 * from WebPaymentViewModel. It hands the view model's handlers to WebPaymentContent, which wraps
 * them in a PaymentUrlInterceptor for the web view. Handlers that set the success, error or
 * expired flag make the matching dialog appear on the next recomposition.
 */
package tormevan.app.ui.screens.webpayment

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.applyNavigationBarStyle
import app.ui.base.applyStatusBarStyle
import app.ui.base.rememberLocalized
import app.ui.components.HeaderBar
import java.util.Locale
import core.data.app.Localization
import app.ui.navigation.NavigationEvent
import paymenterror.PaymentErrorDialog
import paymentexpired.PaymentExpiredDialog
import paymentsuccess.PaymentSuccessDialog
import app.ui.webview.AtomWebView

@Composable
fun WebPaymentScreen(
  model: WebPaymentViewModel = hiltViewModel()
) {

  // Collected with lifecycle awareness, so the localization updates the header and the dialogs
  // only while the screen is at least started.
  val localization by model.paymentService.localization().collectAsStateWithLifecycle()

  val args = model.args
  val state by model.observeState().collectAsStateWithLifecycle()
  val paymentProvider = args.paymentProvider

  WebPaymentContent(
    onBackButtonClick = model::onBackButtonClick,
    onPaymentClose = model::onPaymentClose,
    paymentProvider = paymentProvider.lowercase(Locale.getDefault()),
    onPaymentSuccess = model::onPaymentSuccess,
    onPaymentError = model::onPaymentError,
    onPaymentExpired = model::onPaymentExpired,
    localization = localization,
    link = args.link,
    onPaymentSuccessNoDialog = model::onPaymentSuccessNoDialog,
    onCardSaved = model::onCardSaved
  )

  // Each flag is checked on its own, so several dialogs can be shown at once if more than one flag
  // is true.
  if (state.isPaymentSuccessDialogVisible) {
    // Leaving the success dialog takes the same navigation path as a success without a dialog,
    // including afterSuccessPopUpTo and the success result.
    PaymentSuccessDialog(
      paymentProvider = paymentProvider,
      onRedirectHome = {
        model.onPaymentSuccessNoDialog()
      },
      localization = localization
    )
  }

  if (state.isPaymentErrorDialogVisible) {
    PaymentErrorDialog(
      paymentProvider = paymentProvider,
      onRedirectHome = {
        model.navigator.navigate(
          NavigationEvent.PopBackStackUpTo(
            "webPaymentRoute/{argumentPlaceholder}",
            true
          )
        )
      },
      localization = localization
    )
  }

  if (state.isPaymentExpiredDialogVisible) {
    PaymentExpiredDialog(
      paymentProvider = paymentProvider,
      onRedirectHome = {
        model.navigator.navigate(
          NavigationEvent.PopBackStackUpTo(
            "webPaymentRoute/{argumentPlaceholder}",
            true
          )
        )
      },
      localization = localization
    )
  }

  // Applied on every composition, so the transparent status bar and white navigation bar hold
  // while this screen is shown.
  applyStatusBarStyle(Color.Transparent, true)
  applyNavigationBarStyle(Color.White, true)
}

@Composable
fun WebPaymentContent(
  localization: Localization,
  link: String,
  onBackButtonClick: () -> Unit,
  onPaymentClose: () -> Unit,
  paymentProvider: String,
  onPaymentSuccess: () -> Unit,
  onPaymentSuccessNoDialog: () -> Unit,
  onPaymentError: () -> Unit,
  onPaymentExpired: () -> Unit,
  onCardSaved: () -> Unit,
) {

  Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
    Column {
      HeaderBar(
        title = localization.rememberLocalized(key = "payment.view.title"),
        onBack = onBackButtonClick
      )

      // Keyed on the provider and every handler, so the interceptor is rebuilt whenever any of
      // them changes identity. This stops the web view from calling stale callbacks.
      val uriInterceptor = remember(
        paymentProvider,
        onPaymentSuccessNoDialog,
        onPaymentSuccess,
        onPaymentError,
        onPaymentExpired,
        onPaymentClose,
        onCardSaved,
      ) {
        PaymentUrlInterceptor(
          paymentProvider, onPaymentSuccessNoDialog, onPaymentSuccess, onPaymentError, onPaymentExpired, onPaymentClose, onCardSaved
        )
      }

      AtomWebView(link, uriInterceptor)
    }
  }
}
