// The program's own lifecycle observer that the minifier moved into package I1.
package I1

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.p_2
import androidx.lifecycle.x_2
import kotlin.jvm.internal.Ref

/** Keeps the last lifecycle state in [lastEventRef] and hands each one to [callback]. */
class m(val effectState: c2.c_2, val lastEventRef: Ref.ObjectRef<Any?>, val callback: Function1<*, *>, val kind: Int) :
    LifecycleEventObserver {
    override fun onStateChanged(source: x_2, state: p_2) {
        lastEventRef.element = state
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Any?).invoke(state)
    }
}
