// Stand-in for the Compose UI layout core (minified package K0): measure policy and scope, placeables
// and their placement scope, content scale, slot reuse, onGloballyPositioned.
package K0

import m0.Element

/** MeasurePolicy */
interface Q_2

/** MeasureScope: [R] is true while looking ahead. */
interface T_2 { fun R(): Boolean }

/** Placeable: where it was placed. */
open class e0_2(@JvmField val width: Int = 0, @JvmField val height: Int = 0) {
    @JvmField var x = 0
    @JvmField var y = 0
    @JvmField var placed = false
    fun place(x: Int, y: Int) { this.x = x; this.y = y; placed = true }
}

/** PlacementScope; [l_2] is set while placing with the layer of the current node. */
open class d0_2(@JvmField val density: Float = 1f, @JvmField val parentWidth: Int = 0, @JvmField val rtl: Boolean = false) {
    @JvmField var l_2 = false

    /** dp to whole pixels */
    fun f0(dp: Float): Int = Math.round(dp * density)

    companion object {
        /** place */
        @JvmStatic fun h(scope: d0_2, placeable: e0_2, x: Int, y: Int) = placeable.place(x, y)

        /** placeRelative: mirrored in a right-to-left parent. */
        @JvmStatic fun l(scope: d0_2, placeable: e0_2, x: Int, y: Int) =
            placeable.place(if (scope.rtl) scope.parentWidth - placeable.width - x else x, y)
    }
}

/** ContentScale */
class h_2(private val name: String) {
    override fun toString() = name
    companion object { @JvmField val d = h_2("Crop") }
}

/** CompositionLocal read by nodes (no value by default). */
object c0_2 { @JvmField val a = V.W0_2 { null } }

/** The slot ids of a subcomposition, in order. */
class q0_2 {
    @JvmField val m = w.F_2<Any?>()
    fun add(slotId: Any?) = m.add(slotId)
    fun remove(slotId: Any?) = m.remove(slotId)
}

/** SubcomposeSlotReusePolicy */
interface r0_2 {
    fun b(slotId: Any?, reusableSlotId: Any?): Boolean
    fun d(slotIds: q0_2)
}

/**
 * l only appends a marker element and ignores onPositioned, so the callback never runs, whereas
 * Compose's onGloballyPositioned calls it with the layout coordinates whenever the global position
 * may have changed.
 */
object z_2 {
    /** onGloballyPositioned */
    @JvmStatic fun l(modifier: m0.o_2?, onPositioned: Any?): m0.o_2 =
        (modifier ?: m0.l).c(Element("onGloballyPositioned"))
}
