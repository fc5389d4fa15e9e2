/*
 * Builds the action bars for the UI in Compose. ActionLabel lays out a prefix, a single-line text
 * and an icon, then hands that row to ExpandableBar. ExpandableBar wraps ClickableContainer in an
 * optional swipe-to-dismiss and adds a trailing composable below it. ClickableContainer draws the
 * fixed-height rounded row and attaches the click handler only when it is allowed. WeightedLabel
 * is a separate full-size row that pushes its text to the end edge.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ComposableSingletons.paddedSpacerLambda1
import app.ui.components.ComposableSingletons.paddedSpacerLambda2
import app.ui.components.SwipeToDismiss as SwipeToDismissContent
import app.ui.theme.ColorPalette
import app.extensions.pointerEventModifier
import java.util.Collections
import moin.app.R

/**
 * Column holding a [ClickableContainer] with [content], wrapped in a swipe-to-dismiss when
 * [swipeState] is set, followed by the optional [trailing] composable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ExpandableBar(
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    expanded: Boolean = false,
    swipeState: SwipeToDismissContent? = null,
    trailing: (@Composable () -> Unit)? = paddedSpacerLambda2,
    content: @Composable RowScope.() -> Unit,
) {
    Column(horizontalAlignment = Alignment.Start) {
        // Defining the container once lets both the swipe and non-swipe branches render the same
        // row without duplicating its arguments.
        val inner: @Composable () -> Unit = {
            ClickableContainer(
                onClick = onClick,
                enabled = enabled,
                expanded = expanded,
                content = content
            )
        }
        if (swipeState != null) {
            // Only the end-to-start swipe is offered, and the dismissal commits once the drag
            // passes half of the distance between anchors. The state and the background shown
            // behind the row both come from swipeState, so the caller owns and observes the
            // dismissal.
            SwipeToDismiss(
                state = swipeState.dismissState,
                dismissThresholds = { androidx.compose.material.FractionalThreshold(0.5f) },
                directions = Collections.singleton(DismissDirection.EndToStart),
                dismissContent = { inner() },
                background = swipeState.background,
            )
        }
        else { inner() }
        // The trailing composable sits under the bar because the parent is a Column; passing null
        // drops it entirely.
        trailing?.invoke()
    }
}

/**
 * Standard wrapper for action labels. Handles swipe state, loading and spacing.
 */
@Composable
internal fun ActionLabel(
    text: String,
    color: Color = ColorPalette.paletteColor05,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    expanded: Boolean = false,
    icon: @Composable () -> Unit = {
        if (expanded) LoadingAnimation(color = ColorPalette.paletteColor07)
        else Image(
            painter = painterResource(id = R.drawable.ic_arrow_to_right),
            contentDescription = null,
            alignment = Alignment.Center
        )
    },
    swipeState: SwipeToDismissContent? = null,
    trailing: (@Composable () -> Unit)? = paddedSpacerLambda1,
    fontSize: TextUnit = 16.sp,
    textStyle: FontWeight = FontWeight.Bold,
    lineHeight: TextUnit = 22.sp,
    prefix: (@Composable () -> Unit)? = null
) {
    // The expanded flag does two jobs. It switches the default icon from the arrow to the loading
    // animation. It is also forwarded so ClickableContainer drops its click handler, which stops a
    // bar that is loading from being tapped again.
    ExpandableBar(
        onClick = onClick,
        enabled = enabled,
        expanded = expanded,
        swipeState = swipeState,
        trailing = trailing,
        content = {
            prefix?.invoke()
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 0.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
                    .weight(1f, fill = true),
                color = color,
                fontSize = fontSize,
                fontWeight = textStyle,
                lineHeight = lineHeight,
                maxLines = 1
            )
            icon()
        })
}

/**
 * Rounded row around [content]; clickable only when [onClick] is set, [enabled] and not [expanded].
 */
@Composable
fun ClickableContainer(
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    expanded: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // Order matters in this modifier chain. The white background comes before the 8dp padding, so
    // it also fills the inset strip. The rounded clip and the click handler apply only to the
    // inset area. The outer 16dp horizontal padding and the 50dp height come last.
    Row(
        modifier = with(Modifier) {
            // Because the click modifier is added inside let, the chain passes through unchanged
            // whenever onClick is null, the row is disabled or the row is expanded.
            this
                .background(color = Color.White, shape = RectangleShape)
                .padding(8.dp, 0.dp, 8.dp, 0.dp)
                .clip(RoundedCornerShape(16.dp))
                .let { modifier ->
                    if (onClick != null && enabled && !expanded) modifier.pointerEventModifier(
                        onClick = { onClick() }
                    )
                    else modifier
                }
        }.padding(horizontal = 16.dp, vertical = 0.dp).height(50.dp),
        verticalAlignment = Alignment.CenterVertically
    ) { content() }
}

/**
 * A row showing [text] after a weighted spacer.
 */
@Composable
fun WeightedLabel(text: String) {
    // The row's alignment is Top, but the Text overrides it for itself with CenterVertically.
    Row(
        modifier = Modifier.fillMaxSize().background(color = ColorPalette.paletteColor26, shape = RectangleShape),
        verticalAlignment = Alignment.Top
    ) {
        // The spacer takes all leftover width, so the text ends up against the end edge, inset by
        // its 21dp padding.
        Spacer(Modifier.weight(1f, fill = true))
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically).padding(end = 21.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
