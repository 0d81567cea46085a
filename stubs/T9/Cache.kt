// Stand-in for a batch-file disk cache (minified package T9): a_2 its age limits, b_2 the cache front.
package T9

import java.io.File

class a_2(
    @JvmField val maxFileAgeForWriteMillis: Long,
    @JvmField val minFileAgeForReadMillis: Long,
    @JvmField val maxFileAgeForReadMillis: Long
)

class b_2(@JvmField val agent: P9.a_2) {
    /** Appends one record to the current batch file and returns that file. */
    fun write(data: ByteArray): File = agent.writableFile().also { it.appendBytes(data) }

    /** The oldest batch that is old enough to read and not expired, or null. */
    fun read(): File? = agent.readableFile()

    fun release(file: File, delete: Boolean) = agent.release(file, delete)
}
