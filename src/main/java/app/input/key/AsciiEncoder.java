/*
 * Combines two jobs in one class. The static helpers keep small files in an "instrument" folder
 * under the app cache directory, and they post a batch of instrument records through InstrumentApi
 * to the path prefix plus "/instruments". Each file helper finds the folder through
 * getInstrumentDir and quietly does nothing when the folder is unavailable or a name is null. The
 * encode step reads the shared context cursor f, appends output through d, and on a mode switch
 * records the new mode in g instead of consuming input.
 */
package app.input.key;

import android.view.KeyEvent;

import assetpack.CharUtils;
import assetpack.EncoderState;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ve_2;

import sdk.AppContext;
import sdk.InstrumentApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ve.z_2;

import wh.Encodable;
import wh.d_2;

import utils.JsonUtils;

public final class AsciiEncoder implements z_2, Encodable {
    /**
     * Deletes the named file in the instrument folder and ignores the result of delete, so a file
     * that does not exist raises nothing.
     */
    public static final void deleteCacheFile(String fileName) {
        File cacheDir = getInstrumentDir();
        if (cacheDir == null || fileName == null) {
            return;
        }
        File file = new File(cacheDir, fileName);
        file.delete();
    }

    /**
     * Creates the folder on first use and returns null only when it is absent and mkdirs fails;
     * each caller here checks for that null and skips its work.
     */
    public static final File getInstrumentDir() {
        File cacheDir = AppContext.getContext().getCacheDir();
        File file = new File(cacheDir, "instrument");
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        return file;
    }

    /**
     * Maps KeyEvent.ACTION_DOWN (0) to 2 and ACTION_UP (1) to 1; any other action, such as
     * ACTION_MULTIPLE, gives 0.
     */
    public static final int getActionType(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        return action != 0 ? action != 1 ? 0 : 1 : 2;
    }

    /**
     * Any failure, such as a missing file, unreadable bytes or text that is not a JSON object,
     * deletes the file and returns null, so a corrupt entry is dropped rather than read again.
     */
    public static final JSONObject readCachedJson(String cacheKey) {
        File cacheDir = getInstrumentDir();
        if (cacheDir == null || cacheKey == null) {
            return null;
        }
        File file = new File(cacheDir, cacheKey);
        try {
            String json = JsonUtils.readString(new FileInputStream(file));
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject;
        } catch (Exception e) {
            deleteCacheFile(cacheKey);
            return null;
        }
    }

