/*
 * Defines a reusable content lambda for animated visibility blocks: a spacer painted with a faint
 * horizontal shadow.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The AnimatedVisibilityScope receiver lets same-package callers such as FadingVisibility pass it
 * directly as AnimatedVisibility content, and the gradient runs from 3%-alpha black at the start
 * edge to transparent.
 */
val content: @Composable AnimatedVisibilityScope.() -> Unit = {
    Spacer(
        Modifier
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color.Black.copy(alpha = 0.03f),
                        Color.Transparent,
                    ),
                ),
            )
            .fillMaxSize()
            .height(10.dp),
    )
}
