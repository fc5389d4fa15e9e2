package app.ui.components;

import androidx.compose.runtime.Composer;

import app.ui.theme.SolidColorProvider;
import app.ui.theme.ThemeColorScheme;
import app.ui.theme.VehicleCardRenderer;

public final class TextActionButton {
    /**
     * i carries the caller's change flags and i1 marks which arguments were left at their
     * defaults.
     */
    public static final void textActionButton(int i, int i1, Composer composer, androidx.compose.ui.e_2 modifier, String str, kotlin.jvm.functions.Function0 onClick, boolean z) {
        int i3;
        androidx.compose.runtime.a_2 composerImpl = composer.q(2112474152);
        // Defaulted arguments count as unchanged; otherwise the composer checks whether each
        // changed.
        if ((i1 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (composerImpl.c(z) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i1 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composerImpl.L(str) ? 32 : 16;
        }
        if ((i1 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= composerImpl.l(onClick) ? 256 : 128;
        }
        if ((i1 & 8) != 0) {
            i3 |= 3072;
        } else if ((i & 7168) == 0) {
            i3 |= composerImpl.L(modifier) ? 2048 : 1024;
        }
        // When nothing changed and skipping is allowed, the whole body is skipped.
        if ((i3 & 5851) == 1170 && composerImpl.u()) {
            composerImpl.z();
        } else {
            if ((i1 & 8) != 0) {
                // A defaulted modifier becomes the empty modifier.
                modifier = androidx.compose.ui.e_2.a_2.b;
            }
            i2.x1_2 colorLocal = f2.s_2.a_6;
            composerImpl.e(-1555553176);
            long a = ((ThemeColorScheme) composerImpl.A(VehicleCardRenderer.LocalColorScheme)).getAccent();
            composerImpl.X(false);
            // Provides the accent color at 4% alpha to the content below.
            i2.u_2.a(colorLocal.b(new SolidColorProvider(a, 0.04f)), q2.b_2.b(composerImpl, -1778569368, new AssetPackManager(modifier, z, onClick, str)), composerImpl, 56);
        }
        // Registers a recompose callback that runs with the same arguments.
        i2.a2_2 b0 = composerImpl.b0();
        if (b0 != null) {
            b0.d = new TextActionButtonUpdate(i, i1, modifier, str, onClick, z);
        }
    }
}
