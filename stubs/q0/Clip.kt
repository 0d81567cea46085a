// Stand-in for Compose UI clip (minified package q0).
package q0

object g_2 {
    fun a(modifier: m0.o_2?, shape: t0.Shape): m0.o_2 = (modifier ?: m0.l).c(m0.Element("clip", listOf(shape)))
}
