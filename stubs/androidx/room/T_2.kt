// The program's own position lambdas that the minifier moved into package androidx.room.
package androidx.room

/** Kind 15 anchors the bar's expanded menu at the given x; kind 16 stores a laid-out item's x in its ref. */
class T_2(val kind: Int, val captured: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 15) {
            (captured as bars.TopAppBarViewModel).menuAnchorX.value = (value as? Number)?.toFloat() ?: 0f
        } else {
            (captured as kotlin.jvm.internal.u_2).l = (value as? Number)?.toFloat() ?: 0f
        }
    }
}
