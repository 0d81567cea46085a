// Stand-in for an HTTP client's task queue (minified package Fb): blocks run in order on one daemon thread.
package Fb

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class c_2(@JvmField val a: String) {
    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, a).apply { isDaemon = true } }
    }

    companion object {
        @JvmStatic
        fun c(queue: c_2, name: String, block: () -> Any?) {
            queue.executor.execute {
                try {
                    block()
                } catch (e: RuntimeException) {
                    Mb.e_2.a.j("Task $name failed", 5, e)
                }
            }
        }
    }
}
