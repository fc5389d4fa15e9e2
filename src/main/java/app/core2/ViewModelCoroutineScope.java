/*
 * Static helpers with no shared state. They cover coroutine support (suppressed exceptions, a
 * parent-less signal, continuation reuse, a per-ViewModel scope) and long packing for geometry.
 * They also include a run-length penalty over a byte grid, colour contrast, Compose scroll checks
 * and a remembered beyond-bounds modifier. The rest are camera target and state helpers plus small
 * string and argument checks. Each method works only from its arguments and the static objects it
 * names.
 */
package app.core2;

import android.media.ImageReader;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import api.ResolvableApiException;
import app.coroutine.Continuation;
import app.coroutine.CoroutineContexts;
import app.grid.ByteGrid;
import app.platform.ColorAlpha;
import app.platform.ColorOps;
import app.threadlocal.ContinuationState;
import app.threadlocal.MainDispatcher;
import app.threadlocal.StateMarkers;
import coroutines.CancellableContinuation;
import coroutines.CompletedState;
import coroutines.CoroutineJob;
import coroutines.CoroutineScope2;
import coroutines.CoroutineStates;
import coroutines.DefaultDispatchers;
import coroutines.Signal;
import geometry.Offset;
import geometry.Rect;
import geometry.Size;
import jobs.Jobs;
import lazylayout.BeyondBoundsInfo;
import lazylayout.BeyondBoundsModifier;
import lazylayout.LazyLayoutState;
import exceptions.RandomInitializer;
import scheduling.DispatcherContext;
import symbols.Marker;
import ui.gestures.Orientation;
import unit.Constraints;
import unit.Defaults;
import unit.LayoutDirection;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ViewModelCoroutineScope {

    public static Thread thread;

    public static void addSuppressed(Throwable error, Throwable suppressed) {
        // The identity check keeps an exception from being added as suppressed to itself, which
        // the standard Throwable.addSuppressed rejects with IllegalArgumentException.
        if (error != suppressed) {
            RandomInitializer.implementations.addSuppressed(error, suppressed);
        }
    }

    public static Signal newSignal() {
        Signal signal = new Signal(true);
        // The parent is set to null before the signal is returned, so callers receive a signal
        // with no parent attached.
        signal.initParent(null);
        return signal;
    }

    public static final long spanOf(int i) {
        // Widens the span to long; zero or a negative value throws. For example, spanOf(3) returns
        // 3 and spanOf(0) throws.
        if (i > 0) {
            return i;
        }
        throw new IllegalArgumentException("The span value should be higher than 0".toString());
    }

    public static final long packInts(int i, int i2) {
        int defaultValue = Defaults.value;
        // i goes to the upper 32 bits and i2 to the lower 32. The mask stops a negative i2 from
        // sign-extending over i, so packInts(1, -1) gives 0x00000001FFFFFFFF.
        return (((long) i2) & 0xffffffffL) | (((long) i) << 32);
    }

    public static final Rect rectOf(long j, long j2) {
        // j is read as a packed offset and j2 as a packed size, and the rectangle spans offset to
        // offset plus size. For example, offset (10, 20) with size (5, 8) gives left 10, top 20,
        // right 15, bottom 28.
        return new Rect(Offset.x(j), Offset.y(j), Offset.x(j) + Size.width(j2), Offset.y(j) + Size.height(j2));
    }

    // Counts runs of five or more equal cells along rows (horizontal) or columns
    public static int runPenalty(ByteGrid grid, boolean horizontal) {
        // Each run of at least five equal cells scores its length minus 2. A row of seven equal
        // cells followed by a different one scores 5, and a run of four scores nothing.
        int length = grid.width;
        int height = grid.height;
        // Rows use height as the line count and width as the line length; columns swap the two.
        // Cells are always indexed [row][column].
        int lines = horizontal ? height : length;
        if (!horizontal) {
            length = height;
        }
        int penalty = 0;
        for (int line = 0; line < lines; line++) {
            // The state resets for each line, so runs never span lines. The first cell always
            // starts a run of length 1: a -1 cell raises run from 0, and any other cell resets it
            // to 1.
            byte previous = -1;
            int run = 0;
            for (int k = 0; k < length; k++) {
                byte[][] cells = grid.bytes;
                byte cell;
                if (horizontal) {
                    cell = cells[line][k];
                } else {
                    cell = cells[k][line];
                }
                if (cell == previous) {
                    run++;
                } else {
                    // A run is scored at the moment it ends, before previous and run are reset for
                    // the new value.
                    if (run >= 5) {
                        run -= 2;
                        penalty += run;
                    }
                    previous = cell;
                    run = 1;
                }
            }
            // Scores a run that reaches the end of the line, because the inner loop only closes
            // runs on a change of value.
            if (run >= 5) {
                run -= 2;
                penalty = run + penalty;
            }
        }
        return penalty;
    }

    public static final float contrastRatio(long j, float f, long j2, long j3) {
        // Applies alpha f to j and composites it over j3 to form the base, then composites j2 over
        // that base. The ratio is (lighter luminance + 0.05) / (darker + 0.05), so it is at least
        // 1. Luminances 1.0 and 0.0 give 21.
        long tinted = ColorAlpha.withAlpha(j, f);
        long top = ColorOps.compositeOver(j2, ColorOps.compositeOver(tinted, j3));
        long base = ColorOps.compositeOver(tinted, j3);
        float topLuminance = ColorOps.luminance(top) + 0.05f;
        float baseLuminance = ColorOps.luminance(base) + 0.05f;
        return Math.max(topLuminance, baseLuminance) / Math.min(topLuminance, baseLuminance);
    }

    public static final void checkScrollableConstraints(long j, Orientation orientation) {
        // Integer.MAX_VALUE as the maximum on the scroll axis marks an unbounded constraint, which
        // throws. Only the axis matching the orientation is checked, and any orientation other
        // than Vertical is treated as horizontal.
        if (orientation == Orientation.Vertical) {
            if (Constraints.maxHeight(j) == Integer.MAX_VALUE) {
                throw new IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.".toString());
            }
        } else if (Constraints.maxWidth(j) == Integer.MAX_VALUE) {
            throw new IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.".toString());
        }
    }

    public static AndroidImageReader newImageReader(int width, int height, int format, int maxImages) {
        // maxImages bounds how many images can be acquired from the reader at the same time.
        ImageReader reader = ImageReader.newInstance(width, height, format, maxImages);
        return new AndroidImageReader(reader);
    }

    public static ApiException fromStatus(Status status) {
        // A status whose d field is set yields the resolvable subclass; otherwise a plain
        // ApiException is returned.
        if (status.d != null) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }

    public static String targetsToString(int targets) {
        ArrayList list = new ArrayList<>();
        // Bits 4, 1 and 2 map to IMAGE_CAPTURE, PREVIEW and VIDEO_CAPTURE, kept in that order. So
        // 7 gives IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE and 5 gives IMAGE_CAPTURE|PREVIEW. Other
        // bits are ignored, and 0 gives an empty string.
        if ((targets & 4) != 0) {
            list.add("IMAGE_CAPTURE");
        }
        if ((targets & 1) != 0) {
            list.add("PREVIEW");
        }
        if ((targets & 2) != 0) {
            list.add("VIDEO_CAPTURE");
        }
        StringBuilder builder = new StringBuilder();
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            // The separator is appended only between items, so the result never ends with |.
            while (true) {
                builder.append((CharSequence) iterator.next());
                if (!iterator.hasNext()) {
                    break;
                }
                builder.append((CharSequence) "|");
            }
        }
        return builder.toString();
    }

    // Claims the reusable continuation of a ContinuationState, or creates a new one
    public static final CancellableContinuation reusableContinuation(Continuation continuation) {
        // Any other continuation gets a fresh CancellableContinuation built with argument 1,
        // whereas the fallback at the end uses 2.
        if (!(continuation instanceof ContinuationState)) {
            return new CancellableContinuation<>(1, continuation);
        }
        ContinuationState state = (ContinuationState) continuation;
        CancellableContinuation result;
        CancellableContinuation claimed;
        // Loops over the reusable slot. Null marks the slot claimed and falls through to creating
        // a new continuation. A cached continuation is swapped for the claimed marker. The claimed
        // marker or a Throwable causes a reread, and anything else throws.
        claim: while (true) {
            AtomicReferenceFieldUpdater updater = ContinuationState.reusableUpdater;
            Object current = updater.get(state);
            Marker claimedMarker = StateMarkers.REUSABLE_CLAIMED;
            result = null;
            if (current == null) {
                updater.set(state, claimedMarker);
                claimed = null;
                break;
            }
            if (current instanceof CancellableContinuation) {
                // The compareAndSet is retried while the slot still holds the same object. If
                // another thread changes it first, the outer loop rereads the new value.
                do {
                    if (updater.compareAndSet(state, current, claimedMarker)) {
                        claimed = (CancellableContinuation) current;
                        break claim;
                    }
                } while (updater.get(state) == current);
                continue;
            }
            if (current != claimedMarker && !(current instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + current).toString());
            }
        }
        // A claimed continuation that already completed with an idempotent resume token is
        // detached and not reused. Otherwise its decision and state are reset so it can be resumed
        // again as ACTIVE.
        if (claimed != null) {
            AtomicReferenceFieldUpdater stateUpdater = CancellableContinuation.stateUpdater;
            Object value = stateUpdater.get(claimed);
            if (value instanceof CompletedState && ((CompletedState) value).idempotentResume != null) {
                claimed.detachChild();
            } else {
                CancellableContinuation.decisionUpdater.set(claimed, 536870911);
                stateUpdater.set(claimed, CoroutineStates.ACTIVE);
                result = claimed;
            }
            if (result != null) {
                return result;
            }
        }
        // Reached when nothing was cached or the cached continuation was detached.
        return new CancellableContinuation<>(2, continuation);
    }

    public static final CoroutineScope2 viewModelScope(ViewModel viewModel) {
        // The scope is stored as a ViewModel tag under a fixed key, so repeated calls return the
        // same scope. setTagIfAbsent returns any value already stored, so two racing first calls
        // still end up sharing one scope.
        CoroutineScope2 tag = (CoroutineScope2) viewModel.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (tag != null) {
            return tag;
        }
        CoroutineJob job = Jobs.supervisorJob();
        DispatcherContext defaultDispatcher = DefaultDispatchers.defaultDispatcher;
        // A supervisor job combined with the main dispatcher's immediate variant. Because the
        // scope is Closeable, the ViewModel closes it when the ViewModel is cleared.
        CoroutineContexts context = CoroutineContexts.DefaultImpls.plus(job, MainDispatcher.dispatcher.immediate());
        return viewModel.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new CloseableCoroutineScope(context));
    }

    public static final Modifier beyondBoundsModifier(Modifier modifier, LazyLayoutState state, BeyondBoundsInfo info,
            boolean reverseLayout, LayoutDirection layoutDirection, Orientation orientation, boolean enabled,
            Composer composer) {
        // The outer group is started and ended even when disabled, so the group structure stays
        // the same across recompositions.
        composer.startReplaceableGroup(1331498025);
        if (enabled) {
            Object[] keys = new Object[5];
            int i = 0;
            keys[0] = state;
            keys[1] = info;
            keys[2] = reverseLayout;
            keys[3] = layoutDirection;
            keys[4] = orientation;
            // The modifier is remembered and rebuilt only when a key changed or nothing was stored
            // yet. |= calls changed on all five keys without short-circuiting, so each key is
            // recorded every time.
            composer.startReplaceableGroup(-568225417);
            boolean changed = false;
            for (; i < 5; i++) {
                changed |= composer.changed(keys[i]);
            }
            Object value = composer.rememberedValue();
            if (changed || value == Composer.Companion.getEmpty()) {
                value = new BeyondBoundsModifier(state, info, reverseLayout, layoutDirection, orientation);
                composer.updateRememberedValue(value);
            }
            composer.endReplaceableGroup();
            modifier = modifier.then((Modifier) value);
        }
        composer.endReplaceableGroup();
        return modifier;
    }

    public static boolean isTransitional(int i) {
        // True only for states 2, 3 and 7.
        return i == 2 || i == 7 || i == 3;
    }

    public static boolean isStateRegression(int i, int i2) {
        // Returns true when moving from state i to i2 is disallowed. 5 may go only to 5, 6 only to
        // 6 or 5, and 4 only to 4. 3 may not go to 2, 7, 1 or 8, and 2 may not go to 1 or 8. Any
        // other i returns false. For example, (6, 5) gives false and (6, 4) gives true.
        if (i == 5) {
            if (i2 != 5) {
                return true;
            }
            i = 5;
        }
        if (i == 6) {
            if (i2 != 6 && i2 != 5) {
                return true;
            }
            i = 6;
        }
        if (i == 4 && i2 != 4) {
            return true;
        }
        if (i == 3 && (i2 == 2 || i2 == 7 || i2 == 1 || i2 == 8)) {
            return true;
        }
        return i == 2 && (i2 == 1 || i2 == 8);
    }

    public static String interleave(String str, String str2) {
        // str must be as long as str2 or one character longer. Characters alternate starting with
        // str, so ("ace", "bd") gives "abcde", and two empty strings give "".
        if (str.length() - str2.length() < 0 || str.length() - str2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    public static String stackTraceToString(Throwable error) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        error.printStackTrace(printWriter);
        // The PrintWriter has no auto-flush, so flushing moves buffered output into the
        // StringWriter before it is read.
        printWriter.flush();
        return writer.toString();
    }

    public static void checkNonNegative(int i, String str) {
        // Zero passes. (-1, "count") throws with the message "count cannot be negative but was:
        // -1".
        if (i < 0) {
            StringBuilder sb = new StringBuilder(str.length() + 40);
            sb.append(str);
            sb.append(" cannot be negative but was: ");
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    // True unless the byte is a UTF-8 continuation byte
    public static boolean isLeadByte(byte b) {
        // Java bytes are signed, so -65 is 0xBF. Continuation bytes 0x80 to 0xBF are -128 to -65
        // and fail. ASCII and bytes 0xC0 to 0xFF (-64 to -1) pass.
        return b > -65;
    }
}
