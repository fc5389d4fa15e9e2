/*
 * Enumerates shortcut kinds, each pairing a boxed drawable resource id with a label string;
 * iconRes is null only for unknown, so any reader of iconRes must handle null for that constant.
 */
package app.home.shortcuts;

import moin.app.R;

public enum ShortcutType {
    help(Integer.valueOf(R.drawable.help), "help"),
    mail(Integer.valueOf(R.drawable.mail), "mail"),
    chat(Integer.valueOf(R.drawable.chat), "chat"),
    call(Integer.valueOf(R.drawable.call), "call"),
    tutorial(Integer.valueOf(R.drawable.tutorial), "tutorial"),
    unknown(null, "");

    public final Integer iconRes;
    public final String label;

    ShortcutType(Integer iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }
}
