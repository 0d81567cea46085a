/*
 * Adapts a function to a LiveData Observer by passing every value, null included, straight to
 * callback.
 */
package data

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [callback]. */
class ObserverAdapter(val callback: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
