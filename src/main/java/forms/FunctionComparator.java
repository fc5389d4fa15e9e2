/*
 * Adapts a two-argument function to Comparator; its result must be a Number, which intValue
 * truncates to an int.
 */
package forms;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator
{
	public final Function2 comparison;
	
	@Override
	public final int compare(Object a, Object b)
	{
		return ((Number)
			comparison.invoke(a, b))
				.intValue();
	}
	
	public FunctionComparator(Function2 comparison)
	{
		this.comparison = comparison;
	}
}
