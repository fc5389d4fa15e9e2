/*
 * Keeps a running total of the bytes passed to it, so the size of some output can be measured
 * without storing the output.
 */
package app.encoders;

import java.io.OutputStream;

// Discards everything written and only counts the bytes.
public final class ByteCountingStream extends OutputStream {
    public long byteCount = 0;

    @Override
    public final void write(int b) {
        this.byteCount++;
    }

    @Override
    public final void write(byte[] bytes) {
        byteCount += bytes.length;
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        int bufferLength;

        // Rejects any range outside the array. The (offset + length) < 0 test catches int
        // overflow: offset 10 with length Integer.MAX_VALUE wraps to a negative sum.
        if (offset < 0 || offset > (bufferLength = bytes.length) || length < 0 || (offset + length) > bufferLength || (offset + length) < 0) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += length;
    }
}
