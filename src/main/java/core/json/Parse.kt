package core.json

import app.ui.common.parseErrorResponse
import com.squareup.moshi.JsonAdapter

/** Reads [json] with this adapter; a body that reads as JSON null is an error. */
fun <T : Any> JsonAdapter<T>.parse(json: String): T = parseErrorResponse(this, json)
