/*
 * Wraps Material's `ModalBottomSheetLayout` and builds a sheet body made of a drag bar, a
 * top-rounded card, a title row and a scrolling area. Each function takes an explicit `Composer`,
 * a `changed` bit set and a `defaultMask`. From these it records a 3-bit change code per argument,
 * skips its body when every code reads unchanged, and otherwise resolves defaults between
 * `startDefaults` and `endDefaults` before emitting layout nodes. It then registers a restart
 * lambda that calls it again with the resolved values. Colours travel as `Long` and are turned
 * back into `Color` with `toULong`, and every start of a group or node must be closed in reverse
 * order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "DEPRECATION")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ui.components

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.LocalShapes
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.invokeComposableForResult
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import sheetnavigation.SheetNavigator

import app.ui.theme.ColorPalette

/**
 * Shows a modal bottom sheet whose sheet content and state both come from the `shape` navigator.
 * `border` becomes the sheet shape, `borderColor` becomes the scrim colour and `content` is the
 * screen behind the sheet; bits 1 to 0x80 of `defaultMask` mark arguments 0 to 7 as defaulted.
 */
fun contentSurface(
    shape: SheetNavigator,
    modifier: Modifier,
    border: Shape,
    elevation: Float,
    backgroundColor: Long,
    contentColor: Long,
    borderColor: Long,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaultMask: Int
) {
    // Opens the restart group that `endRestartGroup` closes further down; every path between the
    // two must leave the group balanced.
    val rc = composer.startRestartGroup(783757431)
    // Slot 0 sits in bits 1 to 3 and is filled only when the caller gave no code there. For
    // example, with `changed` 0 and an unchanged navigator, slot 0 gets 2; a changed one gets 4; a
    // defaulted one gets 6.
    val i3 = if ((defaultMask and 1) != 0) changed or 6 else if ((changed and 0xe) == 0) (if (rc.changed(shape)) 4 else 2) or changed else changed
    val i4 = defaultMask and 2
    // Slot 1 (bits 4 to 6) gets 0x30 when defaulted, otherwise 32 or 16 from the equality check on
    // `modifier`.
    val i5 = if (i4 != 0) i3 or 0x30 else if ((changed and 0x70) == 0) i3 or (if (rc.changed(modifier)) 32 else 16) else i3
    var border1: Shape = border
    // A defaulted `border` is recorded as 128 without any comparison, because its real value is
    // only read from `LocalShapes` later. When the caller already supplied slot 2 bits, this adds
    // 0 and `i5` keeps them.
    val i5a = if ((changed and 0x380) == 0) {
        if ((defaultMask and 4) == 0) {
            border1 = border
            if (rc.changed(border)) 256 else 128
        } else { border1 = border; 128 }
    } else 0
    val i3b = i5 or i5a
    val i5b2 = defaultMask and 8
    val i3b2 = if (i5b2 != 0) i3b or 0xc00 else if ((changed and 0x1c00) == 0) i3b or (if (rc.changed(elevation)) 2048 else 1024) else i3b
    val i5b3 = defaultMask and 0x10
    val i3b3 = if (i5b3 != 0) i3b2 or 0x6000 else if ((changed and 0xe000) == 0) i3b2 or (if (rc.changed(backgroundColor)) 16384 else 8192) else i3b2
    // `contentColor` is compared only when it is not defaulted, since its default depends on the
    // resolved background colour; otherwise it is recorded as 65536.
    val i5b4 = if ((changed and 0x70000) == 0) i3b3 or (if ((defaultMask and 0x20) == 0 && rc.changed(contentColor)) 131072 else 65536) else i3b3
    val i5b5 = defaultMask and 0x40
    val i3b4 = if (i5b5 != 0) i5b4 or 0x180000 else if ((changed and 0x380000) == 0) i5b4 or (if (rc.changed(borderColor)) 1048576 else 524288) else i5b4
    // The lambda is compared by instance, so a new lambda object counts as changed even when its
    // body is the same.
    val i3b5 = if ((defaultMask and 0x80) != 0) i3b4 or 0xc00000 else if ((changed and 0x1c00000) == 0) i3b4 or (if (rc.changedInstance(content)) 8388608 else 4194304) else i3b4
    var i3c = i3b5
    val modifier1: Modifier
    var elevation1 = elevation
    var backgroundColor1 = backgroundColor
    var contentColor1 = contentColor
    var borderColor1 = borderColor
    // Masking keeps bit 0 and two bits of each of the eight slots. Equality holds only when every
    // slot reads 2 (unchanged) or 6 (defaulted) and bit 0 is clear; any 4 (changed) breaks it. The
    // body is then skipped and the previous output stays.
    if (((i3c and 0x16db6db) == 4793490) && rc.skipping) {
        rc.skipToGroupEnd()
        modifier1 = modifier
    } else {
        rc.startDefaults()
        // Bit 0 of `changed` is set by the restart lambda below, which passes already resolved
        // values. While the composer still holds valid defaults, they are reused as passed and not
        // recomputed.
        if ((changed and 1) != 0 && !rc.defaultsInvalid) {
            rc.skipToGroupEnd()
            // The slot bits of the two defaults that depend on other values are cleared here, as
            // they are in the branch that computes them.
            if ((defaultMask and 4) != 0) i3c = i3c and 0x380.inv()
            if ((defaultMask and 0x20) != 0) i3c = i3c and 0x70000.inv()
            modifier1 = modifier
        } else {
            // Resolve default arguments
            modifier1 = if (i4 != 0) Modifier else modifier
            if ((defaultMask and 4) != 0) {
                // The default sheet shape is the `large` shape from the current `LocalShapes`, so
                // it follows the theme in scope.
                border1 = (rc.consume(LocalShapes) as Shapes).large
                i3c = i3c and 0x380.inv()
            }
            if (i5b2 != 0) elevation1 = 0f
            // `Color.value` is an unsigned packed value. `toLong` keeps its bits, and `Color(...
            // .toULong())` at the call site rebuilds the same colour.
            if (i5b3 != 0) backgroundColor1 = Color.Transparent.value.toLong()
            if ((defaultMask and 0x20) != 0) {
                // This must run after the background default, because `contentColorFor` reads
                // `backgroundColor1`. With a defaulted transparent background, the result is
                // whatever `contentColorFor` picks for `Color.Transparent`.
                contentColor1 = invokeComposableForResult(rc) { contentColorFor(Color(backgroundColor1.toULong())) }.value.toLong()
                i3c = i3c and 0x70000.inv()
            }
            // The default border colour is `Color.Black` with a factor of 0.3.
            if (i5b5 != 0) borderColor1 = Color.Black.copy(alpha = 0.3f).value.toLong()
        }
        // Closes the defaults section; from here on all values are final for this composition.
        rc.endDefaults()
        // `shape` through `content` are forwarded in the same order: the navigator gives the sheet
        // its content and state, and the callee works out its own change slots.
        invokeComposable(rc) { ModalBottomSheetLayout(
            shape.sheetContent, modifier1, shape.sheetState, sheetShape = border1, sheetElevation = elevation1.dp, sheetBackgroundColor = Color(backgroundColor1.toULong()), sheetContentColor = Color(contentColor1.toULong()), scrimColor = Color(borderColor1.toULong()), content = content as @Composable () -> Unit
        ) }
    }
    // A non-null scope means the group can be recomposed on its own, so a way to re-run it has to
    // be registered.
    val rs = rc.endRestartGroup()
    if (rs != null) {
        // Captures the resolved values so that a restart reruns with them and takes the branch
        // that keeps them, not the one that computes defaults again.
        val m = modifier1
        val n = border1
        val o = elevation1
        val p = backgroundColor1
        val q = contentColor1
        val r = borderColor1
        // Re-invokes this composable with the resolved arguments on recomposition
        rs.updateScope { composer1: Composer, _: Int -> contentSurface(shape, m, n, o, p, q, r, content, composer1, androidx.compose.runtime.updateChangedFlags(changed or 1), defaultMask) }
    }
}

