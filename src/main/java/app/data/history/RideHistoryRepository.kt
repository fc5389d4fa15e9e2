/*
 * Wraps the history API in CachedFetcher instances and saves downloaded bodies as files under the
 * app's files directory. Each CachedFetcher gets an onUnauthorized callback that clears the
 * request cache. getHistory and downloadFileFromUrl suspend for only the first value of the
 * fetcher's flow, while historyItemFetcher returns the fetcher itself for the caller to collect.
 */
package app.data.history

import android.content.Context

import app.fetch.CachedFetcher

import core.request.RequestHandler

import timber.log.Timber

import kotlinx.coroutines.CoroutineDispatcher

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.first

import okhttp3.ResponseBody

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class RideHistoryRepository(
    private val context : Context,
    val api: RideHistoryApi,
    val cache: RequestHandler,
    val dispatcher: CoroutineDispatcher
) {

    suspend fun getHistory(
        page: Int,
        controlFlow: String
    ) = (
        (
            CachedFetcher({ api.fetchHistoryPage(page, controlFlow) }, dispatcher, onUnauthorized = { cache.clear() }).flow
        )
    ).first()

    /**
     * Uses HistoryItemFetchBlock and HistoryItemCleanupBlock as the fetch and onUnauthorized
     * callbacks, with the same effect as the lambdas in getHistory.
     */
    fun historyItemFetcher(
        itemId: Int,
        controlFlow: String
    ) = CachedFetcher(
        HistoryItemFetchBlock(this, itemId, controlFlow)::invoke,
        dispatcher,
        onUnauthorized = HistoryItemCleanupBlock(this)::invoke
    )

    suspend fun downloadFileFromUrl(url: String, name: String): File {
        val response = (
            CachedFetcher({ api.downloadFile(url) }, dispatcher, onUnauthorized = { cache.clear() }).flow
        ).first()
        // A null from the writer means the copy failed, and that null is turned into an exception
        // here.
        return writeResponseBodyToFile(context, response, name) ?: throw Exception("Error while writing ResponseBody to File")
    }

    private fun writeResponseBodyToFile(context: Context, body: ResponseBody, fileName: String): File? {
        var error = true

        val tmpDir = File(context.filesDir, "tmp")
        // The tmp directory is wiped and recreated on every call, so only the latest downloaded
        // file stays there.
        tmpDir.deleteRecursively()
        tmpDir.mkdir()
        val mFileLocalPath = "tmp/$fileName"
        val fileToWrite = File(context.filesDir, mFileLocalPath)
        var inputStream : InputStream? = null
        var fileOutputStream : FileOutputStream? = null
        try {
            // Copies the body in 4096-byte chunks, and a read of -1 marks the end of the body.
            val fileReader = ByteArray(FILE_CHUNK_SIZE)
            inputStream = body.byteStream()
            fileOutputStream = FileOutputStream(fileToWrite)
            while (true) {
                val read: Int = inputStream.read(fileReader)
                if (read == -1)
                    break

                fileOutputStream.write(fileReader, 0, read)
            }
            fileOutputStream.flush()
            // This is set only after the full copy and flush, so any exception leaves the result
            // null.
            error = false
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        inputStream?.close()
        fileOutputStream?.close()

        return if (error) null else fileToWrite
    }

    companion object {
        private const val FILE_CHUNK_SIZE = 4096

    }
}
