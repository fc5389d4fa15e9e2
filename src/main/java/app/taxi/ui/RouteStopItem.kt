/*
 * Draws one editable stop row in a taxi route list: a pin or add-stop icon, a single-line text
 * field with a hint overlay, a clear button, and, once there are three or more stops, a drag
 * handle and a remove button. The row sits inside DragContainerKt, which supplies the dragging
 * flag. The drag handle shares an interaction source with the row, so pressing it counts as
 * dragging too. The caller owns the text, the focus index and the stop list, and hears about
 * edits, focus, IME actions and removal through the callbacks. Focus enters a row when focusIndex
 * equals its index, and leaves through the optional focusRequester of another field.
 */
package app.taxi.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import app.ui.components.DragDropState
import app.ui.components.DragContainerKt
import app.ui.components.ProgressBadge
import androidx.compose.material.Text
import app.ui.components.dragHandle
import core.data.app.Localization
import androidx.compose.ui.draw.shadow
import app.extensions.ShadowDrawLambda
import androidx.compose.foundation.layout.fillMaxWidth as inputContainer
import moin.app.R

/**
 * focusRequester is the one moved to on the IME Next action and belongs to another field; when it
 * is null the keyboard shows Done instead and triggers onDone.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun RouteStopItem(
    translations: Localization,
    dragState: DragDropState,
    item: PlaceListItem,
    onTextChange: (TextFieldValue) -> Unit,
    focusIndex: Int,
    focusRequester: FocusRequester? = null,
    onDone: () -> Unit,
    onFocused: () -> Unit,
    index: Int,
    count: Int,
    onRemove: () -> Unit,
) {
    // Reordering and removal are offered only for three or more stops, so a route of just pick-up
    // and destination (count 2) gets a fixed spacer instead. Keyed on count so it updates as stops
    // are added or removed.
    val isReorderable = remember(count) { count > 2 }

    // isDragging is supplied by the container for this index and drives the shadow, the handle
    // tint and hiding the remove button.
    DragContainerKt(dragState, index) { isDragging ->
        val interactionSource = remember(isReorderable) { MutableInteractionSource() }
        // Because the same source is passed to the drag handle below, this is true while the
        // handle is pressed, so the row reacts on press as well as during a drag.
        val isDragged = interactionSource.collectIsPressedAsState()
        // The first stop gets the start pin, the last the end pin, and any middle stop null. With
        // count 4, index 0 is start, 3 is end, and 1 and 2 are null. With count 1, index 0 gets
        // the start pin because that check comes first.
        val icon: Int? = remember(index, count) {
            if (index == 0) R.drawable.map_pin_start else if (index == count - 1) R.drawable.map_pin_end else null
        }
        // Chosen by the same position rule as the icon; the key text is passed to translate
        // unchanged.
        val hint = remember(translations, index, count) {
            translations.translate(
                if (index == 0) "taxi.choose.destination.pick.up.location"
                else if (index == count - 1) "taxi.choose.destination.destination"
                else "taxi.add.stop"
            )
        }

        // The input container takes the remaining width; the remove button or spacer follows it on
        // the right.
        Row {
            // The shadow is applied before the background so it draws under the rounded fill, and
            // the outer 24dp start padding keeps it clear of the screen edge.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .inputContainer()
                    .padding(start = 24.dp)
                    .then(
                        if (!isDragging && !isDragged.value) Modifier
                        // Blurred shadows are drawn from API 28 on; older versions fall back to an elevation shadow.
                        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                            Modifier.shadow(2.dp, RoundedCornerShape(18.dp))
                        else
                            Modifier.drawBehind(ShadowDrawLambda(22f, 0f, 4f, 0.2f, Color.Black))
                    )
                    .background(ColorPalette.paletteColor22, RoundedCornerShape(14.dp))
                    .padding(start = 10.dp)
                    .height(44.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Middle stops show the add-stop glyph instead of a pin.
                if (icon == null) {
                    Icon(
                        painterResource(R.drawable.taxi_add_stop),
                        null,
                        Modifier.padding(end = 6.5.dp),
                        LocalThemeColorScheme.current.surface
                    )
                } else {
                    // The two icons overlap in the Box: the pin shape in the surface color, then
                    // the start or end glyph in the background color on top of it.
                    Box(modifier = Modifier.padding(start = 4.dp, end = 10.dp).height(25.dp)) {
                        Icon(
                            painterResource(R.drawable.map_pin),
                            null,
                            Modifier,
                            LocalThemeColorScheme.current.surface
                        )
                        Icon(
                            painterResource(icon),
                            null,
                            Modifier,
                            LocalThemeColorScheme.current.background
                        )
                    }
                }

                // Recomputed only when the text changes; it controls both the hint overlay and the
                // clear button.
                val isEmpty = remember(item.textFieldValue.text) { item.textFieldValue.text.isEmpty() }
                // Written only by onFocusChanged below; it also narrows the field's end padding
                // and shows the clear button.
                val isFocused = remember { mutableStateOf(false) }

                // The hint and the field share this Box, so the hint sits under the empty field at
                // the same start position.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    if (isEmpty) {
                        Text(
                            text = hint,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp, end = 14.dp, bottom = 4.dp),
                            color = ColorPalette.paletteColor07,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 20.sp,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1,
                        )
                    }

                    // Can be null, hence the safe call when hiding it on Done.
                    val keyboardController = LocalSoftwareKeyboardController.current
                    // This row's own requester, used only for focusing this field; it is separate
                    // from the focusRequester parameter.
                    val fieldFocusRequester = remember { FocusRequester() }
                    BasicTextField(
                        value = item.textFieldValue,
                        onValueChange = onTextChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { state ->
                                isFocused.value = state.isFocused
                                // Reported on every gain of focus, never on loss.
                                if (state.isFocused) onFocused()
                            }
                            .focusRequester(fieldFocusRequester)
                            .padding(end = if (!isFocused.value && !isReorderable) 14.dp else 0.dp),
                        textStyle = MaterialTheme.typography.body1.copy(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 20.sp,
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = if (focusRequester != null) ImeAction.Next else ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                                onDone()
                            },
                            onNext = { focusRequester?.requestFocus() },
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(ColorPalette.paletteColor05),
                    )
                    // Runs on the first composition and whenever focusIndex or index changes. If
                    // the caller sets focusIndex to 2, the row now at index 2 asks for focus; a
                    // row moved onto an unchanged focusIndex by reordering also asks for it.
                    LaunchedEffect(focusIndex, index) {
                        if (focusIndex == index) fieldFocusRequester.requestFocus()
                    }
                }

                // Shown only while the field is focused and has text. Clearing sends an empty
                // TextFieldValue through onTextChange, so the caller applies it like any other
                // edit.
                if (!isEmpty && isFocused.value) {
                    ProgressBadge(
                        onClick = { onTextChange(TextFieldValue()) },
                        modifier = Modifier
                            .padding(start = if (isReorderable) 0.dp else 4.dp)
                            .height(44.dp)
                            .width(30.dp),
                        icon = painterResource(R.drawable.ic_cancel),
                        tint = ColorPalette.paletteColor11,
                        rippleAlpha = 0.35f,
                        contentPadding = if (isReorderable) PaddingValues(start = 9.dp, end = 3.dp)
                        else PaddingValues(start = 3.dp, end = 9.dp),
                    )
                }

                // The handle's click does nothing; dragging comes from dragHandle, which is keyed
                // by item.id rather than by index.
                if (isReorderable) {
                    ProgressBadge(
                        onClick = {},
                        modifier = Modifier
                            .height(44.dp)
                            .width(32.dp)
                            .dragHandle(dragState, item.id),
                        icon = painterResource(R.drawable.drag_handle),
                        tint = if (isDragging) LocalThemeColorScheme.current.surface else ColorPalette.paletteColor07,
                        rippleAlpha = 0.2f,
                        contentPadding = PaddingValues(end = 6.dp),
                        shape = RoundedCornerShape(14.dp, 14.dp, 14.dp, 14.dp),
                        interactionSource = interactionSource,
                    )
                }
            }

            // The remove button stays in the layout at alpha 0 instead of being dropped, so the
            // row keeps the same width while the button is hidden.
            if (isReorderable) {
                ProgressBadge(
                    onClick = onRemove,
                    modifier = Modifier
                        .height(44.dp)
                        .padding(end = 8.dp)
                        // The first stop cannot be removed; the button is also hidden while dragging.
                        .alpha(if (index != 0 && !isDragging && !isDragged.value) 1f else 0f),
                    icon = painterResource(R.drawable.ic_close),
                    tint = ColorPalette.paletteColor07,
                    rippleAlpha = 0.2f,
                )
            } else {
                // Takes the place of the remove button and matches the 24dp start padding on the
                // other side.
                Spacer(modifier = Modifier.width(24.dp))
            }
        }
    }
}
