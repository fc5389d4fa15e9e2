package calendardialog

import app.fetch.CachedFetcher
import app.rent.repository.ValidateDateRangeBlock
import app.rent.repository.ValidateDateRangeFallbackBlock
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.rentalcalendar.CalendarViewModel

/**
 * Вызывается при нажатии на кнопку подтверждения: передаёт выбранный диапазон дат в репозиторий.
 *
 * @param viewModel модель экрана календаря.
 * @param startDate начальная дата диапазона.
 * @param endDate конечная дата диапазона.
 */
suspend fun confirmButtonClick(viewModel: CalendarViewModel, startDate: String, endDate: String) {
    // The block, its dispatcher and the fallback all use this one repository instance, so the
    // request and fallback share its state and thread.
    val userAnalyticsRepository = viewModel.analytics

    // Приостанавливается на потоке фетчера.
    (
        CachedFetcher(
            ValidateDateRangeBlock(userAnalyticsRepository, startDate, endDate)::invoke,
            userAnalyticsRepository.dispatcher,
            onUnauthorized = ValidateDateRangeFallbackBlock(userAnalyticsRepository)::invoke
        ).flow
    ).first()
}
