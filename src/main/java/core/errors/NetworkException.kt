package core.errors

/** The backend could not be reached (no host, timeout). */
class NetworkException : Exception()
