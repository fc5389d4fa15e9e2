package theme;

import androidx.compose.ui.Modifier;

import b4.b0_2;

import w3.c0_2;

/**
 * Supplies the modifier, shape, content modifier and text style that a field is drawn with.
 */
public abstract class FieldTheme
{
	public abstract Modifier getModifier();
	public abstract x1.h_2   getShape();
	public abstract Modifier getContentModifier();
	public abstract c0_2     getTextStyle();
	
	public static final class DefaultFieldTheme extends FieldTheme
	{
		/**
		 * Shared single instance; every getter returns the same static values.
		 */
		public static final FieldTheme.DefaultFieldTheme instance = new FieldTheme.DefaultFieldTheme();
		
		public static final x1.h_2 shape = x1.i_2.c(8);
		
		public static final Modifier modifier;
		public static final Modifier contentModifier;
		public static final c0_2     textStyle;
		
		@Override
		public final Modifier getContentModifier()
		{
			return contentModifier;
		}
		
		@Override
		public final Modifier getModifier()
		{
			return modifier;
		}
		
		@Override
		public final x1.h_2 getShape()
		{
			return shape;
		}
		
		@Override
		public final c0_2 getTextStyle()
		{
			return textStyle;
		}
		
		/**
		 * Runs once, when the class is first initialized, so the getters never return these fields
		 * unset.
		 */
		static
		{
			modifier = androidx.compose.foundation.layout.i_2.p(
				androidx.compose.foundation.layout.g_2.g(Modifier.Companion, 10, 12), 20);
			contentModifier = androidx.compose.foundation.layout.g_2
				.j(Modifier.Companion, 0.0f, 12, 12, 12, 1);
			
			b4.i_2 font = b4.l_2.a;
			long textSize = com.google.gson.internal.b_2.t(14);
			long lineSize = com.google.gson.internal.b_2.t(20);
			// Sizes 14 and 20 are both converted through b_2.t before they are passed.
			textStyle = new c0_2(0L, textSize, b0_2.m, null, font, null, 0L, null, null, lineSize, 16646105);
		}
	}
}
