// Stand-in for Compose resources (minified package Z3): painterResource.
package Z3

object v_2 {
    fun f(resId: Int, composer: V.G_2, changed: Int): y0.c_2 = y0.resourcePainter(resId, composer)
}
