// Stand-in for small library helpers (minified package v4): lazy, painterResource, coerceIn.
package v4

object g_2 {
    fun G(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)
    fun L(resId: Int, changed: Int, composer: V.G_2): y0.c_2 = y0.resourcePainter(resId, composer)
    fun i(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
