package app.ui.components;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$a_2$a;

import app.ui.theme.ColorPalette;

import java.util.Arrays;

import moin.app.R;

public final class LoadingAnimation {
    /**
     * The bits of i1 mark defaulted modifier, color and size.
     */
    public static final void loadingAnimation(float f, int i, int i1, long j, Composer composer, androidx.compose.ui.e_2 modifier) {
        int i3;
        androidx.compose.runtime.a_2 composerImpl = composer.q(1831030114);
        if ((i1 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (composerImpl.L(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i1 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composerImpl.j(j) ? 32 : 16;
        }
        if ((i1 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= composerImpl.g(f) ? 256 : 128;
        }
        // When nothing changed and skipping is allowed, the whole body is skipped.
        if ((i3 & 731) == 146 && composerImpl.u()) {
            composerImpl.z();
        } else {
            if ((i1 & 1) != 0) {
                modifier = androidx.compose.ui.e_2.a_2.b;
            }
            if ((i1 & 2) != 0) {
                j = ColorPalette.paletteColor20;
            }
            if ((i1 & 4) != 0) {
                // The default size is 30.
                f = 30;
            }
            s8.k_2 compositionResult = s8.x_2.c(new s8.l_2.e_2(R.raw.loading), composerImpl);
            s8.p_2[] bindings = new s8.p_2[1];
            ColorFilter filter = o8.w_2.K;
            // SRC_ATOP tints only the drawn pixels, keeping the animation's own alpha.
            o8.c0_2 tint = new o8.c0_2(a3.p1_2.h(j), PorterDuff.Mode.SRC_ATOP);
            // The "**" key path matches every layer, so the tint covers the whole animation.
            String[] keyPathParts = {"**"};
            composerImpl.e(-1788530187);
            composerImpl.e(1157296644);
            boolean keyPathChanged = composerImpl.L(keyPathParts);
            Object keyPath = composerImpl.f();
            Composer$a_2$a empty = Composer.a_2.a;
            // A new key path is built only on the first composition or when its input changes.
            if (keyPathChanged || keyPath == empty) {
                keyPath = new u8.e_2(Arrays.copyOf(keyPathParts, 1));
                composerImpl.F(keyPath);
            }
            composerImpl.X(false);
            u8.e_2 rememberedKeyPath = (u8.e_2) keyPath;
            composerImpl.e(1618982084);
            boolean bindingChanged = composerImpl.L(rememberedKeyPath) | composerImpl.L(filter) | composerImpl.L(tint);
            Object binding = composerImpl.f();
            // The binding is rebuilt only when the key path, filter or tint changes.
            if (bindingChanged || binding == empty) {
                binding = new s8.p_2<>(filter, rememberedKeyPath, tint);
                composerImpl.F(binding);
            }
            composerImpl.X(false);
            s8.p_2 rememberedBinding = (s8.p_2) binding;
            composerImpl.X(false);
            bindings[0] = rememberedBinding;
            composerImpl.e(-395574495);
            // The array hash keys the remembered properties, so they rebuild only when the
            // bindings change.
            Integer bindingsHash = Arrays.hashCode(bindings);
            composerImpl.e(1157296644);
            boolean hashChanged = composerImpl.L(bindingsHash);
            Object properties = composerImpl.f();
            if (hashChanged || properties == empty) {
                properties = new s8.m_2(kotlin.collections.ArraysKt.toList(bindings));
                composerImpl.F(properties);
            }
            composerImpl.X(false);
            s8.m_2 rememberedProperties = (s8.m_2) properties;
            composerImpl.X(false);
            // Integer.MAX_VALUE as the iteration count keeps the animation looping.
            s8.g_2.a((o8.c_2) compositionResult.getValue(), androidx.compose.foundation.layout.i_2.p(modifier, f), false, false, null, 0.0f, Integer.MAX_VALUE, false, false, false, null, false, false, rememberedProperties, null, null, false, null, null, composerImpl, 1572872, 4096, 516028);
        }
        // Registers a recompose callback that runs with the same arguments.
        i2.a2_2 b0 = composerImpl.b0();
        if (b0 != null) {
            b0.d = new LoadingAnimationUpdate(f, i, i1, j, modifier);
        }
    }
}
