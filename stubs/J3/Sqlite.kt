// Stand-in for a SQLite support library's program and query interfaces (minified package J3).
package J3

/** A compiled statement taking arguments by 1-based index. */
interface e_2 {
    fun bindNull(index: Int)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindString(index: Int, value: String)
    fun bindBlob(index: Int, value: ByteArray)
}

/** A query: its SQL text s(), its argument count j(), and g() binds its arguments to a statement. */
interface f_2 {
    fun s(): String
    fun j(): Int
    fun g(statement: e_2)
}