/**
 * Shows a modal bottom sheet built from an explicit state: `content` is the sheet's column
 * content, `shape` is the sheet state, `border` is the sheet shape, `borderColor` is the scrim and
 * `overlay` is the screen behind. Nine slots match the nine `defaultMask` bits 1 to 0x100.
 */
fun borderedContainer(
    content: (ColumnScope, Composer, Int) -> Unit,
    modifier: Modifier,
    shape: ModalBottomSheetState,
    border: Shape,
    elevation: Float,
    backgroundColor: Long,
    contentColor: Long,
    borderColor: Long,
    overlay: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaultMask: Int
) {
    val rc = composer.startRestartGroup(1750873631)
    // Slot 0 holds the sheet content lambda, compared by instance.
    val i3 = if ((defaultMask and 1) != 0) changed or 6 else if ((changed and 0xe) == 0) (if (rc.changedInstance(content)) 4 else 2) or changed else changed
    val i4 = defaultMask and 2
    val i5 = if (i4 != 0) i3 or 0x30 else if ((changed and 0x70) == 0) i3 or (if (rc.changed(modifier)) 32 else 16) else i3
    // `shape` is tested only when bit 4 of `defaultMask` is clear. A defaulted `shape` gets 128
    // and is cleared after `rememberModalBottomSheetState` builds it.
    val i3b = if ((changed and 0x380) == 0) i5 or (if ((defaultMask and 4) == 0 && rc.changed(shape)) 256 else 128) else i5
    var border1: Shape = border
    // A defaulted `border` gets 1024 without comparison. When the caller supplied slot 3 bits,
    // this part is 0 and `i3b` keeps them from `changed`.
    val i3b2 = if ((changed and 0x1c00) == 0) {
        if ((defaultMask and 8) == 0) { val b = border; if (rc.changed(b)) 2048 else 1024 } else 1024
    } else 0
    val i5b = defaultMask and 0x10
    val i3b3 = i3b or i3b2 or (if (i5b != 0) 0x6000 else if ((changed and 0xe000) == 0) (if (rc.changed(elevation)) 16384 else 8192) else 0)
    val i5b2 = defaultMask and 0x20
    val i3b4 = i3b3 or (if (i5b2 != 0) 0x30000 else if ((changed and 0x70000) == 0) (if (rc.changed(backgroundColor)) 131072 else 65536) else 0)
    val i5b3 = if ((changed and 0x380000) == 0) i3b4 or (if ((defaultMask and 0x40) == 0 && rc.changed(contentColor)) 1048576 else 524288) else i3b4
    val i5b4 = defaultMask and 0x80
    val i3b5 = i5b3 or (if (i5b4 != 0) 0xc00000 else if ((changed and 0x1c00000) == 0) (if (rc.changed(borderColor)) 8388608 else 4194304) else 0)
    val i5b5 = defaultMask and 0x100
    // `overlay` is slot 8 (bits 25 to 27); a defaulted one is recorded as 0x6000000.
    val i3b6 = i3b5 or (if (i5b5 != 0) 0x6000000 else if ((changed and 0xe000000) == 0) (if (rc.changedInstance(overlay)) 67108864 else 33554432) else 0)
    var i3c = i3b6
    val modifier1: Modifier
    var elevation1 = elevation
    var backgroundColor1 = backgroundColor
    var contentColor1 = contentColor
    var borderColor1 = borderColor
    val shape1: ModalBottomSheetState
    val overlay1: (Composer, Int) -> Unit
    // Same skip rule as in `contentSurface`, widened to nine slots.
    if (((0xb6db6db and i3c) == 38347922) && rc.skipping) {
        rc.skipToGroupEnd()
        modifier1 = modifier
        shape1 = shape
        overlay1 = overlay
    } else {
        rc.startDefaults()
        // On a restart with valid defaults, the passed state, modifier and overlay are kept, and
        // the bits of the three computed defaults are cleared.
        if ((changed and 1) != 0 && !rc.defaultsInvalid) {
            rc.skipToGroupEnd()
            if ((defaultMask and 4) != 0) i3c = i3c and 0x380.inv()
            if ((defaultMask and 8) != 0) i3c = i3c and 0x1c00.inv()
            if ((defaultMask and 0x40) != 0) i3c = i3c and 0x380000.inv()
            modifier1 = modifier
            shape1 = shape
            overlay1 = overlay
        } else {
            // Resolve default arguments
            modifier1 = if (i4 != 0) Modifier else modifier
            if ((defaultMask and 4) != 0) {
                // The default state starts `Hidden` and skips the half-expanded stop. Being
                // remembered, it survives recomposition at this call site.
                shape1 = invokeComposableForResult(rc) { rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true) }
                i3c = i3c and 0x380.inv()
            } else {
                shape1 = shape
            }
            if ((defaultMask and 8) != 0) {
                // As above, the default sheet shape comes from the theme's `LocalShapes.large`.
                border1 = (rc.consume(LocalShapes) as Shapes).large
                i3c = i3c and 0x1c00.inv()
            }
            if (i5b != 0) elevation1 = 0f
            if (i5b2 != 0) backgroundColor1 = Color.Transparent.value.toLong()
            if ((defaultMask and 0x40) != 0) {
                // Runs after the background default so that `contentColorFor` sees the resolved
                // `backgroundColor1`.
                contentColor1 = invokeComposableForResult(rc) { contentColorFor(Color(backgroundColor1.toULong())) }.value.toLong()
                i3c = i3c and 0x380000.inv()
            }
            if (i5b4 != 0) borderColor1 = Color.Black.copy(alpha = 0.3f).value.toLong()
            // A defaulted `overlay` uses `DraggableComposables.emptyContentLambda`.
            overlay1 = if (i5b5 != 0) DraggableComposables.emptyContentLambda as (Composer, Int) -> Unit else overlay
        }
        rc.endDefaults()
        // The callee takes an extra argument at slot 3, `sheetGesturesEnabled`, which the call
        // leaves at its default (default mask 8).
        invokeComposable(rc) { ModalBottomSheetLayout(content as @Composable ColumnScope.() -> Unit, modifier1, shape1, sheetShape = border1, sheetElevation = elevation1.dp, sheetBackgroundColor = Color(backgroundColor1.toULong()), sheetContentColor = Color(contentColor1.toULong()), scrimColor = Color(borderColor1.toULong()),
            content = overlay1 as @Composable () -> Unit
            ) }
    }
    // Same restart registration as in `contentSurface`; the captured values include the state
    // built by `rememberModalBottomSheetState`.
    val rs = rc.endRestartGroup()
    if (rs != null) {
        val m = modifier1
        val s = shape1
        val o = border1
        val p = elevation1
        val q = backgroundColor1
        val r = contentColor1
        val s2 = borderColor1
        val t = overlay1
        // Re-invokes this composable with the resolved arguments on recomposition
        rs.updateScope { composer1: Composer, _: Int -> borderedContainer(content, m, s, o, p, q, r, s2, t, composer1, androidx.compose.runtime.updateChangedFlags(changed or 1), defaultMask) }
    }
}

