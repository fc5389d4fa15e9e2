/*
 * Backs a screen for sharing the user's referral code. loadViewState waits for non-empty
 * localization and a non-null user, then fills the view state with translated texts and the code.
 * Each click handler suspends for the data it needs: Facebook returns link content, while email,
 * SMS and the generic option send a StartActivity event. That event carries a factory that builds
 * the Intent once the navigator supplies a Context.
 */
package tormevan.app.ui.screens.sahrepromocode

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.preferences2.RiderAppPreferencesRepository
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.navigation.NavigationEvent
import app.user.UserRepositoryImpl
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import core.data.app.Localization
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import tormevan.app.data.app.RiderSettings
import tormevan.app.data.user.User
import timber.log.Timber

class SharePromoCodeViewModel(
    private val stringsSource: LocalizationLoader,
    private val analytics: RiderAppPreferencesRepository,
    val userSource: UserRepositoryImpl,
    private val settingsSource: RiderSettingsCache
) : BaseViewModel<SharePromoCodeViewModel.FreeRideViewState>() {

	init {
		// Runs once per ViewModel instance and reports the "invite" outcome to OneSignal.
		OneSignal.sendOutcome("invite")
	}

    /**
     * The Container starts with empty strings, and the lambda launches loadViewState in a new
     * scope built from whatever context the Container passes in.
     */
    val viewState = Container(
		viewModelScope,
		FreeRideViewState(),
		{ context: CoroutineContext ->
			CoroutineScope(context).launch { loadViewState() }
		}
	)
	override fun container() = viewState

	private suspend fun loadViewState() {

		// filter skips emissions whose localization map is empty, so first() suspends until real
		// translations arrive.
		val localization = stringsSource.localization().filter { it.localization.isNotEmpty() }.first()

		val user = userSource.userFlow.filterNotNull().first()

		// update swaps the state through copy, so dialog and any other untouched fields keep their
		// current values.
		viewState.stateFlow.update {
			it.copy(
				title = localization.translate(key = "share.title"),
				shareTitle = localization.translate(key = "share.subtitle"),
				shareDescription = localization.translate(key = "share.description"),
				referralCode = user.referralCode,
				shareAdditionalInfo = localization.translate(key = "share.additional.info")
			)
		}
	}

	suspend fun onShareByFacebookClick(): ShareLinkContent {

		val builder = ShareLinkContent.Builder()
		// If reading the user or parsing the URL throws, the error is logged and reported, and the
		// content is still built without a URL.
		try {
			val user = userSource.userFlow.filterNotNull().first()
			builder.setContentUrl(Uri.parse(user.shareUrl))
		} catch (e: Exception) {
			Timber.e(e)
			FirebaseCrashlytics.getInstance().recordException(e)
		}

		val hashtag = ShareHashtag.Builder()
		// This sits outside the try, so it suspends until settings exist and any exception
		// propagates to the caller.
		hashtag.setHashtag(settingsSource.settings().filterNotNull().first().referralHashtag)
		builder.setShareHashtag(hashtag.build())

		return builder.build()
	}

	suspend fun onShareByEmailClick() {

		val settings = settingsSource.settings().filterNotNull().first()

		// Without a deep link, no email is offered: the method returns before any navigation
		// event.
		if(settings.deeplinkToApp == null) {
			return
		}
		val localization = stringsSource.localization().filter { it.localization.isNotEmpty() }.first()

		val user = userSource.userFlow.filterNotNull().first()

		// The factory captures the values now, and the Intent is only built when the navigator
		// invokes it with a Context.
		navigator.sendEvent(NavigationEvent.StartActivity(EmailIntentFactory(localization = localization, user = user, settings = settings)))
	}


	suspend fun onShareBySmsClick() {

		val settings = settingsSource.settings().filterNotNull().first()

		// As with email, a missing deep link means the SMS share silently does nothing.
		if(settings.deeplinkToApp == null) {
			return
		}

		val localization = stringsSource.localization().filter { it.localization.isNotEmpty() }.first()

		val user = userSource.userFlow.filterNotNull().first()

		navigator.sendEvent(NavigationEvent.StartActivity(SmsIntentFactory(localization = localization, user = user, settings = settings)))
	}

	suspend fun onShareByOtherClick() {

		val localization = stringsSource.localization().filter { it.localization.isNotEmpty() }.first()

		val user = userSource.userFlow.filterNotNull().first()

		val intent = Intent(Intent.ACTION_SEND)
		intent.run {
			type = "text/plain"
			putExtra(
				Intent.EXTRA_TEXT,
				localization.run {
					// The template gets the referral code first, then the share URL, or an empty
					// string when the URL is null; for example, code ABC with no URL fills "%s %s"
					// as "ABC ".
					translate(key = "share.other.option").format(user.referralCode, user.shareUrl ?: "")
				}
			)
		}

		navigator.sendEvent(NavigationEvent.StartActivity(ShareChooserIntentFactory(intent = intent)))
	}

	data class FreeRideViewState(
		val title: String = "",
		val shareTitle: String = "",
		val shareDescription: String = "",
		val referralCode: String = "",
		val shareAdditionalInfo: String = "",
		val dialog: Any? = null
	) : Container.ContainerState

	private class EmailIntentFactory(
		private val localization: Localization,
		private val user: User,
		private val settings: RiderSettings
	) : (Context) -> Intent {

		/**
		 * ACTION_SENDTO with a bare mailto: URI leaves the recipient empty and targets apps that
		 * handle mailto.
		 */
		override fun invoke(context: Context): Intent = Intent(Intent.ACTION_SENDTO).apply {
			data = Uri.parse("mailto:")
			putExtra(Intent.EXTRA_SUBJECT, localization.translate(key = "share.email.subject"))
			putExtra(
				Intent.EXTRA_TEXT,
				localization.run {
					translate(key = "share.email.body").format(user.referralCode, settings.deeplinkToApp)
				}
			)
			// FLAG_ACTIVITY_NEW_TASK allows starting this Intent from a non-Activity Context.
			flags = Intent.FLAG_ACTIVITY_NEW_TASK
		}

	}

	private class SmsIntentFactory(
		private val localization: Localization,
		private val user: User,
		private val settings: RiderSettings
	) : (Context) -> Intent {

		override fun invoke(context: Context): Intent = Intent(Intent.ACTION_SENDTO).apply {
			data = Uri.parse("smsto:")

			val shareBody = localization.run {
				translate(key = "share.sms").format(user.referralCode, settings.deeplinkToApp)
			}

			// "sms_body" is the extra that messaging apps read as prefilled text.
			putExtra("sms_body", shareBody)
			flags = Intent.FLAG_ACTIVITY_NEW_TASK
		}

	}

	private class ShareChooserIntentFactory(private val intent: Intent) : (Context) -> Intent {

		/**
		 * Returns the Intent prepared in onShareByOtherClick unchanged, and the context is unused.
		 */
		override fun invoke(context: Context): Intent = intent
	}

}
