package usecases

/**
 * Identity-verification helper handed to the verification screens' view models (upload id, id
 * verification in progress / required); Hilt builds it without arguments. The screens only hold
 * it: the verification request itself runs through PaymentUseCases (SumsubRepository).
 */
class IdVerificationHelper
