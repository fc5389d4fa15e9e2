/*
 * Wraps bottom sheet content so that its descendants read the color held in targetValue as the
 * local content color, then passes every other argument unchanged to BottomSheetContentLambda.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Reading targetValue.value inside the provider subscribes this composable to that state, so a new
 * color recomposes the provider and the content below it.
 */
@Composable
fun BottomSheetContent(
    targetValue: State<Color>,
    showDragHandle: Boolean,
    insets: PaddingValues,
    skipHiddenState: Boolean,
    confirmValueChange: Boolean,
    color: Color,
    content: @Composable BoxScope.() -> Unit
) =
    CompositionLocalProvider(
        LocalContentColor provides targetValue.value
    ) {
        BottomSheetContentLambda(
            showDragHandle = showDragHandle,
            insets = insets,
            skipHiddenState = skipHiddenState,
            confirmValueChange = confirmValueChange,
            color = color,
            content = content
        )
    }
