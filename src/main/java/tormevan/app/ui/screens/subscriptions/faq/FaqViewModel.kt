/*
 * Backs the subscription FAQ screen with two separate sources: a screen state held in a container,
 * and a stream of FAQ questions loaded through a cached fetcher. The question stream starts as
 * Empty and becomes Success once the fetcher yields a non-null result. Back navigation is sent
 * through the navigator.
 */
package tormevan.app.ui.screens.subscriptions.faq

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.navigation.NavigationEvent
import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.data.rider.LocalizationLoader
import tormevan.app.data.subscription.Question
import xt.FetchFaqAction
import xt.RefreshAfterFaq
import xt.SubscriptionRepository

class FaqViewModel(
	subscriptionRepository: SubscriptionRepository,
	val repository: LocalizationLoader,
) : BaseViewModel<FaqViewModel.FaqViewState>() {
	private val stateHolder = Container(viewModelScope, FaqViewState())

	override fun container(): Container<FaqViewState> {
		return stateHolder
	}

	/**
	 * Null fetch results are dropped, so the screen stays Empty until real data arrives. The
	 * upstream is kept alive for five seconds after the last collector leaves, so a quick
	 * resubscription does not restart the fetch.
	 */
	val questionsState: StateFlow<FaqContent> = CachedFetcher(
		fetcher = FetchFaqAction(subscriptionRepository)::invoke,
		dispatcher = subscriptionRepository.settings,
		onUnauthorized = RefreshAfterFaq(subscriptionRepository)::invoke
	).flow
		.filterNotNull()
		.map { FaqContent.Success(it.questions) }
		.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), FaqContent.Empty)

	fun onBackButtonClick() {
		navigator.sendEvent(NavigationEvent.NavigateUp)
	}

	data class FaqViewState(
		val title: String = "",
		val expandedFaqItemIndex: Int = -1,
		// This screen never shows a dialog
		val dialog: Nothing? = null,
	) : Container.ContainerState

	sealed interface FaqContent {
		class Success(val questions: List<Question>) : FaqContent {
			override fun toString(): String = "Success(questions=$questions)"
			/**
			 * Equality depends only on the question list, so a new Success with an equal list
			 * counts as equal and StateFlow does not emit it again.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is Success) return false
				if (questions != other.questions) return false
				return true
			}
			override fun hashCode(): Int = questions.hashCode()
		}

		object Empty : FaqContent
	}
}
