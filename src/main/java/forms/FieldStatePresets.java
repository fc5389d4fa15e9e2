/*
 * Builds 29 shared FieldState constants once, in the static block, from a few argument patterns.
 * Each first argument is an empty set or a singleton of EmptyFormField or HiddenFormField. Each
 * second is an empty set, a singleton of EmptyFormField, or null, and each third is TRUE, false or
 * null. Presets with identical arguments are still separate instances.
 */
package forms;

import kotlin.collections.EmptySet;

import java.util.Collections;

public final class FieldStatePresets
{
	public static final FieldState presetA;
	public static final FieldState presetB;
	public static final FieldState presetC;
	public static final FieldState presetD;
	public static final FieldState presetE;
	public static final FieldState presetF;
	public static final FieldState presetG;
	public static final FieldState presetH;
	public static final FieldState presetI;
	public static final FieldState presetJ;
	public static final FieldState presetK;
	public static final FieldState presetL;
	public static final FieldState presetM;
	public static final FieldState presetN;
	public static final FieldState presetO;
	public static final FieldState presetP;
	public static final FieldState presetQ;
	public static final FieldState presetR;
	public static final FieldState presetS;
	public static final FieldState presetT;
	public static final FieldState presetU;
	public static final FieldState presetV;
	public static final FieldState presetW;
	public static final FieldState presetX;
	public static final FieldState presetY;
	public static final FieldState presetZ;
	
	public static final FieldState presetUpperA;
	public static final FieldState presetUpperB;
	public static final FieldState presetUpperC;
	
	static
	{
		// Boolean.TRUE here and the literal true in later lines box to the same value, so presetA,
		// presetK, presetM and presetV share one argument pattern.
		presetA = new FieldState(EmptySet.INSTANCE, EmptySet.INSTANCE, Boolean.TRUE);
		// presetB and presetD share this pattern: no first members, and the EmptyFormField
		// singleton second.
		presetB = new FieldState(EmptySet.INSTANCE, Collections.singleton(EmptyFormField.instance), /* flag */ true);
		
		// presetC, presetE, presetQ, presetS and presetUpperA all hold the EmptyFormField
		// singleton in both sets with true.
		presetC = new FieldState(Collections.singleton(EmptyFormField.instance), Collections.singleton(EmptyFormField.instance), true);
		presetD = new FieldState(EmptySet.INSTANCE, Collections.singleton(EmptyFormField.instance), true);
		
		presetE = new FieldState(Collections.singleton(EmptyFormField.instance), Collections.singleton(EmptyFormField.instance), true);
		// presetF, G, H, J, N, O, P, R, T and U all use an empty set with two nulls.
		presetF = new FieldState(EmptySet.INSTANCE, null, null);
		presetG = new FieldState(EmptySet.INSTANCE, null, null);
		presetH = new FieldState(EmptySet.INSTANCE, null, null);
		// presetI and presetL are the only presets whose first set holds HiddenFormField.
		presetI = new FieldState(Collections.singleton(HiddenFormField.instance), null, null);
		
		presetJ = new FieldState(EmptySet.INSTANCE, null, null);
		presetK = new FieldState(EmptySet.INSTANCE, EmptySet.INSTANCE, Boolean.TRUE);
		presetL = new FieldState(Collections.singleton(HiddenFormField.instance), null, null);
		
		presetM = new FieldState(EmptySet.INSTANCE, EmptySet.INSTANCE, Boolean.TRUE);
		presetN = new FieldState(EmptySet.INSTANCE, null, null);
		presetO = new FieldState(EmptySet.INSTANCE, null, null);
		
		presetP = new FieldState(EmptySet.INSTANCE, null, null);
		presetQ = new FieldState(Collections.singleton(EmptyFormField.instance), Collections.singleton(EmptyFormField.instance), true);
		presetR = new FieldState(EmptySet.INSTANCE, null, null);
		
		presetS = new FieldState(Collections.singleton(EmptyFormField.instance), Collections.singleton(EmptyFormField.instance), true);
		presetT = new FieldState(EmptySet.INSTANCE, null, null);
		presetU = new FieldState(EmptySet.INSTANCE, null, null);
		
		presetV = new FieldState(EmptySet.INSTANCE, EmptySet.INSTANCE, Boolean.TRUE);
		// presetW, X, Y and presetUpperC share empty, null, false; presetZ differs only by holding
		// EmptyFormField first.
		presetW = new FieldState(EmptySet.INSTANCE, null, /* flag */ false);
		presetX = new FieldState(EmptySet.INSTANCE, null, false);
		presetY = new FieldState(EmptySet.INSTANCE, null, false);
		
		presetZ = new FieldState(Collections.singleton(EmptyFormField.instance), null, false);
		
		presetUpperA = new FieldState(Collections.singleton(EmptyFormField.instance), Collections.singleton(EmptyFormField.instance), true);
		// presetUpperB matches presetZ but has null instead of false last.
		presetUpperB = new FieldState(Collections.singleton(EmptyFormField.instance), null, null);
		
		presetUpperC = new FieldState(EmptySet.INSTANCE, null, false);
	}
}
