// Stand-in for kotlinx.coroutines internals (minified package kb): the scope type, launch and its job.
package kb

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias w_2 = CoroutineScope

/** Job: [g] cancels with a cause, [j] runs a handler on completion. */
interface i0_2 {
    val job: Job
    fun g(cause: Throwable?) =
        job.cancel(cause as? CancellationException ?: cause?.let { CancellationException(it.message, it) })
    fun j(handler: (Throwable?) -> Any?): Any? = job.invokeOnCompletion { handler(it) }
}

interface b0_2 : i0_2

/** The job of a launched coroutine. */
class B_2(override val job: Job) : b0_2

object y_2 {
    /** launch */
    @JvmStatic fun u(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit, flags: Int
    ): B_2 = B_2(scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block))
}
