// Stand-in for a Compose input event (minified package r0).
package r0

class u_2(@JvmField val type: Int, @JvmField val x: Float = 0f, @JvmField val y: Float = 0f)
