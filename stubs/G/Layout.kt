// Stand-in for Compose foundation layout (minified package G): Row/Column/Box policies,
// arrangements, padding values, size and padding modifiers, Spacer, scopes, insets and offsets.
package G

import m0.Element

internal fun m0.o_2?.with(name: String, vararg args: Any?): m0.o_2 = (this ?: m0.l).c(Element(name, args.toList()))

/** Measure policy of a layout node; the composer names the node from toString(). */
class Policy(val name: String, val arrangement: d_2?, val alignment: Any?) {
    // Only names the node; nothing is measured or placed, unlike the Compose Row, Column and Box
    // policies.
    override fun toString() = name
}

/** Arrangement */
class d_2(val name: String, val spacing: Float = 0f) {
    override fun toString() = name
}

object g_2 {
    @JvmField val a = d_2("Start")
    @JvmField val b = d_2("End")
    @JvmField val c = d_2("Top")
    @JvmField val d = d_2("Center")
    fun g(space: Float) = d_2("spacedBy($space)", space)
}

/** PaddingValues */
class f0_2(val start: Float, val top: Float, val end: Float, val bottom: Float)

object j0_2 {
    fun a(arrangement: d_2?, alignment: Any?, composer: V.G_2, changed: Int) = Policy("Row", arrangement, alignment)
}

object v_2 {
    fun a(arrangement: d_2?, alignment: Any?, composer: V.G_2, changed: Int) = Policy("Column", arrangement, alignment)
}

object p_2 {
    /**
     * propagateMinConstraints is dropped; Compose's Box passes its minimum constraints on to the
     * children when it is true.
     */
    fun d(alignment: Any?, propagateMinConstraints: Boolean) = Policy("Box", null, alignment)
}

object m0_2 {
    fun a(modifier: m0.o_2?, weight: Float) = modifier.with("weight", weight)
}

object o0_2 {
    @JvmField val b: m0.o_2 = null.with("fillMaxWidth", 1f)
    @JvmField val c: m0.o_2 = null.with("fillMaxSize", 1f)
    fun b(modifier: m0.o_2?, fraction: Float) = modifier.with("fillMaxWidth", fraction)
    fun c(modifier: m0.o_2?, height: Float) = modifier.with("height", height)
    fun d(modifier: m0.o_2?, min: Float, max: Float) = modifier.with("heightIn", min, max)
    fun e(modifier: m0.o_2?, size: Float) = modifier.with("size", size)
    fun h(modifier: m0.o_2?, width: Float) = modifier.with("width", width)
    fun j(modifier: m0.o_2?) = modifier.with("fillMaxHeight")
    fun l(modifier: m0.o_2?) = modifier.with("wrapContentWidth")
}

object i_2 {
    /** Spacer */
    fun c(composer: V.G_2, modifier: m0.o_2?) {
        val node = composer.record("Spacer")
        if (modifier != null && modifier !== m0.l) node.extras["modifier"] = modifier
    }

    fun d(modifier: m0.o_2?, width: Float) = modifier.with("width", width)
    fun j(y: Float) = null.with("offset", 0f, y)
    fun m(modifier: m0.o_2?, all: Float) = modifier.with("padding", all)
    fun o(modifier: m0.o_2?, horizontal: Float, vertical: Float, defaults: Int) = modifier.with("padding", horizontal, vertical)
    fun p(modifier: m0.o_2?, start: Float, top: Float, end: Float, bottom: Float) =
        modifier.with("padding", start, top, end, bottom)
    /**
     * defaults is ignored, so all four sides are used as passed; in Compose a set bit in that mask
     * puts the parameter's default in its place.
     */
    fun q(modifier: m0.o_2?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) = p(modifier, start, top, end, bottom)
}

/** ColumnScope */
interface y_2

/** Layout scope instance; [e] aligns a child. */
class t_2 : y_2 {
    fun e(modifier: m0.o_2?, alignment: Any?) = modifier.with("align", alignment)
    companion object {
        @JvmField val b = t_2()
    }
}

/** WindowInsets */
interface y0_2

/** Union of two insets. */
class F_2(@JvmField val a: y0_2, @JvmField val b: y0_2) : y0_2

/** Offset node: x [z], y [A], [B] RTL-aware. */
class a0_2(@JvmField var z: Float, @JvmField var A: Float, @JvmField var B: Boolean)

/** Offset node: x [z], y [A], [D] RTL-aware. */
class c0_2(@JvmField var z: Float, @JvmField var A: Float, @JvmField var D: Boolean)

/** Insets holder: counts the views that use it. */
class A0_2 {
    val views = ArrayList<android.view.View>()
    fun a(view: android.view.View) { views.add(view) }
    fun b(view: android.view.View) { views.remove(view) }
}

/** Disposal of an effect: undoes what the effect of [kind] set up with [a] and [b]. */
class z0_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : () -> Unit {
    fun dispose() = invoke()

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (a as A0_2).b(b as android.view.View)
            1 -> (a as K.c0_2).n.add(b)
            5 -> (a as app.web.WebAppContext).viewModel?.liveEvents?.removeObserver(b as androidx.lifecycle.Observer<in String?>)
            8 -> (a as androidx.lifecycle.G_2<Any?>).removeObserver(b as androidx.lifecycle.Observer<Any?>)
        }
    }
}
