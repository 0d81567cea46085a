// Stand-in for Kotlin's Ref holders (minified kotlin.jvm.internal *_2 classes): one mutable value [l].
package kotlin.jvm.internal

/** ObjectRef */
class x_2<T> { @JvmField var l: T? = null }

/** FloatRef */
class u_2 { @JvmField var l: Float = 0f }

/** A reference holder handed to AppAutoLaunchUtil.handleRef. */
class v_2 { @JvmField var l: Any? = null }

/** The completion handed to Ja.m: [l] takes the coroutine's result, or its exception. */
class e_2 : kotlin.coroutines.Continuation<Any?> {
    @JvmField var l: Any? = null
    override val context: kotlin.coroutines.CoroutineContext get() = kotlin.coroutines.EmptyCoroutineContext
    override fun resumeWith(result: Result<Any?>) { l = result.getOrElse { it } }
}
