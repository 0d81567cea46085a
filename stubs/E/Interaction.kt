// Stand-in for the Compose foundation interactions (minified package E): press interactions and their source.
package E

import kotlinx.coroutines.flow.MutableSharedFlow

/** PressInteraction.Press at a packed position. */
class h_2(@JvmField val a: Long)

/** PressInteraction.Release of a press. */
class j_2(@JvmField val a: h_2)

/** MutableInteractionSource: b emits an interaction without suspending. */
class i_2 {
    /**
     * Without DROP_OLDEST, tryEmit can fail when full; Compose's source drops the oldest.
     */
    @JvmField val a = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    fun b(interaction: Any): Boolean = a.tryEmit(interaction)
}
