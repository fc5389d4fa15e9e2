/*
 * Hands out photo files in one cache subdirectory and deletes the whole directory on clear.
 */
package repository

import android.content.Context
import java.io.File

/**
 * Where the end-ride proof photos (the CydeZo steps) are written: one file per photo in the
 * app's cache, removed together once the ride has ended.
 */
class PhotoRepository(private val context: Context) {
    /**
     * A getter, so mkdirs runs on every access and newPhotoFile still works after clear.
     */
    private val directory: File get() = File(context.cacheDir, "park_proof").apply { mkdirs() }

    /**
     * Two calls in the same millisecond get the same file.
     */
    fun newPhotoFile(): File = File(directory, "park_proof_${System.currentTimeMillis()}.jpg")

    fun clear() {
        directory.deleteRecursively()
    }
}
