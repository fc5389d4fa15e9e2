/*
 * Shows the invite screen from SharePromoCodeViewModel's state: a header and a scrollable, centred
 * column of stateless pieces that each take their text. The share buttons launch suspending work
 * in a scope tied to this composition. Facebook opens a ShareDialog on the hosting Activity with
 * content from onShareByFacebookClick, and SMS, e-mail and other apps each run their own step
 * object. The state is collected with lifecycle awareness.
 */
package tormevan.app.ui.screens.sahrepromocode

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.ActionButton
import app.ui.components.HeaderBar
import app.ui.navigation.NavigationEvent
import app.ui.theme.ColorPalette
import com.facebook.share.widget.ShareDialog
import kotlinx.coroutines.launch
import moin.app.R

/**
 * The invite-friends screen (route "sharePromoCodeRoute", from the side menu's share button): the
 * rider's referral code and the ways to share it (Facebook's share dialog, SMS, e-mail, Android's
 * share sheet), with the texts [SharePromoCodeViewModel] loads.
 */
@Composable
fun SharePromoCodeRoute(viewModel: SharePromoCodeViewModel = hiltViewModel()) {
    val state by viewModel.observeState().collectAsStateWithLifecycle()
    // Work launched from a button is cancelled when the route leaves composition.
    val scope = rememberCoroutineScope()
    // The context is cast to Activity for ShareDialog, so the screen must be hosted directly in an
    // Activity context.
    val context = LocalContext.current
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            // Back sends NavigateUp rather than popping a named route.
            HeaderBar(title = state.title, onBack = { viewModel.navigator.sendEvent(NavigationEvent.NavigateUp) })
            // Modifier order matters: the scroll comes before the padding, so the padding scrolls
            // with the content.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                FreeRideIcon()
                ShareTitle(state.shareTitle)
                ShareDescription(state.shareDescription)
                PromoCodeBox(state.referralCode)
                // The callbacks are positional, in ShareButtons' order: Facebook, SMS, e-mail,
                // other apps.
                ShareButtons(
                    { scope.launch { ShareDialog(context as Activity).show(viewModel.onShareByFacebookClick()) } },
                    { scope.launch { SharePromoCodeRouteStep3(viewModel)() } },
                    { scope.launch { SharePromoCodeRouteStep4(viewModel)() } },
                    { scope.launch { SharePromoCodeRouteStep5(viewModel)() } },
                )
                ShareAdditionalInfo(state.shareAdditionalInfo)
            }
        }
    }
}

/** The free-rides picture at the top of the invite screen. */
@Composable
fun FreeRideIcon() {
    // A 96 dp picture with 24 dp above it.
    Image(
        painter = painterResource(R.drawable.ic_get_free_riders),
        contentDescription = null,
        modifier = Modifier.padding(top = 24.dp).size(96.dp),
    )
}

/**
 * Bold, centred title in 22 sp, 24 dp below the picture.
 */
@Composable
fun ShareTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 24.dp),
        color = ColorPalette.paletteColor05,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

/**
 * Centred description in 15 sp, 8 dp below the title.
 */
@Composable
fun ShareDescription(description: String) {
    Text(
        text = description,
        modifier = Modifier.padding(top = 8.dp),
        color = ColorPalette.paletteColor07,
        fontSize = 15.sp,
        textAlign = TextAlign.Center,
    )
}

/** The rider's own code, framed, to read out or copy. */
@Composable
fun PromoCodeBox(promoCode: String) {
    // The outer padding comes first, so the background and border leave the 24 dp gap above them.
    // The vertical padding after the border insets the code inside the frame.
    Box(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth()
            .background(ColorPalette.paletteColor22, RoundedCornerShape(12.dp))
            .border(1.dp, ColorPalette.paletteColor11, RoundedCornerShape(12.dp))
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = promoCode, color = ColorPalette.paletteColor01, fontSize = 24.sp, fontWeight = FontWeight.Bold)
    }
}

/** The four ways to share, in the order the screen's actions come: Facebook, SMS, e-mail, other apps. */
@Composable
fun ShareButtons(onFacebookClick: () -> Unit, onSmsClick: () -> Unit, onEmailClick: () -> Unit, onOtherClick: () -> Unit) {
    // 10 dp separates the Facebook button from the row below it.
    Column(modifier = Modifier.padding(top = 24.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        ActionButton(onClick = onFacebookClick, modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.share_facebook))
        // Each of the three buttons takes weight(1f), splitting the row into equal thirds with 10
        // dp gaps.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            ActionButton(onClick = onSmsClick, modifier = Modifier.weight(1f), text = stringResource(R.string.share_sms))
            ActionButton(onClick = onEmailClick, modifier = Modifier.weight(1f), text = stringResource(R.string.share_email))
            ActionButton(onClick = onOtherClick, modifier = Modifier.weight(1f), text = stringResource(R.string.share_other))
        }
    }
}

@Composable
fun ShareAdditionalInfo(info: String) {
    // Small centred note in 13 sp, 16 dp above and 24 dp below.
    Text(
        text = info,
        modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
        color = ColorPalette.paletteColor07,
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
    )
    // Adds 8 dp more below the note, after its own bottom padding.
    Spacer(Modifier.height(8.dp))
}