/**
 * Builds a sheet body: a column padded below the status bar holding a white 34 by 4 bar, then a
 * card with rounded top corners. The card holds `leadingContent`, a white clipped column with the
 * title row, and a column with `trailingContent`. `colors` is the scroll state, `headlineColor` is
 * the card colour and `onClick` goes to the title row's icon button.
 */
fun clickableListItem(
    onClick: () -> Unit,
    modifier: Modifier,
    headline: String?,
    supporting: String?,
    enabled: Boolean,
    colors: ScrollState,
    headlineColor: Color?,
    leadingContent: (ColumnScope, Composer, Int) -> Unit,
    trailingContent: (ColumnScope, Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaultMask: Int
) {
    // Slot 0 holds `onClick`, compared by instance; the following checks fill slots 1 to 8 in
    // parameter order.
    val rc = composer.startRestartGroup(1654426079)
    val i3 = if ((defaultMask and 1) != 0) changed or 6 else if ((changed and 0xe) == 0) (if (rc.changedInstance(onClick)) 4 else 2) or changed else changed
    var modifier1: Modifier = modifier
    val i4 = defaultMask and 2
    val i3b = if (i4 != 0) i3 or 0x30 else if ((changed and 0x70) == 0) i3 or (if (rc.changed(modifier)) 32 else 16) else i3
    var headline1: String? = headline
    val i5 = defaultMask and 4
    val i3c = if (i5 != 0) i3b or 0x180 else if ((changed and 0x380) == 0) i3b or (if (rc.changed(headline)) 256 else 128) else i3b
    var supporting1: String? = supporting
    val i5b = defaultMask and 8
    val i3d = if (i5b != 0) i3c or 0xc00 else if ((changed and 0x1c00) == 0) i3c or (if (rc.changed(supporting)) 2048 else 1024) else i3c
    val i5c = defaultMask and 0x10
    val i3e = if (i5c != 0) i3d or 0x6000 else if ((0xe000 and changed) == 0) i3d or (if (rc.changed(enabled)) 16384 else 8192) else i3d
    var colors1: ScrollState = colors
    val i5d = defaultMask and 0x20
    // A defaulted scroll state is recorded as 65536 without comparison, since it is created by
    // `rememberScrollState` only when defaults are resolved.
    val i3f = if ((0x70000 and changed) == 0) { if ((defaultMask and 0x20) == 0) { val c = colors; i3e or (if (rc.changed(c)) 131072 else 65536) } else i3e or 65536 } else i3e
    val i5e = defaultMask and 0x40
    val i3g = i3f or (if (i5e != 0) 0x180000 else if ((changed and 0x380000) == 0) (if (rc.changed(headlineColor)) 1048576 else 524288) else 0)
    val i5f = defaultMask and 0x80
    val i3h = i3g or (if (i5f != 0) 0xc00000 else if ((changed and 0x1c00000) == 0) (if (rc.changedInstance(leadingContent)) 8388608 else 4194304) else 0)
    val i5g = defaultMask and 0x100
    val i3i = i3h or (if (i5g != 0) 0x6000000 else if ((0xe000000 and changed) == 0) (if (rc.changedInstance(trailingContent)) 67108864 else 33554432) else 0)
    var enabled1 = enabled
    val leading1: (ColumnScope, Composer, Int) -> Unit
    val headlineColor1: Color?
    if (((i3i and 0xb6db6db) == 38347922) && rc.skipping) {
        rc.skipToGroupEnd()
        leading1 = leadingContent
        headlineColor1 = headlineColor
    } else {
        rc.startDefaults()
        // One base `Modifier` is shared by the bar, the card and the default modifier.
        val b1: Modifier = Modifier
        // On a restart with valid defaults, the headline, supporting text, `enabled` flag and
        // scroll state keep the values the restart lambda passed in.
        if ((changed and 1) != 0 && !rc.defaultsInvalid) {
            rc.skipToGroupEnd()
            modifier1 = modifier
            headlineColor1 = headlineColor
            leading1 = leadingContent
        } else {
            // Resolve default arguments
            modifier1 = if (i4 != 0) b1 else modifier
            // A defaulted headline is null, so the title row further down is not emitted at all.
            if (i5 != 0) headline1 = null
            if (i5b != 0) supporting1 = null
            if (i5c != 0) enabled1 = true
            // The default scroll state is remembered at this position, so the scroll offset
            // persists across recompositions.
            if (i5d != 0) colors1 = invokeComposableForResult(rc) { rememberScrollState() }
            headlineColor1 = if (i5e != 0) null else headlineColor
            // A defaulted leading slot uses `DraggableComposables.scopeContentLambda`.
            leading1 = if (i5f != 0) DraggableComposables.scopeContentLambda as (ColumnScope, Composer, Int) -> Unit else leadingContent
        }
        rc.endDefaults()
        // Only the outer column is padded for the status bar; the scrolling column further down
        // takes the navigation bar padding.
        val m = modifier1.statusBarsPadding()
        rc.startReplaceableGroup(-483455358)
        // A top-aligned, start-aligned column policy: the bar and the card stack vertically.
        val p = invokeComposableForResult(rc) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
        rc.startReplaceableGroup(-1323940314)
        val l = rc.compoundKeyHash
        val c = rc.currentCompositionLocalMap
        val e3 = materializerOf(m)
        // Every layout node here requires the applier to be an `Applier`. Any other applier throws
        // before any child is emitted.
        if (rc.applier !is Applier<*>) { invalidApplier(); throw NullPointerException() }
        // When inserting, a fresh layout node is created; otherwise the existing node at this
        // position is reused, and the updaters below only push values that differ.
        rc.startReusableNode()
        if (rc.inserting) rc.createNode(ComposeUiNode.Constructor) else rc.useNode()
        Updater<ComposeUiNode>(rc).set(p, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(rc).set(c, ComposeUiNode.SetResolvedCompositionLocals)
        // The compound key hash is written to the node only on insertion or when it differs from
        // the remembered one.
        if (rc.inserting || rc.rememberedValue() != l) { rc.updateRememberedValue(l); rc.apply(l, ComposeUiNode.SetCompositeKeyHash) }
        unnamed.Strings.invokeComposable(0, e3 as ComposableLambdaImpl, SkippableUpdater<ComposeUiNode>(rc), rc, 2058660585)
        // This is a 34 by 4 bar, centred horizontally and filled with `Color.White`, placed above the
        // card.
        val handle = b1.size(34f.dp, 4f.dp)
        val centerAlignment = Alignment.CenterHorizontally
        val alignedHandle = handle.then(HorizontalAlignElement(centerAlignment))
        val defaultColor = Color.White
        invokeComposable(rc) { Spacer(alignedHandle.background(defaultColor, CircleShape)) }
        // The card spans the full width and sits 6 dp below the bar.
        val cardModifier = b1.fillMaxWidth(1.0f).padding(top = 6f.dp)
        val cornerRadius = 24f
        val cardShape = RoundedCornerShape(topStart = cornerRadius.dp, topEnd = cornerRadius.dp)
        val surfaceElevation = 14f
        // With no `headlineColor`, the card falls back to the same `Color.White` as the bar.
        val containerColor = if (headlineColor1 != null) headlineColor1 else defaultColor
        // The card body runs in its own composition scope. Its `changed1` check skips the whole
        // body when bit 0 is clear and the lambda's own slot reads unchanged.
        val cardContent: (Composer, Int) -> Unit = { composer1, changed1 ->
            if ((changed1 and 0xb) == 2 && composer1.skipping) {
                composer1.skipToGroupEnd()
            } else {
                composer1.startReplaceableGroup(-483455358)
                val base: Modifier = Modifier
                val arrangement = Arrangement.Top
                val alignment = Alignment.Start
                val p1 = invokeComposableForResult(composer1) { columnMeasurePolicy(arrangement, alignment) }
                composer1.startReplaceableGroup(-1323940314)
                val l1 = composer1.compoundKeyHash
                val c1 = composer1.currentCompositionLocalMap
                val e4 = materializerOf(base)
                if (composer1.applier !is Applier<*>) { invalidApplier(); throw NullPointerException() }
                composer1.startReusableNode()
                if (composer1.inserting) composer1.createNode(ComposeUiNode.Constructor) else composer1.useNode()
                Updater<ComposeUiNode>(composer1).set(p1, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(c1, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer1.inserting || composer1.rememberedValue() != l1) { composer1.updateRememberedValue(l1); composer1.apply(l1, ComposeUiNode.SetCompositeKeyHash) }
                unnamed.Strings.invokeComposable(0, e4 as ComposableLambdaImpl, SkippableUpdater<ComposeUiNode>(composer1), composer1, 2058660585)
                val q = ColumnScopeInstance
                // The leading content gets the shared `ColumnScopeInstance` and change code 6, so
                // it runs on each pass of this body.
                leading1(q, composer1, 6)
                val radius = 24f
                // The title area is clipped to the same 24 dp top corners as the card, so its
                // white background does not poke out at the corners.
                val clipped = base.clip(RoundedCornerShape(topStart = radius.dp, topEnd = radius.dp))
                val bgRows = Color.White
                val rowsModifier = clipped.background(bgRows, RectangleShape)
                composer1.startReplaceableGroup(-483455358)
                val p2 = invokeComposableForResult(composer1) { columnMeasurePolicy(arrangement, alignment) }
                composer1.startReplaceableGroup(-1323940314)
                val l2 = composer1.compoundKeyHash
                val c2 = composer1.currentCompositionLocalMap
                val e5 = materializerOf(rowsModifier)
                if (composer1.applier !is Applier<*>) { invalidApplier(); throw NullPointerException() }
                composer1.startReusableNode()
                if (composer1.inserting) composer1.createNode(ComposeUiNode.Constructor) else composer1.useNode()
                Updater<ComposeUiNode>(composer1).set(p2, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(c2, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer1.inserting || composer1.rememberedValue() != l2) { composer1.updateRememberedValue(l2); composer1.apply(l2, ComposeUiNode.SetCompositeKeyHash) }
                unnamed.Strings.invokeComposable(0, e5 as ComposableLambdaImpl, SkippableUpdater<ComposeUiNode>(composer1), composer1, 2058660585)
                // The conditional call sits in its own replaceable group, so switching the
                // headline between null and non-null does not misalign the groups that follow.
                composer1.startReplaceableGroup(1212737131)
                val h = headline1
                if (h != null) { actionRow(0, composer1, h, supporting1, onClick) }
                composer1.endReplaceableGroup()
                // The scroll state and the `animateContentSize` modifier apply only when `enabled1` is true. A
                // disabled item keeps the plain base modifier.
                val scrollModifier = (if (enabled1) base.verticalScroll(colors1).animateContentSize() else base).navigationBarsPadding()
                composer1.startReplaceableGroup(-483455358)
                // The third column holds the trailing content; its modifier comes from
                // `scrollModifier`.
                val p3b = invokeComposableForResult(composer1) { columnMeasurePolicy(arrangement, alignment) }
                composer1.startReplaceableGroup(-1323940314)
                val l3 = composer1.compoundKeyHash
                val c3 = composer1.currentCompositionLocalMap
                val e6 = materializerOf(scrollModifier)
                if (composer1.applier !is Applier<*>) { invalidApplier(); throw NullPointerException() }
                composer1.startReusableNode()
                if (composer1.inserting) composer1.createNode(ComposeUiNode.Constructor) else composer1.useNode()
                Updater<ComposeUiNode>(composer1).set(p3b, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(c3, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer1.inserting || composer1.rememberedValue() != l3) { composer1.updateRememberedValue(l3); composer1.apply(l3, ComposeUiNode.SetCompositeKeyHash) }
                unnamed.Strings.invokeComposable(0, e6 as ComposableLambdaImpl, SkippableUpdater<ComposeUiNode>(composer1), composer1, 2058660585)
                // `trailingContent` has no default branch here, so the caller's lambda is called
                // directly with the shared scope.
                trailingContent(q, composer1, 6)
                // Closes, innermost first, the scrolling column, the title column and the card's
                // own column, each with its node and the groups opened for it.
                composer1.endReplaceableGroup()
                composer1.endNode()
                composer1.endReplaceableGroup()
                composer1.endReplaceableGroup()
                composer1.endReplaceableGroup()
                composer1.endNode()
                composer1.endReplaceableGroup()
                composer1.endReplaceableGroup()
                composer1.endReplaceableGroup()
                composer1.endNode()
                composer1.endReplaceableGroup()
                composer1.endReplaceableGroup()
            }
        }
        // The card's content color and border are left at their defaults (default mask 24).
        val cardLambda = composableLambda(rc, -1033674906, true, cardContent)
        // The card gets the top-rounded shape, the resolved container colour and 14 dp elevation;
        // `cardLambda` is kept stable under its key across recompositions.
        invokeComposable(rc) { Card(cardModifier, cardShape, containerColor, border = null, elevation = surfaceElevation.dp, content = cardLambda as @Composable () -> Unit) }
        // Closes the outer column node and its groups opened before the bar.
        rc.endReplaceableGroup(); rc.endNode(); rc.endReplaceableGroup(); rc.endReplaceableGroup()
    }
    // The restart passes `trailingContent` through unchanged and re-uses the resolved leading
    // lambda and card colour.
    val rs = rc.endRestartGroup()
    if (rs != null) {
        val m = modifier1
        val s5 = headline1
        val o = supporting1
        val p = enabled1
        val q = colors1
        val n = headlineColor1
        val s = leading1
        // Re-invokes this composable with the resolved arguments on recomposition
        rs.updateScope { composer1: Composer, _: Int -> clickableListItem(onClick, m, s5, o, p, q, n, s, trailingContent, composer1, androidx.compose.runtime.updateChangedFlags(changed or 1), defaultMask) }
    }
}

/**
 * Draws a title row: a weighted column with the headline and optional supporting text, a close
 * button wired to `onClick`, then a full-width divider below. `changed` comes first here, and the
 * three slots follow the order headline, `onClick`, supporting.
 */
fun actionRow(changed: Int, composer: Composer, headline: String, supporting: String?, onClick: () -> Unit) {
    val rc = composer.startRestartGroup(-1422517165)
    val i1: Int
    val i1b: Int
    // Slot 0 compares the headline; slot 1 compares `onClick` by instance; slot 2 compares the
    // nullable supporting text.
    if ((changed and 0xe) == 0) {
        i1 = (if (rc.changed(headline)) 4 else 2) or changed
    } else i1 = changed
    if ((changed and 0x70) == 0) {
        i1b = i1 or (if (rc.changedInstance(onClick)) 32 else 16)
    } else i1b = i1
    val i3: Int
    if ((changed and 0x380) == 0) {
        i3 = i1b or (if (rc.changed(supporting)) 256 else 128)
    } else i3 = i1b
    // With all three slots reading 2, the masked value is 146 and, while skipping, the previous
    // row is kept.
    if ((i3 and 0x2db) == 146 && rc.skipping) {
        rc.skipToGroupEnd()
    } else {
        val b1 = Modifier
        // The row is inset 24 dp from the start; the icon button adds its own 12 dp at the end.
        val m = b1.padding(start = 24f.dp)
        rc.startReplaceableGroup(693286680)
        // Row policy: children laid out left to right, aligned to the top.
        val y1 = invokeComposableForResult(rc) { rowMeasurePolicy(Arrangement.Start, Alignment.Top) }
        rc.startReplaceableGroup(-1323940314)
        val l = rc.compoundKeyHash
        val c = rc.currentCompositionLocalMap
        val e3 = materializerOf(m)
        // The applier is read once and checked again before the inner column's node is started.
        val applier = rc.applier
        if (applier !is Applier<*>) { invalidApplier(); throw NullPointerException() }
        rc.startReusableNode()
        if (rc.inserting) rc.createNode(ComposeUiNode.Constructor) else rc.useNode()
        Updater<ComposeUiNode>(rc).set(y1, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(rc).set(c, ComposeUiNode.SetResolvedCompositionLocals)
        if (rc.inserting || rc.rememberedValue() != l) { rc.updateRememberedValue(l); rc.apply(l, ComposeUiNode.SetCompositeKeyHash) }
        unnamed.Strings.invokeComposable(0, e3 as ComposableLambdaImpl, SkippableUpdater<ComposeUiNode>(rc), rc, 2058660585)
        // The vertical padding depends on whether a second line exists. With supporting text it is
        // 10 dp above and below; with only a headline it is 18 dp, which keeps the row taller.
        val topPadding = if (supporting != null) 10f else 18f
        if (!(1.0f > 0.0)) {
            val message = StringBuilder("invalid weight ").append(1.0f).append("; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        // Weight 1 with fill set lets the text column take all width left after the icon button,
        // pushing the button to the end.
        val m3 = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true).padding(top = topPadding.dp, bottom = topPadding.dp)
        rc.startReplaceableGroup(-483455358)
        val y = invokeComposableForResult(rc) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
        rc.startReplaceableGroup(-1323940314)
        val l2 = rc.compoundKeyHash
        val c2 = rc.currentCompositionLocalMap
        val e4 = materializerOf(m3)
        if (applier !is Applier<*>) { invalidApplier(); throw NullPointerException() }
        rc.startReusableNode()
        if (rc.inserting) rc.createNode(ComposeUiNode.Constructor) else rc.useNode()
        Updater<ComposeUiNode>(rc).set(y, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(rc).set(c2, ComposeUiNode.SetResolvedCompositionLocals)
        if (rc.inserting || rc.rememberedValue() != l2) { rc.updateRememberedValue(l2); rc.apply(l2, ComposeUiNode.SetCompositeKeyHash) }
        unnamed.Strings.invokeComposable(0, e4 as ComposableLambdaImpl, SkippableUpdater<ComposeUiNode>(rc), rc, 2058660585)
        // Both the font weight and the second text follow from whether `supporting` is non-null.
        val showSupporting = supporting != null
        // The headline switches to `Bold` when supporting text follows and to `ExtraBold` when it
        // does not.
        val b101: FontWeight = if (showSupporting) FontWeight.Bold else FontWeight.ExtraBold
        // Headline text: 20 sp, 26 sp line height, clipped to one line, coloured
        // `ColorPalette.paletteColor06`.
        invokeComposable(rc) { Text(headline, color = ColorPalette.paletteColor06, fontSize = 20.sp, fontWeight = b101, lineHeight = 26.sp, maxLines = 1) }
        // The optional line gets its own replaceable group so that its presence changing leaves
        // later groups in place.
        rc.startReplaceableGroup(772790885)
        if (supporting != null) {
            val b402: FontWeight = FontWeight.Medium
            // `supporting` is the first argument of this call.
            invokeComposable(rc) { Text(supporting, color = ColorPalette.paletteColor07, fontSize = 14.sp, fontWeight = b402, lineHeight = 19.sp, maxLines = 1) }
        }
        // Closes the optional-line group, then the text column's groups and its node.
        rc.endReplaceableGroup(); rc.endReplaceableGroup(); rc.endNode(); rc.endReplaceableGroup()
        rc.endReplaceableGroup()
        // `onClick` is the first argument of `IconButton`.
        invokeComposable(rc) { IconButton(onClick, b1.padding(end = 12f.dp), content = DraggableComposables.cancelIconLambda) }
        // Closes the row node and its groups; the divider is emitted after the row, not inside it.
        rc.endReplaceableGroup(); rc.endNode(); rc.endReplaceableGroup(); rc.endReplaceableGroup()
        // The divider spans the full width in `ColorPalette.paletteColor14`.
        invokeComposable(rc) { Divider(b1.fillMaxWidth(1.0f), ColorPalette.paletteColor14) }
    }
    // The restart reruns this row with the same headline, supporting text and `onClick`.
    val rs = rc.endRestartGroup()
    if (rs != null) {
        // Like `BottomSheetTitle`, the restart sets bit 0 on the original `changed` without
        // `updateChangedFlags`, unlike the other composables in this file.
        rs.updateScope { composer1: Composer, _: Int -> actionRow(changed or 1, composer1, headline, supporting, onClick) }
    }
}
