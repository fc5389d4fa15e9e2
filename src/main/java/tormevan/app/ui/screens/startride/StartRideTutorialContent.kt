/*
 * Draws the start-ride tutorial inside a box with constraints, written out as direct Composer
 * calls. It shows a scrolling column of tutorial steps, or a placeholder when there are none, and
 * over it a footer column with the unlock button and the support chip pinned to the bottom. The
 * footer's measured size goes through a remembered callback into footerHeight, a remembered int
 * state that becomes the steps column's bottom padding, so the last steps can scroll clear of the
 * footer. Each run also writes isWide from the box's height, and the step layout reads that flag
 * back. Every group and node start must stay paired with its end in the same order for the slot
 * table to stay consistent.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package tormevan.app.ui.screens.startride

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.LocalDensity

import androidx.compose.foundation.verticalScroll

import app.ui.components.IconTextButton
import app.ui.components.HeaderHeight

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.SkippableUpdater

import kotlin.jvm.internal.Lambda

import core.data.app.Localization

import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection as modifierMaterializerOf
import androidx.compose.ui.Modifier

import androidx.compose.foundation.layout.navigationBarsPadding

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.ColumnScopeInstance

import androidx.compose.runtime.mutableIntStateOf

import app.ui.base.rememberLocalized

import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.invokeComposableForResult
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.background
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.node.ComposeUiNode
import app.ui.components.ChipContent

/**
 * The constructor values are captured once, and the class itself is the three-argument composable
 * lambda (scope, composer, change flags) in the shape a BoxWithConstraints content lambda takes.
 */
