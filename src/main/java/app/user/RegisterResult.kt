package app.user

/** What the register call hands back: RegisterResponseSuccess, or RegisterResponseError read from a 400 body. */
interface RegisterResult
