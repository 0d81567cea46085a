// Stand-in for Compose rotary scroll event (minified package G0).
package G0

class p_2(@JvmField val verticalScrollPixels: Float, @JvmField val horizontalScrollPixels: Float, @JvmField val uptimeMillis: Long)
