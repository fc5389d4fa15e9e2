/*
 * Stores a fixed-size grid of bytes addressed by x and y. Setters take raw values or boolean
 * flags, and toString renders the grid as text rows of two-character cells.
 */
package app.grid;

public final class ByteGrid {

    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteGrid(final int width, final int height) {
        // Rows come first, so cells[y][x] holds column x of row y. The get and set methods keep
        // that order and throw ArrayIndexOutOfBoundsException outside width by height.
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(
            final int x,
            final int y) {

        return this.cells[y][x];
    }

    public final void set(
            final int x,
            final int y,
            final int value) {

        // The cast keeps only the low eight bits, so 257 is stored as 1 and 255 as -1.
        this.cells[y][x] = (byte) value;
    }

    public final void setFlag(
            final int x,
            final int y,
            final boolean flag) {

        this.cells[y][x] = flag ?
                (byte) 1 :
                (byte) 0;
    }

    @Override
    public final String toString() {

        final StringBuilder sb =
                new StringBuilder((this.width * 2 * this.height) + 2);

        for (int y = 0; y < this.height; y++) {

            final byte[] cellsY = this.cells[y];

            for (int x = 0; x < this.width; x++) {

                final int v = cellsY[x];

                switch (v) {

                    case 0: {
                        sb.append(" 0");
                        break;
                    }

                    case 1: {
                        sb.append(" 1");
                        break;
                    }

                    // Any value other than 0 or 1 prints as blank, for example the -1 left by
                    // set(x, y, 255).
                    default: {
                        sb.append("  ");
                        break;
                    }
                }
            }

            sb.append('\n');
        }

        return sb.toString();
    }
}
