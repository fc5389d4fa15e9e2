/*
 * Plays a looping Lottie loading animation, tinted with one color and sized as a square.
 * loadingAnimation takes its arguments along with Compose's change and default flags and skips
 * when nothing changed. Otherwise it fills in defaults, remembers a color-filter binding for every
 * layer and draws the animation. On exit it registers LoadingAnimationUpdate so a restart replays
 * the call. The LoadingAnimation composable at the bottom is the Kotlin entry point.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.components

import android.graphics.ColorFilter
import android.graphics.PorterDuff

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.invokeComposableForResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

import app.ui.theme.ColorPalette

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.model.KeyPath

import java.util.Arrays

import moin.app.R

object LoadingAnimation {
    /**
     * The bits of i1 mark defaulted modifier, color and size.
     */
    @JvmStatic
    fun loadingAnimation(f: Float, i: Int, i1: Int, j: Long, composer: Composer, modifier: Modifier) {
        var f = f
        var j = j
        var modifier = modifier
        // i3 gathers one three-bit slot per argument from bit 1 up: modifier in bits 1 to 3 (mask
        // 14), color in bits 4 to 6 (mask 112), size in bits 7 to 9 (mask 896). Slot value 1 means
        // unchanged, 2 changed and 3 defaulted, so 2, 4 or 6 for the modifier. Bits the caller
        // already set in i are kept.
        var i3: Int
        val composerImpl = composer.startRestartGroup(1831030114)
        if ((i1 and 1) != 0) {
            i3 = i or 6
        } else if ((i and 14) == 0) {
            i3 = (if (composerImpl.changed(modifier)) 4 else 2) or i
        } else {
            i3 = i
        }
        if ((i1 and 2) != 0) {
            i3 = i3 or 48
        } else if ((i and 112) == 0) {
            i3 = i3 or if (composerImpl.changed(j)) 32 else 16
        }
        if ((i1 and 4) != 0) {
            i3 = i3 or 384
        } else if ((i and 896) == 0) {
            i3 = i3 or if (composerImpl.changed(f)) 256 else 128
        }
        // When nothing changed and skipping is allowed, the whole body is skipped.
        if ((i3 and 731) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // Defaults are filled in only here, after the skip check, so a skipped call never
            // needs them.
            if ((i1 and 1) != 0) {
                modifier = Modifier
            }
            if ((i1 and 2) != 0) {
                j = ColorPalette.paletteColor20.value.toLong()
            }
            if ((i1 and 4) != 0) {
                // The default size is 30.
                f = 30f
            }
            val compositionResult: LottieCompositionResult = invokeComposableForResult(composerImpl) { rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading)) }
            val bindings = arrayOfNulls<LottieDynamicProperty<*>>(1)
            val filter: ColorFilter = LottieProperty.COLOR_FILTER
            // SRC_ATOP tints only the drawn pixels, keeping the animation's own alpha.
            val tint = android.graphics.PorterDuffColorFilter(Color(j.toULong()).toArgb(), PorterDuff.Mode.SRC_ATOP)
            // The "**" key path matches every layer, so the tint covers the whole animation.
            val keyPathParts = arrayOf("**")
            // The outer replaceable group wraps both remembered steps of the binding and must
            // close only after them. Each inner group closes right after its value is stored.
            composerImpl.startReplaceableGroup(-1788530187)
            composerImpl.startReplaceableGroup(1157296644)
            val keyPathChanged = composerImpl.changed(keyPathParts)
            var keyPath = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // A new key path is built only on the first composition or when its input changes.
            if (keyPathChanged || keyPath === empty) {
                keyPath = KeyPath(*Arrays.copyOf(keyPathParts, 1))
                composerImpl.updateRememberedValue(keyPath)
            }
            composerImpl.endReplaceableGroup()
            val rememberedKeyPath = keyPath as KeyPath
            composerImpl.startReplaceableGroup(1618982084)
            val bindingChanged = composerImpl.changed(rememberedKeyPath) or composerImpl.changed(filter) or composerImpl.changed(tint)
            var binding = composerImpl.rememberedValue()
            // The binding is rebuilt only when the key path, filter or tint changes.
            if (bindingChanged || binding === empty) {
                // The binding sets the color filter to the tint on every layer the key path
                // matches.
                binding = LottieDynamicProperty<ColorFilter>(filter, rememberedKeyPath, tint)
                composerImpl.updateRememberedValue(binding)
            }
            composerImpl.endReplaceableGroup()
            val rememberedBinding = binding as LottieDynamicProperty<*>
            composerImpl.endReplaceableGroup()
            bindings[0] = rememberedBinding
            composerImpl.startReplaceableGroup(-395574495)
            // The array hash keys the remembered properties, so they rebuild only when the
            // bindings change.
            val bindingsHash: Int = Arrays.hashCode(bindings)
            composerImpl.startReplaceableGroup(1157296644)
            val hashChanged = composerImpl.changed(bindingsHash)
            var properties = composerImpl.rememberedValue()
            if (hashChanged || properties === empty) {
                // filterNotNull drops unset slots; with the one binding stored above, the list has
                // a single entry.
                properties = LottieDynamicProperties(bindings.toList().filterNotNull())
                composerImpl.updateRememberedValue(properties)
            }
            composerImpl.endReplaceableGroup()
            val rememberedProperties = properties as LottieDynamicProperties
            composerImpl.endReplaceableGroup()
            // Integer.MAX_VALUE as the iteration count keeps the animation looping.
            val sizedModifier = modifier.size(f.dp)
            // The square side is f in dp, so the default size gives a 30 by 30 dp animation.
            invokeComposable(composerImpl) { LottieAnimation(compositionResult.value, sizedModifier, iterations = Integer.MAX_VALUE, dynamicProperties = rememberedProperties) }
        }
        // Registers a recompose callback that runs with the same arguments.
        val b0 = composerImpl.endRestartGroup()
        if (b0 != null) {
            // The captured f, j and modifier already hold any filled-in defaults, and i1 still
            // carries the default bits, so a restart fills them in the same way.
            b0.updateScope(LoadingAnimationUpdate(f, i, i1, j, modifier))
        }
    }
}

/**
 * Composable entry to [LoadingAnimation.loadingAnimation] for Kotlin callers: the same three
 * arguments in the order of its change slots, with the defaults it resolves itself.
 */
@Composable
fun LoadingAnimation(modifier: Modifier = Modifier, color: Color = ColorPalette.paletteColor20, size: Float = 30f) {
    // An i of 0 leaves every slot for the composer to compare. An i1 of 0 marks no argument as
    // defaulted, because Kotlin's default parameters have already supplied them. The color travels
    // as its packed Long.
    LoadingAnimation.loadingAnimation(size, 0, 0, color.value.toLong(), currentComposer, modifier)
}
