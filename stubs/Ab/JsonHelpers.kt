// Stand-in for a JSON format's helpers (minified package Ab): error messages and descriptor checks.
package Ab

object l {
    /** Error message with the offset (when not negative), path, hint and a piece of the input. */
    fun d(offset: Int, message: String, input: CharSequence?, path: String?, hint: String?): String = buildString {
        append(if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message)
        if (path != null) append(" at path: ").append(path)
        if (hint != null) append('\n').append(hint)
        if (input != null) append("\nJSON input: ").append(input.take(200))
    }

    /** Under case-insensitive enum decoding, two enum values whose names differ only in case are refused. */
    fun h(descriptor: wb.f_2, json: zb.c_2) {
        if (!json.b || descriptor.e() != wb.i_2.c) return
        val seen = HashMap<String, Int>()
        for (i in 0 until descriptor.f()) {
            val key = descriptor.g(i).lowercase()
            val other = seen.put(key, i)
            if (other != null) {
                val message = "Enum values ${descriptor.g(other)} and ${descriptor.g(i)} of $descriptor differ only in case"
                throw zb.k_2(d(-1, message, null, null, null), -1, message)
            }
        }
    }
}

/** The program's dispatcher of small actions by kind. */
typealias k_2 = app.dispatch.LambdaDispatcher
