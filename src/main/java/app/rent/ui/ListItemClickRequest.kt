/*
 * Fetches details for one car model: packs the view model's trip arguments into a request body,
 * runs it through a CachedFetcher with a step block, and returns the first value the fetcher's
 * flow emits.
 */
package app.rent.ui

import app.fetch.CachedFetcher
import app.rent.repository.ModelDetailsFetchBlock
import app.rent.repository.ModelDetailsStepBlock
import kotlinx.coroutines.flow.first
import tormevan.app.data.rent.ModelDetailsBody
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel

internal suspend fun listItemClickRequest(viewModel: CarListViewModel, selectableItemIndex: Int): Any? {
  // The tapped index is sent as modelId, and args are read again each time the provider runs.
  val bodyProvider = {
    ModelDetailsBody(
      pickupLocation = viewModel.args.startZoneId,
      returnLocation = viewModel.args.endZoneId,
      pickupDate = viewModel.args.startDate,
      returnDate = viewModel.args.endDate,
      modelId = selectableItemIndex,
      addons = viewModel.args.selectedAddons,
    )
  }
  val fetch = ModelDetailsFetchBlock(viewModel.session, bodyProvider)
  val fetcher = CachedFetcher(fetch::invoke, viewModel.session.dispatcher, null, ModelDetailsStepBlock(viewModel.session)::invoke)
  return fetcher.flow.first()
}
