package components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.LoadingAnimation

/**
 * A switch that shows the kit's loader in its place while [loading] (the profile's marketing
 * switch while its change is being saved).
 */
@Composable
fun SwitchCore(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    loading: Boolean = false,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        if (loading) LoadingAnimation() else Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled, colors = colors)
    }
}
