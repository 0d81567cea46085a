/*
 * Wraps a node list as a one-argument callback that passes the scope and each node, with 0 and 0,
 * to K0.d0_2.h.
 */
package app.callbacks

/** Kind 12 places each required node at the origin of the placement scope it is given. */
class LayoutDispatcher(val kind: Int, val nodes: List<*>) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        for (node in nodes) K0.d0_2.h(scope as K0.d0_2, node as K0.e0_2, 0, 0)
        return Unit
    }
}
