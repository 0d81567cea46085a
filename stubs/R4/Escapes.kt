// Stand-in for a JSON writer's escape table (minified package R4): p[c] is the escape of ASCII char c, or null.
package R4

object b_2 {
    @JvmField
    val p: Array<String?> = arrayOfNulls<String>(128).also { t ->
        for (i in 0 until 32) t[i] = String.format("\\u%04x", i)
        t['"'.code] = "\\\""
        t['\\'.code] = "\\\\"
        t['\t'.code] = "\\t"
        t['\b'.code] = "\\b"
        t['\n'.code] = "\\n"
        t['\r'.code] = "\\r"
        t[12] = "\\f"
    }
}
