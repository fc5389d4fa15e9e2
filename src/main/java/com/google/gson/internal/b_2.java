/*
 * Static helpers of several kinds share this class: set builders, null-tolerant equality, lenient
 * "%s" formatting with the index-check messages built on it, sRGB/linear conversion and ARGB
 * blending, and packing a float with tag bits into a long. A second group runs layer steps over
 * float Tensors whose flat data is read row-major: transpose, axis swap, bias add, 1D convolution,
 * max pooling, a dense layer, ReLU and flattening. None of the static methods keeps state between
 * calls. The tensor methods other than d, q and y allocate a new result and leave their input
 * untouched. z builds and remembers a PromoState inside a Composer pass, and b satisfies n_2 by
 * handing out a fresh m_2.
 */
package com.google.gson.internal;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$a_2$a;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.y0_2;

import assetpacks.CharUtils;

import collections.CollectionHelpers;
import collections.CollectionUtils;
import collections.EmptySet;

import contracts.ResultChannel;

import effects.SideEffectHelper;

import functions.Function0;
import functions.Function1;

import graphics.Shape;

import indexing.IndexUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import launchers.Collector;
import launchers.State;

import app.promocode.permission.PromoPermissionResultHandler;
import app.promocode.permission.PromoPermissionUtils;
import permission.PromoState;
import app.promocode.permission.PromoStateUpdater;

import platform.ContextUtils;

import spans.Span;
import spans.SpanBuilder;

import tensors.Tensor;

import text.StringChecks;

import units.Entry;
import units.Registry;

/**
 * Instances hold no fields; the only instance method is b, and everything else is reachable
 * statically.
 */
public class b_2 implements n_2 {

    /**
     * Picks the lightest result by size: the shared EmptySet for no elements,
     * Collections.singleton for one, and otherwise a LinkedHashSet that keeps first-seen order and
     * collapses duplicates, so A("x", "y", "x") gives [x, y].
     */
    public static Set A(Object... elements) {
        int length = elements.length;
        Set result = EmptySet.instance;
        if (length > 0) {
            if (length != 0) {
                if (length != 1) {
                    LinkedHashSet set = new LinkedHashSet(CollectionUtils.capacityFor(elements.length));
                    result = set;
                    CollectionHelpers.toCollection(set, elements);
                } else {
                    result = Collections.singleton(elements[0]);
                }
            }
        }
        return result;
    }

    /**
     * Transposes a 2D tensor: shape [a, b] becomes [b, a], and element (i, j) moves from flat
     * index i*b+j to j*a+i. A zero first dimension returns an empty result without looping.
     */
    public static final Tensor B(Tensor tensor) {
        int[] shape = tensor.shape;
        int cols = shape[0];
        int rows = shape[1];
        Tensor result = new Tensor(new int[]{rows, cols});
        float[] source = tensor.data;
        float[] target = result.data;
        if (cols > 0) {
            int i = 0;
            while (true) {
                int nextI = i + 1;
                if (rows > 0) {
                    int j = 0;
                    while (true) {
                        int nextJ = j + 1;
                        // Example with shape [2, 3]: element (0, 1) sits at source index 0*3+1 = 1
                        // and lands at target index 1*2+0 = 2.
                        target[(j * cols) + i] = source[(i * rows) + j];
                        if (nextJ >= rows) {
                            break;
                        }
                        j = nextJ;
                    }
                }
                if (nextI >= cols) {
                    break;
                }
                i = nextI;
            }
        }
        return result;
    }

    /**
     * Swaps the first and last axes of a 3D tensor: shape [a, b, c] becomes [c, b, a], and the
     * middle index j is kept while batch i and channel k trade places.
     */
    public static final Tensor C(Tensor tensor) {
        int[] shape = tensor.shape;
        int cols = shape[0];
        int rows = shape[1];
        int cols2 = shape[2];
        Tensor result = new Tensor(new int[]{cols2, rows, cols});
        float[] source = tensor.data;
        float[] target = result.data;
        if (cols > 0) {
            int i = 0;
            while (true) {
                int nextI = i + 1;
                if (rows > 0) {
                    int j = 0;
                    while (true) {
                        int nextJ = j + 1;
                        if (cols2 > 0) {
                            int k = 0;
                            while (true) {
                                int nextK = k + 1;
                                // The source offset is built from stride c*b for i and c for j,
                                // and the target offset from stride a*b for k and a for j,
                                // matching the two shapes.
                                target[IndexUtil.offset(j, cols, ((cols * rows) * k) + (rows * cols * 0), i)] = source[IndexUtil.offset(j, cols2, ((cols2 * rows) * i) + (rows * cols2 * 0), k)];
                                if (nextK >= cols2) {
                                    break;
                                }
                                k = nextK;
                            }
                        }
                        if (nextJ >= rows) {
                            break;
                        }
                        j = nextJ;
                    }
                }
                if (nextI >= cols) {
                    break;
                }
                i = nextI;
            }
        }
        return result;
    }

