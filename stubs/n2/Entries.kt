// Stand-in for a media library's box entries (minified package n2): q_2 a raw entry, r_2 its parsed header.
package n2

import java.io.IOException
import java.nio.ByteBuffer

class p_2(message: String) : IOException(message)

/** Raw entry of type a with data b. */
class q_2(@JvmField val a: Int, @JvmField val b: ByteArray)

/** Parsed entry: size a and four-letter type b from the 8-byte header, payload c. */
class r_2(entry: q_2) {
    @JvmField val a: Int
    @JvmField val b: String
    @JvmField val c: ByteArray

    init {
        val data = entry.b
        if (data.size < 8) throw p_2("Entry too short: ${data.size} bytes")
        a = ByteBuffer.wrap(data).int
        if (a < 8 || a > data.size) throw p_2("Bad entry size $a for ${data.size} bytes")
        b = String(data, 4, 4, Charsets.ISO_8859_1)
        c = data.copyOfRange(8, a)
    }
}
