package tormevan.app.ui.screens.startride

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.LocalDensity

import com.google.android.gms.internal.mlkit_vision_face_bundled.l9_2

import app.ui.components.IconTextButton
import designsystem.Dimens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import i2.o3_2
import androidx.compose.runtime.SkippableUpdater

import kotlin.jvm.internal.Lambda

import core.data.app.Localization

import androidx.compose.ui.layout.modifierMaterializerOf

import pc.d0_2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.ColumnScopeInstance

import androidx.compose.runtime.mutableIntStateOf

import app.ui.base.rememberLocalized

import unnamed.j_2
import unnamed.k_2

/**
 * Column content lambda for the start-ride tutorial: the tutorial steps fill the scrollable area
 * and the unlock and support footer sits below them. Arity 3 matches the column scope, the
 * composer and the changed flags.
 */
class StartRideTutorialContent(
    val visibleState: MutableState<Boolean>,
    val threshold: Float,
    val state: TutorialState,
    val stringResolver: Localization,
    val onUnlockClick: () -> Unit,
    val unlockEnabled: Boolean,
    val onSupportClick: () -> Unit,
) : Lambda<Unit>(3),
    (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // If the caller gave no stability bits for the scope, they are worked out here: 0b100 when
        // the scope changed and 0b10 when it did not.
        if ((changed and 0b1110) == 0) {
            changed = changed or (if (composer.changed(columnScope)) 0b100 else 0b10)
        }
        // If nothing relevant changed and the composer can skip, the whole body is skipped and the
        // earlier output is kept.
        if ((changed and 0b1011011) == 0b10010) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The remembered footer height starts at 0. The steps use it as bottom padding, so they
        // are not hidden behind the footer once it is measured.
        composer.startReplaceableGroup(-1875306099)
        // Footer height in pixels; the steps keep that much bottom padding
        var footerHeightState = composer.rememberedValue()
        val empty = Composer.Empty
        if (footerHeightState == empty) {
            footerHeightState = mutableIntStateOf(0)
            composer.updateRememberedValue(footerHeightState)
        }
        val footerHeight = footerHeightState as MutableIntState
        composer.endReplaceableGroup()
        // Visibility is true while the scope value is at most 1 + threshold. With threshold 0.5,
        // for example, 1.4 gives visible and 1.6 gives hidden.
        visibleState.setValue(columnScope.e().compareTo(1 + threshold) <= 0)
        val modifier = androidx.compose.ui.Modifier
        // While visible, the steps take the threshold-sized modifier. Otherwise they take the
        // fixed fallback modifier.
        val sizeModifier =
            if (visibleState.getValue()) {
                i_2.g(modifier, threshold)
            } else {
                androidx.compose.ui.Modifier.fillMaxSize()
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
                (composer.consume(LocalDensity) as androidx.compose.ui.unit.Density).toDp(footerHeight.intValue),
                7,
            )
        val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Center, centerHorizontally, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(stepsModifier)
        // Emitting a layout node needs the expected applier type, and any other type goes to the
        // error path.
        if (composer.applier !is androidx.compose.runtime.Applier<*>) {
            androidx.compose.runtime.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        o3_2.a(composer, measurePolicy, setMeasurePolicy)
        val setCompositionLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        o3_2.a(composer, localMap, setCompositionLocals)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is written when the node is first created or when the stored value differs,
        // so unchanged recompositions avoid the write.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            unnamed.i_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        j_2.d(0, materializer, SkippableUpdater(composer), composer, 2058660585)

        // -- Tutorial Steps --
        val columnScopeInstance = ColumnScopeInstance
        // This cast throws for any other state, Loading included, so this content may only be
        // composed with Success.
        val success = state as TutorialState.Success
        // An empty step list shows the localized placeholder in place of the steps. The two
        // branches use different group keys so that their slots do not mix.
        if (success.tutorialSteps.isEmpty()) {
            composer.startReplaceableGroup(930197284)
            TutorialComponents.TutorialPlaceholder(
                columnScopeInstance,
                rememberLocalized(
                    stringResolver,
                    "tutorial.placeholder.text",
                    composer,
                ),
                composer,
                0b110,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(930197531)
            TutorialComponents.TutorialSteps(
                success.tutorialSteps,
                composer,
                0b1000,
            )
            composer.endReplaceableGroup()
        }
        // Closes the steps column node opened above. Every layout node opened here needs its
        // matching close.
        k_2.f(composer)

        // -- Footer --
        val footerModifier =
            g_2.j(
                columnScope.a(
                    androidx.compose.foundation.c_2.b(modifier, Color.White.copy(0.95f), RectangleShape),
                    androidx.compose.ui.Alignment.BottomCenter,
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
        composer.startReplaceableGroup(-1875303981)
        var footerCallbackState = composer.rememberedValue()
        if (footerCallbackState == empty) {
            footerCallbackState = FooterHeightTracker(footerHeight)
            composer.updateRememberedValue(footerCallbackState)
        }
        val footerCallback = footerCallbackState as (Any?) -> Unit
        composer.endReplaceableGroup()
        val trackedFooterModifier =
            d0_2.l(
                androidx.compose.ui.focus.b_2.a(
                    unnamed.c_2.p(footerModifier, footerCallback),
                    FooterFocusHandler.INSTANCE,
                ),
            )
        composer.startReplaceableGroup(-483455358)
        // The footer uses its own vertical arrangement but shares the same node factory and
        // setters as the steps column.
        val footerMeasurePolicy = columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, centerHorizontally, composer)
        composer.startReplaceableGroup(-1323940314)
        val footerKeyHash = composer.compoundKeyHash
        val footerLocalMap = composer.currentCompositionLocalMap
        val footerMaterializer = modifierMaterializerOf(trackedFooterModifier)
        if (composer.applier !is androidx.compose.runtime.Applier<*>) {
            androidx.compose.runtime.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        o3_2.a(composer, footerMeasurePolicy, setMeasurePolicy)
        o3_2.a(composer, footerLocalMap, setCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
            unnamed.i_2.e(footerKeyHash, composer, footerKeyHash, setCompositeKeyHash)
        }
        j_2.d(0, footerMaterializer, SkippableUpdater(composer), composer, 2058660585)
        val unlockText =
            rememberLocalized(
                stringResolver,
                "unlock.button",
                composer,
            )
        // The unlock button fills the full width with 20 above it, and its enabled flag comes from
        // unlockEnabled.
        IconTextButton(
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
            rememberLocalized(
                stringResolver,
                "support.title",
                composer,
            )
        IconTextButton(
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
