/*
 * Decodes the navigation arguments for the web payment screen and turns payment outcomes into
 * navigation events or dialog flags. On creation it URL-decodes the argumentPlaceholder string
 * from SavedStateHandle and parses it into args with Moshi. The handlers then either pop the back
 * stack to the payment route or to afterSuccessPopUpTo, sometimes with a result item. Otherwise
 * they set one flag in state through reduce, which the screen turns into a dialog.
 */
package tormevan.app.ui.screens.webpayment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.Container
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.rider.LocalizationLoader
import java.net.URLDecoder
import javax.inject.Inject
import app.ui.navigation.NavigationEvent
import app.ui.navigation.NavigationEvent.NavigationResultItem
import app.util2.NoOpSingleton

@HiltViewModel
class WebPaymentViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  val paymentService: LocalizationLoader
) : BaseViewModel<WebPaymentViewModel.WebPaymentViewState>() {

  val args: WebPaymentArgs

  init {

    val moshi: Moshi = Moshi.Builder().build()
    // Without this argument the view model cannot be built, so creation fails with a Throwable.
    val argumentPlaceholder =
      savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")
    val adapter = moshi.adapter(WebPaymentArgs::class.java)
    // The JSON arrives URL-encoded inside the route, so it is decoded before parsing.
    val argumentsJson = URLDecoder.decode(argumentPlaceholder, "utf-8")
    // A Moshi adapter returns null for a JSON null document, which !! turns into an exception.
    // Missing required fields already throw inside fromJson.
    args = adapter.fromJson(argumentsJson)!!
  }

  val state = Container(
    viewModelScope, WebPaymentViewState()
  )

  override fun container() = state

  fun onBackButtonClick() {
    navigator.navigate(
      NavigationEvent.PopBackStackUpTo(
        "webPaymentRoute/{argumentPlaceholder}", true
      )
    )
  }

  fun onPaymentClose() {
    navigator.navigate(
      NavigationEvent.PopBackStackUpTo(
        "webPaymentRoute/{argumentPlaceholder}", true
      )
    )
  }

  fun onPaymentSuccess() {
    reduce(null) { copy(isPaymentSuccessDialogVisible = true) }
  }

  /**
   * Pops to afterSuccessPopUpTo, or else to the payment route itself, and delivers a
   * WebPaymentSuccessNavigationResult to the destination.
   */
  fun onPaymentSuccessNoDialog() {
    navigator.navigate(
      NavigationEvent.PopBackStackUpTo(
        args!!.afterSuccessPopUpTo
          ?: "webPaymentRoute/{argumentPlaceholder}", true, NavigationResultItem(
          NoOpSingleton.INSTANCE, "WebPaymentSuccessNavigationResult"
        )
      )
    )
  }

  fun onPaymentError() {
    reduce(null) { copy(isPaymentErrorDialogVisible = true) }
  }

  fun onPaymentExpired() {
    reduce(null) { copy(isPaymentExpiredDialogVisible = true) }
  }

  /**
   * With afterSuccessPopUpTo set, it pops there and delivers no result. Otherwise it pops the
   * payment route and delivers true under WebPaymentCardAddedNavigationResult.
   */
  fun onCardSaved() {
    if (args.afterSuccessPopUpTo != null) {
      navigator.navigate(
        NavigationEvent.PopBackStackUpTo(
          args.afterSuccessPopUpTo!!, true
        )
      )
    } else {
      navigator.navigate(
        NavigationEvent.PopBackStackUpTo(
          "webPaymentRoute/{argumentPlaceholder}", true, NavigationResultItem(
            true, "WebPaymentCardAddedNavigationResult"
          )
        )
      )
    }
  }


  /**
   * All flags start false; the handlers above set them to true through reduce with copy.
   */
  data class WebPaymentViewState(
    val isPaymentSuccessDialogVisible: Boolean = false,
    val isPaymentErrorDialogVisible: Boolean = false,
    val isPaymentExpiredDialogVisible: Boolean = false,
    val dialog: Any? = null,
  ) : Container.ContainerState
}
