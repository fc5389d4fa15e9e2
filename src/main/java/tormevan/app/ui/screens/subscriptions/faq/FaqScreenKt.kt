/*
 * Renders the FAQ screen with collapsible questions. FaqScreen collects the view state,
 * localization and question list from the view model and passes plain values to FaqContent.
 * FaqContent shows a loading animation or QuestionList, which in turn emits one FaqItem per
 * question. A tap sends the item's index back up to FaqScreen, which applies ExpandedIndexReducer.
 * The new expandedFaqItemIndex then flows back down, so at most one answer is open.
 */
package tormevan.app.ui.screens.subscriptions.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.extensions.pointerModifier
import app.ui.base.applySystemBarsStyle
import app.ui.base.rememberLocalized
import app.ui.components.HeaderBar
import app.ui.components.FadingVisibility
import app.ui.components.LoadingAnimation
import app.ui.theme.ColorPalette
import core.data.app.Localization
import moin.app.R
import tormevan.app.data.subscription.Question

/**
 * Draws one question row with an arrow and, beneath it, the answer, which is shown only while this
 * item's index equals expandedIndex; the row reports its own index on tap and keeps no state of
 * its own.
 */
@Composable
fun FaqItem(
    index: Int,
    item: Question,
    expandedIndex: Int,
    onClick: (Int) -> Unit,
) {

    // An expandedIndex of -1 matches no row because indices from QuestionList start at 0, so every
    // item is collapsed.
    val expanded = expandedIndex == index

    Column {
        Row(
            modifier = Modifier.pointerModifier {
                onClick(index)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                modifier = Modifier
                    .weight(1f)

                    .padding(
                        start = 0.dp,
                        top = 17.dp,
                        end = 8.dp,
                        bottom = 0.dp
                    ),
                text = item.title,
                color = ColorPalette.paletteColor05,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.h5
            )

            // The arrow is upright when expanded and turned a half turn when collapsed; the extra
            // 9dp top padding applies only in the expanded state.
            Image(
                modifier = Modifier
                    .rotate(if (expanded) 0f else 180f)

                    .padding(
                        start = 0.dp,
                        top = if (expanded) 9.dp else 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                painter = painterResource(R.drawable.ic_arrow_up),
                contentDescription = null,
                alignment = Alignment.Center
            )

        }

        // Animates the answer in and out as expanded flips, rather than removing it at once.
        AnimatedVisibility(
            visible = expanded,

            ) {

            Text(
                modifier = Modifier

                    .padding(
                        start = 0.dp,
                        top = 8.dp,
                        end = 20.dp,
                        bottom = 0.dp
                    ),
                text = item.description,
                color = ColorPalette.paletteColor07,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 19.sp,
                style = MaterialTheme.typography.h5
            )


        }

        Spacer(modifier = Modifier.height(17.dp))

        Divider(color = ColorPalette.paletteColor11)

    }


}

/**
 * Connects the view model to FaqContent: each collected value recomposes the screen, and a
 * question tap becomes a reducer whose output returns through observeState as the new expanded
 * index.
 */
@Composable
fun FaqScreen(
    model: FaqViewModel = hiltViewModel(),
) {

    val state = model.observeState().collectAsStateWithLifecycle()

    val localization = model.repository.localization().collectAsStateWithLifecycle()

    val content = model.questionsState.collectAsStateWithLifecycle()

    FaqContent(
        localization = localization.value,
        content = content.value,
        expandedIndex = state.value.expandedFaqItemIndex,
        onBackButtonClick = model::onBackButtonClick,
        onQuestionClick = {
            model.reduce(null, ExpandedIndexReducer(it))
        },
    )

    // Sets the system bars transparent with light icons while this screen is composed.
    applySystemBarsStyle(

        color = Color.Transparent,
        lightIcons = true
    )

}


/**
 * Stateless layout: everything it shows comes from its parameters, and the back button and
 * question taps are only forwarded to the caller.
 */
@Composable
fun FaqContent(

    localization: Localization,
    content: FaqViewModel.FaqContent,
    expandedIndex: Int,

    onBackButtonClick: () -> Unit,
    onQuestionClick: (Int) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {

        Column {

            HeaderBar(
                onBack = onBackButtonClick,
                title = localization.rememberLocalized(key = "subscription.faq")
            )


            Box {

                // The scroll state is remembered here so the scrolling column and the fade overlay
                // below read the same position.
                val scrollable = rememberScrollState()


                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollable)
                        .navigationBarsPadding()
                        .padding(horizontal = 24.dp)
                ) {

                    // Until content becomes Success, a loading animation fills the list's place.
                    when (content) {

                        FaqViewModel.FaqContent.Empty -> {
                            LoadingAnimation()
                        }

                        is FaqViewModel.FaqContent.Success -> {


                            QuestionList(
                                expandedIndex = expandedIndex,
                                content.questions,
                                onQuestionClick
                            )

                        }
                    }
                }


                // Drawn after the column inside the Box, so it sits over the list; it appears once
                // the list has been scrolled down from its top, since canScrollBackward is false
                // at offset 0.
                FadingVisibility(
                    visible = scrollable.canScrollBackward
                )

            }

        }


    }

}

/**
 * Emits a 24dp top gap and one FaqItem per question; items are identified by list position, so the
 * expanded index follows a position, and a changed question list would open whichever question now
 * sits there.
 */
@Composable
fun QuestionList(
    expandedIndex: Int,
    questions: List<Question>,
    onClick: (Int) -> Unit
) {

    Spacer(modifier = Modifier.height(24.dp))

    questions.forEachIndexed { index: Int, item: Question ->

        FaqItem(
            index = index,
            item,
            expandedIndex = expandedIndex,
            onClick = {
                onClick(it)
            }
        )
    }


}
