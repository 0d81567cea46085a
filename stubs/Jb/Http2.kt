// Stand-in for an HTTP/2 client's connection internals (minified package Jb): settings, streams, frame writer, listener.
package Jb

import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream

/** Error codes of RFC 7540 section 7. */
enum class b_2(@JvmField val a: Int) {
    NO_ERROR(0), PROTOCOL_ERROR(1), INTERNAL_ERROR(2), FLOW_CONTROL_ERROR(3), REFUSED_STREAM(7), CANCEL(8)
}

/** Settings by RFC id (1 to 6); only the ids set are sent or merged. */
class D_2 {
    private var set = 0
    private val values = IntArray(7)

    fun c(id: Int, value: Int): D_2 {
        // Ids outside 1..6 are dropped; OkHttp's Settings keeps any id from 0 to 9.
        if (id in 1..6) {
            set = set or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun d(id: Int): Boolean = set and (1 shl id) != 0
    fun e(id: Int): Int = values[id]

    /** Copies every value set in other over this one. */
    fun b(other: D_2) {
        for (id in 1..6) if (other.d(id)) c(id, other.e(id))
    }

    /** Initial flow-control window (SETTINGS_INITIAL_WINDOW_SIZE, default 65535). */
    fun a(): Int = if (d(4)) values[4] else 65535
}

/** Frame writer; its monitor is the connection's writer lock. */
class z_2(output: OutputStream) {
    private val out = DataOutputStream(output)
    private var closed = false

    private fun frame(streamId: Int, length: Int, type: Int) {
        if (closed) throw IOException("closed")
        out.writeByte(length ushr 16 and 0xff)
        out.writeShort(length and 0xffff)
        out.writeByte(type)
        out.writeByte(0)
        out.writeInt(streamId and 0x7fffffff)
    }

    @Synchronized
    fun b(settings: D_2) {
        val ids = (1..6).filter { settings.d(it) }
        frame(0, ids.size * 6, 4)
        for (id in ids) {
            out.writeShort(id)
            out.writeInt(settings.e(id))
        }
        out.flush()
    }

    @Synchronized
    fun c(streamId: Int, code: b_2) {
        frame(streamId, 4, 3)
        out.writeInt(code.a)
        out.flush()
    }

    @Synchronized
    fun f(lastStreamId: Int, code: b_2) {
        frame(0, 8, 7)
        out.writeInt(lastStreamId)
        out.writeInt(code.a)
        out.flush()
    }

    @Synchronized
    fun close() {
        closed = true
        out.close()
    }
}

/** Listener for new streams (c) and changed peer settings (b). */
abstract class o_2 {
    @Throws(IOException::class)
    abstract fun c(stream: y_2)

    open fun b(connection: q_2, settings: D_2) {}
}

/** A stream: id a on connection b, p the bytes it may still send. */
class y_2(@JvmField val a: Int, @JvmField val b: q_2, @JvmField var p: Long) {
    @JvmField var c: b_2? = null
    @JvmField var e: IOException? = null

    /** Closes the stream with code: records it, wakes waiters, drops it and sends RST_STREAM. */
    @Throws(IOException::class)
    fun d(code: b_2, error: IOException?) {
        synchronized(this) {
            if (c != null) return
            c = code
            e = error
            (this as Object).notifyAll()
        }
        synchronized(b) { b.m.remove(a) }
        b.H.c(a, code)
    }
}

/** Connection n with listener l_2, writer H, peer settings C, open streams m and task queue u. */
class q_2(@JvmField val n: String, @JvmField val l_2: o_2, @JvmField val H: z_2) {
    @JvmField var C: D_2 = D_2()
    @JvmField val m: MutableMap<Int, y_2> = LinkedHashMap()
    @JvmField val u: Fb.c_2 = Fb.c_2("$n tasks")
    @JvmField var i: Boolean = false

    /** Closes: GOAWAY with connectionCode, every open stream with streamCode, then the writer. */
    fun b(connectionCode: b_2, streamCode: b_2, cause: IOException?) {
        val streams = synchronized(this) {
            if (i) return
            i = true
            m.values.toList()
        }
        try {
            // Sends the highest open stream id, or 0 when none is open. OkHttp sends
            // lastGoodStreamId, the last stream the connection accepted, even if that stream has
            // since closed.
            H.f(streams.maxOfOrNull { it.a } ?: 0, connectionCode)
        } catch (ignored: IOException) {
        }
        for (stream in streams) {
            try {
                stream.d(streamCode, cause)
            } catch (ignored: IOException) {
            }
        }
        // Only the writer is closed; OkHttp also closes the socket and shuts down the connection's
        // task queues.
        H.close()
    }
}

/** Frame reader of connection n. */
class p_2(@JvmField val n: q_2)
