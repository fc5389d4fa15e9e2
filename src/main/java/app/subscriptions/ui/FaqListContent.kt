package app.subscriptions.ui

import androidx.compose.runtime.Composable
import tormevan.app.data.subscription.Question
import tormevan.app.ui.screens.subscriptions.faq.QuestionList

/**
 * Draws the FAQ question list with the arguments it was created with.
 */
class FaqListContent(
    private val selectedIndex: Int,
    private val questions: List<Question>,
    private val onItemClick: (Int) -> Unit
) {
    /**
     * Arguments are fixed when the object is built, so a new selection or list needs a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        QuestionList(
            expandedIndex = selectedIndex,
            questions = questions,
            onClick = onItemClick
        )
    }
}
