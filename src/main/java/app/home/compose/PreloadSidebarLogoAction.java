/*
 * Coroutine body that warms Coil's image cache with the sidebar logo, so the image is requested
 * only when its URL has no disk-cache entry. Each invoke builds a fresh instance via create with
 * the same URL and context and runs it. A null URL ends the run at once.
 */
package app.home.compose;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import coil.disk.DiskCache;
import coil.Coil;
import coil.request.ImageRequest;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeScreenKt$PreloadSidebarLogo$1", f = "HomeScreen.kt", l = {}, m = "invokeSuspend")
public final class PreloadSidebarLogoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String logoUrl;
    public final Context context;

    public PreloadSidebarLogoAction(String logoUrl, Context context, Continuation completion) {
        super(2, completion);
        this.logoUrl = logoUrl;
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        if (this.logoUrl == null) {
            return Unit.INSTANCE;
        }
        DiskCache cache = Coil.imageLoader(this.context).getDiskCache();
        // The URL itself is the cache key. With no disk cache configured, the snapshot stays null
        // and the logo counts as not cached.
        DiskCache.Snapshot snapshot = cache != null ? cache.openSnapshot(this.logoUrl) : null;
        boolean notCached = snapshot == null;
        if (snapshot != null) {
            try {
                // The snapshot only serves as an existence test, so it is closed right away to
                // release the entry. A failure while closing is ignored.
                snapshot.close();
            } catch (Exception ignored) {
            }
        }

        // Only fetch the logo when the disk cache has no entry for it
        if (notCached) {
            ImageRequest.Builder builder = new ImageRequest.Builder(this.context);
            builder.data(this.logoUrl);
            ImageRequest request = builder.build();
            // enqueue starts the load in the background and this body does not wait for it, so the
            // run ends before the image arrives.
            Coil.imageLoader(this.context).enqueue(request);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PreloadSidebarLogoAction(logoUrl, context, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PreloadSidebarLogoAction) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
