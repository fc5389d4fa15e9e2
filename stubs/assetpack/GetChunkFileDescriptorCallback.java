package assetpack;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.TaskCompletionSource;

import internal.AssetModuleServiceCallback;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the answer to getChunkFileDescriptor, which completes the task with the chunk's file descriptor.
 */
public final class GetChunkFileDescriptorCallback extends AssetModuleServiceCallback {

    public final AssetPackManager manager;

    public GetChunkFileDescriptorCallback(AssetPackManager manager, TaskCompletionSource completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public void onAnswer(Bundle answer) {
        if (answer.getInt("error_code", 0) != 0) {
            super.onAnswer(answer);
            return;
        }
        ParcelFileDescriptor descriptor = answer.getParcelable("chunk_file_descriptor");
        completion.trySetResult(descriptor);
    }
}
