// Stand-in for Material colour tokens (minified package U): button colour roles and disabled alphas.
package U

enum class ColorToken { Primary, OnPrimary, OnSurface }

object j_2 {
    @JvmField val a = ColorToken.Primary
    @JvmField val j = ColorToken.OnPrimary
    @JvmField val c = ColorToken.OnSurface
    @JvmField val f = ColorToken.OnSurface
    const val e = 0.12f
    const val g = 0.38f
}