class StartRideTutorialContent(
    val isWide: MutableState<Boolean>,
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
        // When the caller has not settled bits 1 to 3 for columnScope, the composer is asked
        // whether the scope differs from the last run, and 0b100 (changed) or 0b10 (same) is
        // recorded.
        if ((changed and 0b1110) == 0) {
            changed = changed or (if (composer.changed(columnScope)) 0b100 else 0b10)
        }
        // The body is skipped only when the masked bits match the no-change pattern and the
        // composer is skipping, so the nodes emitted earlier stay as they were.
        if ((changed and 0b1011011) == 0b10010) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // This keyed group holds the footer height slot, and it must come back with the same key
        // at the same position on each run so that rememberedValue returns the slot again.
        composer.startReplaceableGroup(-1875306099)
        // Footer height in pixels; the steps keep that much bottom padding
        var footerHeightState = composer.rememberedValue()
        val empty = Composer.Empty
        // Composer.Empty marks a slot that was never written, so the int state is made only once
        // and starts at 0. Until the footer is first measured, the steps get no extra bottom
        // padding.
        if (footerHeightState == empty) {
            footerHeightState = mutableIntStateOf(0)
            composer.updateRememberedValue(footerHeightState)
        }
        val footerHeight = footerHeightState as MutableIntState
        composer.endReplaceableGroup()
        // The wide layout is on while the box's height is at most 1 + threshold dp. With threshold
        // 0.5, for example, 1.4 turns it on and 1.6 off.
        // The value is only updated while the scope height is bounded.
        if (columnScope.constraints.hasBoundedHeight) {
            isWide.value = (columnScope.maxHeight.value.compareTo(1 + threshold) <= 0)
        }
        val modifier = androidx.compose.ui.Modifier
        // In the wide layout, the steps take the threshold-sized modifier. Otherwise they take the
        // fixed fallback modifier.
        val sizeModifier =
            if (isWide.value) {
                // The same threshold value also serves as a dp height, so threshold 0.5 gives a
                // column 0.5 dp tall.
                modifier.height(threshold.dp)
            } else {
                androidx.compose.ui.Modifier.fillMaxSize()
            }
        // The steps column and the footer both use 24 dp on each side, so their edges line up.
        val horizontalPadding = 24f
        // The modifier chain is built inside out: horizontal padding, then the vertical scroll,
        // then top padding, then the status and navigation bar paddings. The bottom padding comes
        // last and is the footer height converted with the current density.
        val stepsModifier =
            (Modifier::navigationBarsPadding)(
                (Modifier::statusBarsPadding)(
                    sizeModifier
                        .padding(start = horizontalPadding.dp, end = horizontalPadding.dp)
                        .verticalScroll(invokeComposableForResult(composer) { rememberScrollState() })
                        .padding(top = HeaderHeight.dp),
                ),
            ).padding(
                bottom = with(composer.consume(LocalDensity) as androidx.compose.ui.unit.Density) { footerHeight.intValue.toDp() },
            )
        val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
        composer.startReplaceableGroup(-483455358)
        // Arrangement.Center puts the steps or the placeholder in the middle of the column when
        // they are shorter than it. The footer column uses Top instead.
        val measurePolicy = invokeComposableForResult(composer) { columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Center, centerHorizontally) }
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(stepsModifier)
        if (composer.applier !is androidx.compose.runtime.Applier<*>) {
            androidx.compose.runtime.invalidApplier()
        }
        composer.startReusableNode()
        // On first insertion, a new layout node comes from ComposeUiNode.Constructor. On later
        // runs, the node at this position is reused and only updated.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
        val setCompositionLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(localMap, setCompositionLocals)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        // The materializer applies stepsModifier to the node before the children are emitted. The
        // replaceable group opened after it holds the content and is the first group closed after
        // the steps.
        invokeComposable(composer) { materializer(SkippableUpdater(composer)) }; composer.startReplaceableGroup(2058660585)

        // -- Tutorial Steps --
        val columnScopeInstance = ColumnScopeInstance
        // This expects a Success state, because the cast throws ClassCastException for Loading.
        val success = state as TutorialState.Success
        // An empty list, which includes the default of Success(), shows the localized
        // tutorial.placeholder.text instead of the list.
        if (success.tutorialSteps.isEmpty()) {
            // The two branches use different group keys, so switching between the placeholder and
            // the list replaces their slots rather than sharing them.
            composer.startReplaceableGroup(930197284)
            invokeComposable(composer) { columnScopeInstance.PlaceholderMessage(
                rememberLocalized(
                    stringResolver,
                    "tutorial.placeholder.text",
                ),
            ) }
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(930197531)
            invokeComposable(composer) { TutorialStepList(
                success.tutorialSteps,
            ) }
            composer.endReplaceableGroup()
        }
        // The content group, the layout node and the two outer groups close in the reverse of the
        // order they opened. The footer emitted next is the box's next child, so it is drawn over
        // the steps.
        composer.endReplaceableGroup(); composer.endNode(); composer.endReplaceableGroup(); composer.endReplaceableGroup()

        // -- Footer --
        val footerModifier =
            with(columnScope) {
                (
                    modifier.background(Color.White.copy(0.95f), RectangleShape)
                ).align(
                    androidx.compose.ui.Alignment.BottomCenter,
                )
            }.padding(
                start = horizontalPadding.dp,
                end = horizontalPadding.dp,
            )
        // The size callback has its own keyed group, so one IndexForwarder built around
        // footerHeight is passed to onSizeChanged on every run.
        composer.startReplaceableGroup(-1875303981)
        var footerCallbackState = composer.rememberedValue()
        if (footerCallbackState == empty) {
            footerCallbackState = IndexForwarder(footerHeight)
            composer.updateRememberedValue(footerCallbackState)
        }
        val footerCallback = footerCallbackState as (IntSize) -> Unit
        composer.endReplaceableGroup()
        // onSizeChanged comes after the background, the alignment and the horizontal padding but
        // before navigationBarsPadding, so the height it reports includes the navigation bar inset
        // and the whole footer column.
        val trackedFooterModifier =
            (Modifier::navigationBarsPadding)(
                (Modifier::onFocusChanged)(
                    (Modifier::onSizeChanged)(footerModifier, footerCallback),
                    NoOpLambda,
                ),
            )
        composer.startReplaceableGroup(-483455358)
        // The footer column stacks its children from the top, centered horizontally, and reuses
        // the node factory and setters of the steps column.
        val footerMeasurePolicy = invokeComposableForResult(composer) { columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, centerHorizontally) }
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
        Updater<ComposeUiNode>(composer).set(footerMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(footerLocalMap, setCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
            composer.updateRememberedValue(footerKeyHash); composer.apply(footerKeyHash, setCompositeKeyHash)
        }
        invokeComposable(composer) { footerMaterializer(SkippableUpdater(composer)) }; composer.startReplaceableGroup(2058660585)
        val unlockText =
            invokeComposableForResult(composer) { rememberLocalized(
                stringResolver,
                "unlock.button",
            ) }
        // The unlock button fills the full width with 20 above it; unlockEnabled goes to its
        // debounce flag.
        invokeComposable(composer) { IconTextButton(
            onUnlockClick,
            modifier.fillMaxWidth(1.0f).padding(top = 20f.dp),
            text = unlockText,
            debounce = unlockEnabled,
        ) }
        val supportText =
            invokeComposableForResult(composer) { rememberLocalized(
                stringResolver,
                "support.title",
            ) }
        invokeComposable(composer) { ChipContent(
            onSupportClick,
            modifier.padding(top = 6f.dp),
            text = supportText,
        ) }
        // The footer's content group, its node and its outer groups close in the reverse of the
        // order they opened.
        composer.endReplaceableGroup(); composer.endNode(); composer.endReplaceableGroup(); composer.endReplaceableGroup()
    }
}
