package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Alert dialog: an emoji, a title, a message and one action button. The dismiss flags say whether
 * back press and a tap outside close it (through [onDismissRequest]).
 */
@Composable
fun OptionItem(
    onDismissRequest: () -> Unit,
    emoji: String,
    emojiSize: TextUnit,
    title: String,
    message: String,
    action1Label: String,
    action1: () -> Unit,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
) {
    Dialog(onDismissRequest, DialogProperties(dismissOnBackPress, dismissOnClickOutside)) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(emoji, fontSize = emojiSize)
            Text(title, color = Color.Black, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(message, color = Color.DarkGray, textAlign = TextAlign.Center)
            Button(onClick = action1, modifier = Modifier.fillMaxWidth()) { Text(action1Label) }
        }
    }
}
