// Stand-in for Compose TextStyle (minified package W0); [mask] is the caller's defaults mask.
package W0

class I_2(
    @JvmField val color: Long = 16L,
    @JvmField val fontSize: Long = 0L,
    @JvmField val fontWeight: Z0.k_2? = null,
    @JvmField val letterSpacing: Long = 0L,
    @JvmField val lineHeight: Long = 0L,
    mask: Int = 0
)
