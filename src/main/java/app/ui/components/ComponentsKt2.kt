@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.components

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import b2.e6_2
import b2.f6_2
import b2.t4_2

import com.google.android.gms.internal.mlkit_vision_face_bundled.l9_2

import app.ui.theme.ColorPalette

fun contentSurface(
    shape: oa.b_2,
    modifier: Modifier,
    border: a3.l4_2,
    elevation: Float,
    backgroundColor: Long,
    contentColor: Long,
    borderColor: Long,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaultMask: Int
) {
    // Each argument has a 3-bit slot in the change mask: bits 0x0e for `shape`, 0x70 for
    // `modifier`, 0x380 for `border`, and so on up to 0x1c00000 for `content`. A slot is filled
    // only when the caller's `changed` left it at zero.
    val rc = composer.q(783757431)
    // Bit 0 of `defaultMask` marks `shape` as defaulted, which forces slot 0 to 6. Otherwise a
    // true result from `L` gives 4 and a false result gives 2.
    val i3 = if ((defaultMask and 1) != 0) changed or 6 else if ((changed and 0xe) == 0) (if (app.encoders.L(shape)) 4 else 2) or changed else changed
    val i4 = defaultMask and 2
    val i5 = if (i4 != 0) i3 or 0x30 else if ((changed and 0x70) == 0) i3 or (if (app.encoders.L(modifier)) 32 else 16) else i3
    var border1: a3.l4_2 = border
    // When `border` is defaulted, its slot is set to 128 and not to the fixed 0x180 the other
    // defaults get. The slot is cleared again once the default value is resolved.
    val i5a = if ((changed and 0x380) == 0) {
        if ((defaultMask and 4) == 0) {
            border1 = border
            if (app.encoders.L(border)) 256 else 128
        } else { border1 = border; 128 }
    } else 0
    val i3b = i5 or i5a
    val i5b2 = defaultMask and 8
    val i3b2 = if (i5b2 != 0) i3b or 0xc00 else if ((changed and 0x1c00) == 0) i3b or (if (rc.g(elevation)) 2048 else 1024) else i3b
    val i5b3 = defaultMask and 0x10
    val i3b3 = if (i5b3 != 0) i3b2 or 0x6000 else if ((changed and 0xe000) == 0) i3b2 or (if (rc.j(backgroundColor)) 16384 else 8192) else i3b2
    // `contentColor` is only tested when bit 0x20 is clear. A defaulted `contentColor` gets 65536,
    // and that slot is wiped after it is derived from the background.
    val i5b4 = if ((changed and 0x70000) == 0) i3b3 or (if ((defaultMask and 0x20) == 0 && rc.j(contentColor)) 131072 else 65536) else i3b3
    val i5b5 = defaultMask and 0x40
    val i3b4 = if (i5b5 != 0) i5b4 or 0x180000 else if ((changed and 0x380000) == 0) i5b4 or (if (rc.j(borderColor)) 1048576 else 524288) else i5b4
    val i3b5 = if ((defaultMask and 0x80) != 0) i3b4 or 0xc00000 else if ((changed and 0x1c00000) == 0) i3b4 or (if (rc.l(content)) 8388608 else 4194304) else i3b4
    var i3c = i3b5
    val modifier1: Modifier
    var elevation1 = elevation
    var backgroundColor1 = backgroundColor
    var contentColor1 = contentColor
    var borderColor1 = borderColor
    // 4793490 = 2+16+128+1024+8192+65536+524288+4194304, which is the low value of all eight slots
    // with bit 0 clear. The body is bypassed only when the masked bits equal exactly that and
    // `u()` also returns true.
    if (((i3c and 0x16db6db) == 4793490) && rc.u()) {
        rc.z()
        modifier1 = modifier
    } else {
        rc.t0()
        // Bit 0 of `changed` is set by the restart lambda below. In that case, with `f0()` false,
        // the arguments are reused as passed. Slots of parameters that had defaults are still
        // zeroed, so no stale state reaches the callee.
        if ((changed and 1) != 0 && !rc.f0()) {
            rc.z()
            // These slots are cleared because the defaults for `border` and `contentColor` are
            // computed here and are not known by the caller.
            if ((defaultMask and 4) != 0) i3c = i3c and 0x380.inv()
            if ((defaultMask and 0x20) != 0) i3c = i3c and 0x70000.inv()
            modifier1 = modifier
        } else {
            // Resolve default arguments
            modifier1 = if (i4 != 0) Modifier else modifier
            if ((defaultMask and 4) != 0) {
                border1 = (app.encoders.A(f6_2.a_6) as e6_2).c
                i3c = i3c and 0x380.inv()
            }
            if (i5b2 != 0) elevation1 = 0f
            if (i5b3 != 0) backgroundColor1 = a3.n1_2.j
            if ((defaultMask and 0x20) != 0) {
                // `contentColor` is derived from `backgroundColor1` after that value may itself
                // have been defaulted, so these two steps must stay in this order.
                contentColor1 = b2.p0_2.b(backgroundColor1, rc)
                i3c = i3c and 0x70000.inv()
            }
            // The default border colour is `n1_2.b` with a factor of 0.3.
            if (i5b5 != 0) borderColor1 = a3.n1_2.c(a3.n1_2.b, 0.3f)
        }
        app.encoders.Y()
        // The slots are forwarded unshifted because `shape` through `content` keep the same
        // positions in the callee. `or 8` sets one extra fixed bit in slot 0.
        oa.a_2.a(
            shape, modifier1, border1, elevation1, backgroundColor1, contentColor1, borderColor1, content, rc,
            (i3c and 0xe) or 8 or (i3c and 0x70) or (i3c and 0x380) or (i3c and 0x1c00) or (0xe000 and i3c) or (0x70000 and i3c) or (i3c and 0x380000) or (i3c and 0x1c00000),
            0
        )
    }
    val rs = rc.b0()
    if (rs != null) {
        val m = modifier1
        val n = border1
        val o = elevation1
        val p = backgroundColor1
        val q = contentColor1
        val r = borderColor1
        // Re-invokes this composable with the resolved arguments on recomposition
        rs.d = { composer1: Composer, _: Int -> contentSurface(shape, m, n, o, p, q, r, content, composer1, androidx.compose.runtime.updateChangedFlags(changed or 1), defaultMask) }
    }
}