    /**
     * Replaces each "%s" in the template, left to right, with the next argument's string form;
     * unlike String.format, other % sequences are left alone and an argument count that does not
     * match the placeholders does not throw.
     */
    public static String D(String template, Object... args) {
        String objectUtils;
        String pattern = template;
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (obj == null) {
                objectUtils = "null";
            } else {
                try {
                    // A toString that throws does not abort formatting: the failure is logged at
                    // WARNING and the argument is shown as "<ClassName@hexIdentityHash threw
                    // ExceptionClass>".
                    objectUtils = obj.toString();
                } catch (Exception e) {
                    String description = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder message = new StringBuilder("Exception during lenientFormat for ");
                    message.append(description);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", message.toString(), (Throwable) e);
                    objectUtils = unnamed.Strings.concat("<", description, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            // The caller's args array is overwritten in place with the string forms, so varargs
            // arrays passed explicitly come back changed.
            args[i] = objectUtils;
        }
        // The capacity is only a starting estimate of 16 characters per argument plus the
        // template; StringBuilder grows past it if needed.
        StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
        int argIndex = 0;
        int start = 0;
        // Stops at whichever runs out first. Trace for D("x=%s", 1, 2): "%s" at 2 gives "x=1" with
        // start 4, no further "%s" is found, and the leftover 2 becomes "x=1 [2]".
        while (argIndex < args.length) {
            int indexOf = pattern.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            builder.append(pattern, start, indexOf);
            builder.append(args[argIndex]);
            start = indexOf + 2;
            argIndex++;
        }
        builder.append(pattern, start, template.length());
        // Arguments left over without a placeholder are appended in brackets
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int k = argIndex + 1; k < args.length; k++) {
                builder.append(", ");
                builder.append(args[k]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Same reference, including two nulls, is equal; a null first argument against a non-null
     * second is unequal; otherwise obj.equals decides.
     */
    public static boolean E(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        return obj.equals(obj2);
    }

    // sRGB component to linear
    public static float a(float f) {
        // Below 0.04045 the curve is the straight segment f/12.92; above it the 2.4 power curve
        // applies, so 0.5 maps to about 0.214.
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316);
    }

    // Linear component to sRGB
    public static float c(float f) {
        // Inverse of a: up to 0.0031308 it scales by 12.92, else applies the 1/2.4 power, so 0.214
        // returns to about 0.5.
        return f <= 0.0031308f ? f * 12.92f
                : (float) (Math.pow(f, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    /**
     * Adds bias[k] in place to channel k of every (batch, row) position of a [batch, rows,
     * channels] tensor; bias must hold at least shape[2] values.
     */
    public static final void d(Tensor tensor, Tensor bias) {
        int[] shape = tensor.shape;
        int cols = shape[0];
        int rows = shape[1];
        int cols2 = shape[2];
        float[] target = tensor.data;
        float[] values = bias.data;
        if (cols > 0) {
            int i = 0;
            while (true) {
                int nextI = i + 1;
                if (rows > 0) {
                    int j = 0;
                    while (true) {
                        int nextJ = j + 1;
                        if (cols2 > 0) {
                            int k = 0;
                            while (true) {
                                int nextK = k + 1;
                                // The method returns from inside the outer loop once the last
                                // batch has been processed, so no code follows the loops.
                                target[IndexUtil.offset(j, cols2, ((rows * cols2) * i) + (cols2 * rows * 0), k)] += values[k];
                                if (nextK >= cols2) {
                                    break;
                                }
                                k = nextK;
                            }
                        }
                        if (nextJ >= rows) {
                            break;
                        }
                        j = nextJ;
                    }
                }
                if (nextI >= cols) {
                    return;
                }
                i = nextI;
            }
        }
    }

    /**
     * Only chooses the wording for an index already known to be outside [0, size]; it never checks
     * that the index is past size. A negative index is reported first, and a negative size throws
     * instead of returning a message.
     */
    public static String e(int index, int size, String description) {
        if (index < 0) {
            return com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.D("%s (%s) must not be negative", description, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(androidx.datastore.preferences.protobuf.e_2.d(26, "negative size: ", size));
        }
        return com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.D("%s (%s) must not be greater than size (%s)", description, index, size);
    }

    /**
     * Finishes the span's builder first, so count reflects the completed span, then returns the
     * shared Span.EMPTY when that count is zero or less, else the same span.
     */
    public static Span f(Span span) {
        SpanBuilder builder = span.builder;
        builder.finish();
        return builder.count <= 0 ? Span.EMPTY : span;
    }

    /**
     * Rejects packed values whose tag bits are all zero, as tested by v; values built by r, s or t
     * pass.
     */
    public static final void g(long j) {
        if (v(j)) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.".toString());
        }
    }

    /**
     * Element check: valid indices are 0 to size-1, so h(3, 3) throws IndexOutOfBoundsException
     * while i(3, 3) passes. A negative size throws IllegalArgumentException before any index
     * message is built.
     */
    public static void h(int index, int size) {
        String message;
        if (index < 0 || index >= size) {
            if (index < 0) {
                message = com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.D("%s (%s) must not be negative", "index", index);
            } else if (size >= 0) {
                message = com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.D("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                throw new IllegalArgumentException(androidx.datastore.preferences.protobuf.e_2.d(26, "negative size: ", size));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Position check: index may equal size, the slot just past the last element.
     */
    public static void i(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(e(index, size, "index"));
        }
    }

    /**
     * Checks the half-open range [start, end) within size. The message names the first bad part:
     * start, then end, then ordering, so j(2, 1, 5) reports end 1 below start 2.
     */
    public static void j(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = e(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = e(end, size, "end index");
            } else {
                message = com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.D("end index (%s) must not be less than start index (%s)",
                        Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Both k and l delegate to androidx.compose.ui.graphics.a_2.b with six zero floats and true; k
     * passes the shape, l passes null, and the two differ in their final int.
     */
    public static final Modifier k(Modifier modifier, Shape shape) {
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927);
    }

    public static final Modifier l(Modifier modifier) {
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975);
    }

    /**
     * One-dimensional valid convolution with stride 1: input [batch, length, inChannels], kernel
     * [width, inChannels, outChannels], output [batch, length-width+1, outChannels].
     */
    public static final Tensor m(Tensor tensor, Tensor kernel) {
        int[] shape = tensor.shape;
        int cols = shape[0];
        int rows = shape[1];
        int cols2 = shape[2];
        int rows2 = kernel.shape[0];
        // No padding, so an input of length 10 with kernel width 3 yields 8 output positions.
        int rows3 = (rows - rows2) + 1;
        int cols3 = kernel.shape[2];
        Tensor result = new Tensor(new int[]{cols, rows3, cols3});
        float[] input = tensor.data;
        float[] output = result.data;
        float[] weights = kernel.data;
        // A zero batch size returns the freshly allocated, empty-shaped result immediately.
        if (cols <= 0) {
            return result;
        }
        int batch = 0;
        while (true) {
            int nextBatch = batch + 1;
            if (cols3 > 0) {
                int channel = 0;
                while (true) {
                    int nextChannel = channel + 1;
                    if (rows3 > 0) {
                        int row = 0;
                        while (true) {
                            int nextRow = row + 1;
                            float f = 0.0f;
                            if (rows2 > 0) {
                                int k = 0;
                                while (true) {
                                    int nextK = k + 1;
                                    if (cols2 > 0) {
                                        int c = 0;
                                        while (true) {
                                            int nextC = c + 1;
                                            // Sums input[batch][row+k][c] times
                                            // weights[k][c][channel]; the kernel's inChannels
                                            // stride is taken from the input's shape[2], not from
                                            // kernel.shape[1].
                                            f += input[(((k + row) * cols2) + (rows * cols2 * batch) + c)] * weights[(((k * cols2) + c) * cols3) + 0 + channel];
                                            if (nextC >= cols2) {
                                                break;
                                            }
                                            c = nextC;
                                        }
                                    }
                                    if (nextK >= rows2) {
                                        break;
                                    }
                                    k = nextK;
                                }
                            }
                            output[IndexUtil.offset(row, cols3, ((rows3 * cols3) * batch) + (rows3 * cols3 * 0), channel)] = f;
                            if (nextRow >= rows3) {
                                break;
                            }
                            row = nextRow;
                        }
                    }
                    if (nextChannel >= cols3) {
                        break;
                    }
                    channel = nextChannel;
                }
            }
            if (nextBatch < cols) {
                batch = nextBatch;
            } else {
                return result;
            }
        }
    }

    /**
     * Prefixes "0" to some strings and returns others unchanged: "5" becomes "05" and "13" becomes
     * "013", while "", "07", "1" and "12" come back as given.
     */
    public static final String n(String str) {
        String concat = "0".concat(str);
        // Unchanged when the text is empty, starts with '0', is a lone '1', or is '1' followed by
        // a character whose CharUtils.digit value is 2 or less.
        if ((StringChecks.isEmpty(str) || str.charAt(0) == '0' || str.charAt(0) == '1')
                && (str.length() <= 1 || str.charAt(0) != '1' || CharUtils.digit(str.charAt(1)) <= 2)) {
            concat = null;
        }
        return concat != null ? concat : str;
    }

    /**
     * Dense layer: input [n, inFeatures] times weights [inFeatures, outFeatures] into a new [n,
     * outFeatures] result, then bias is added.
     */
    public static final Tensor o(Tensor input, Tensor weights, Tensor bias) {
        int rows = input.shape[0];
        int rows2 = bias.shape[0];
        int rows3 = weights.shape[0];
        int cols = weights.shape[1];
        Tensor result = new Tensor(new int[]{rows, cols});
        float[] inputData = input.data;
        float[] weightData = weights.data;
        float[] output = result.data;
        if (rows > 0) {
            int i = 0;
            while (true) {
                int nextI = i + 1;
                if (cols > 0) {
                    int j = 0;
                    while (true) {
                        int nextJ = j + 1;
                        // Each output cell is zeroed before accumulating because the dot product
                        // is summed directly into the output array.
                        int outIndex = (i * cols) + j;
                        output[outIndex] = 0.0f;
                        if (rows3 > 0) {
                            int k = 0;
                            while (true) {
                                int nextK = k + 1;
                                output[outIndex] = (inputData[(i * rows3) + k] * weightData[(k * cols) + j]) + output[outIndex];
                                if (nextK >= rows3) {
                                    break;
                                }
                                k = nextK;
                            }
                        }
                        if (nextJ >= cols) {
                            break;
                        }
                        j = nextJ;
                    }
                }
                if (nextI >= rows) {
                    break;
                }
                i = nextI;
            }
        }
        // The second pass adds bias[j] to every row, stepping rows by the bias length. Example:
        // input [1, 2], weights [[3], [4]], bias [0.5] gives 1*3+2*4+0.5 = 11.5.
        float[] biasData = bias.data;
        float[] target = result.data;
        if (rows > 0) {
            int i = 0;
            while (true) {
                int nextI = i + 1;
                if (rows2 > 0) {
                    int j = 0;
                    while (true) {
                        int nextJ = j + 1;
                        target[(i * rows2) + j] += biasData[j];
                        if (nextJ >= rows2) {
                            break;
                        }
                        j = nextJ;
                    }
                }
                if (nextI < rows) {
                    i = nextI;
                } else {
                    return result;
                }
            }
        } else {
            return result;
        }
    }

    // Interpolates two ARGB colors, blending the color channels in linear space
    public static int p(int startColor, float fraction, int endColor) {
        // Identical colors are returned as-is, skipping the curve round trip and its rounding.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha is blended as a plain 0 to 1 fraction; only red, green and blue go through the
        // linear conversion a.
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        float startRed = a(((startColor >> 16) & 255) / 255.0f);
        float startGreen = a(((startColor >> 8) & 255) / 255.0f);
        float startBlue = a((startColor & 255) / 255.0f);
        float endRed = a(((endColor >> 16) & 255) / 255.0f);
        float endGreen = a(((endColor >> 8) & 255) / 255.0f);
        float endBlue = a((endColor & 255) / 255.0f);
        // Each channel combines the end value, start value and fraction through a_2.c, with the
        // start value passed twice.
        float alpha = android.support.v4.media.session.a_2.c(((endColor >> 24) & 255) / 255.0f, startAlpha, fraction, startAlpha);
        float red = android.support.v4.media.session.a_2.c(endRed, startRed, fraction, startRed);
        float green = android.support.v4.media.session.a_2.c(endGreen, startGreen, fraction, startGreen);
        float blue = android.support.v4.media.session.a_2.c(endBlue, startBlue, fraction, startBlue);
        float redValue = c(red) * 255.0f;
        float greenValue = c(green) * 255.0f;
        float blueValue = c(blue) * 255.0f;
        // Channels are converted back with c, scaled to 0 to 255, rounded and repacked as alpha,
        // red, green, blue from the high byte down.
        return (Math.round(alpha * 255.0f) << 24) | (Math.round(redValue) << 16) | (Math.round(greenValue) << 8) | Math.round(blueValue);
    }

    // Flattens all dimensions after the first into one
    public static final void q(Tensor tensor) {
        int[] shape = tensor.shape;
        // A tensor with one or zero dimensions is already flat and is left untouched.
        if (1 >= shape.length) {
            return;
        }
        int length = shape.length;
        int product = 1;
        if (1 < length) {
            int i = 1;
            int acc = 1;
            while (true) {
                int nextI = i + 1;
                acc *= tensor.shape[i];
                if (nextI >= length) {
                    break;
                } else {
                    i = nextI;
                }
            }
            product = acc;
        }
        // Shape [2, 3, 4] becomes [2, 12]; with row-major data the element order is unchanged,
        // only the shape is rewritten.
        int[] newShape = {tensor.shape[0], product};
        tensor.shape = newShape;
        int computeSize = Tensor.Sizes.computeSize(newShape);
        float[] data = new float[computeSize];
        // The data is copied into a fresh array of the new size; copying min(old size, new size)
        // values keeps the copy within both arrays.
        System.arraycopy(tensor.data, 0, data, 0, Math.min(tensor.size, computeSize));
        tensor.data = data;
        tensor.size = computeSize;
    }

    /**
     * r, s and t pack a float with a tag through x: r sets bit 33 (8589934592 is 1<<33), while s
     * and t set bit 32, and t first widens its int to float.
     */
    public static final long r(double d) {
        return x((float) d, 8589934592L);
    }

    public static final long s(double d) {
        return x((float) d, 4294967296L);
    }

    public static final long t(int i) {
        return x(i, 4294967296L);
    }

    /**
     * Unlike A, always returns a new mutable HashSet, even for zero or one element, with no
     * defined iteration order.
     */
    public static HashSet u(Object... elements) {
        HashSet hashSet = new HashSet(CollectionUtils.capacityFor(elements.length));
        CollectionHelpers.toCollection(hashSet, elements);
        return hashSet;
    }

    // True when the type bits of the packed value are zero
    public static final boolean v(long j) {
        Entry[] entries = Registry.INSTANCE;
        // The mask 1095216660480 is 0xFF00000000, bits 32 to 39, so v is true for x(f, 0) and
        // false for the bit-32 and bit-33 tags of r, s and t.
        return (j & 1095216660480L) == 0;
    }

    /**
     * One-dimensional max pooling with stride 1: each output position takes the largest value over
     * poolSize consecutive rows of the same batch and channel, so the output length is
     * length-poolSize+1.
     */
    public static final Tensor w(Tensor tensor, int poolSize) {
        int[] shape = tensor.shape;
        int cols = shape[0];
        int rows = shape[1];
        int cols2 = shape[2];
        // With poolSize 2, a single channel [1, 5, 3] gives two outputs, [5, 5].
        int rows2 = (rows - poolSize) + 1;
        Tensor result = new Tensor(new int[]{cols, rows2, cols2});
        float[] input = tensor.data;
        float[] output = result.data;
        if (cols <= 0) {
            return result;
        }
        int batch = 0;
        while (true) {
            int nextBatch = batch + 1;
            if (cols2 > 0) {
                int channel = 0;
                while (true) {
                    int nextChannel = channel + 1;
                    if (rows2 > 0) {
                        int row = 0;
                        while (true) {
                            int nextRow = row + 1;
                            int outIndex = (row * cols2) + (rows2 * cols2 * batch) + channel;
                            // inIndex is the window's first row in the input; adding k*cols2 steps
                            // k rows down while keeping the channel.
                            int inIndex = (rows * cols2 * batch) + (row * cols2) + channel;
                            output[outIndex] = Float.MIN_VALUE;
                            if (poolSize > 0) {
                                int k = 0;
                                while (true) {
                                    int nextK = k + 1;
                                    output[outIndex] = Math.max(output[outIndex], input[(k * cols2) + inIndex]);
                                    if (nextK >= poolSize) {
                                        break;
                                    }
                                    k = nextK;
                                }
                            }
                            if (nextRow >= rows2) {
                                break;
                            }
                            row = nextRow;
                        }
                    }
                    if (nextChannel >= cols2) {
                        break;
                    }
                    channel = nextChannel;
                }
            }
            if (nextBatch >= cols) {
                return result;
            }
            batch = nextBatch;
        }
    }

    /**
     * Keeps the float's raw bits in the low 32 bits and ORs the tag into the high bits. Example:
     * x(1.0f, 1<<32) gives 0x13F800000.
     */
    public static final long x(float f, long j) {
        // Masking with 0xFFFFFFFF stops the sign extension of negative floats' int bits from
        // spilling into the tag bits.
        long packed = j | (Float.floatToIntBits(f) & 4294967295L);
        Entry[] entries = Registry.INSTANCE;
        return packed;
    }

    /**
     * In-place ReLU: negatives become 0, while zeros, positives and NaN, for which the comparison
     * is false, stay as they are. An empty array returns at once.
     */
    public static final void y(Tensor tensor) {
        float[] data = tensor.data;
        int last = data.length - 1;
        if (last < 0) {
            return;
        }
        int i = 0;
        while (true) {
            int nextI = i + 1;
            if (data[i] < 0.0f) {
                data[i] = 0.0f;
            }
            if (nextI > last) {
                return;
            }
            i = nextI;
        }
    }

    /**
     * Reads a Context from the composer, keeps a PromoState that is rebuilt only when the key
     * changes, keeps a result handler over it and three callbacks, and returns the PromoState. The
     * four calls to e are matched by four calls to J.
     */
    public static final PromoState z(String key, Function0 firstAction, Function0 secondAction, Function1 onResult, Composer composer, int changedFlags) {
        composer.e(2124808907);
        // Keeps only bits 1 to 12 of changedFlags: a three-bit field per parameter, with key at
        // 0xe, firstAction at 0x70, secondAction at 0x380 and onResult at 0x1c00.
        int flags = changedFlags & 0xe | changedFlags & 0x70 | changedFlags & 0x380 | changedFlags & 0x1c00;
        composer.e(-487931885);
        Context context = (Context) composer.A(y0_2.b_5);
        composer.e(24529082);
        // The key's field decides whether L is consulted: 0 gives (0^6)=6>4, so L(key) decides; 4
        // gives 2, and (4&6)==4 forces true without calling L; 6 gives 0 and 6≠4, so false.
        boolean keyChanged = ((flags & 0xe) ^ 6) > 4 && composer.L(key) || (flags & 6) == 4;
        Object remembered = composer.f();
        Composer$a_2$a empty = Composer.a_2.a;
        // A new PromoState is built when the key changed or when f returned the Composer.a_2.a
        // marker, and is stored with F; otherwise the earlier instance is reused.
        if (keyChanged || remembered == empty) {
            remembered = new PromoState(key, context, ContextUtils.resolve(context));
            composer.F(remembered);
        }
        PromoState promoState = (PromoState) remembered;
        composer.J();
        // (flags >> 3) & 0x70 shifts secondAction's field from 0x380 down to 0x70.
        PromoPermissionUtils.promoState(promoState, secondAction, null, composer, (flags >> 3) & 0x70, 4);
        // A new ResultChannel is created on every call of z; it is not kept through the composer.
        ResultChannel rc = new ResultChannel();
        composer.e(24529518);
        // Non-short-circuit | makes every L and l check run each time, so none is skipped when an
        // earlier one already reports a change.
        boolean changed = composer.L(promoState)
                | (((flags & 0x380) ^ 0x180) > 256 && composer.l(secondAction) || (flags & 0x180) == 256)
                | (((flags & 0x70) ^ 0x30) > 32 && composer.l(firstAction) || (flags & 0x30) == 32)
                | (((flags & 0x1c00) ^ 0xc00) > 2048 && composer.l(onResult) || (flags & 0xc00) == 2048);
        Object rememberedHandler = composer.f();
        if (changed || rememberedHandler == empty) {
            rememberedHandler = new PromoPermissionResultHandler(promoState, secondAction, firstAction, onResult);
            composer.F(rememberedHandler);
        }
        Function1 handler = (Function1) rememberedHandler;
        composer.J();
        // The handler and the channel go into Collector.collectAsState, and the resulting State is
        // paired with promoState below.
        State item = Collector.collectAsState(rc, handler, composer, 8);
        // The PromoStateUpdater receives both promoState and the collected State, so it works with
        // the latest value collected from the channel.
        SideEffectHelper.install(promoState, item, new PromoStateUpdater(promoState, item), composer);
        composer.J();
        composer.J();
        return promoState;
    }

    /**
     * Returns a new m_2 on every call; no instance is cached or shared.
     */
    @Override
    public Object b() {
        return new m_2<>();
    }
}
