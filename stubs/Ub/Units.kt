// Stand-in for unit and SQL-binding helpers (minified package Ub): sp text units and argument binding.
package Ub

object a_2 {
    /** sp: a TextUnit packed as type (1 = sp) in the high bits and the float value in the low bits. */
    fun C(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xffffffffL)

    /** Binds each argument to the statement by its 1-based index. */
    fun e(statement: J3.e_2, args: Array<Any?>?) {
        args?.forEachIndexed { i, arg ->
            val index = i + 1
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                is String -> statement.bindString(index, arg)
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }
    }
}
