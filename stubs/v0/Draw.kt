// Stand-in for Compose draw scope helpers (minified package v0).
package v0

object d_2 {
    /** drawPath: recorded on the draw scope, not drawn (DESIGN.md point 4). */
    fun q(scope: Any?, path: t0.h_2, brush: t0.n_2, alpha: Float, style: Any?, defaults: Int) {
        (scope as? M0.H_2)?.drawn?.add(path to brush)
    }
}
