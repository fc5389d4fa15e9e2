/*
 * Defines what a text field is styled with and supplies one fixed default. DefaultFieldTheme's
 * overrides read companion values set once at companion initialization, so every instance returns
 * the same objects.
 */
package theme

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Supplies the modifier, shape, content modifier and text style that a field is drawn with.
 */
abstract class FieldTheme
{
	abstract val modifier: Modifier
	abstract val shape: CornerBasedShape
	abstract val contentModifier: Modifier
	abstract val textStyle: TextStyle
	
	class DefaultFieldTheme : FieldTheme()
	{
		/**
		 * Initialized in source order: instance first, then shape, then the init block. The
		 * getters read the companion only when called, so they see every value set.
		 */
		companion object
		{
			/**
			 * Shared single instance; every getter returns the same static values.
			 */
			@JvmField val instance: FieldTheme.DefaultFieldTheme = FieldTheme.DefaultFieldTheme()
			
			// An Int here is a percentage: 8 percent of the shape's smaller side, e.g. 3.52dp on a
			// 44dp-tall field.
			val shape: CornerBasedShape = RoundedCornerShape(8)
			
			val modifier: Modifier
			val contentModifier: Modifier
			val textStyle: TextStyle
			
			/**
			 * Runs once, when the class is first initialized, so the getters never return these fields
			 * unset.
			 */
			init
			{
				// 10dp at the sides and 12dp above and below a 20dp content height, so the field
				// is 44dp tall.
				modifier = Modifier.padding(10.dp, 12.dp).height(20.dp)
				contentModifier = Modifier
					.padding(start = 0.0f.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
				
				val font = FontFamily.Default
				val textSize = 14.sp
				val lineSize = 20.sp
				// Sizes 14 and 20 are both converted to sp before they are passed.
				textStyle = TextStyle(color = Color.Unspecified, fontSize = textSize, fontWeight = FontWeight.Normal, fontFamily = font, lineHeight = lineSize)
			}
		}
		
		override val contentModifier: Modifier
			get() = Companion.contentModifier
		
		override val modifier: Modifier
			get() = Companion.modifier
		
		override val shape: CornerBasedShape
			get() = Companion.shape
		
		override val textStyle: TextStyle
			get() = Companion.textStyle
	}
}
