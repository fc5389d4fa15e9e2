/*
 * Callbacks for an image capture: a suspending handler that gets each image with its exposure,
 * plus start, saved, ready and error notifications.
 */
package com.ixrevan.sns.core.domain.camera

import androidx.camera.core.ImageProxy
import java.io.File

internal interface ImageCaptureListener {

    suspend fun processImage(image: ImageProxy, exposure: Exposure)

    fun onCaptureStarted()

    fun onFileSaved(file: File)

    fun onCaptureError(exception: Exception)

    fun onFileReady(file: File)
}
