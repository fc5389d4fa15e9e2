/*
 * Saves the renlaLor account through a CachedFetcher around a SaveRenlaLorRequest, using the
 * service's scope as dispatcher and SaveRenlaLorRefresh as the unauthorized handler. The request
 * pairs the selected method's id and title with the screen arguments and field values.
 */
package app.renlalor

import app.fetch.CachedFetcher
import app.payment2.SaveRenlaLorRefresh
import app.payment2.SaveRenlaLorRequest
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.CorporatePaymentMethod
import tormevan.app.data.payment.SaveRenlaLorResponse
import tormevan.app.ui.screens.renlalor.RenlaLorViewModel

class SaveRenlaLorCoroutine (
    private val viewModel: RenlaLorViewModel,
    private val method: CorporatePaymentMethod
) {

    suspend fun run(): SaveRenlaLorResponse {

        val service = viewModel.service

        // A null renlaLorId in args means a new account is being created; the request
        // sends the current field values.
        val flow = CachedFetcher(
            fetcher = SaveRenlaLorRequest(
                repository = service,
                accountId = viewModel.args.renlaLorId,
                metadata = viewModel.fieldValues,
                accountName = method.id,
                accountNumber = method.title
            )::invoke,
            dispatcher = service.scope,
            onUnauthorized = SaveRenlaLorRefresh(service)::invoke
        ).flow

        // first() suspends for one emission, then stops collecting; an empty flow throws
        // NoSuchElementException.
        return flow.first()
    }

}
