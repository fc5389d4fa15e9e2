/*
 * Gathers unrelated static helpers and two interface methods: a JSON value reader that delegates
 * to JsonValues.readValue, an offset formula, and two-way mappings between integer codes 1 to 7
 * and lowercase wire strings or constant names. It also has a parcel writer for two ints and four
 * intrinsic-size measurers. The code mappings share one numbering, so toWireValue, toConstantName
 * and fromConstantName must change together. The measurers share no state; each wraps its list and
 * hands it to the given policy.
 */
package app.payment4;

import android.os.Parcel;
import android.util.JsonReader;

import align.OffsetStrategy;
import json.JsonValues;
import layout.DirectionalMeasuringScope;
import layout.IntrinsicBound;
import layout.IntrinsicDimension;
import layout.IntrinsicItem;
import layout.MeasurableItem;
import layout.MeasuringScope;
import unit.ConstraintsFactory;

import java.util.ArrayList;
import java.util.List;

public final class CancellationReasonHelper
    implements OffsetStrategy, JsonValues.ValueReader {

    @Override
    public Object read(JsonReader input) {
        return JsonValues.readValue(input);
    }

    @Override
    public int computeOffset(int i, int j, int k, int l) {
        // Integer division truncates each half separately, so i=100, j=21, k=10, l=30 gives 60/2 -
        // 21/2 = 30 - 10 = 20.
        return (i - k - l) / 2 - j / 2;
    }

    /**
     * Codes outside 1 to 7 reach the default branch, where throw null raises NullPointerException.
     */
    public static String toWireValue(int i) {
        switch (i) {
            default:
                throw null;

            case 1:
                return "duplicate";

            case 2:
                return "fraudulent";

            case 3:
                return "requested_by_customer";

            case 4:
                return "abandoned";

            case 5:
                return "failed_invoice";

            case 6:
                return "void_invoice";

            case 7:
                return "automatic";
        }
    }

    /**
     * Writes i first and then the unboxed integer, so a null integer throws NullPointerException
     * after i has already been written.
     */
    public static void writeNullableInt(Parcel parcel, int i, Integer integer) {
        parcel.writeInt(i);
        parcel.writeInt(integer);
    }

    public static String toConstantName(int i) {
        switch (i) {
            default:
                throw null;

            case 1:
                return "Duplicate";

            case 2:
                return "Fraudulent";

            case 3:
                return "RequestedByCustomer";

            case 4:
                return "Abandoned";

            case 5:
                return "FailedInvoice";

            case 6:
                return "VoidInvoice";

            case 7:
                return "Automatic";
        }
    }

    /**
     * Unlike toConstantName, an unknown code returns the four-letter string "null" rather than a
     * null reference, so an == null check will not detect it.
     */
    public static String toConstantNameOrNull(int i) {
        switch (i) {
            case 1:
                return "Duplicate";

            case 2:
                return "Fraudulent";

            case 3:
                return "RequestedByCustomer";

            case 4:
                return "Abandoned";

            case 5:
                return "FailedInvoice";

            case 6:
                return "VoidInvoice";

            case 7:
                return "Automatic";
        }
        return "null";
    }

    /**
     * Matching is exact and case-sensitive, so "duplicate" from toWireValue is rejected. Only the
     * names produced by toConstantName map back to their codes.
     */
    public static int fromConstantName(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals("Duplicate")) {
            return 1;
        }
        if (string.equals("Fraudulent")) {
            return 2;
        }
        if (string.equals("RequestedByCustomer")) {
            return 3;
        }
        if (string.equals("Abandoned")) {
            return 4;
        }
        if (string.equals("FailedInvoice")) {
            return 5;
        }
        if (string.equals("VoidInvoice")) {
            return 6;
        }
        if (string.equals("Automatic")) {
            return 7;
        }
        throw new IllegalArgumentException("No enum constant com.stripe.android.model.PaymentIntent.CancellationReason." + string);
    }

    /**
     * Casts each list element to MeasurableItem, which throws ClassCastException for any other
     * type, and wraps it as a Max Height IntrinsicItem. The new list goes to policy.a along with a
     * scope that keeps the original layout direction and constraints built from i, 0 and 13. The
     * method returns the result's height; an empty list still calls policy.a.
     */
    public static int maxIntrinsicHeight(n3.f0_2 policy, MeasuringScope scope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int j = list.size();
        for (int k = 0; k < j; ++k) {
            arrayList.add(new IntrinsicItem((MeasurableItem)list.get(k), IntrinsicBound.Max, IntrinsicDimension.Height));
        }
        return policy.a(new DirectionalMeasuringScope(scope, scope.getLayoutDirection()), arrayList, ConstraintsFactory.create(i, 0, 13)).getHeight();
    }

    /**
     * Works like maxIntrinsicHeight but builds Width items, passes i as the second
     * ConstraintsFactory argument with 7, and returns the result's width.
     */
    public static int maxIntrinsicWidth(n3.f0_2 policy, MeasuringScope scope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int j = list.size();
        for (int k = 0; k < j; ++k) {
            arrayList.add(new IntrinsicItem((MeasurableItem)list.get(k), IntrinsicBound.Max, IntrinsicDimension.Width));
        }
        return policy.a(new DirectionalMeasuringScope(scope, scope.getLayoutDirection()), arrayList, ConstraintsFactory.create(0, i, 7)).getWidth();
    }

    /**
     * Differs from maxIntrinsicHeight only in using the Min bound.
     */
    public static int minIntrinsicHeight(n3.f0_2 policy, MeasuringScope scope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int j = list.size();
        for (int k = 0; k < j; ++k) {
            arrayList.add(new IntrinsicItem((MeasurableItem)list.get(k), IntrinsicBound.Min, IntrinsicDimension.Height));
        }
        return policy.a(new DirectionalMeasuringScope(scope, scope.getLayoutDirection()), arrayList, ConstraintsFactory.create(i, 0, 13)).getHeight();
    }

    /**
     * Differs from maxIntrinsicWidth only in using the Min bound.
     */
    public static int minIntrinsicWidth(n3.f0_2 policy, MeasuringScope scope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int j = list.size();
        for (int k = 0; k < j; ++k) {
            arrayList.add(new IntrinsicItem((MeasurableItem)list.get(k), IntrinsicBound.Min, IntrinsicDimension.Width));
        }
        return policy.a(new DirectionalMeasuringScope(scope, scope.getLayoutDirection()), arrayList, ConstraintsFactory.create(0, i, 7)).getWidth();
    }
}
