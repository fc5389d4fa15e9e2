/*
 * Composes a pager from a state object and page content. The content and key lambdas are combined
 * with the page count into pagerProvider. The orientation, page size, spacing, alignment and snap
 * settings go into scrollPosition. The given modifier is extended step by step with the state's
 * modifiers and with beyond-bounds, scrolling, overscroll, nested-scroll and pointer-input layers.
 * Several pieces are held in remember and rebuilt only when their listed keys change.
 */
package ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.platform.s1_2
import com.google.gson.internal.i_2
import i2.l2_2
import q1.h1_2
import t1.y0_2
import ui.pager.c0_2
import ui.pager.c_2
import ui.pager.d_2
import ui.pager.e_2
import ui.pager.f_2
import ui.pager.g_2
import ui.pager.i0_2
import ui.pager.j_2
import ui.pager.k_2
import ui.pager.l_2
import ui.pager.p0_2
import ui.pager.t0_2
import ui.pager.z_2

@Composable
fun Pager(
    modifier: Modifier,
    state: i0_2,
    pageSize: h1_2,
    reverseLayout: Boolean,
    orientation: n1.l0_2,
    flingBehavior: o1.m_2,
    userScrollEnabled: Boolean,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: k4.f_2 = k4.f_2(0f),
    scrollConfig: j_2,
    nestedScrollConnection: j3.a_2,
    key: ((index: Int) -> Any)?,
    snapPosition: u2.a_2.b_2,
    alignment: u2.a_2.c_2,
    pageContent: @Composable c0_2.(page: Int) -> Unit
) {
    // A negative count fails at once with IllegalArgumentException; zero is the default.
    require(beyondBoundsPageCount >= 0) { "beyondBoundsPageCount should be greater than or equal to 0, you selected $beyondBoundsPageCount" }
    val overscrollEffect = n1.s0_2.a()
    // The lambda calls state.j() on each invocation, so the count stays current without rebuilding
    // the remembered value.
    val pageCount = remember(state) { { state.j() } }
    val currentPageContent = i_2.C(pageContent)
    val currentPageKey = i_2.C(key)
    // This is rebuilt only when the state, the wrapped content, the wrapped key or the count
    // lambda changes.
    val pagerProvider = remember(state, currentPageContent, currentPageKey, pageCount) {
        val pagerItemProvider = i_2.m(l2_2.a, e_2(currentPageContent, currentPageKey, pageCount))
        val itemProviderState = i_2.m(l2_2.a, f_2(pagerItemProvider, state))
        d_2(itemProviderState)
    }
    val layoutKey = p0_2.d
    val measurePageCount = remember(state) { { state.j() } }
    // The value is recreated whenever any input in this key list changes.
    val scrollPosition = remember(
        state, pageSize, reverseLayout, orientation, snapPosition, alignment, pageSpacing, scrollConfig, layoutKey, measurePageCount
    ) {
        z_2(
            orientation,
            pageSize,
            reverseLayout,
            state,
            pageSpacing,
            scrollConfig,
            pagerProvider,
            measurePageCount,
            alignment,
            snapPosition,
            beyondBoundsPageCount
        )
    }
    val isVertical = orientation == n1.l0_2.Vertical
    val layoutInfoProvider = remember(state, reverseLayout, isVertical) {
        g_2(state, isVertical)
    }
    val flingBehaviorProvider = remember(flingBehavior, state) {
        t0_2(flingBehavior, state)
    }
    val bringIntoView = remember(state) { l_2(state) }
    val latestModifier = m1.w_2.a(
        y0_2.a(
            modifier.then(state.x).then(state.v),
            pagerProvider,
            layoutInfoProvider,
            orientation,
            userScrollEnabled,
            reverseLayout
        ),
        orientation
    )
    // Keying on the count means a changed beyondBoundsPageCount produces a new modifier.
    val beyondBoundsModifier = remember(state, beyondBoundsPageCount) {
        k_2(state, beyondBoundsPageCount)
    }
    val layoutDirection = s1_2.k_3.current
    val scrollData = b0.y0_2.n(
        latestModifier, beyondBoundsModifier, state.u, reverseLayout, layoutDirection, orientation, userScrollEnabled
    ).then(overscrollEffect.a())
    val overscrollModifier = androidx.compose.foundation.gestures.a_2.b(
        scrollData,
        state,
        orientation,
        overscrollEffect,
        userScrollEnabled,
        // The scroll direction is inverted unless the pager is horizontal in a right-to-left layout
        if (layoutDirection == k4.o_2.Rtl && orientation != n1.l0_2.Vertical) reverseLayout else !reverseLayout,
        flingBehaviorProvider,
        state.q,
        bringIntoView
    )
    val inputBlock = c_2(state, null)
    // Pointer input is appended after the overscroll chain, and the nested-scroll connection is
    // applied to the result. That result is passed to the layout call together with pagerProvider,
    // state.t and scrollPosition.
    t1.e0_2.a(
        pagerProvider,
        androidx.compose.ui.input.nestedscroll.a_2.a(
            overscrollModifier.then(SuspendPointerInputElement(state, null, inputBlock, 6)), nestedScrollConnection, null
        ),
        state.t,
        scrollPosition
    )
}
