package app.ui.registration

import androidx.compose.runtime.Composable

@Composable
private fun errorTextContent(
    errorText: String,
) {
    // Shows error text at medium weight (500).
    androidx.compose.material.Text(
        text = errorText,
        fontWeight = b4.b0_2(500),
    )
}
