/*
 * Draws an empty-state block inside a parent Column: a centred image above a localized title.
 * Equal weighted spacers above and below centre the block vertically in the free height, and a
 * last spacer reserves room for the navigation bar.
 */
package app.ui.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.base.rememberLocalized
import androidx.compose.foundation.layout.navigationBarsPadding
import app.ui.theme.ColorPalette
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import core.data.app.Localization
import moin.app.R

@Composable
fun ColumnScope.placeholder(localization: Localization) {
  val text = localization.rememberLocalized("subscription.placeholder.title")
  // weight is available only because this is a ColumnScope extension. This spacer and the one
  // after the block split the leftover height equally.
  Spacer(Modifier.weight(1f))
  Column(
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = Modifier.fillMaxWidth().padding(24.dp),
    verticalArrangement = Arrangement.Top,
  ) {
    // A null contentDescription makes accessibility services skip the image, so only the title is
    // announced.
    Image(
      painter = painterResource(R.drawable.ic_tutorial_placeholder),
      contentDescription = null,
      alignment = Alignment.Center,
    )
    // The explicit color, size, weight and line height override the matching values from the h5
    // style.
    Text(
      text, color = ColorPalette.paletteColor08,
      fontSize = 18.sp, fontWeight = FontWeight.SemiBold,
      textAlign = TextAlign.Center, lineHeight = 24.sp,
      style = MaterialTheme.typography.h5
    )
  }
  Spacer(Modifier.weight(1f))
  // This inset sits after the centring spacers, so the bar's height is kept out of the centred
  // area.
  Spacer(Modifier.navigationBarsPadding())
}
