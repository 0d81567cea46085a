// Stand-in for an I/O library's byte strings, buffer, sources and sinks (minified package Sb).
package Sb

import java.io.Closeable
import java.io.EOFException
import java.io.Flushable
import java.io.InputStream
import java.io.OutputStream

/** Source: read() moves up to byteCount bytes into sink, -1 at the end. */
interface J_2 : Closeable {
    fun read(sink: h_2, byteCount: Long): Long
}

/** Sink: write() takes byteCount bytes from source. */
interface H_2 : Closeable, Flushable {
    fun write(source: h_2, byteCount: Long)
}

/** A two-way connection: c() its source, k() its sink. */
interface I_2 {
    fun c(): J_2
    fun k(): H_2
}

/** Immutable bytes. */
class k_2(private val data: ByteArray) {
    fun e(): String = String(data, Charsets.UTF_8)
    override fun equals(other: Any?) = other is k_2 && other.data.contentEquals(data)
    override fun hashCode() = data.contentHashCode()
    /**
     * Always shows the UTF-8 text, whereas the library's byte string shows [size=0] when empty and
     * a hex form for bytes that are not text.
     */
    override fun toString() = "[text=${e()}]"
}

/** A list of byte strings to select from. */
class b_2(val a: List<k_2>) : AbstractList<k_2>() {
    override val size get() = a.size
    override fun get(index: Int) = a[index]

    companion object {
        @JvmStatic fun f(vararg byteStrings: k_2) = b_2(byteStrings.toList())
    }
}

/** Buffer: bytes appended at the tail and read from the head; m is the byte count. */
class h_2 : J_2, H_2 {
    private var d = ByteArray(64)
    private var head = 0
    private var tail = 0
    val m: Long get() = (tail - head).toLong()

    fun write(bytes: ByteArray, offset: Int = 0, length: Int = bytes.size): h_2 {
        if (tail + length > d.size) {
            val live = tail - head
            val next = if (live + length > d.size) ByteArray(maxOf(d.size * 2, live + length)) else d
            System.arraycopy(d, head, next, 0, live)
            d = next; head = 0; tail = live
        }
        System.arraycopy(bytes, offset, d, tail, length)
        tail += length
        return this
    }

    fun r0(b: Int): h_2 = write(byteArrayOf(b.toByte()))
    fun x0(beginIndex: Int, string: String, endIndex: Int): h_2 =
        write(string.substring(beginIndex, endIndex).toByteArray(Charsets.UTF_8))
    fun y0(string: String): h_2 = x0(0, string, string.length)

    fun readBytes(count: Int): ByteArray {
        if (count > tail - head) throw EOFException()
        val result = d.copyOfRange(head, head + count)
        head += count
        return result
    }

    fun readByte(): Byte = readBytes(1)[0]
    fun l(byteCount: Long): k_2 = k_2(readBytes(byteCount.toInt()))

    override fun read(sink: h_2, byteCount: Long): Long {
        if (head == tail) return -1L
        val n = minOf(byteCount, m).toInt()
        sink.write(readBytes(n))
        return n.toLong()
    }

    override fun write(source: h_2, byteCount: Long) {
        write(source.readBytes(byteCount.toInt()))
    }

    override fun flush() {}
    override fun close() {}
}

fun source(input: InputStream): J_2 = object : J_2 {
    override fun read(sink: h_2, byteCount: Long): Long {
        val bytes = ByteArray(minOf(byteCount, 8192L).toInt())
        val n = input.read(bytes)
        if (n < 0) return -1L
        sink.write(bytes, 0, n)
        return n.toLong()
    }
    override fun close() = input.close()
}

fun sink(output: OutputStream): H_2 = object : H_2 {
    override fun write(source: h_2, byteCount: Long) = output.write(source.readBytes(byteCount.toInt()))
    override fun flush() = output.flush()
    override fun close() = output.close()
}
