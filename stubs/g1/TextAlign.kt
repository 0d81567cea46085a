// Stand-in for Compose text alignment (minified package g1): 3 is centre.
package g1

@JvmInline
value class k_2(val value: Int)
