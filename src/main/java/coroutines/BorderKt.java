/*
 * Static helpers: Compose border modifiers, index and range checks that report the bad values,
 * turning completed-exceptional coroutine states into Result failures, and shrinking a packed
 * size. None of them keeps state.
 */
package coroutines;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.ui.Modifier;
import core.Result;
import geometry.Size;
import app.platform.PathBuilder;
import platform.Shape;
import platform.SolidColor;
import text.StringBuilders;

public final class BorderKt {

    /**
     * Wraps the color in a SolidColor brush and passes it to border; the width and modifier
     * arguments come in a different order in the two methods.
     */
    public static final Modifier borderColor(Modifier modifier, float width, long color, Shape shape) {
        return border(width, modifier, new SolidColor(color), shape);
    }

    public static final Modifier border(float width, Modifier modifier, PathBuilder brush, Shape shape) {
        // then appends the element, so the border comes after any modifiers already in the chain.
        return modifier.then(new BorderModifierNodeElement(width, brush, shape));
    }

    /**
     * Valid element indices run from 0 to size - 1; with size 3, index 2 passes and 3 throws.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(androidx.appcompat.widget.v0_2.c("index: ", index, ", size: ", size));
        }
    }

    /**
     * Position indices may equal size; with size 3, index 3 passes and 4 throws.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(androidx.appcompat.widget.v0_2.c("index: ", index, ", size: ", size));
        }
    }

    /**
     * Bounds are checked before order. fromIndex -1 throws IndexOutOfBoundsException, while
     * fromIndex 5, toIndex 2, size 3 passes the bounds check and then throws
     * IllegalArgumentException; equal indices form an empty range that passes.
     */
    public static final void checkRangeIndices(int fromIndex, int toIndex, int size) {
        if(fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(StringBuilders.concat("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString());
        }
        if(fromIndex > toIndex) {
            throw new IllegalArgumentException(androidx.appcompat.widget.v0_2.c("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    public static final Object wrapFailure(Object state) {
        // A CompletedExceptionally state becomes a Result.Failure with its cause; any other state
        // is returned unchanged.
        return state instanceof CompletedExceptionally ? new Result.Failure(((CompletedExceptionally)state).cause) : state;
    }

    /**
     * Subtracts size from each dimension and stops at zero: width 10, height 4 and size 6 give 4
     * and 0.
     */
    public static final long insetSize(float size, long packedSize) {
        float width = Math.max(0.0F, Size.width(packedSize) - size);
        float height = Math.max(0.0F, Size.height(packedSize) - size);
        return com.google.gson.internal.i_2.a(width, height);
    }

}
