/*
 * Implements one Function1 whose invoke runs one of fourteen bodies chosen by kind, each reading
 * its captured values from first, second and third and casting them to the types that body
 * expects. Kinds 0, 1 and the fallback feed animation or scroll deltas into scroll logic or clamp
 * an animated value. Kind 5 places a child at an offset. Kinds 2 and 8 react to rotation and to
 * load progress of the hosted web view. The remaining kinds register observers, entries or
 * registries and return an object built from what they registered. A caller must pair each kind
 * with values of matching types, or the casts in invoke throw ClassCastException.
 */
package app.ui

import C.K1_2
import C.Z0_2
import C.b1_2
import C.k_2
import C.n_2
import C.x0_2
import android.content.res.Configuration
import android.os.Build
import android.webkit.WebView
import app.web.WebAppContext
import model.ReportItem
import model.RuleSet
import observers.UrlObserver
import tracking.PageTracker
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Shared body of several one-argument lambdas: kind selects the body that runs,
// first, second and third hold the values that lambda captured.
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    // The second argument is not kept.
    constructor(node: k_2, unused: K1_2, job: kb.b0_2, scrollScope: b1_2) :
        this(node, job, scrollScope, 0)

    // The last argument is not kept.
    constructor(lastValueRef: Ref.FloatRef, scrollScope: Z0_2, velocityRef: Ref.FloatRef, unused: n_2) :
        this(lastValueRef, scrollScope, velocityRef, 1)

    /**
     * Every body returns Unit except kinds 6, 7, 10, 11 and 12, which return an object holding
     * what they just registered, so callers of those kinds get a value back rather than Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val node = first as k_2
                val job = second as kb.b0_2
                val scrollScope = third as b1_2
                val delta = arg as Float
                // When node.B is false the delta's sign is flipped before scrolling. For example,
                // a delta of 10 becomes -10.
                val direction = if (node.B) 1.0f else -1.0f
                val scaledDelta = direction * delta
                val scrollingLogic = node.A
                val offset = scrollingLogic.e(scrollingLogic.h(scaledDelta))
                val logic = scrollScope.a
                // Multiplying by direction again puts consumed back on the same sign as delta, so
                // the magnitudes below can be compared. For example, if delta is 10 and only 4 is
                // consumed, 4 < 10 and the job is cancelled.
                val consumed = scrollingLogic.g(scrollingLogic.e(logic.c(logic.k, offset, 1))) * direction
                // Stop the animation once the scroll is no longer fully consumed.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val exception = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    )
                    exception.initCause(null)
                    job.g(exception)
                }
                return Unit
            }
            1 -> {
                val lastValueRef = first as Ref.FloatRef
                val scrollScope = second as Z0_2
                val velocityRef = third as Ref.FloatRef
                val animationScope = arg as z.j_2
                // The delta is measured from the value seen on the previous frame. For example, a
                // last value of 20 and a current value of 35 give a delta of 15.
                val delta = (animationScope.e.value as Number).toFloat() - lastValueRef.element
                val consumed = scrollScope.a(delta)
                // Stored after scrolling, so the next frame measures only the movement since this
                // one.
                lastValueRef.element = (animationScope.e.value as Number).toFloat()
                velocityRef.element =
                    ((animationScope.a.c as Function1<Any?, Any?>).invoke(animationScope.f) as Number).toFloat()
                // Anything over half a unit left unconsumed ends this step. For example, a delta
                // of 15 with 14.2 consumed leaves 0.8, so animationScope.a() is called.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animationScope.a()
                }
                return Unit
            }
            2 -> {
                val lastOrientationRef = first as Ref.ObjectRef<Any?>
                val binding = second as HostBinding
                val visibleState = third as V.Y_2<Any?>
                val orientation = (arg as Configuration).orientation
                val lastOrientation = lastOrientationRef.element
                // On the first call the stored orientation is null, so nothing is tracked; the
                // call only records the orientation at the end of the body.
                if (lastOrientation != null && (lastOrientation as Int) != orientation && visibleState.value as Boolean) {
                    val tracker = binding.tracker as PageTracker?
                    val host = binding.host as WebAppContext
                    if (tracker != null) {
                        val view = host.webView()
                        tracker.track(view?.url, false)
                    }
                    if (Build.VERSION.SDK_INT < 30) {
                        // A null workaround value counts as off.
                        val workaround = host.config().orientationWorkaround
                        if (workaround == true) {
                            host.uiState.rotationEvent.l(true)
                        }
                    }
                }
                // Written on every call, including when nothing changed, so the next configuration
                // is compared against this one.
                lastOrientationRef.element = orientation
                return Unit
            }
            3 -> {
                val scope = first as kb.w_2
                val sheetState = second as S.o1_2
                val onDismiss = third as Function0<*>
                val velocity = arg as Float
                // The velocity and sheetState go into the block passed with scope. The callback
                // attached through j is built from sheetState and onDismiss.
                kb.y_2.u(scope, null, null, S.v0_2(sheetState, velocity, null), 3)
                    .j(S.m0_2(sheetState, onDismiss, 1))
                return Unit
            }
            4 -> {
                val label = first as String
                val scope = second as kb.w_2
                val sheetState = third as S.G1_2
                val receiver = arg as T0.x_2
                // The label and the action built from scope and sheetState are handed to the
                // receiver together under the key T0.l.c.
                val action = Ab.k_2(14, scope, sheetState)
                receiver.a(T0.l.c, T0.a_2(label, action))
                return Unit
            }
            5 -> {
                val measureScope = first as K0.T_2
                val node = second as T.S_2
                val placeable = third as K0.e0_2
                val placementScope = arg as K0.d0_2
                // The offset comes from one of two sources on node.z, depending on what
                // measureScope.R() reports.
                val offset = if (measureScope.R()) {
                    node.z.d().d(node.z.h.value)
                } else {
                    node.z.f()
                }
                val orientation = node.B
                // The offset is used on only one axis, selected by node.B; the other axis stays at
                // 0.
                val offsetX = if (orientation == x0_2.Horizontal) offset else 0.0f
                val offsetY = if (orientation != x0_2.Vertical) 0.0f else offset
                // The flag is set only around this placement call and cleared right after it.
                // roundToInt rounds half up, so 2.5 places at 3 and -2.5 at -2.
                placementScope.l_2 = true
                K0.d0_2.h(placementScope, placeable, offsetX.roundToInt(), offsetY.roundToInt())
                placementScope.l_2 = false
                return Unit
            }
            6 -> {
                val host = first as WebAppContext
                val url = second as String
                val activeState = third as V.V0_2<*>
                // The observer is registered only if both the view model and its event source
                // exist. It is still returned inside the result either way.
                val observer = UrlObserver(host, url, activeState)
                val viewModel = host.viewModel
                if (viewModel != null) {
                    val liveEvents = viewModel.liveEvents
                    if (liveEvents != null) {
                        liveEvents.e(host.lifecycleOwner, observer)
                    }
                }
                return G.z0_2(5, host, observer)
            }
            7 -> {
                val owner = first as androidx.lifecycle.x_2
                val effectState = second as c2.c_2
                val callback = third as Function1<*, *>
                // A fresh holder is made on every call and shared by the observer and the returned
                // object, so both see the same last event.
                val lastEventRef = Ref.ObjectRef<Any?>()
                val observer = I1.m(effectState, lastEventRef, callback, 1)
                owner.lifecycle.a(observer)
                return c2.a_2(owner, observer, lastEventRef, 0)
            }
            8 -> {
                val host = first as WebAppContext
                val matchIndexState = second as V.e0_2
                val labelState = third as V.Y_2<Any?>
                val progress = arg as Int?
                // Rules are checked once the page has finished loading.
                if (progress != null && progress == 100) {
                    val webView: WebView? = host.webView()
                    val uiState = host.uiState
                    if (webView != null) {
                        val url = webView.url
                        if (url != null) {
                            val ruleSet: RuleSet? = host.config().ruleSet
                            val rules = ruleSet?.rules
                            // patterns and matchTypes both get exactly one element per rule, so
                            // index i refers to the same rule in both lists. A null rule or a null
                            // pattern adds the text "null" as its pattern.
                            val patterns = ArrayList<String>()
                            val matchTypes = ArrayList<HashMap<String, String>>()
                            if (rules != null) {
                                val size = rules.size
                                for (i in 0 until size) {
                                    val rule = rules[i]
                                    patterns.add(rule?.pattern.toString())
                                    val entries = rules[i]?.entries
                                    // Entries missing a value or a match type are left out. A
                                    // repeated value keeps the match type of its last entry.
                                    val map = HashMap<String, String>()
                                    if (entries != null) {
                                        val entryCount = entries.size
                                        for (j in 0 until entryCount) {
                                            val value = entries[j]?.value
                                            val matchType = entries[j]?.matchType
                                            if (value != null && matchType != null) {
                                                map[value] = matchType
                                            }
                                        }
                                    }
                                    matchTypes.add(map)
                                }
                            }
                            // Index of the first rule whose entries or pattern match the url, else -1.
                            var matchIndex = -1
                            // Rules are tried in list order, and within each rule the entries are
                            // tried before the pattern, so the first hit of either kind wins. For
                            // example, a "start" entry with key abc matches the url abcdef.
                            search@ for (i in 0 until patterns.size) {
                                val regex = Pattern.compile(patterns[i], Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                                if (!matchTypes.isEmpty()) {
                                    val map = matchTypes[i]
                                    for (key in map.keys.toList()) {
                                        val matchType = map[key]
                                        if (matchType == "exact" && url == key) {
                                            matchIndex = i
                                            break@search
                                        }
                                        if (matchType == "start" && url.startsWith(key, false)) {
                                            matchIndex = i
                                            break@search
                                        }
                                    }
                                }
                                // matches() needs the whole url to fit the pattern, ignoring case,
                                // so the pattern abc does not match abcdef.
                                if (regex.matcher(url).matches()) {
                                    println("the check is current $i")
                                    matchIndex = i
                                    break
                                }
                            }
                            // The index is stored even when it is -1, so a page with no match
                            // clears the result of the previous page.
                            matchIndexState.h(matchIndex)
                            uiState.setRuleMatched(matchIndexState.g() != -1)
                            // The label is only updated when matching is enabled on the host. The
                            // matched flag itself is set from the index in either case.
                            if (matchIndexState.g() != -1 && host.matchingEnabled) {
                                uiState.setRuleMatched(true)
                                val currentRules = host.config().ruleSet?.rules
                                // The rules are read again from the config, and the stored index
                                // is assumed to still point into that same list.
                                val matched = currentRules!![matchIndexState.g()]!!
                                labelState.value = matched.label!!
                                return Unit
                            }
                            uiState.setRuleMatched(false)
                            return Unit
                        }
                    }
                }
                return Unit
            }
            9 -> {
                val item = first as ReportItem
                val onDone = second as Function0<*>
                val onLink = third as Function1<Any?, Any?>
                val link = item.link
                // onLink runs only when the item has a link, and it runs before onDone. onDone
                // always runs.
                if (link != null) {
                    onLink.invoke(link)
                }
                onDone.invoke()
                return Unit
            }
            10 -> {
                val liveData = first as androidx.lifecycle.G_2<Any?>
                val owner = second as androidx.lifecycle.x_2
                val state = third as V.Y_2<Any?>
                val observer = g0.a_2(state)
                // The observer writes into state. The returned object keeps both the live data and
                // the observer.
                liveData.e(owner, observer)
                return G.z0_2(8, liveData, observer)
            }
            11 -> {
                val holder = first as j0.d_2
                val key = second
                val registry = third as j0.i_2
                val registries = holder.m
                // A key that is already registered throws IllegalArgumentException before anything
                // is changed. Otherwise the key is removed from holder.l and then stored with the
                // registry.
                if (registries.b(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                holder.l.remove(key)
                registries.m(key, registry)
                return c2.a_2(holder, key, registry, 1)
            }
            12 -> {
                val entries = first as k0.o_2
                val entry = second as p3.d_2
                val state = third as q3.o_2
                // The entry is added on every call. The returned object holds the state, the entry
                // and the list it was added to.
                entries.add(entry)
                return c2.a_2(state, entry, entries, 2)
            }
            else -> {
                val animatable = first as z.c_2
                val endState = second as z.l<Any?, *>
                val clampingNeededRef = third as Ref.BooleanRef
                val animationScope = arg as z.j_2
                // The scope's current values are copied into animatable.c before the value is
                // checked.
                z.d_2.s(animationScope, animatable.c)
                val valueState = animationScope.e
                // When clamping changes the value, the clamped value is written to both the
                // animatable and the end state, animationScope.a() is called, and the flag is set
                // so the caller can see that clamping happened.
                val clamped = z.c_2.a(animatable, valueState.value)
                if (clamped != valueState.value) {
                    animatable.c.m.value = clamped
                    endState.m.value = clamped
                    animationScope.a()
                    clampingNeededRef.element = true
                }
                return Unit
            }
        }
    }
}
