/*
 * Static helpers that do not depend on each other: Job checks on a FlowState context, a Resources
 * lookup through a Composer, and three CharSequence scanners that return an end index, the text
 * length or -1. It also holds a one-decimal formatter, a ByteBuffer XOR, and a lazily made
 * CacheFactory that hands out EventLogger objects.
 */
package app.serial;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;

import java.nio.ByteBuffer;
import java.util.Iterator;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CryptoUtils {
    /**
     * Made by the first getInstance call while holding the class lock, then reused by every later
     * call.
     */
    public static CacheFactory cachedFactory;
    public static BouncyCastleProvider provider;

    public static coroutines.JobImpl createContext() {
        return new coroutines.JobImpl(null);
    }

    /**
     * Cancels each child of the context's Job with no cause and leaves the Job itself alone; a
     * context with no Job, or a Job with no children sequence, does nothing.
     */
    public static void cancelChildren(app.coroutine.FlowState flowState) {
        coroutines.Job job = flowState.get(coroutines.Job.Key.INSTANCE);
        if (job != null) {
            sequence.Sequence<coroutines.Job> children = job.getChildren();
            if (children != null) {
                for (Iterator<coroutines.Job> iterator = children.iterator(); iterator.hasNext();) {
                    coroutines.Job child = iterator.next();
                    child.cancel(null);
                }
            }
        }
    }

    /**
     * Throws the Job's own cancellation exception once that Job is inactive; a context without a
     * Job always passes.
     */
    public static final void ensureActive(app.coroutine.FlowState flowState) {
        coroutines.Job job = flowState.get(coroutines.Job.Key.INSTANCE);
        if (job != null) {
            if (!job.isActive()) {
                throw job.getCancellationException();
            }
        }
    }

    public static final coroutines.Job requireJob(app.coroutine.FlowState flowState) {
        coroutines.Job job = flowState.get(coroutines.Job.Key.INSTANCE);
        if (job != null) {
            return job;
        }
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + flowState).toString());
    }

    /**
     * A context with no Job counts as active, unlike requireJob, which throws in that case.
     */
    public static final boolean isActive(app.coroutine.FlowState flowState) {
        coroutines.Job job = flowState.get(coroutines.Job.Key.INSTANCE);
        return job == null || job.isActive();
    }

    /**
     * The first A call's result is discarded; the second result is cast to Context, so it must
     * yield one.
     */
    public static final Resources resources(Composer composer) {
        composer.A(androidx.compose.ui.platform.y0_2.a_6);
        return ((Context) composer.A(androidx.compose.ui.platform.y0_2.b_5)).getResources();
    }

    /**
     * Returns the index just past a token that starts at i, or -1. A token starting with '<' ends
     * after the first '>' and fails on a newline, another '<' or end of text, so "<ab>" gives 4.
     * Any other token ends at a space, NUL, ISO control char or unmatched ')', allows at most 32
     * open parentheses, and at end of text gives the length, so "a(b)c d" gives 5. A space, NUL or
     * control char at i gives -1, but an unmatched ')' at i gives i.
     */
    public static int findTokenEnd(int i, CharSequence charSequence) {
        int length = charSequence.length();
        if (i >= length) {
            return -1;
        }
        int openParens = 0;
        if (charSequence.charAt(i) == '<') {
            while (true) {
                i++;
                if (i >= charSequence.length()) {
                    return -1;
                }
                char charAt = charSequence.charAt(i);
                if (charAt != '\n') {
                    if (charAt == '<') {
                        return -1;
                    }
                    if (charAt == '>') {
                        return i + 1;
                    }
                    // A backslash also consumes the next char when s2_2.c accepts its index, so an
                    // escaped '>' does not close the token.
                    if (charAt == '\\' && androidx.compose.ui.platform.s2_2.c(i + 1, charSequence)) {
                        i++;
                    }
                } else {
                    return -1;
                }
            }
        } else {
            int start = i;
            while (i < charSequence.length()) {
                char charAt = charSequence.charAt(i);
                if (charAt != 0 && charAt != ' ') {
                    if (charAt == '\\') {
                        if (androidx.compose.ui.platform.s2_2.c(i + 1, charSequence)) {
                            i++;
                        }
                        i++;
                        continue;
                    } else if (charAt == '(') {
                        openParens++;
                        if (openParens > 32) {
                            return -1;
                        }
                        i++;
                        continue;
                    } else if (charAt != ')') {
                        if (!Character.isISOControl(charAt)) {
                            i++;
                            continue;
                        } else if (i == start) {
                            return -1;
                        }
                    } else if (openParens != 0) {
                        openParens--;
                        i++;
                        continue;
                    }
                } else if (i == start) {
                    return -1;
                }
                return i;
            }
            return charSequence.length();
        }
    }

    /**
     * Returns the first unescaped ']' at or after i, -1 if an unescaped '[' comes first, or else
     * the text length; "ab]c" from 0 gives 2.
     */
    public static int findBracketEnd(int i, CharSequence charSequence) {
        while (i < charSequence.length()) {
            char charAt = charSequence.charAt(i);
            if (charAt == '[') {
                return -1;
            }
            if (charAt == '\\') {
                if (androidx.compose.ui.platform.s2_2.c(i + 1, charSequence)) {
                    i++;
                }
                i++;
            } else if (charAt != ']') {
                i++;
            } else {
                return i;
            }
        }
        return charSequence.length();
    }

    /**
     * Returns the first unescaped c at or after i, or else the text length. When c is ')', an
     * unescaped '(' seen first gives -1, so searching "x(y)" from 0 gives -1.
     */
    public static int indexOfUnescaped(char c, int i, CharSequence charSequence) {
        while (i < charSequence.length()) {
            char charAt = charSequence.charAt(i);
            if (charAt == '\\' && androidx.compose.ui.platform.s2_2.c(i + 1, charSequence)) {
                i += 2;
            } else {
                if (charAt == c) {
                    return i;
                }
                if (c == ')' && charAt == '(') {
                    return -1;
                }
                i++;
            }
        }
        return charSequence.length();
    }

    public static final boolean isPrimaryAccount(com.stripe.android.dordevik.model.e0_2 account) {
        return account.a.a_6 && !account.c.b;
    }

    /**
     * Rounds to one decimal: it scales by 10, truncates, and adds one when the dropped fraction is
     * at least 0.5, so 2.75 becomes 27.5, then 28, then "2.8". For negatives the fraction is never
     * positive, so -2.76 gives "-2.7".
     */
    public static final String formatFloat(float f) {
        int max = Math.max(1, 0);
        float pow = (float) Math.pow(10.0f, max);
        float f2 = f * pow;
        int i = (int) f2;
        if (f2 - i >= 0.5f) {
            i++;
        }
        float f3 = i / pow;
        return max > 0 ? String.valueOf(f3) : String.valueOf((int) f3);
    }

    /**
     * XORs length bytes from the second and third buffers into the first, advancing all three
     * positions by length; 0x0F and 0xF0 give 0xFF. A negative length, or too few remaining bytes
     * in any buffer, throws before any byte is read or written.
     */
    public static final void xorBuffers(ByteBuffer byteBuffer, ByteBuffer byteBuffer2, ByteBuffer byteBuffer3, int i) {
        if (i < 0 || byteBuffer2.remaining() < i || byteBuffer3.remaining() < i || byteBuffer.remaining() < i) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i2 = 0; i2 < i; i2++) {
            byteBuffer.put((byte) (byteBuffer2.get() ^ byteBuffer3.get()));
        }
    }

    /**
     * Creates the factory on first use, then returns whatever its get yields for these options.
     */
    public static synchronized EventLogger getInstance(LoggingOptions options) {
        synchronized (CryptoUtils.class) {
            if (cachedFactory == null) {
                cachedFactory = new CacheFactory();
            }
        }
        return (EventLogger) cachedFactory.get(options);
    }

    public static synchronized EventLogger buildEvent(String str) {
        synchronized (CryptoUtils.class) {
            // The byte is always 3, so the call returns getInstance for options built from str,
            // true and 1.
            byte b = (byte) ((0 | 1) | 2);
            if (b == 3) {
                return getInstance(new LoggingOptions(str, true, 1));
            }
            StringBuilder sAppBuilder = new StringBuilder();
            if ((b & 1) == 0) {
                sAppBuilder.append(" enableFirelog");
            }
            if ((b & 2) == 0) {
                sAppBuilder.append(" firelogEventType");
            }
            throw new IllegalStateException("Missing required properties:".concat(sAppBuilder.toString()));
        }
    }
}
