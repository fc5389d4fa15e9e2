/*
 * Wraps a 64-bit Compose key value and supplies constants for navigation keys, built from Android
 * key codes through Compose's Key factory. The static initializer converts a long run of codes,
 * some directly and some five at a time through KeyUtils.defineKeyGroup, but stores only the named
 * results. Instances compare, hash and print by the wrapped value alone.
 */
package app.input.key;

import app.meta.ApiMarker;

import androidx.compose.ui.input.key.Key_androidKt;

@ApiMarker
public final class KeyCode {
    /**
     * Set directly to plain zero rather than produced by Key, and typed int, unlike the other
     * constants.
     */
    public static final int KEY_UNKNOWN;
    public static final long KEY_BACK;
    public static final long KEY_DPAD_UP;
    public static final long KEY_DPAD_DOWN;
    public static final long KEY_DPAD_LEFT;
    public static final long KEY_DPAD_RIGHT;
    public static final long KEY_DPAD_CENTER;
    public static final long KEY_PAGE_UP;
    public static final long KEY_PAGE_DOWN;
    public static final long KEY_TAB;
    public static final long KEY_ENTER;
    public static final long KEY_NUMPAD_ENTER;
    public static final long KEY_ESCAPE;

    /**
     * Holds the Compose key value; nothing checks that it matches any of the constants.
     */
    public final long value;

