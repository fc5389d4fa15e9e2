package app.ui.theme;

import a3.p1_2;

public final class ColorPalette {
    public static final long paletteColor01;
    public static final long paletteColor02;
    public static final long paletteColor03;
    public static final long paletteColor04;
    public static final long paletteColor05;
    public static final long paletteColor06;
    public static final long paletteColor07;
    public static final long paletteColor08;
    public static final long paletteColor09;
    public static final long paletteColor10;
    public static final long paletteColor11;
    public static final long paletteColor12;
    public static final long paletteColor13;
    public static final long paletteColor14;
    public static final long paletteColor15;
    public static final long paletteColor16;
    public static final long paletteColor17;
    public static final long paletteColor18;
    public static final long paletteColor19;
    public static final long paletteColor20;
    public static final long paletteColor21;
    public static final long paletteColor22;
    public static final long paletteColor23;
    public static final long paletteColor24;
    public static final long paletteColor25;
    public static final long paletteColor26;
    public static final long paletteColor27;
    public static final long paletteColor28;
    public static final long paletteColor29;
    public static final long paletteColor30;
    public static final long paletteColor31;
    public static final long paletteColor32;

    static {
        paletteColor01 = p1_2.c(4279374354L);
        paletteColor02 = p1_2.c(4280361249L);
        paletteColor03 = p1_2.c(4278196788L);
        paletteColor04 = p1_2.c(4279120487L);
        // Result discarded: this value is computed but kept in no field, so the palette numbering
        // skips it.
        p1_2.c(4281179355L);
        paletteColor05 = p1_2.c(4280559667L);
        paletteColor06 = p1_2.c(4281677109L);
        paletteColor07 = p1_2.c(4286481556L);
        paletteColor08 = p1_2.c(4288258226L);
        p1_2.c(4287532691L);
        paletteColor09 = p1_2.c(4289177511L);
        paletteColor10 = p1_2.c(4289573046L);
        paletteColor11 = p1_2.c(4292073440L);
        paletteColor12 = p1_2.c(4293520367L);
        paletteColor13 = p1_2.c(4294704124L);
        paletteColor14 = p1_2.c(4293388782L);
        paletteColor15 = p1_2.c(4293256677L);
        paletteColor16 = p1_2.c(4291414473L);
        paletteColor17 = p1_2.c(4290624957L);
        paletteColor18 = p1_2.c(4293716971L);
        paletteColor19 = p1_2.c(4292138457L);
        paletteColor20 = p1_2.c(4292730333L);
        paletteColor21 = p1_2.c(4293717228L);
        p1_2.c(4289901234L);
        paletteColor22 = p1_2.c(4294243830L);
        paletteColor23 = p1_2.c(4294309365L);
        p1_2.c(4294111209L);
        // 4294967295 is 0xFFFFFFFF, every bit set in the 32-bit input.
        paletteColor24 = p1_2.c(4294967295L);
        paletteColor25 = p1_2.c(4294769916L);
        paletteColor26 = p1_2.c(4294657863L);
        p1_2.c(4293613409L);
        paletteColor27 = p1_2.c(4293618539L);
        p1_2.c(4293613399L);
        paletteColor28 = p1_2.c(4294932343L);
        p1_2.c(4280997254L);
        paletteColor29 = p1_2.c(4294822671L);
        paletteColor30 = p1_2.c(4294757126L);
        paletteColor31 = p1_2.c(4294800194L);
        p1_2.c(4294089034L);
        paletteColor32 = p1_2.c(4284228297L);
    }
}
