/*
 * Runs one of seven tasks, selected by kind, on the object held in task. The tasks range from
 * completing capture callbacks with empty results to loading an emoji font. Kind 3 hands the
 * recording controller to its own executor. Kind 4 does the longest work: it fetches a font,
 * builds a typeface and a metadata repository, and reports the outcome to the loader's callback.
 * Any Throwable, including checked ones from close(), leaves run() unchecked through sneakyThrow.
 */
package app.bridge;

import android.content.Context;
import android.graphics.Typeface;

import java.io.Closeable;
import java.nio.MappedByteBuffer;

import cameracore.CaptureCallback;
import cameracore.CaptureConfig;
import cameracore.CaptureResult;

import capture.CaptureProcessor;

import common.Unit;

import fonts.FontResult;

import playback.PlaybackController;

import recording.RecordingController;

import streams.StreamHub;

import tracing.TraceHelper;

import typeface.TypefaceFiles;
import typeface.TypefaceLoader;

import watch.ResourceWatcher;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object task;

    public DispatchTask(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    /**
     * Loads the emoji font for the loader held in task. Once the callback check passes, loader.b()
     * is called on both the success path and the failure path.
     */
    private final void fetchEmojiFont() {
        androidx.emoji2.text.n_2.b_2 loader = (androidx.emoji2.text.n_2.b_2) this.task;
        Object object = loader.d;
        synchronized (object) {
            // If the callback field is already null, the method returns before fetching anything.
            if (loader.h == null) {
                return;
            }
        }
        try {
            FontResult font = loader.d();
            int i = font.resultCode;
            if (i == 2) {
                synchronized (loader.d) {
                }
            }
            // Any result code other than 0 aborts, and the message includes the code, for example
            // "(1)". The throw is caught below and reported to the callback.
            if (i != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
            }
            androidx.emoji2.text.p_2 repo = null;
            try {
                int i2 = TraceHelper.version;
                // Two nested trace sections are opened, and each exit path ends as many as it
                // began. On success both end, at 301 and 306. A failure inside the inner try ends
                // both, at 298 and 303. A failure before the inner begin ends only the outer
                // section, at 303.
                TraceHelper.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                androidx.emoji2.text.n_2.a_2 helper = loader.c;
                Context context = loader.a;
                helper.getClass();
                FontResult[] fonts = {font};
                Typeface typeface = TypefaceLoader.impl.createFromFonts(context, fonts, 0);
                MappedByteBuffer buffer = TypefaceFiles.map(loader.a, font.uri);
                // A missing typeface or an unmapped file is treated as a failure and reaches the
                // callback's failure path.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    TraceHelper.Section.begin("EmojiCompat.MetadataRepo.create");
                    repo = new androidx.emoji2.text.p_2(typeface, androidx.emoji2.text.o_2.a(buffer));
                } catch (Throwable th) {
                    TraceHelper.Section.end();
                    throw th;
                }
                TraceHelper.Section.end();
            } catch (Throwable th2) {
                TraceHelper.Section.end();
                throw th2;
            }
            TraceHelper.Section.end();
            // Success is delivered under the same monitor as the early check, and only if a
            // callback is still set.
            synchronized (loader.d) {
                androidx.emoji2.text.g_2.i_2 callback = loader.h;
                if (callback != null) {
                    callback.b(repo);
                }
            }
            loader.b();
        } catch (Throwable th3) {
            synchronized (loader.d) {
                androidx.emoji2.text.g_2.i_2 callback = loader.h;
                if (callback != null) {
                    callback.a(th3);
                }
            }
            loader.b();
        }
    }

    @Override
    public final void run() {
        try {
            Unit unit;
            switch (kind) {
                case 0:
                    // Each registered callback receives a new empty result.
                    for (CaptureCallback callback : ((CaptureConfig) task).callbacks) {
                        callback.onCompleted(new CaptureResult.Empty());
                    }
                    return;
                case 1:
                    ((CaptureProcessor) task).process();
                    return;
                case 2:
                    ((PlaybackController) task).update();
                    return;
                case 3:
                    RecordingController controller = (RecordingController) task;
                    // Wraps the controller in a kind-3 QueuedTask and runs it on the controller's
                    // executor instead of on this thread.
                    controller.executor.execute(new QueuedTask(3, controller));
                    return;
                case 4:
                    fetchEmojiFont();
                    return;
                case 5:
                    ResourceWatcher watcher = (ResourceWatcher) task;
                    // Deactivates the watcher, resets its tracker and closes its resource as one
                    // locked step; a null resource is skipped. close() may throw IOException,
                    // which sneakyThrow rethrows.
                    synchronized (watcher.lock) {
                        watcher.active = false;
                        watcher.tracker.reset();
                        Closeable closeable = watcher.resource;
                        if (closeable != null) {
                            closeable.close();
                            unit = Unit.INSTANCE;
                        }
                    }
                    return;
                default:
                    // Any kind above 5 completes the observer.
                    StreamHub.Observer observer = (StreamHub.Observer) task;
                    StreamHub hub = StreamHub.INSTANCE;
                    observer.onCompleted();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
