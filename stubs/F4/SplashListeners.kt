// Stand-in for the splash animation's listeners (program lambdas in package F4): n_2 on failure, x_2 on each frame.
package F4

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieListener

/** Marks the failure state true and prints the error; state is the app context, kept as given. */
class n_2(val kind: Int, val state: Any?, val failureState: V.Y_2<*>) : LottieListener<Throwable> {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Throwable) {
        (failureState as V.Y_2<Any?>).value = true
        result.printStackTrace()
    }
}

/** Writes the animated fraction into the progress state. */
class x_2(val kind: Int, val progressState: V.Y_2<*>) : ValueAnimator.AnimatorUpdateListener {
    @Suppress("UNCHECKED_CAST")
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (progressState as V.Y_2<Any?>).value = animation.animatedFraction
    }
}
