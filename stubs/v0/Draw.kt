// Stand-in for Compose draw scope helpers (minified package v0).
package v0

object d_2 {
    /** drawPath: nothing is drawn by the recording stand-in (DESIGN.md point 4). */
    fun q(scope: Any?, path: t0.h_2, brush: t0.n_2, alpha: Float, style: Any?, defaults: Int) {}
}
