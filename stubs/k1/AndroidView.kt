// Stand-in for Compose's AndroidView (minified package k1): the View is made once from its factory,
// recorded in the tree and put in the activity's content root.
package k1

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

object l {
    @JvmStatic fun b(
        factory: (Any?) -> Any?, modifier: Any?, update: ((Any?) -> Any?)?, composer: V.G_2, changed: Int, defaults: Int
    ) {
        var view = composer.L()
        if (view === V.k_2.a) {
            view = factory(composer.activity)
            composer.h0(view)
            val activity: Activity? = composer.activity
            val root = activity?.findViewById<View>(android.R.id.content) as? FrameLayout
            if (view is View && view.parent == null) root?.addView(view)
        }
        update?.invoke(view)
        val node = composer.record("AndroidView")
        node.view = view as? View
        node.extras["view"] = view?.javaClass?.simpleName
        if (modifier != null && modifier !== m0.l) node.extras["modifier"] = modifier.toString()
    }
}
