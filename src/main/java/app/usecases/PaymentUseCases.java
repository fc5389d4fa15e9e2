/*
 * Holds the DataLoader and SumsubRepository given at construction as public final fields, with no
 * behaviour of its own.
 */
package app.usecases;

import storage.DataLoader;
import sumsub.SumsubRepository;

public final class PaymentUseCases {
	public final DataLoader paymentService;
	public final SumsubRepository tracker;

	public PaymentUseCases(DataLoader paymentService, SumsubRepository tracker) {
		this.paymentService = paymentService;
		this.tracker = tracker;
	}
}
