package xt

/** What buying a subscription hands back: PurchaseResponseSuccess, or PurchaseResponseError read from a 400 body. */
interface PurchaseResponse
