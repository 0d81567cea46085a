// Stand-in for flow operators (minified package gb): f_2 is a Flow, h_2.U maps a request state's values.
package gb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

typealias f_2 = Flow<Any?>

object h_2 {
    fun U(source: p3.p_2, transform: (Any?) -> Any?): f_2 = source.state.map { transform(it) }
}
