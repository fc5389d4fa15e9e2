/*
 * Stand-in for the ID-verification SDK's NFC passport-chip reader (vendor's `nfc` package,
 * renamed com.ixrevan.nfc; the SDK and its chip-reading library are not served by any registry).
 * Reading an ICAO 9303 chip (BAC/PACE access and secure messaging) is the vendor library's work:
 * the stand-in's read() reports a failure and reads nothing.
 */
package com.ixrevan.nfc

import android.nfc.tech.IsoDep
import android.util.Log

/** Data groups of the chip to read. */
data class MrtdFileSelection(val selection: List<String> = DEFAULT) {
    companion object {
        val DEFAULT = listOf("COM", "SOD", "DG1", "DG2")
    }
}

sealed class NfcResult {
    /** The files read, in the order of the selection. */
    class Success(val files: List<ByteArray>) : NfcResult()

    class Failure(val error: Throwable) : NfcResult()
}

class NfcReader(
    private val tag: IsoDep,
    private val seed: ByteArray,
    private val dataFilesToRead: MrtdFileSelection,
) {
    /** Reads the selected files, reporting progress in percent. */
    fun read(progress: (Int) -> Unit): NfcResult {
        progress(0)
        return NfcResult.Failure(UnsupportedOperationException("MRTD chip reading is not available in this build"))
    }

    companion object {
        private val FILE_NAME = Regex("COM|SOD|CVCA|DG(1[0-6]|[1-9])")

        /** Reads a comma separated list of data group names ("DG1, DG2, SOD"); unknown names are dropped. */
        fun parse(dataFiles: String): List<String> =
            dataFiles.split(',').map { it.trim().uppercase() }.filter { FILE_NAME.matches(it) }.distinct()
    }
}

object NfcLogger {
    fun log(tag: String, msg: String, throwable: Throwable? = null) {
        Log.d(tag, msg, throwable)
    }
}
