/*
 * Draws a full-width, clickable header row whose colour, icon or emoji, and text all follow the
 * HeaderStatus variant, and reports its measured height back through a callback. For Reservation
 * and VerificationInProgress, the remaining whole seconds are computed once per status or
 * localization change. They are stored in a remembered int state and used to build the initial
 * text. A DisposableEffect keyed on that int and the status then starts a ControlFlowTimer holding
 * the header text state and hands it to TimerDisposable. reservationTitle and verificationTitle
 * build the countdown strings.
 */
@file:JvmName("HomeHeaderKt")

package app.home.compose

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import core.data.app.Localization
import moin.app.R
import app.ui.atom.LocalAtomColorScheme
import app.ui.theme.ColorPalette
import java.util.concurrent.TimeUnit
import kotlin.math.max
import dm.StringUtils
import dm.DurationFormat
import androidx.compose.foundation.layout.statusBarsPadding
import kotlin.Unit as UnitResult

@Composable
fun RideStatusHeader(
    localization: Localization,
    status: HeaderStatus,
    onClick: () -> UnitResult,
    onHeightChanged: (Int) -> UnitResult,
) {
    // The size listener below is remembered per onHeightChanged, so a new lambda is built only
    // when that callback changes.
    val modifier = Modifier
    // Reports the measured header height to the caller
    val sizeChangedListener = remember(onHeightChanged) {
        { size: IntSize -> onHeightChanged(size.height) }
    }
    // Shared with clickable below; with indication = null, taps run onClick with no visual press
    // feedback.
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }
    // Holds the whole seconds left for a countdown status. It is written while headerText is built
    // and read as a DisposableEffect key, so changing it restarts the effect.
    val mutableIntState = remember {
        mutableIntStateOf(0)
    }

    // This when has no else, so adding a HeaderStatus subclass fails to compile here and in
    // headerText until both handle it.
    val backgroundColor = when (status) {
        is HeaderStatus.Reservation -> LocalAtomColorScheme.current.mapTopBarReservationBackgroundColor
        HeaderStatus.AddBalance -> LocalAtomColorScheme.current.mapTopBarReservationTextColor
        HeaderStatus.VerificationRequired, is HeaderStatus.VerificationInProgress -> ColorPalette.paletteColor30
        is HeaderStatus.NightMode, HeaderStatus.NotOperating -> ColorPalette.paletteColor05
    }

    // onSizeChanged comes first, so the reported height covers the background, status-bar inset
    // and padding. background precedes statusBarsPadding, so the colour fills behind the status
    // bar, while clickable and the inner padding apply only below the inset.
    val headerModifier = modifier
        .onSizeChanged(sizeChangedListener)
        .fillMaxWidth()
        .background(backgroundColor)
        .statusBarsPadding()
        .clickable(
            interactionSource = mutableInteractionSource,
            indication = null,
            onClick = onClick
        )
        .padding(
            start = 24.dp,
            top = 2.dp,
            end = 24.dp,
            bottom = 8.dp,
        )
        .heightIn(min = 26.dp)
    val isReservation = status is HeaderStatus.Reservation

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = headerModifier
    ) {
        val contentColor = Color.White
        // Only Reservation and AddBalance get a drawable; NightMode and NotOperating fall through
        // to the emoji below, and both verification states show text alone.
        val icon = when {
            isReservation -> R.drawable.header_reservation_clock
            status == HeaderStatus.AddBalance -> R.drawable.header_add_balance
            else -> null
        }

        if (icon != null) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp),
                tint = contentColor
            )
        } else {
            val emoji = if (status is HeaderStatus.NightMode || status == HeaderStatus.NotOperating) {
                "\uD83D\uDE34"
            } else {
                null
            }

            if (emoji != null) {
                Text(
                    text = emoji,
                    modifier = Modifier.padding(end = 10.dp),
                    color = contentColor,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )
            }
        }

        // This block is recomputed only when status or localization changes, not on every
        // recomposition. The result is a MutableState that is also handed to ControlFlowTimer.
        val headerText = remember(status, localization) {
            val defaultString: String = when (status) {
                is HeaderStatus.Reservation -> {
                    val remainingMs = status.remainingMillis()
                    // Integer division truncates: e.g. 60,400 ms gives 60 seconds, and 999 ms
                    // gives 0, which starts no timer.
                    val defaultSeconds = (remainingMs / 1_000L).toInt()
                    // Only the two countdown branches write this state; the other branches leave
                    // whatever value it held before.
                    mutableIntState.intValue = defaultSeconds
                    reservationTitle(localization, defaultSeconds)
                }
                HeaderStatus.AddBalance ->
                    localization.translate("add.balance.to.ride")

                HeaderStatus.VerificationRequired ->
                    localization.translate("start.document.verification.title")

                is HeaderStatus.VerificationInProgress -> {
                    val secondsLeft = status.secondsLeftWhenCreated
                    val start = status.createdElapsedRealtime
                    // Follows the same rule as Reservation.remainingMillis: zero seconds means 0
                    // ms; otherwise the remaining time is clamped at 0.
                    val durationMs = if (secondsLeft == 0) 0L else max(
                        0L,
                        secondsLeft * 1_000 - (SystemClock.elapsedRealtime() - start)
                    )
                    val defaultSeconds = (durationMs / 1_000L).toInt()
                    mutableIntState.intValue = defaultSeconds
                    verificationTitle(localization, defaultSeconds)
                }

                is HeaderStatus.NightMode -> status.text

                HeaderStatus.NotOperating -> localization.translate("currently.not.operating")
            }

            return@remember mutableStateOf(defaultString)
        }

        Text(
            text = headerText.value,
            color = contentColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp,
            style = MaterialTheme.typography.headlineMedium
        )

        // Runs a countdown that keeps the header text up to date while seconds remain
        DisposableEffect(mutableIntState.intValue, status) {
            val seconds = mutableIntState.intValue
            // Fewer than one second means no timer, and TimerDisposable receives null. E.g. 60
            // seconds starts a timer for TimeUnit.SECONDS.toMillis(60) = 60,000 ms.
            val timer = if (seconds < 1) null else {
                val newTimer = ControlFlowTimer(status, localization, headerText, TimeUnit.SECONDS.toMillis(seconds.toLong()))
                newTimer.start()
                newTimer
            }

            // Returned so the effect's disposal, on a key change or when leaving composition, goes
            // through TimerDisposable with the timer or null.
            return@DisposableEffect TimerDisposable(timer)
        }
    }

}

/**
 * Joins the translated reservation title with the seconds formatted by DurationFormat; how they
 * are joined is left to StringUtils.combine.
 */
fun reservationTitle(localization: Localization, secondsLeft: Int): String {
    return StringUtils.combine(localization.translate("header.reservation.title"), DurationFormat.formatSeconds(secondsLeft)
    )
}

fun verificationTitle(localization: Localization, secondsLeft: Int): String {
    // Zero seconds shows the translated "soon" text instead of a duration, giving "title: soon";
    // otherwise the result is "title: duration".
    if (secondsLeft == 0) {
        return String.format("%s: %s", localization.translate("profile.verification.title"), localization.translate("profile.verification.soon"))
    }
    return String.format("%s: %s", localization.translate("profile.verification.title"),
        DurationFormat.formatSeconds(secondsLeft))
}
