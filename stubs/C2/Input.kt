// Stand-in for a media library's extractor input (minified package C2).
package C2

interface f_2 {
    /** Reads up to length bytes into target at offset; -1 at the end. */
    fun a(target: ByteArray, offset: Int, length: Int): Int
}
