package app.ui.theme;

import b2.g9_2;
import b2.h9_2;

import b4.b0_2;
import b4.i_2;
import b4.k_2;
import b4.l_2;
import b4.r_2;
import b4.s_2;

import com.google.gson.internal.b_2;

import java.util.Arrays;

import moin.app.R;

import w3.c0_2;

/**
 * Typography built once: default styles with the Nunito family and per-style overrides merged on
 * top.
 */
public final class NunitoTypography {
    public static final g9_2 typography;

    static {
        // Six entries for six font resources; growing the list means resizing this array.
        k_2[] nunitoFonts = new k_2[6];
        // Only the regular face passes null weight and mask 14 instead of 12.
        nunitoFonts[0] = r_2.a(R.font.nunito_regular, null, 0, 14);
        b0_2 mediumWeight = b0_2.f;
        nunitoFonts[1] = r_2.a(R.font.nunito_medium, mediumWeight, 0, 12);
        nunitoFonts[2] = r_2.a(R.font.nunito_semi_bold, b0_2.g, 0, 12);
        nunitoFonts[3] = r_2.a(R.font.nunito_bold, b0_2.h, 0, 12);
        nunitoFonts[4] = r_2.a(R.font.nunito_extra_bold, b0_2.i, 0, 12);
        nunitoFonts[5] = r_2.a(R.font.nunito_black, b0_2.j, 0, 12);
        // Every override that names a family uses this one; overline alone keeps its default
        // family.
        s_2 nunito = new s_2(Arrays.asList(nunitoFonts));

        // App-specific overrides, merged onto the default styles below
        b0_2 displayWeight = b0_2.p;
        // The last argument is a bit mask choosing which constructor values apply; 16777179
        // applies weight and family, 16646105 adds size and line height.
        c0_2 h1Override = new c0_2(0L, 0L, displayWeight, nunito, 0L, 0L, 16777179);
        c0_2 h2Override = new c0_2(0L, 0L, displayWeight, nunito, 0L, 0L, 16777179);
        c0_2 h3Override = new c0_2(0L, 0L, displayWeight, nunito, 0L, 0L, 16777179);
        long h4LineHeight = b_2.t(40);
        long h4FontSize = b_2.t(32);
        // Overrides the default 34 size and 36 line height with 32 and 40.
        c0_2 h4Override = new c0_2(0L, h4FontSize, displayWeight, nunito, 0L, h4LineHeight, 16646105);
        c0_2 h5Override = new c0_2(0L, 0L, displayWeight, nunito, 0L, 0L, 16777179);
        long h6LineHeight = b_2.t(28);
        c0_2 h6Override = new c0_2(0L, 0L, mediumWeight, nunito, 0L, h6LineHeight, 16646107);
        long subtitle1LineHeight = b_2.t(22);
        c0_2 subtitle1Override = new c0_2(0L, 0L, mediumWeight, nunito, 0L, subtitle1LineHeight, 16646107);
        c0_2 subtitle2Override = new c0_2(0L, 0L, mediumWeight, nunito, 0L, 0L, 16777179);
        b0_2 bodyWeight = b0_2.m;
        long body1LineHeight = b_2.t(28);
        c0_2 body1Override = new c0_2(0L, 0L, bodyWeight, nunito, 0L, body1LineHeight, 16646107);
        long body2LineHeight = b_2.t(16);
        c0_2 body2Override = new c0_2(0L, 0L, bodyWeight, nunito, 0L, body2LineHeight, 16646107);
        c0_2 buttonOverride = new c0_2(0L, 0L, displayWeight, nunito, 0L, 0L, 16777179);
        // Null weight leaves the default caption weight in place.
        c0_2 captionOverride = new c0_2(0L, 0L, null, nunito, 0L, 0L, 16777183);
        // Overline changes only letter spacing, to 0.08; its font and weight remain the defaults.
        c0_2 overlineOverride = new c0_2(0L, 0L, null, null, b_2.r(0.08), 0L, 16777087);

        // Default styles
        i_2 defaultFontFamily = l_2.a;
        c0_2 baseTextStyle = h9_2.a_6;
        b0_2 displayLightWeight = b0_2.l;
        long h1FontSize = b_2.t(96);
        long h1LineHeight = b_2.t(112);
        // Defaults give size, line height and letter spacing per style, e.g. h1 is 96 on 112
        // spacing -1.5.
        c0_2 h1Default = c0_2.b(0, 16646009, 0L, h1FontSize, b_2.s(-1.5), h1LineHeight, null, baseTextStyle, null, displayLightWeight, null);
        long h2FontSize = b_2.t(60);
        long h2LineHeight = b_2.t(72);
        c0_2 h2Default = c0_2.b(0, 16646009, 0L, h2FontSize, b_2.s(-0.5), h2LineHeight, null, baseTextStyle, null, displayLightWeight, null);
        long h3FontSize = b_2.t(48);
        long h3LineHeight = b_2.t(56);
        c0_2 h3Default = c0_2.b(0, 16646009, 0L, h3FontSize, b_2.t(0), h3LineHeight, null, baseTextStyle, null, bodyWeight, null);
        long h4DefaultFontSize = b_2.t(34);
        long h4DefaultLineHeight = b_2.t(36);
        c0_2 h4Default = c0_2.b(0, 16646009, 0L, h4DefaultFontSize, b_2.s(0.25), h4DefaultLineHeight, null, baseTextStyle, null, bodyWeight, null);
        long h5FontSize = b_2.t(24);
        long h5LineHeight = b_2.t(24);
        c0_2 h5Default = c0_2.b(0, 16646009, 0L, h5FontSize, b_2.t(0), h5LineHeight, null, baseTextStyle, null, bodyWeight, null);
        b0_2 emphasisWeight = b0_2.n_3;
        long h6FontSize = b_2.t(20);
        long h6DefaultLineHeight = b_2.t(24);
        c0_2 h6Default = c0_2.b(0, 16646009, 0L, h6FontSize, b_2.s(0.15), h6DefaultLineHeight, null, baseTextStyle, null, emphasisWeight, null);
        long subtitle1FontSize = b_2.t(16);
        long subtitle1DefaultLineHeight = b_2.t(24);
        c0_2 subtitle1Default = c0_2.b(0, 16646009, 0L, subtitle1FontSize, b_2.s(0.15), subtitle1DefaultLineHeight, null, baseTextStyle, null, bodyWeight, null);
        long subtitle2FontSize = b_2.t(14);
        long subtitle2LineHeight = b_2.t(24);
        c0_2 subtitle2Default = c0_2.b(0, 16646009, 0L, subtitle2FontSize, b_2.s(0.1), subtitle2LineHeight, null, baseTextStyle, null, emphasisWeight, null);
        long body1FontSize = b_2.t(16);
        long body1DefaultLineHeight = b_2.t(24);
        c0_2 body1Default = c0_2.b(0, 16646009, 0L, body1FontSize, b_2.s(0.5), body1DefaultLineHeight, null, baseTextStyle, null, bodyWeight, null);
        long body2FontSize = b_2.t(14);
        long body2DefaultLineHeight = b_2.t(20);
        c0_2 body2Default = c0_2.b(0, 16646009, 0L, body2FontSize, b_2.s(0.25), body2DefaultLineHeight, null, baseTextStyle, null, bodyWeight, null);
        long buttonFontSize = b_2.t(14);
        long buttonLineHeight = b_2.t(16);
        c0_2 buttonDefault = c0_2.b(0, 16646009, 0L, buttonFontSize, b_2.s(1.25), buttonLineHeight, null, baseTextStyle, null, emphasisWeight, null);
        long captionFontSize = b_2.t(12);
        long captionLineHeight = b_2.t(16);
        c0_2 captionDefault = c0_2.b(0, 16646009, 0L, captionFontSize, b_2.s(0.4), captionLineHeight, null, baseTextStyle, null, bodyWeight, null);
        long overlineFontSize = b_2.t(10);
        long overlineLineHeight = b_2.t(16);
        c0_2 overlineDefault = c0_2.b(0, 16646009, 0L, overlineFontSize, b_2.s(1.5), overlineLineHeight, null, baseTextStyle, null, bodyWeight, null);

        // Each default is first combined with the default family, so the override's family
        // replaces it only when set.
        c0_2 h1Style = h9_2.a(h1Default, defaultFontFamily);
        c0_2 h2Style = h9_2.a(h2Default, defaultFontFamily);
        c0_2 h3Style = h9_2.a(h3Default, defaultFontFamily);
        c0_2 h4Style = h9_2.a(h4Default, defaultFontFamily);
        c0_2 h5Style = h9_2.a(h5Default, defaultFontFamily);
        c0_2 h6Style = h9_2.a(h6Default, defaultFontFamily);
        c0_2 subtitle1Style = h9_2.a(subtitle1Default, defaultFontFamily);
        c0_2 subtitle2Style = h9_2.a(subtitle2Default, defaultFontFamily);
        c0_2 body1Style = h9_2.a(body1Default, defaultFontFamily);
        c0_2 body2Style = h9_2.a(body2Default, defaultFontFamily);
        c0_2 buttonStyle = h9_2.a(buttonDefault, defaultFontFamily);
        c0_2 captionStyle = h9_2.a(captionDefault, defaultFontFamily);
        c0_2 overlineStyle = h9_2.a(overlineDefault, defaultFontFamily);

        // The override passed to f wins wherever its mask sets a value; the arguments must stay in
        // h1 to overline order, with the first null and final 1 kept as given.
        typography = new g9_2(null, h1Style.f(h1Override), h2Style.f(h2Override), h3Style.f(h3Override),
                h4Style.f(h4Override), h5Style.f(h5Override), h6Style.f(h6Override),
                subtitle1Style.f(subtitle1Override), subtitle2Style.f(subtitle2Override), body1Style.f(body1Override),
                body2Style.f(body2Override), buttonStyle.f(buttonOverride), captionStyle.f(captionOverride),
                overlineStyle.f(overlineOverride), 1);
    }
}
