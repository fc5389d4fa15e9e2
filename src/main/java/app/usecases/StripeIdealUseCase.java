/*
 * Holds the data loader, payment repository and user repository it is constructed with as public
 * final fields, with no logic of its own.
 */
package app.usecases;

import app.payment2.PaymentRepository;
import app.user.UserRepositoryImpl;
import storage.DataLoader;

public final class StripeIdealUseCase {
	public final DataLoader paymentService;
	public final PaymentRepository stripeRepository;
	public final UserRepositoryImpl userStore;

	public StripeIdealUseCase(DataLoader paymentService, PaymentRepository stripeRepository, UserRepositoryImpl userStore) {
		this.paymentService = paymentService;
		this.stripeRepository = stripeRepository;
		this.userStore = userStore;
	}


}
