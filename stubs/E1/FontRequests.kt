// Stand-in for font request helpers (minified package E1): the result, a handler executor and the two delivery runnables.
package E1

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** A font request result: a typeface (reason 0) or a failure reason. */
class h_2 private constructor(private val typeface: Typeface?, @JvmField val b: Int) {
    constructor(typeface: Typeface) : this(typeface, 0)
    constructor(reason: Int) : this(null, reason)

    val a: Typeface get() = typeface ?: throw IllegalStateException("No typeface, reason $b")
}

/** Runs tasks on the handler's thread (the main thread by default). */
class n_2(private val handler: Handler = Handler(Looper.getMainLooper())) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) throw java.util.concurrent.RejectedExecutionException("$handler is shutting down")
    }
}

class a_2(val kind: Int, val callback: q5.m, val typeface: Typeface) : Runnable {
    override fun run() = callback.onTypefaceRetrieved(typeface)
}

class b_2(val reason: Int, val kind: Int, val callback: q5.m) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(reason)
}
