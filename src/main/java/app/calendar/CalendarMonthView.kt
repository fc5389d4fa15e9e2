/*
 * Draws one month of the rental calendar as rows of equal-width day cells. For each cell it
 * decides whether the day can be tapped, whether it is the pick-up or return end, or whether it
 * lies between them. Each day is compared as a (day, month) pair with compareScores, so the tap
 * bounds and the chosen range can span months. Empty strings in a week are placeholder slots: they
 * draw nothing and never react to taps. The caller owns the chosen days and the bounds and passes
 * them back in; this view keeps no state and reports taps only through onDayClick.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import calendar.compareScores

/** Height of one week row of [CalendarMonthView]; the rental calendar scrolls by whole rows. */
val WeekRowHeight = 44.dp

/**
 * One month of the rental calendar: its name and year, then its weeks (Monday first). Days from
 * [firstDay] to [lastDay] can be tapped ([onDayClick]); the pick-up day and the return day are
 * filled with the brand colour and the days between them tinted.
 */
@Composable
fun CalendarMonthView(
    month: CalendarMonth,
    onDayClick: (String, CalendarMonth) -> Unit,
    pickupDay: Pair<String, CalendarMonth>?,
    returnDay: Pair<String, CalendarMonth>?,
    firstDay: Pair<String, CalendarMonth>?,
    lastDay: Pair<String, CalendarMonth>?,
) {
    // The theme's surface colour fills the end circles and, at 15% alpha, tints the days between
    // them.
    val brand = LocalAppColors.current.surface
    Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 12.dp)) {
        Text(
            text = "${month.name} ${month.year}",
            modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
            color = ColorPalette.paletteColor05,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        // Each week becomes one row of WeekRowHeight. Every entry gets weight 1f, so a seven-entry
        // week gives seven equal columns.
        for (week in month.weeks) {
            Row(Modifier.fillMaxWidth().height(WeekRowHeight)) {
                for (day in week) {
                    // Pairs the day with this month so it can be compared against days that belong
                    // to other months.
                    val cell = day to month
                    // Both bounds are inclusive, and a null bound leaves that side open. For
                    // example, with firstDay null and lastDay on the 20th, every non-empty day up
                    // to and including the 20th can be tapped.
                    val selectable = day.isNotEmpty() &&
                        (firstDay == null || compareScores(cell, firstDay) >= 0) &&
                        (lastDay == null || compareScores(cell, lastDay) <= 0)
                    // Either end counts, so when pick-up and return fall on the same day, that one
                    // cell is filled. A null end never matches any cell.
                    val isEnd = day.isNotEmpty() && (pickupDay?.let { compareScores(cell, it) == 0 } == true ||
                        returnDay?.let { compareScores(cell, it) == 0 } == true)
                    // Strict comparisons keep the ends out of the tint. With pick-up on the 3rd
                    // and return on the 6th, only the 4th and 5th are tinted. Until both ends are
                    // chosen, no day is tinted.
                    val inRange = day.isNotEmpty() && pickupDay != null && returnDay != null &&
                        compareScores(cell, pickupDay) > 0 && compareScores(cell, returnDay) < 0
                    // The outer box carries the range tint across the full cell width, so
                    // neighbouring tinted days join into one band. The padded circle inside marks
                    // only the ends.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(WeekRowHeight)
                            .background(if (inRange) brand.copy(alpha = 0.15f) else Color.Transparent)
                            .then(if (selectable) Modifier.clickable { onDayClick(day, month) } else Modifier),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Placeholder cells keep their share of the row's width but draw no circle
                        // and no number.
                        if (day.isNotEmpty()) {
                            Box(
                                modifier = Modifier
                                    .height(36.dp)
                                    .fillMaxWidth()
                                    .padding(horizontal = 4.dp)
                                    .background(if (isEnd) brand else Color.Transparent, CircleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = day,
                                    color = when {
                                        // isEnd is checked first, so an end day stays white on its
                                        // circle even when it falls outside the tap bounds. Other
                                        // tappable days use palette colour 05, and days outside
                                        // the bounds use palette colour 16.
                                        isEnd -> Color.White
                                        selectable -> ColorPalette.paletteColor05
                                        else -> ColorPalette.paletteColor16
                                    },
                                    fontSize = 14.sp,
                                    fontWeight = if (isEnd) FontWeight.Bold else FontWeight.Medium,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