    public static final void postInstruments(String protocol, JSONArray jsonArray, InstrumentApi.Callback callback) {
        // An empty batch, like a JSON error below, returns without posting and without calling the
        // callback.
        if (jsonArray.length() == 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The records travel as one JSON string under the protocol key, and the default
            // parameters are copied over it afterwards, so a default key with the same name would
            // replace that string.
            jsonObject.put(protocol, jsonArray.toString());
            JSONObject jsonObject2 = JsonUtils.getDefaultParams();
            if (jsonObject2 != null) {
                Iterator<String> iterator = jsonObject2.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    jsonObject.put(key, jsonObject2.get(key));
                }
            }
        } catch (JSONException e) {
            return;
        }
        String tag = InstrumentApi.TAG;
        InstrumentApi.Companion.post(null, String.format("%s/instruments", Arrays.copyOf(new Object[]{AppContext.getPathPrefix()}, 1)), jsonObject, callback).send();
    }

    public static final void writeCacheFile(String fileName, String content) {
        File cacheDir = getInstrumentDir();
        if (cacheDir == null || fileName == null) {
            return;
        }
        if (content == null) {
            return;
        }
        File file = new File(cacheDir, fileName);
        // Overwrites any existing file of that name, and write or encoding failures are swallowed,
        // so the caller gets no sign of them.
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            byte[] bytes = content.getBytes(bs.a_2.b);
            outputStream.write(bytes);
            outputStream.close();
        } catch (Exception e) {
        }
    }

    /**
     * Checks bytes from index up to the exclusive end length for well-formed UTF-8. A fast scan
     * first skips leading ASCII, then each lead byte selects a 2-, 3- or 4-byte check, and every
     * continuation byte must be at most -65 (0xBF). Example: {0x41, 0xC3, 0xA9} skips 'A', reads
     * -61 as a 2-byte lead and -87 as its continuation, and returns true.
     */
    public static boolean isValidUtf8(int index, int length, byte[] bytes) {
        int i = index;
        while (i < length && bytes[i] >= 0) {
            ++i;
        }
        if (i >= length) {
            return true;
        }
        while (i < length) {
            int nextIndex = i + 1;
            int b = bytes[i];
            if (b >= 0) {
                i = nextIndex;
                continue;
            }
            if (b < -32) {
                // A 2-byte lead in the last position leaves b negative, so it reaches the false
                // return below.
                if (nextIndex < length) {
                    // Leads 0xC0 and 0xC1 (-64, -63) can only form overlong encodings, so any lead
                    // below -62 fails.
                    if (b >= -62) {
                        i += 2;
                        if (bytes[nextIndex] > -65) {
                            return false;
                        }
                        continue;
                    }
                    return false;
                }
            } else if (b < -16) {
                if (nextIndex < length - 1) {
                    int thirdIndex = i + 2;
                    byte b2 = bytes[nextIndex];
                    // After 0xE0 the second byte must be at least 0xA0 to reject overlong forms,
                    // and after 0xED it must be below 0xA0 to exclude surrogate code points.
                    if (b2 <= -65 && (b != -32 || b2 >= -96) && (b != -19 || b2 < -96)) {
                        i += 3;
                        if (bytes[thirdIndex] > -65) {
                            return false;
                        }
                        continue;
                    }
                    return false;
                }
                b = ve_2.a(nextIndex, length, bytes);
            } else {
                if (nextIndex < length - 2) {
                    int thirdIndex = i + 2;
                    int b3 = bytes[nextIndex];
                    if (b3 <= -65) {
                        b3 += 112;
                        // Adding 0x70 to the second byte and mixing in the lead's low bits leaves
                        // the top bits zero only for valid starts, which rejects overlong 0xF0
                        // forms, values above U+10FFFF and leads above 0xF4.
                        if ((b3 + (b << 28)) >> 30 == 0) {
                            int fourthIndex = i + 3;
                            if (bytes[thirdIndex] <= -65) {
                                i += 4;
                                if (bytes[fourthIndex] > -65) {
                                    return false;
                                }
                                continue;
                            }
                            return false;
                        }
                    }
                    return false;
                }
                b = ve_2.a(nextIndex, length, bytes);
            }
            // A truncated sequence at the end is only valid when the tail check yields zero
            if (b == 0) {
                break;
            }
            return false;
        }
        return true;
    }

    @Override
    public Object a_7() {
        return new EncoderState();
    }

    @Override
    public void encode(d_2 context) {
        String text = context.a;
        int pos = context.f;
        int len = text.length();

        if (pos < len) {
            char c = text.charAt(pos);
            int count = 0;

            // Counts the run of digits that starts at the cursor; only whether the run reaches two
            // matters.
            while (CharUtils.isDigit(c) && pos < len) {
                count++;
                pos++;
                if (pos < len) {
                    c = text.charAt(pos);
                }
            }

            if (count >= 2) {
                char c1 = text.charAt(context.f);
                char c2 = text.charAt(context.f + 1);
                if (!CharUtils.isDigit(c1) || !CharUtils.isDigit(c2)) {
                    throw new IllegalArgumentException("not digits: " + c1 + c2);
                }
                // Two digits pack into one character: "47" gives 4*10+7+130 = 177, and the cursor
                // then skips both digits.
                char val = (char) ((((text.charAt(context.f) - '0') * 10) + (text.charAt(context.f + 1) - '0')) + 130);
                context.d(val);
                context.f += 2;
                return;
            }
        }

        int c = context.a();
        int mode = CharUtils.chooseMode(text, context.f, 0);

        switch (mode) {
            case 0:
                // A character above 127 is written as 235 followed by c - 127, so 200 becomes 235,
                // 73; a plain character becomes c + 1, so 'A' (65) becomes 66.
                if (CharUtils.isExtendedAscii((char) c)) {
                    context.d((char) 235);
                    context.d((char) (c - 127));
                    context.f++;
                    return;
                }
                context.d((char) (c + 1));
                context.f++;
                break;
            // Modes 1 to 5 emit a switch character and set g but leave f unchanged, so the current
            // character is still unconsumed when encode returns.
            case 1:
                context.d((char) 230);
                context.g = 1;
                break;
            case 2:
                context.d((char) 239);
                context.g = 2;
                break;
            case 3:
                context.d((char) 238);
                context.g = 3;
                break;
            case 4:
                context.d((char) 240);
                context.g = 4;
                break;
            case 5:
                context.d((char) 231);
                context.g = 5;
                break;
            default:
                throw new IllegalStateException("Illegal mode: " + mode);
        }
    }
}