    static {
        KEY_UNKNOWN = 0;
        Key_androidKt.Key(0);
        Key_androidKt.Key(1);
        Key_androidKt.Key(2);
        Key_androidKt.Key(3);

        // Android key code 4 is KEYCODE_BACK; in the same way 19 to 23 are the D-pad directions
        // and centre, 61 is Tab, 66 is Enter, 92 and 93 are Page Up and Page Down, 111 is Escape
        // and 160 is numpad Enter.
        KEY_BACK = Key_androidKt.Key(4);
        KeyUtils.defineKeyGroup(259, 260, 261, 262, 263);
        KeyUtils.defineKeyGroup(280, 281, 282, 283, 5);
        Key_androidKt.Key(6);

        KEY_DPAD_UP = Key_androidKt.Key(19);
        KEY_DPAD_DOWN = Key_androidKt.Key(20);
        KEY_DPAD_LEFT = Key_androidKt.Key(21);
        KEY_DPAD_RIGHT = Key_androidKt.Key(22);

        KEY_DPAD_CENTER = Key_androidKt.Key(23);
        KeyUtils.defineKeyGroup(268, 269, 270, 271, 24);
        KeyUtils.defineKeyGroup(25, 26, 27, 28, 7);
        KeyUtils.defineKeyGroup(8, 9, 10, 11, 12);
        KeyUtils.defineKeyGroup(13, 14, 15, 16, 81);
        KeyUtils.defineKeyGroup(69, 17, 70, 18, 29);
        KeyUtils.defineKeyGroup(30, 31, 32, 33, 34);
        KeyUtils.defineKeyGroup(35, 36, 37, 38, 39);
        KeyUtils.defineKeyGroup(40, 41, 42, 43, 44);
        KeyUtils.defineKeyGroup(45, 46, 47, 48, 49);
        KeyUtils.defineKeyGroup(50, 51, 52, 53, 54);
        KeyUtils.defineKeyGroup(55, 56, 57, 58, 59);
        Key_androidKt.Key(60);

        KEY_TAB = Key_androidKt.Key(61);
        Key_androidKt.Key(62);
        Key_androidKt.Key(63);
        Key_androidKt.Key(64);
        Key_androidKt.Key(65);

        KEY_ENTER = Key_androidKt.Key(66);
        Key_androidKt.Key(67);
        Key_androidKt.Key(112);

        KEY_ESCAPE = Key_androidKt.Key(111);
        KeyUtils.defineKeyGroup(113, 114, 115, 116, 117);
        KeyUtils.defineKeyGroup(118, 119, 120, 121, 122);

        KeyUtils.defineKeyGroup(123, 124, 277, 278, 279);
        KeyUtils.defineKeyGroup(68, 71, 72, 76, 73);
        KeyUtils.defineKeyGroup(74, 75, 77, 78, 79);
        Key_androidKt.Key(80);
        Key_androidKt.Key(82);
        Key_androidKt.Key(83);
        Key_androidKt.Key(84);

        KEY_PAGE_UP = Key_androidKt.Key(92);
        KEY_PAGE_DOWN = Key_androidKt.Key(93);

        KeyUtils.defineKeyGroup(94, 95, 96, 97, 98);
        KeyUtils.defineKeyGroup(99, 100, 101, 102, 103);
        KeyUtils.defineKeyGroup(104, 105, 106, 107, 108);
        KeyUtils.defineKeyGroup(109, 110, 188, 189, 190);
        KeyUtils.defineKeyGroup(191, 192, 193, 194, 195);
        KeyUtils.defineKeyGroup(196, 197, 198, 199, 200);
        KeyUtils.defineKeyGroup(201, 202, 203, 125, 131);
        KeyUtils.defineKeyGroup(132, 133, 134, 135, 136);
        KeyUtils.defineKeyGroup(137, 138, 139, 140, 141);
        KeyUtils.defineKeyGroup(142, 143, 144, 145, 146);
        KeyUtils.defineKeyGroup(147, 148, 149, 150, 151);
        KeyUtils.defineKeyGroup(152, 153, 154, 155, 156);
        Key_androidKt.Key(157);
        Key_androidKt.Key(158);
        Key_androidKt.Key(159);

        KEY_NUMPAD_ENTER = Key_androidKt.Key(160);
        KeyUtils.defineKeyGroup(161, 162, 163, 126, 127);
        KeyUtils.defineKeyGroup(85, 86, 130, 87, 88);
        KeyUtils.defineKeyGroup(89, 90, 128, 222, 129);
        KeyUtils.defineKeyGroup(226, 272, 273, 274, 275);
        KeyUtils.defineKeyGroup(91, 164, 165, 166, 167);
        KeyUtils.defineKeyGroup(168, 169, 170, 171, 172);
        KeyUtils.defineKeyGroup(173, 174, 175, 176, 177);
        KeyUtils.defineKeyGroup(178, 179, 180, 181, 182);
        KeyUtils.defineKeyGroup(183, 184, 185, 186, 187);

        KeyUtils.defineKeyGroup(204, 205, 206, 207, 208);
        KeyUtils.defineKeyGroup(209, 210, 211, 212, 213);
        KeyUtils.defineKeyGroup(214, 215, 216, 217, 218);
        KeyUtils.defineKeyGroup(219, 220, 221, 223, 224);
        KeyUtils.defineKeyGroup(276, 225, 229, 230, 231);
        KeyUtils.defineKeyGroup(232, 233, 234, 235, 236);
        KeyUtils.defineKeyGroup(237, 238, 239, 240, 241);
        KeyUtils.defineKeyGroup(242, 243, 244, 245, 246);
        KeyUtils.defineKeyGroup(247, 248, 249, 250, 251);
        KeyUtils.defineKeyGroup(252, 253, 254, 255, 256);
        KeyUtils.defineKeyGroup(257, 258, 264, 265, 266);
        KeyUtils.defineKeyGroup(267, 284, 285, 286, 287);

        Key_androidKt.Key(288);
    }

    public KeyCode(long value) {
        this.value = value;
    }

    /**
     * Compares raw long values, so callers can test two keys without creating KeyCode instances.
     */
    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another KeyCode with the same value and never to a bare Long, which keeps
        // it consistent with hashCode.
        return (other instanceof KeyCode) && this.value == ((KeyCode) other).value;
    }

    @Override
    public final int hashCode() {
        // Folds the high 32 bits into the low bits as Long.hashCode does; for example, 0x100000002
        // hashes to 1 ^ 2 = 3.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        // Prints the raw long value, not a key name.
        return "Key code: " + value;
    }
}