/**
 * Same scheme as `contentSurface`, with nine slots ending at 0xe000000 for `overlay`.
 */
fun borderedContainer(
    content: (q1.q_2, Composer, Int) -> Unit,
    modifier: Modifier,
    shape: t4_2,
    border: a3.l4_2,
    elevation: Float,
    backgroundColor: Long,
    contentColor: Long,
    borderColor: Long,
    overlay: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaultMask: Int
) {
    val rc = composer.q(1750873631)
    val i3 = if ((defaultMask and 1) != 0) changed or 6 else if ((changed and 0xe) == 0) (if (rc.l(content)) 4 else 2) or changed else changed
    val i4 = defaultMask and 2
    val i5 = if (i4 != 0) i3 or 0x30 else if ((changed and 0x70) == 0) i3 or (if (app.encoders.L(modifier)) 32 else 16) else i3
    // `shape` is tested only when bit 4 of `defaultMask` is clear. A defaulted `shape` gets 128
    // and is cleared after `w3_2.c` builds it.
    val i3b = if ((changed and 0x380) == 0) i5 or (if ((defaultMask and 4) == 0 && app.encoders.L(shape)) 256 else 128) else i5
    var border1: a3.l4_2 = border
    val i3b2 = if ((changed and 0x1c00) == 0) {
        if ((defaultMask and 8) == 0) { val b = border; if (app.encoders.L(b)) 2048 else 1024 } else 1024
    } else 0
    val i5b = defaultMask and 0x10
    val i3b3 = i3b or i3b2 or (if (i5b != 0) 0x6000 else if ((changed and 0xe000) == 0) (if (rc.g(elevation)) 16384 else 8192) else 0)
    val i5b2 = defaultMask and 0x20
    val i3b4 = i3b3 or (if (i5b2 != 0) 0x30000 else if ((changed and 0x70000) == 0) (if (rc.j(backgroundColor)) 131072 else 65536) else 0)
    val i5b3 = if ((changed and 0x380000) == 0) i3b4 or (if ((defaultMask and 0x40) == 0 && rc.j(contentColor)) 1048576 else 524288) else i3b4
    val i5b4 = defaultMask and 0x80
    val i3b5 = i5b3 or (if (i5b4 != 0) 0xc00000 else if ((changed and 0x1c00000) == 0) (if (rc.j(borderColor)) 8388608 else 4194304) else 0)
    val i5b5 = defaultMask and 0x100
    val i3b6 = i3b5 or (if (i5b5 != 0) 0x6000000 else if ((changed and 0xe000000) == 0) (if (rc.l(overlay)) 67108864 else 33554432) else 0)
    var i3c = i3b6
    val modifier1: Modifier
    var elevation1 = elevation
    var backgroundColor1 = backgroundColor
    var contentColor1 = contentColor
    var borderColor1 = borderColor
    val shape1: t4_2
    val overlay1: (Composer, Int) -> Unit
    // 38347922 is 4793490 + 33554432, which is the low value of all nine slots.
    if (((0xb6db6db and i3c) == 38347922) && rc.u()) {
        rc.z()
        modifier1 = modifier
        shape1 = shape
        overlay1 = overlay
    } else {
        rc.t0()
        if ((changed and 1) != 0 && !rc.f0()) {
            rc.z()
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
                shape1 = b2.w3_2.c(null, null, true, rc, 6)
                i3c = i3c and 0x380.inv()
            } else {
                shape1 = shape
            }
            if ((defaultMask and 8) != 0) {
                border1 = (app.encoders.A(f6_2.a_6) as e6_2).c
                i3c = i3c and 0x1c00.inv()
            }
            if (i5b != 0) elevation1 = 0f
            if (i5b2 != 0) backgroundColor1 = a3.n1_2.j
            if ((defaultMask and 0x40) != 0) {
                contentColor1 = b2.p0_2.b(backgroundColor1, rc)
                i3c = i3c and 0x380000.inv()
            }
            if (i5b4 != 0) borderColor1 = a3.n1_2.c(a3.n1_2.b, 0.3f)
            // A defaulted `overlay` falls back to `DraggableComposables.emptyContentLambda`.
            overlay1 = if (i5b5 != 0) DraggableComposables.emptyContentLambda else overlay
        }
        app.encoders.Y()
        // From `border` onward, each slot is shifted left by 3 because the callee takes an extra
        // `false` argument at slot 3. `shape`'s slot 0x380 stays in place, and 0x200 fills the
        // slot for that constant.
        val i9 = i3c shl 3
        b2.w3_2.a(content, modifier1, shape1, false, border1, elevation1, backgroundColor1, contentColor1, borderColor1, overlay1, rc,
            (i3c and 0x380) or ((i3c and 0xe) or (i3c and 0x70) or 0x200) or (0xe000 and i9) or (0x70000 and i9) or (0x380000 and i9) or (i9 and 0x1c00000) or (i9 and 0xe000000) or (i9 and 0x70000000),
            8)
    }
    val rs = rc.b0()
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
        rs.d = { composer1: Composer, _: Int -> borderedContainer(content, m, s, o, p, q, r, s2, t, composer1, androidx.compose.runtime.updateChangedFlags(changed or 1), defaultMask) }
    }
}

