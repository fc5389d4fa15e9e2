package app.ui.theme;

public final class DimmedColorProvider extends SolidColorProvider {
    /**
     * paletteColor11 at 35% alpha.
     */
    public static final DimmedColorProvider instance = new DimmedColorProvider(ColorPalette.paletteColor11, 0.35f);

    public DimmedColorProvider(long color, float alpha) {
        super(color, alpha);
    }
}
