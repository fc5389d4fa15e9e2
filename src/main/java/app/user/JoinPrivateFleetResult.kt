package app.user

/** What joining a private fleet hands back: JoinPrivateFleetResponseSuccess, or JoinPrivateFleetResponseError read from a 400 body. */
interface JoinPrivateFleetResult
