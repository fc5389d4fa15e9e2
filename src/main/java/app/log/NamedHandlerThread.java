/*
 * HandlerThread that takes the given name and runs with priority value 10.
 */
package app.log;

import android.os.HandlerThread;

public final class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name) { super(name, 10); } 
}
