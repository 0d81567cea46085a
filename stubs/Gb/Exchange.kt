// Stand-in for an HTTP client's body sink and source over a connection (minified package Gb); length -1 is unbounded.
package Gb

import java.net.ProtocolException

/** A connection; f is its carrier (Hb.f_2). */
class h_2(@JvmField var f: Any?)

/** Request body sink: forwards to b, refusing more than c bytes when c is not -1. */
class f_2(@JvmField val a: h_2, @JvmField val b: Sb.H_2, @JvmField val c: Long) : Sb.H_2 {
    private var written = 0L

    override fun write(source: Sb.h_2, byteCount: Long) {
        if (c != -1L && written + byteCount > c) {
            throw ProtocolException("expected $c bytes but received ${written + byteCount}")
        }
        b.write(source, byteCount)
        written += byteCount
    }

    override fun flush() = b.flush()

    override fun close() {
        if (c != -1L && written < c) throw ProtocolException("unexpected end of stream")
        // Flushes b but never closes it; OkHttp's request body sink closes its delegate here.
        b.flush()
    }
}

/** Response body source: reads from b, at most c bytes when c is not -1. */
class g_2(@JvmField val a: h_2, @JvmField val b: Sb.J_2, @JvmField val c: Long) : Sb.J_2 {
    private var remaining = c

    override fun read(sink: Sb.h_2, byteCount: Long): Long {
        if (remaining == 0L) return -1L
        val n = b.read(sink, if (remaining == -1L) byteCount else minOf(byteCount, remaining))
        if (n == -1L) {
            if (remaining > 0L) throw ProtocolException("unexpected end of stream")
            return -1L
        }
        if (remaining != -1L) remaining -= n
        return n
    }

    /**
     * Empty, so b stays open, unlike OkHttp, which closes the delegate.
     */
    override fun close() {}
}
