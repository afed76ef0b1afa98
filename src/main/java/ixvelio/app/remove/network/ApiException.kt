package ixvelio.app.remove.network

/** A failed call to the AI server, with its error code. */
class ApiException(val code: Int, message: String) : Exception(message)
