// Stand-in for observeAsState's observer (minified package g0): writes each LiveData value to a state.
package g0

@Suppress("UNCHECKED_CAST")
class a_2(val state: V.Y_2<*>) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) { (state as V.Y_2<Any?>).value = value }
}
