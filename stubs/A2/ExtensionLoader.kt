// Stand-in for a media library's extension loader (minified package A2): finds an optional extractor class by name.
package A2

import java.lang.reflect.Constructor

class h_2(@JvmField val a: String, private vararg val parameterTypes: Class<*>) {
    /** The extractor's constructor; ClassNotFoundException when the extension is absent. */
    fun e(): Constructor<out E2.n_2> =
        Class.forName(a).asSubclass(E2.n_2::class.java).getConstructor(*parameterTypes)
}
