// Stand-in for the activity back-handling glue (minified package e): the callbacks that BackHandler
// keeps; the activity's back press reaches them through V.G_2.back().
package e

/** BackHandler's callback: [c] runs on a back press while [enabled]. */
class e_2(@JvmField var enabled: Boolean, @JvmField var c: () -> Any?)

/** PredictiveBackHandler's callback: [d] takes the back events. */
class i_2 { @JvmField var d: ((Any?, Any?) -> Any?)? = null }
