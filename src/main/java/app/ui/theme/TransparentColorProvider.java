package app.ui.theme;

import a3.n1_2;

public final class TransparentColorProvider extends SolidColorProvider {
    /**
     * Alpha 0 makes every slot fully transparent.
     */
    public static final TransparentColorProvider instance = new TransparentColorProvider(n1_2.j, 0.0f);

    public TransparentColorProvider(long color, float alpha) {
        super(color, alpha);
    }
}
