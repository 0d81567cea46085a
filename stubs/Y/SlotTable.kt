// Stand-in for the Compose slot-table helpers (minified package Y): five ints a group, see V.SlotTable.
package Y

object j_2 {
    /** The index of the first slot of [group]. */
    @JvmStatic fun b(groups: IntArray, group: Int): Int = groups[group * 5 + 4]
}
