/*
 * Single method that turns an Android Context into a String label.
 */
package text;

import android.content.Context;

public interface LabelResolver
{
	public String resolve(Context context);
}
