package core.errors

/** The backend answered 401 and no handler for it was given. */
class UnauthorizedException : Exception()
