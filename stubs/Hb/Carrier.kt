// Stand-in for an HTTP client's socket carrier (minified package Hb): g() gives the socket's source and sink.
package Hb

import java.net.Socket

class f_2(@JvmField val a: Socket) {
    private val pair: Sb.I_2 by lazy {
        val source = Sb.source(a.getInputStream())
        val sink = Sb.sink(a.getOutputStream())
        object : Sb.I_2 {
            override fun c() = source
            override fun k() = sink
        }
    }

    fun g(): Sb.I_2 = pair
}
