package tormevan.app.ui.screens.startride

import a3.g4_2
import a3.n1_2

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.s1_2

import com.google.android.gms.internal.mlkit_vision_face_bundled.l9_2

import designsystem.Buttons
import designsystem.Dimens

import i2.g1_2
import i2.i1_2
import i2.o3_2
import i2.r2_2

import kotlin.jvm.internal.Lambda

import core.data.app.Localization

import n3.v_2

import pc.d0_2

import q1.n_2
import q1.p_2
import q1.r_2

import qc.bh_2

import strings.LocalizedStrings

import unnamed.j_2
import unnamed.k_2

/**
 * Column content lambda for the start-ride tutorial: the tutorial steps fill the scrollable area
 * and the unlock and support footer sits below them. Arity 3 matches the column scope, the
 * composer and the changed flags.
 */
class StartRideTutorialContent(
    val visibleState: i1_2<Boolean>,
    val threshold: Float,
    val state: TutorialState,
    val stringResolver: Localization,
    val onUnlockClick: () -> Unit,
    val unlockEnabled: Boolean,
    val onSupportClick: () -> Unit,
) : Lambda<Unit>(3),
    (n_2, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: n_2,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // If the caller gave no stability bits for the scope, they are worked out here: 0b100 when
        // the scope changed and 0b10 when it did not.
        if ((changed and 0b1110) == 0) {
            changed = changed or (if (composer.L(columnScope)) 0b100 else 0b10)
        }
        // If nothing relevant changed and the composer can skip, the whole body is skipped and the
        // earlier output is kept.
        if ((changed and 0b1011011) == 0b10010) {
            if (composer.u()) {
                composer.z()
                return
            }
        }
        // The remembered footer height starts at 0. The steps use it as bottom padding, so they
        // are not hidden behind the footer once it is measured.
        composer.e(-1875306099)
        // Footer height in pixels; the steps keep that much bottom padding
        var footerHeightState = composer.f()
        val empty = Composer.a_2.a
        if (footerHeightState == empty) {
            footerHeightState = bh_2.o(0)
            composer.F(footerHeightState)
        }
        val footerHeight = footerHeightState as g1_2
        composer.J()
        // Visibility is true while the scope value is at most 1 + threshold. With threshold 0.5,
        // for example, 1.4 gives visible and 1.6 gives hidden.
        visibleState.setValue(columnScope.e().compareTo(1 + threshold) <= 0)
        val modifier = androidx.compose.ui.e_2.a_2.b
        // While visible, the steps take the threshold-sized modifier. Otherwise they take the
        // fixed fallback modifier.
        val sizeModifier =
            if (visibleState.getValue()) {
                i_2.g(modifier, threshold)
            } else {
                i_2.c
            }
        val horizontalPadding = 24f
        // The modifier chain is built inside out: horizontal padding, then the wrapper that takes
        // the composer, then top padding, then the two d0_2 wrappers. The bottom padding comes
        // last and is the footer height converted with the current density.
        val stepsModifier =
            g_2.j(
                d0_2.l(
                    d0_2.t(
                        g_2.j(
                            l9_2.d(
                                g_2.j(sizeModifier, horizontalPadding, 0f, horizontalPadding, 0f, 10),
                                l9_2.c(composer),
                                false,
                                14,
                            ),
                            0f,
                            Dimens.topPadding,
                            0f,
                            0f,
                            13,
                        ),
                    ),
                ),
                0f,
                0f,
                0f,
                (composer.A(s1_2.e_4) as k4.c_2).n0(footerHeight.c()),
                7,
            )
        val centerHorizontally = u2.a_2.a_3.n
        composer.e(-483455358)
        val measurePolicy = p_2.a(q1.d_2.e, centerHorizontally, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.G()
        val localMap = composer.C()
        val nodeFactory = p3.e_2.a_2.b_5
        val materializer = v_2.b(stepsModifier)
        // Emitting a layout node needs the expected applier type, and any other type goes to the
        // error path.
        if (composer.x() !is i2.d_2) {
            ef.e_2.v()
        }
        composer.t()
        if (composer.n()) {
            composer.E(nodeFactory)
        } else {
            composer.D()
        }
        val setMeasurePolicy = p3.e_2.a_2.f_4
        o3_2.a(composer, measurePolicy, setMeasurePolicy)
        val setCompositionLocals = p3.e_2.a_2.e_4
        o3_2.a(composer, localMap, setCompositionLocals)
        val setCompositeKeyHash = p3.e_2.a_2.i
        // The key hash is written when the node is first created or when the stored value differs,
        // so unchanged recompositions avoid the write.
        if (composer.n() || composer.f() != compositeKeyHash) {
            unnamed.i_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        j_2.d(0, materializer, r2_2(composer), composer, 2058660585)

        // -- Tutorial Steps --
        val columnScopeInstance = r_2.a
        // This cast throws for any other state, Loading included, so this content may only be
        // composed with Success.
        val success = state as TutorialState.Success
        // An empty step list shows the localized placeholder in place of the steps. The two
        // branches use different group keys so that their slots do not mix.
        if (success.tutorialSteps.isEmpty()) {
            composer.e(930197284)
            TutorialComponents.TutorialPlaceholder(
                columnScopeInstance,
                LocalizedStrings.localized(
                    stringResolver,
                    "tutorial.placeholder.text",
                    composer,
                ),
                composer,
                0b110,
            )
            composer.J()
        } else {
            composer.e(930197531)
            TutorialComponents.TutorialSteps(
                success.tutorialSteps,
                composer,
                0b1000,
            )
            composer.J()
        }
        // Closes the steps column node opened above. Every layout node opened here needs its
        // matching close.
        k_2.f(composer)

        // -- Footer --
        val footerModifier =
            g_2.j(
                columnScope.a(
                    androidx.compose.foundation.c_2.b(modifier, n1_2.c(n1_2.e, 0.95f), g4_2.a),
                    u2.a_2.a_3.h,
                ),
                horizontalPadding,
                0f,
                horizontalPadding,
                0f,
                10,
            )
        // The height tracker is remembered once and holds the same footer height state. Its layout
        // callback updates the padding on the steps without creating a new lambda on each
        // recomposition.
        composer.e(-1875303981)
        var footerCallbackState = composer.f()
        if (footerCallbackState == empty) {
            footerCallbackState = FooterHeightTracker(footerHeight)
            composer.F(footerCallbackState)
        }
        val footerCallback = footerCallbackState as (Any?) -> Unit
        composer.J()
        val trackedFooterModifier =
            d0_2.l(
                androidx.compose.ui.focus.b_2.a(
                    unnamed.c_2.p(footerModifier, footerCallback),
                    FooterFocusHandler.INSTANCE,
                ),
            )
        composer.e(-483455358)
        // The footer uses its own vertical arrangement but shares the same node factory and
        // setters as the steps column.
        val footerMeasurePolicy = p_2.a(q1.d_2.c, centerHorizontally, composer)
        composer.e(-1323940314)
        val footerKeyHash = composer.G()
        val footerLocalMap = composer.C()
        val footerMaterializer = v_2.b(trackedFooterModifier)
        if (composer.x() !is i2.d_2) {
            ef.e_2.v()
        }
        composer.t()
        if (composer.n()) {
            composer.E(nodeFactory)
        } else {
            composer.D()
        }
        o3_2.a(composer, footerMeasurePolicy, setMeasurePolicy)
        o3_2.a(composer, footerLocalMap, setCompositionLocals)
        if (composer.n() || composer.f() != footerKeyHash) {
            unnamed.i_2.e(footerKeyHash, composer, footerKeyHash, setCompositeKeyHash)
        }
        j_2.d(0, footerMaterializer, r2_2(composer), composer, 2058660585)
        val unlockText =
            LocalizedStrings.localized(
                stringResolver,
                "unlock.button",
                composer,
            )
        // The unlock button fills the full width with 20 above it, and its enabled flag comes from
        // unlockEnabled.
        Buttons.PrimaryButton(
            onUnlockClick,
            g_2.j(i_2.e(modifier, 1.0f), 0f, 20f, 0f, 0f, 13),
            false,
            null,
            null,
            null,
            null,
            null,
            false,
            unlockText,
            0f,
            false,
            unlockEnabled,
            null,
            null,
            0L,
            null,
            null,
            false,
            0L,
            0,
            composer,
            48,
            0,
            0,
            2092540,
        )
        val supportText =
            LocalizedStrings.localized(
                stringResolver,
                "support.title",
                composer,
            )
        Buttons.SecondaryButton(
            onSupportClick,
            g_2.j(modifier, 0f, 6f, 0f, 0f, 13),
            false,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            0L,
            supportText,
            0L,
            0L,
            null,
            false,
            0,
            0f,
            composer,
            48,
            0,
            260092,
        )
        // Closes the footer column node.
        k_2.f(composer)
    }
}
