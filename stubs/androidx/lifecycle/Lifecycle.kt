// Stand-in for androidx.lifecycle: lifecycle states, owner, registry, LiveData and its observer,
// and the owner's lifecycle coroutine scope.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.WeakHashMap

/** Lifecycle.State */
enum class p_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;
    fun isAtLeast(state: p_2) = this >= state
}

/** Told each new state of a lifecycle. */
fun interface LifecycleEventObserver { fun onStateChanged(source: x_2, state: p_2) }

/** Lifecycle: [a] adds an observer, [c] removes it, [b] is the current state. */
abstract class Lifecycle {
    abstract fun a(observer: LifecycleEventObserver)
    abstract fun c(observer: LifecycleEventObserver)
    abstract fun b(): p_2
}

/** LifecycleOwner */
interface x_2 { val lifecycle: Lifecycle }

class LifecycleRegistry(private val owner: x_2) : Lifecycle() {
    private var state = p_2.INITIALIZED
    private val observers = ArrayList<LifecycleEventObserver>()

    override fun b() = state

    override fun a(observer: LifecycleEventObserver) {
        if (observer in observers) return
        observers.add(observer)
        // A late observer gets the current state in one call. androidx's LifecycleRegistry instead
        // sends it each event from INITIALIZED up to that state.
        if (state != p_2.INITIALIZED) observer.onStateChanged(owner, state)
    }

    override fun c(observer: LifecycleEventObserver) { observers.remove(observer) }

    fun setCurrentState(state: p_2) {
        if (state == this.state) return
        this.state = state
        for (o in observers.toList()) if (o in observers) o.onStateChanged(owner, state)
        if (state == p_2.DESTROYED) observers.clear()
    }
}

/** LiveData observer */
fun interface Observer<T> { fun onChanged(value: T) }

/** LiveData: observers hear each value while their owner is at least STARTED. */
open class G_2<T> {
    private var data: Any? = NOT_SET
    private var version = 0
    private val bindings = LinkedHashMap<Observer<in T>, Binding>()

    @Suppress("UNCHECKED_CAST")
    val value: T? get() = if (data === NOT_SET) null else data as T

    /** observe */
    fun e(owner: x_2, observer: Observer<in T>) {
        // An observer already bound to another owner is silently ignored here. LiveData throws
        // IllegalArgumentException for it.
        if (owner.lifecycle.b() == p_2.DESTROYED || bindings.containsKey(observer)) return
        val binding = Binding(owner, observer)
        bindings[observer] = binding
        owner.lifecycle.a(binding)
    }

    fun removeObserver(observer: Observer<in T>) {
        bindings.remove(observer)?.let { it.owner.lifecycle.c(it) }
    }

    /** removeObservers(owner) */
    fun k(owner: x_2) {
        for (b in bindings.values.filter { it.owner === owner }) removeObserver(b.observer)
    }

    /** setValue */
    fun l(value: T) {
        data = value
        version++
        for (b in bindings.values.toList()) b.consider()
    }

    /**
     * Each post runs as its own task, so every posted value is delivered. LiveData's postValue
     * keeps only the latest value posted before the main thread runs.
     */
    fun postValue(value: T) { Handler.createAsync(Looper.getMainLooper()).post { l(value) } }

    private inner class Binding(val owner: x_2, val observer: Observer<in T>) : LifecycleEventObserver {
        private var seen = 0
        override fun onStateChanged(source: x_2, state: p_2) {
            if (state == p_2.DESTROYED) removeObserver(observer) else consider()
        }

        @Suppress("UNCHECKED_CAST")
        fun consider() {
            if (owner.lifecycle.b().isAtLeast(p_2.STARTED) && seen < version && bindings[observer] === this) {
                seen = version
                observer.onChanged(data as T)
            }
        }
    }

    private companion object { val NOT_SET = Any() }
}

object b0_2 {
    private val scopes = WeakHashMap<x_2, CoroutineScope>()

    /** lifecycleScope: on the main thread, cancelled when [owner] is destroyed. */
    @JvmStatic fun f(owner: x_2): CoroutineScope = scopes.getOrPut(owner) {
        val scope = CoroutineScope(SupervisorJob() + V.UiDispatcher)
        if (owner.lifecycle.b() == p_2.DESTROYED) scope.cancel()
        else owner.lifecycle.a { _, state -> if (state == p_2.DESTROYED) scope.cancel() }
        scope
    }
}
