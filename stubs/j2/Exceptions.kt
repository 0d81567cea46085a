// Stand-in for an exception helper (minified package j2): E_2.a gives the exception's type with the message.
package j2

object E_2 {
    fun a(base: Throwable, message: String): Throwable =
        runCatching { base.javaClass.getConstructor(String::class.java).newInstance(message) as Throwable }
            .getOrElse { IllegalStateException(message, base) }
}
