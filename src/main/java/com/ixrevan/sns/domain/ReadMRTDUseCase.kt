/*
 * Reads data files from an NFC tag over IsoDep and uploads them for an applicant, all on the IO
 * dispatcher. The seed string and an optional file list configure NfcReader, which reports
 * progress through the caller's callback. Each file is Base64-encoded without line breaks and sent
 * through ApplicantRepository. The outcome collapses into the nested Result: Success, or Error
 * carrying the cause.
 */
package com.ixrevan.sns.domain

import android.nfc.tech.IsoDep
import android.util.Base64
import com.ixrevan.log.LogLevel
import com.ixrevan.nfc.MrtdFileSelection
import com.ixrevan.nfc.NfcLogger
import com.ixrevan.nfc.NfcReader
import com.ixrevan.nfc.NfcResult
import com.ixrevan.sns.core.common.toSeedBytes
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.base.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadMRTDUseCase(
    private val applicantRepository: ApplicantRepository,
    private val commonRepository: CommonRepository,
) {

    sealed class Result {
        object Success : Result()
        data class Error(val e: Exception) : Result()
    }

    class NfcReadException: Exception()

    suspend operator fun invoke(
        applicantId: String,
        country: String,
        idDocType: String,
        tag: IsoDep,
        seed: String,
        mrtdDataFilesToRead: String?,
        imageId: String,
        progressCallback: (Int) -> Unit
    ): Result = withContext(Dispatchers.IO) {
        try {
            val reader = NfcReader(
                tag = tag,
                seed = seed.toSeedBytes(),
                dataFilesToRead = parseDataFiles(mrtdDataFilesToRead)
            )
            val nfcResult = reader.read { progress ->
                progressCallback(progress)
            }
            // A read result other than Success returns an Error wrapping NfcReadException, and
            // nothing is uploaded.
            if (nfcResult !is NfcResult.Success) {
                return@withContext Result.Error(NfcReadException())
            }
            val remoteResponse = applicantRepository.uploadMrtdData(
                applicantId = applicantId,
                imageId = imageId,
                countryCode = country,
                idDocType = idDocType,
                data = nfcResult.files.map { file ->
                    Base64.encodeToString(file, Base64.NO_WRAP)
                }
            )
            // Only a response code of 1 counts as success; any other code becomes
            // SNSException.Unknown.
            return@withContext if (remoteResponse.code == 1) {
                Result.Success
            } else {
                Result.Error(
                    SNSException.Unknown()
                )
            }
        } catch (e: Exception) {
            // Exceptions from reading, encoding or uploading are logged and translated by
            // ErrorMapper. The Error for a bad response code is returned, not thrown, so it never
            // reaches this path.
            LogLevel.e(TAG, e.message.orEmpty(), e)
            return@withContext Result.Error(ErrorMapper.map(commonRepository, e))
        }
    }

    /**
     * A null string, an empty parse result or a parse exception each yields the default
     * MrtdFileSelection(), so a bad config falls back to the default instead of failing invoke.
     */
    private fun parseDataFiles(mrtdDataFilesToRead: String?): MrtdFileSelection {
        return try {
            val mrtdDataFiles =  mrtdDataFilesToRead
                ?.let { dataFiles -> NfcReader.parse(dataFiles) }
                ?: emptyList()
            if (mrtdDataFiles.isNotEmpty()) {
                MrtdFileSelection(
                    selection = mrtdDataFiles
                )
            } else {
                MrtdFileSelection()
            }
        } catch (e: Exception) {
            NfcLogger.log(TAG, "Failed to parse server config", e)
            MrtdFileSelection()
        }
    }

    companion object {
        private const val TAG = "ReadMRTDUseCase"
    }
}
