/*
 * Carries the optional user verification ID; Moshi generates its JSON adapter.
 */
package tormevan.app.ui.screens.idverificationrequired

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdVerificationRequiredArgs(val userVerificationId: String? = null)
