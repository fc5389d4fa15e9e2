package app.user

/** What the login call hands back: LoginResponseSuccess, or LoginResponseError read from a 400 body. */
interface LoginResult
