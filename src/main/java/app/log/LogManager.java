/*
 * Sets up a logging instance by resolving its name, creating two named handler threads and
 * building a JSON options object that maps each reserved key present in its key set to false. It
 * starts both threads at the end.
 */
package app.log;

import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogManager {
    /**
     * Passes a null name, which falls back to the default instance name.
     */
    public LogManager() { this(null); }

    public LogManager(String str) {
        new ConcurrentLinkedQueue();
        int i = DefaultValues.defaultValue;
        // A null or empty name becomes the default instance name.
        if(str == null || str.length() == 0)
            str = "$default_instance";
        str.toLowerCase();
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        Thread logThread = new NamedHandlerThread("logThread");
        Thread httpThread = new NamedHandlerThread("httpThread");
        KeyFilter allowList = new KeyFilter();
        KeyFilter keyMap = new KeyFilter();
        Iterator iterator = allowList.keys.iterator();
        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            keyMap.keys.add(key);
        }
        JSONObject options = new JSONObject();
        // Only reserved keys found in the copied set are written, and each is mapped to false.
        if(!keyMap.keys.isEmpty()) {
            String[] broadKeys = KeyFilter.reservedKeys;
            int i2 = 0, l = broadKeys.length;
            for(; i2 < l; ++i2) {
                String key = broadKeys[i2];
                if(keyMap.keys.contains(key)) {
                    try {
                        options.put(key, false);
                    }
                    catch(JSONException e) { 
                        // A failed put is logged and the loop goes on to the next key.
                        Log.e("f9.d", e.toString());
                    }
                }
            }
        }
        // The threads start last, after the options object has been built.
        logThread.start();
        httpThread.start();
    }
}
