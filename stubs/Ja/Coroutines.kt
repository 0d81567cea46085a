// Stand-in for coroutine intrinsics (minified package Ja): m makes a suspend block's coroutine, not yet started.
package Ja

import kotlin.coroutines.Continuation
import kotlin.coroutines.createCoroutine

@Suppress("UNCHECKED_CAST")
fun m(block: Any?, completion: Any?): Continuation<Unit> =
    (block as suspend () -> Any?).createCoroutine(completion as Continuation<Any?>)
