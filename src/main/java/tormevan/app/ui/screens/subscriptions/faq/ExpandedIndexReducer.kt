/*
 * State reducer that toggles the expanded FAQ item, returning a new view state with the same
 * title.
 */
package tormevan.app.ui.screens.subscriptions.faq

class ExpandedIndexReducer(private val targetIndex:Int) : (FaqViewModel.FaqViewState) -> FaqViewModel.FaqViewState {
    override fun invoke(currentState: FaqViewModel.FaqViewState): FaqViewModel.FaqViewState {
        val currentExpandedIndex = currentState.expandedFaqItemIndex
        val newExpandedIndex:Int
        // Target 2 on expanded 2 gives -1, collapsing all; any other target replaces the old
        // index.
        if(currentExpandedIndex == targetIndex){
            newExpandedIndex = -1
        } else {
            newExpandedIndex = targetIndex
        }
        return FaqViewModel.FaqViewState(
            title = currentState.title,
            expandedFaqItemIndex = newExpandedIndex
        )

    }
}
