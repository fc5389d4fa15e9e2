package app.usecases;

import storage.DataLoader;
import sumsub.AnalyticsTracker;

/**
 * Holder for the payment service and the analytics tracker.
 */
public final class PaymentUseCases {
	public final DataLoader paymentService;
	public final AnalyticsTracker tracker;

	public PaymentUseCases(DataLoader paymentService, AnalyticsTracker tracker) {
		this.paymentService = paymentService;
		this.tracker = tracker;
	}
}