/**
 * `headline`, `supporting` and `headlineColor` default to null, and `enabled` defaults to true.
 */
fun clickableListItem(
    onClick: () -> Unit,
    modifier: Modifier,
    headline: String?,
    supporting: String?,
    enabled: Boolean,
    colors: m1.w1_2,
    headlineColor: a3.n1_2?,
    leadingContent: (q1.q_2, Composer, Int) -> Unit,
    trailingContent: (q1.q_2, Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaultMask: Int
) {
    val rc = composer.q(1654426079)
    val i3 = if ((defaultMask and 1) != 0) changed or 6 else if ((changed and 0xe) == 0) (if (rc.l(onClick)) 4 else 2) or changed else changed
    var modifier1: Modifier = modifier
    val i4 = defaultMask and 2
    val i3b = if (i4 != 0) i3 or 0x30 else if ((changed and 0x70) == 0) i3 or (if (app.encoders.L(modifier)) 32 else 16) else i3
    var headline1: String? = headline
    val i5 = defaultMask and 4
    val i3c = if (i5 != 0) i3b or 0x180 else if ((changed and 0x380) == 0) i3b or (if (app.encoders.L(headline)) 256 else 128) else i3b
    var supporting1: String? = supporting
    val i5b = defaultMask and 8
    val i3d = if (i5b != 0) i3c or 0xc00 else if ((changed and 0x1c00) == 0) i3c or (if (app.encoders.L(supporting)) 2048 else 1024) else i3c
    val i5c = defaultMask and 0x10
    val i3e = if (i5c != 0) i3d or 0x6000 else if ((0xe000 and changed) == 0) i3d or (if (rc.c(enabled)) 16384 else 8192) else i3d
    var colors1: m1.w1_2 = colors
    val i5d = defaultMask and 0x20
    // A defaulted `colors` is never tested. Its slot stays at 65536, whatever the value is.
    val i3f = if ((0x70000 and changed) == 0) { if ((defaultMask and 0x20) == 0) { val c = colors; i3e or (if (app.encoders.L(c)) 131072 else 65536) } else i3e or 65536 } else i3e
    val i5e = defaultMask and 0x40
    val i3g = i3f or (if (i5e != 0) 0x180000 else if ((changed and 0x380000) == 0) (if (app.encoders.L(headlineColor)) 1048576 else 524288) else 0)
    val i5f = defaultMask and 0x80
    val i3h = i3g or (if (i5f != 0) 0xc00000 else if ((changed and 0x1c00000) == 0) (if (rc.l(leadingContent)) 8388608 else 4194304) else 0)
    val i5g = defaultMask and 0x100
    val i3i = i3h or (if (i5g != 0) 0x6000000 else if ((0xe000000 and changed) == 0) (if (rc.l(trailingContent)) 67108864 else 33554432) else 0)
    var enabled1 = enabled
    val leading1: (q1.q_2, Composer, Int) -> Unit
    val headlineColor1: a3.n1_2?
    if (((i3i and 0xb6db6db) == 38347922) && rc.u()) {
        rc.z()
        leading1 = leadingContent
        headlineColor1 = headlineColor
    } else {
        rc.t0()
        val b1: Modifier = Modifier
        // On a restart the passed `headline`, `supporting`, `enabled` and `colors` are kept as
        // given. Only the locals that start out unassigned need explicit copies here.
        if ((changed and 1) != 0 && !rc.f0()) {
            rc.z()
            modifier1 = modifier
            headlineColor1 = headlineColor
            leading1 = leadingContent
        } else {
            // Resolve default arguments
            modifier1 = if (i4 != 0) b1 else modifier
            if (i5 != 0) headline1 = null
            if (i5b != 0) supporting1 = null
            if (i5c != 0) enabled1 = true
            if (i5d != 0) colors1 = l9_2.c(rc)
            headlineColor1 = if (i5e != 0) null else headlineColor
            leading1 = if (i5f != 0) DraggableComposables.scopeContentLambda else leadingContent
        }
        app.encoders.Y()
        val m = pc.d0_2.t(modifier1)
        rc.e(-483455358)
        val p = q1.p_2.a(q1.d_2.c, u2.a_2.a_3.m, rc)
        rc.e(-1323940314)
        val l = app.encoders.P
        val c = app.encoders.T()
        val e3 = n3.v_2.b(m)
        // Every layout node here requires the applier to be an `i2.d_2`. Any other applier throws
        // before any child is emitted.
        if (rc.a !is i2.d_2) { ef.e_2.v(); throw NullPointerException() }
        rc.t()
        if (app.encoders.O) app.encoders.E(p3.e_2.a_2.b_5) else app.encoders.D()
        i2.o3_2.a(rc, p, p3.e_2.a_2.f_4)
        i2.o3_2.a(rc, c, p3.e_2.a_2.e_4)
        if (app.encoders.O || rc.f() != l) { unnamed.e_2.g(l, rc, l, p3.e_2.a_2.i) }
        unnamed.f_2.f(0, e3, i2.r2_2(rc), rc, 2058660585)
        // This is a 34 by 4 bar, centred horizontally and filled with `n1_2.e`, placed above the
        // card.
        val handle = androidx.compose.foundation.layout.i_2.q(b1, 34f, 4f)
        val centerAlignment = u2.a_2.a_3.n
        val alignedHandle = handle.then(HorizontalAlignElement(centerAlignment))
        val defaultColor = a3.n1_2.e
        q1.i_2.a(androidx.compose.foundation.c_2.b(alignedHandle, defaultColor, x1.i_2.a()), rc, 0)
        val cardModifier = androidx.compose.foundation.layout.g_2.j(androidx.compose.foundation.layout.i_2.e(b1, 1.0f), 0f, 6f, 0f, 0f, 13)
        val cornerRadius = 24f
        // Only the top two corners are rounded, at 24, so the card sits flush at the bottom.
        val cardShape = x1.i_2.e(cornerRadius, cornerRadius, 0f, 0f, 12)
        val surfaceElevation = 14f
        // A null `headlineColor` makes the card use the same colour as the top bar.
        val containerColor = if (headlineColor1 != null) headlineColor1.a else defaultColor
        val cardContent: (Composer, Int) -> Unit = { composer1, changed1 ->
            if ((changed1 and 0xb) == 2 && composer1.u()) {
                composer1.z()
            } else {
                composer1.e(-483455358)
                val base: Modifier = Modifier
                val arrangement = q1.d_2.c
                val alignment = u2.a_2.a_3.m
                val p1 = q1.p_2.a(arrangement, alignment, composer1)
                composer1.e(-1323940314)
                val l1 = composer1.G()
                val c1 = composer1.C()
                val e4 = n3.v_2.b(base)
                if (composer1.x() !is i2.d_2) { ef.e_2.v(); throw NullPointerException() }
                composer1.t()
                if (composer1.n()) composer1.E(p3.e_2.a_2.b_5) else composer1.D()
                i2.o3_2.a(composer1, p1, p3.e_2.a_2.f_4)
                i2.o3_2.a(composer1, c1, p3.e_2.a_2.e_4)
                if (composer1.n() || composer1.f() != l1) { unnamed.i_2.e(l1, composer1, l1, p3.e_2.a_2.i) }
                unnamed.j_2.d(0, e4, i2.r2_2(composer1), composer1, 2058660585)
                val q = q1.r_2.a
                leading1(q, composer1, 6)
                val radius = 24f
                val clipped = com.google.gson.internal.b_2.k(base, x1.i_2.e(radius, radius, 0f, 0f, 12))
                val bgRows = a3.n1_2.e
                val rowsModifier = androidx.compose.foundation.c_2.b(clipped, bgRows, a3.g4_2.a)
                composer1.e(-483455358)
                val p2 = q1.p_2.a(arrangement, alignment, composer1)
                composer1.e(-1323940314)
                val l2 = composer1.G()
                val c2 = composer1.C()
                val e5 = n3.v_2.b(rowsModifier)
                if (composer1.x() !is i2.d_2) { ef.e_2.v(); throw NullPointerException() }
                composer1.t()
                if (composer1.n()) composer1.E(p3.e_2.a_2.b_5) else composer1.D()
                i2.o3_2.a(composer1, p2, p3.e_2.a_2.f_4)
                i2.o3_2.a(composer1, c2, p3.e_2.a_2.e_4)
                if (composer1.n() || composer1.f() != l2) { unnamed.i_2.e(l2, composer1, l2, p3.e_2.a_2.i) }
                unnamed.j_2.d(0, e5, i2.r2_2(composer1), composer1, 2058660585)
                composer1.e(1212737131)
                val h = headline1
                // The action row appears only for a non-null headline, so a null headline leaves
                // `supporting` and `onClick` unused.
                if (h != null) { actionRow(0, composer1, h, supporting1, onClick) }
                composer1.J()
                // The colours and the `c_2.a` modifier apply only when `enabled1` is true. A
                // disabled item keeps the plain base modifier.
                val scrollModifier = pc.d0_2.l(if (enabled1) androidx.compose.animation.c_2.a(l9_2.d(base, colors1, false, 14), null, 3) else base)
                composer1.e(-483455358)
                val p3b = q1.p_2.a(arrangement, alignment, composer1)
                composer1.e(-1323940314)
                val l3 = composer1.G()
                val c3 = composer1.C()
                val e6 = n3.v_2.b(scrollModifier)
                if (composer1.x() !is i2.d_2) { ef.e_2.v(); throw NullPointerException() }
                composer1.t()
                if (composer1.n()) composer1.E(p3.e_2.a_2.b_5) else composer1.D()
                i2.o3_2.a(composer1, p3b, p3.e_2.a_2.f_4)
                i2.o3_2.a(composer1, c3, p3.e_2.a_2.e_4)
                if (composer1.n() || composer1.f() != l3) { unnamed.i_2.e(l3, composer1, l3, p3.e_2.a_2.i) }
                unnamed.j_2.d(0, e6, i2.r2_2(composer1), composer1, 2058660585)
                // `trailingContent` has no default bit applied and is always called with the
                // caller's lambda.
                trailingContent(q, composer1, 6)
                composer1.J()
                // The closing calls must mirror the three nested columns opened above, one group
                // per `e(...)` and node. Removing or reordering any of them unbalances the
                // composer.
                composer1.K()
                composer1.J()
                composer1.J()
                composer1.J()
                composer1.K()
                composer1.J()
                composer1.J()
                composer1.J()
                composer1.K()
                composer1.J()
                composer1.J()
            }
        }
        // 1769478 and 24 are the packed change and default masks for `j0_2.a`.
        b2.j0_2.a(cardModifier, cardShape, containerColor, null, surfaceElevation, q2.b_2.b(rc, -1033674906, cardContent), rc, 1769478, 24)
        unnamed.g_2.b(rc, false, true, false, false)
    }
    val rs = rc.b0()
    if (rs != null) {
        val m = modifier1
        val s5 = headline1
        val o = supporting1
        val p = enabled1
        val q = colors1
        val n = headlineColor1
        val s = leading1
        // Re-invokes this composable with the resolved arguments on recomposition
        rs.d = { composer1: Composer, _: Int -> clickableListItem(onClick, m, s5, o, p, q, n, s, trailingContent, composer1, androidx.compose.runtime.updateChangedFlags(changed or 1), defaultMask) }
    }
}

/**
 * `changed` is the first parameter here, and only three slots are tracked: `headline` (0x0e),
 * `onClick` (0x70) and `supporting` (0x380).
 */
fun actionRow(changed: Int, composer: Composer, headline: String, supporting: String?, onClick: () -> Unit) {
    val rc = composer.q(-1422517165)
    val i1: Int
    val i1b: Int
    if ((changed and 0xe) == 0) {
        i1 = (if (app.encoders.L(headline)) 4 else 2) or changed
    } else i1 = changed
    if ((changed and 0x70) == 0) {
        i1b = i1 or (if (rc.l(onClick)) 32 else 16)
    } else i1b = i1
    val i3: Int
    if ((changed and 0x380) == 0) {
        i3 = i1b or (if (app.encoders.L(supporting)) 256 else 128)
    } else i3 = i1b
    // 146 = 2+16+128, which is the low value of the three slots.
    if ((i3 and 0x2db) == 146 && rc.u()) {
        rc.z()
    } else {
        val b1 = Modifier
        val m = androidx.compose.foundation.layout.g_2.j(b1, 24f, 0f, 0f, 0f, 14)
        rc.e(693286680)
        val y1 = q1.o1_2.a(q1.d_2.a, u2.a_2.a_3.k, rc)
        rc.e(-1323940314)
        val l = app.encoders.P
        val c = app.encoders.T()
        val e3 = n3.v_2.b(m)
        val applier = rc.a
        if (applier !is i2.d_2) { ef.e_2.v(); throw NullPointerException() }
        rc.t()
        if (app.encoders.O) app.encoders.E(p3.e_2.a_2.b_5) else app.encoders.D()
        i2.o3_2.a(rc, y1, p3.e_2.a_2.f_4)
        i2.o3_2.a(rc, c, p3.e_2.a_2.e_4)
        if (app.encoders.O || rc.f() != l) { unnamed.e_2.g(l, rc, l, p3.e_2.a_2.i) }
        unnamed.f_2.f(0, e3, i2.r2_2(rc), rc, 2058660585)
        // Without supporting text, the headline gets 18 of vertical padding on each side instead
        // of 10, so a single line keeps roughly the height of two.
        val topPadding = if (supporting != null) 10f else 18f
        // The weight is a constant 1.0, so this check always passes. It mirrors the rule that a
        // weight must be greater than zero.
        if (!(1.0f > 0.0)) {
            val message = unnamed.h_2.d("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        // The weight is limited to the range 1.0 to `Float.MAX_VALUE` before `LayoutWeightElement`
        // receives it.
        val m3 = androidx.compose.foundation.layout.g_2.j(LayoutWeightElement(yr.m_2.h(1.0f, Float.MAX_VALUE), true), 0f, topPadding, 0f, topPadding, 5)
        rc.e(-483455358)
        val y = q1.p_2.a(q1.d_2.c, u2.a_2.a_3.m, rc)
        rc.e(-1323940314)
        val l2 = app.encoders.P
        val c2 = app.encoders.T()
        val e4 = n3.v_2.b(m3)
        if (applier !is i2.d_2) { ef.e_2.v(); throw NullPointerException() }
        rc.t()
        if (app.encoders.O) app.encoders.E(p3.e_2.a_2.b_5) else app.encoders.D()
        i2.o3_2.a(rc, y, p3.e_2.a_2.f_4)
        i2.o3_2.a(rc, c2, p3.e_2.a_2.e_4)
        if (app.encoders.O || rc.f() != l2) { unnamed.e_2.g(l2, rc, l2, p3.e_2.a_2.i) }
        unnamed.f_2.f(0, e4, i2.r2_2(rc), rc, 2058660585)
        val showSupporting = supporting != null
        // The headline switches to `b0_2.h` when supporting text follows and to `b0_2.i` when it
        // does not.
        val b101: b4.b0_2 = if (showSupporting) b4.b0_2.h else b4.b0_2.i
        AnchoredDraggable(headline, null, ColorPalette.paletteColor06, com.google.gson.internal.b_2.t(20), null, b101, null, 0L, null, null, com.google.gson.internal.b_2.t(26), 0, false, 1, null, null, rc, i3 and 0xe or 0xd80, 3078, 56274)
        rc.e(772790885)
        if (supporting != null) {
            val b402: b4.b0_2 = b4.b0_2.f
            // `supporting`'s slot is moved from 0x380 down to 0x0e, because it is the first
            // argument of this call.
            AnchoredDraggable(supporting, null, ColorPalette.paletteColor07, com.google.gson.internal.b_2.t(14), null, b402, null, 0L, null, null, com.google.gson.internal.b_2.t(19), 0, false, 1, null, null, rc, i3 and 0x380 shr 6 and 0xe or 0x30d80, 3078, 56274)
        }
        unnamed.g_2.b(rc, false, false, true, false)
        app.encoders.X(false)
        // `onClick`'s slot is moved from 0x70 to 0x0e, because it is the first argument of
        // `e3_2.a`.
        b2.e3_2.a(onClick, androidx.compose.foundation.layout.g_2.j(b1, 0f, 0f, 12f, 0f, 11), false, null, DraggableComposables.cancelIconLambda, rc, (i3 and 0x70) shr 3 and 0xe or 0x6030, 12)
        unnamed.g_2.b(rc, false, true, false, false)
        // A full-width divider in `paletteColor14` closes the row.
        b2.p1_2.a(androidx.compose.foundation.layout.i_2.e(b1, 1.0f), ColorPalette.paletteColor14, 0f, 0f, rc, 54, 12)
    }
    val rs = rc.b0()
    if (rs != null) {
        // `BottomSheetTitle` takes the same original `changed`, so it carries no restart bit,
        // unlike the other composables in this file.
        rs.d = BottomSheetTitle(changed, headline, supporting, onClick)
    }
}
