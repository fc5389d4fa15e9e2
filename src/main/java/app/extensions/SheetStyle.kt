package app.extensions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * The page-high sheets the rental screens open (the zone list, the car list): the full width, and
 * one finger at a time on their lists, as the app's other sheets take touches.
 */
fun Modifier.bottomSheetStyle(): Modifier = this.fillMaxWidth().disableSplitMotionEvents()
