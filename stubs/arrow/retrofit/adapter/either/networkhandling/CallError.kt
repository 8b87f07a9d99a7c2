// Stand-in for the call errors of arrow-core-retrofit (io.arrow-kt), which no registry here serves:
// the outcomes that EitherCall hands back and the agency auth repositories read.
package arrow.retrofit.adapter.either.networkhandling

import java.io.IOException

/** Why a Retrofit call gave no result. */
sealed class CallError

/** The server answered with an unsuccessful HTTP [code]. */
data class HttpError(val code: Int, val message: String, val body: String) : CallError()

/** The call failed on the way: no connection, timeout, broken stream. */
data class IOError(val cause: IOException) : CallError()

/** Anything else, such as a missing body where one was expected. */
data class UnexpectedCallError(val cause: Throwable) : CallError()
