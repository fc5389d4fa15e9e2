/*
 * Single-method contract that turns a CodedEnum into an AssetPackManager. Providers holds shared
 * instances and two VehicleCardRenderer singletons: ValueConverters.provide passes
 * ConstantProvider to SmsBroadcastReceiver.a, and ConsentCallback.provide passes ProgressProvider.
 */
package app.ads;

import app.bridge.t2_2;

public interface Provider {

    public static final class Providers {
        public static final ConsentCallback consentCallback = new ConsentCallback(0);
        public static final DefaultProvider defaultProvider = new DefaultProvider();
        public static final ExpandSheetCoroutine expandSheetCoroutine = new ExpandSheetCoroutine(0);
        public static final ValueConverters valueConverters = new ValueConverters();

        public static final class ConstantProvider implements VehicleCardRenderer {
            public static final ConstantProvider INSTANCE = new ConstantProvider();

            @Override
            public final long a(ChatSupportState it, int i) {
                // Takes the text held deep inside it.f and packs the two values that ef.e_2.l and
                // ef.e_2.k compute for index i into one long with t2_2.a.
                String text = it.f.a.a.a;
                return t2_2.a(ef.e_2.l(i, text), ef.e_2.k(i, text));
            }
        }

        public static final class ProgressProvider implements VehicleCardRenderer {
            public static final ProgressProvider INSTANCE = new ProgressProvider();

            @Override
            public final long a(ChatSupportState it, int i) {
                // Leaves the lookup for index i entirely to it.f.p, without touching any text.
                return it.f.p(i);
            }
        }
    }

    AssetPackManager provide(CodedEnum codedEnum);
}
