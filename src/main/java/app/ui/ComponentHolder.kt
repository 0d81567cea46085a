/*
 * Holds one of many unrelated roles, chosen by the integer kind each constructor passes to the
 * primary constructor. Each method casts first and second to the types for its role, so calling a
 * method on a holder of another kind fails with ClassCastException. The roles include composable
 * bottom bars driven by a WebAppContext, fullscreen and window-mode handling for a MainActivity, a
 * slot-reuse policy keyed by content type, a queue that dispatches layout nodes, registries that
 * reject conflicting duplicates, a lazily guarded extractor factory, restartable scroll animation,
 * and quoting of strings into byte strings. For kind 26, the constructor creates the insets
 * controller and then calls applyInitialMode; startObservers and observeFullscreenRequests then
 * bind LiveData observers to the activity.
 */
package app.ui

import C.M0_2
import app.global.GlobalState
import app.web.WebAppContext
import com.web2native.MainActivity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.WindowManager

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared holder whose [kind] selects which role it plays; [first] and [second] carry the
 * role's state.
 */
@Suppress("UNCHECKED_CAST")
class ComponentHolder(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?
) : Sb.I_2, J3.f_2, K0.r0_2 {

    /**
     * Kind 27 keeps the activity in first. The second field can only be filled in the constructor
     * body, because the object passed to v4.g_2.G wraps this.
     */
    constructor(activity: MainActivity) : this(27, activity, null) {
        second = v4.g_2.G(B.J0_2(11, this))
    }

    /**
     * Kind 29 pairs the context with s9.g_2 data, which richBottomBar reads from second. Every
     * other kind gets f9.m data, which is the type bottomNavigation casts second to.
     */
    constructor(dataObject: WebAppContext, kind: Int) : this(
        kind,
        dataObject,
        when (kind) {
            29 -> s9.g_2()
            else -> f9.m()
        }
    )

    constructor(value: unnamed.c_2) : this(3, value, null)

    /**
     * Builds fresh containers for the given kind. Kinds 1 and 15 fill only one field and leave the
     * other null. Any kind not listed falls to the else branch and gets two H0.e_2(0) values.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            // Kind 1 holds a 500-byte direct buffer in first; second stays null.
            1 -> first = ByteBuffer.allocateDirect(500)
            15 -> {
                // Kind 15 starts the value in second at 0.0f. The first field stays null, and
                // reset and onScrollDelta treat that null as no running job, because they cancel
                // through job?.g.
                val converter = z.d_2.k
                val initial = 0.0f
                second = z.l(
                    converter,
                    initial,
                    (converter.b as (Any?) -> Any?).invoke(initial) as z.q_2,
                    Long.MIN_VALUE,
                    Long.MIN_VALUE,
                    false
                )
            }
            16 -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
            }
            // Kind 20 is the pending-node list used by dispatch. Its second field starts null, so
            // the first call to dispatch allocates the cache.
            20 -> first = W.e_2(arrayOfNulls<M0.F_2>(16))
            22 -> {
                first = W.e_2(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any>()
            }
            23 -> {
                // The DataOutputStream writes into the same ByteArrayOutputStream held in first,
                // so bytes written through second are collected in first. The 512 is only an
                // initial capacity and grows as needed.
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
            }
            24 -> {
                // Kind 24 uses LinkedHashMap, so both maps keep their insertion order.
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                first = H0.e_2(0)
                second = H0.e_2(0)
            }
        }
    }

    constructor(value: T9.b_2, duration: Duration) : this(13, value, duration)

    /**
     * Kind 18 wraps the measure policy with V.q_2.u. The measurePolicy method reads it back
     * through the value property of V.h0_2.
     */
    constructor(layoutNode: M0.F_2, measurePolicy: K0.Q_2) : this(18, layoutNode, V.q_2.u(measurePolicy))

    constructor(firstValue: L.b_2, secondValue: L.m, unused: L.z_2) : this(4, firstValue, secondValue)

    /**
     * Kind 16 copies both registry maps with the HashMap copy constructor. The register methods
     * therefore add to these copies and leave registry.a and registry.b unchanged.
     */
    constructor(registry: K6.n_2) : this(16, HashMap(registry.a), HashMap(registry.b))

    /**
     * Kind 26. The body can call applyInitialMode because second already holds dataObject by the
     * time the primary constructor returns.
     */
    constructor(activity: MainActivity, dataObject: WebAppContext) : this(26, activity, dataObject) {
        val hostActivity: Activity = dataObject.activity
        val window = hostActivity.window
        val decorView = hostActivity.window.decorView
        // insetsController is set before applyInitialMode runs.
        dataObject.insetsController = P4.d_2(window, decorView)
        applyInitialMode()
    }

    /**
     * Kind 14 holds the item factory in first, and in second a count map that d clears and refills
     * on every call.
     */
    constructor(itemFactory: K.B_2) : this(14, itemFactory, w.D_2())

    /**
     * Kind 10 builds both ends from the same connection. The method k returns first, c returns
     * second, and both are built with -1L.
     */
    constructor(connection: Gb.h_2) : this(
        10,
        Gb.f_2(connection, (connection.f as Hb.f_2).g().k(), -1L),
        Gb.g_2(connection, (connection.f as Hb.f_2).g().c(), -1L)
    )

    /**
     * Kind 11 converts both inset bounds with z1.b_2.d; toString prints them as lower and upper.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) : this(
        11,
        z1.b_2.d(bounds.lowerBound),
        z1.b_2.d(bounds.upperBound)
    )

    constructor(source: C2.f_2) : this(2, null, source)

    /**
     * Kind 6 starts with the flag false. createExtractor sets it to true once the loader reports
     * ClassNotFoundException, and never clears it.
     */
    constructor(loader: A2.h_2) : this(6, loader, AtomicBoolean(false))

    /**
     * Composable body for the bottom navigation. The dirty flags add 4 when composer.h(this)
     * reports a change and 2 otherwise, so with changed = 0 and no change, dirty = 2 and (dirty
     * and 3) != 2 is false. The call to composer.O then decides whether the body runs; when it
     * does not, composer.R is called instead.
     */
    fun bottomNavigation(changed: Int, composer: V.G_2) {
        val dataObject = first as WebAppContext
        val barData = second as f9.m?
        composer.Y(1109456525)
        val dirty = (if (composer.h(this)) 4 else 2) or changed
        if (composer.O(dirty and 1, (dirty and 3) != 2)) {
            // The remembered slot is created once with V.e0_2(-1). An index of -1 means nothing is
            // selected, and the check on selectedIndex further down skips rendering in that case.
            var remembered = composer.L()
            val empty = V.k_2.a
            if (remembered === empty) {
                remembered = V.e0_2(-1)
                composer.h0(remembered)
            }
            val selectedIndex = remembered as V.e0_2
            val visibleFlow = barData?.h
            // Both branches open a group with W and close it with p(false), differing only in the
            // key, so the group structure is the same whether or not the flow exists.
            val visibleState = if (visibleFlow == null) {
                composer.W(2046176580)
                composer.p(false)
                null
            } else {
                composer.W(1035837021)
                val state = V.q_2.k(visibleFlow, composer)
                composer.p(false)
                state
            }
            val itemsFlow = barData?.f
            val itemsState = if (itemsFlow == null) {
                composer.W(2046275780)
                composer.p(false)
                null
            } else {
                composer.W(1035840221)
                val state = V.q_2.k(itemsFlow, composer)
                composer.p(false)
                state
            }
            val items = itemsState?.value?.a
            val changedThis = composer.h(this)
            // The effect is rebuilt only when this changes or the slot is still empty. It is then
            // run through V.q_2.e keyed on items, and receives selectedIndex so it can change the
            // selection.
            var itemsEffect = composer.L()
            if (changedThis || itemsEffect === empty) {
                itemsEffect = R8.p0_2(this, selectedIndex, null)
                composer.h0(itemsEffect)
            }
            V.q_2.e(composer, itemsEffect as suspend kb.w_2.() -> Unit, items)
            // Renders only when an index is selected, the visible flow exists and is true, and the
            // index is below the item count. For example, with 3 items an index of 3 falls to the
            // else branch, which opens group 2045060085, the same key the outer else uses.
            if (selectedIndex.g() != -1 && visibleState != null && visibleState.value) {
                val size = itemsState?.value?.a?.a?.size ?: 0
                if (size > selectedIndex.g()) {
                    composer.W(2048797972)
                    val contentActivity = dataObject.activity
                    val index = selectedIndex.g()
                    val activity = dataObject.activity
                    val orientation = dataObject.activity.resources.configuration.orientation
                    val data = second as f9.m
                    val changedSelect = composer.h(this)
                    var onSelect = composer.L()
                    if (changedSelect || onSelect === empty) {
                        onSelect = R8.o0_2(this, 0)
                        composer.h0(onSelect)
                    }
                    k2.h_2.j(contentActivity, index, activity, orientation, data, onSelect as (Any?) -> Unit, composer, 32768)
                } else {
                    composer.W(2045060085)
                }
            } else {
                composer.W(2045060085)
            }
            composer.p(false)
        } else {
            composer.R()
        }
        // When composer.r returns a scope, its d field receives an object built from the same
        // changed flags and this.
        val scope = composer.r()
        if (scope != null) {
            scope.d = M0_2(changed, 12, this)
        }
    }

    /**
     * Two slot ids are compatible when the item factory maps them to equal content types. The
     * comparison uses ==, so two null types also match.
     */
    override fun b(slotId: Any?, reusableSlotId: Any?): Boolean {
        val itemFactory = first as K.B_2
        return itemFactory.b(slotId) == itemFactory.b(reusableSlotId)
    }

    override fun c(): Sb.J_2 {
        return second as Gb.g_2
    }

    // Keeps at most seven reusable slots per content type.
    override fun d(slotIds: K0.q0_2) {
        val countByType = second as w.D_2<Any?>
        // Counts are rebuilt from nothing on every call, so no limit carries over from an earlier
        // call.
        countByType.a()
        val set = slotIds.m as w.F_2<*>
        val elements = set.b
        val metadata = set.c
        var index = set.e
        while (index != Int.MAX_VALUE) {
            // The next index sits in bits 31 to 61 of the metadata long, and Int.MAX_VALUE ends
            // the chain. The link is read before the current id is removed, so removing it does
            // not break the walk.
            val next = (metadata[index] shr 31 and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val type = (first as K.B_2).b(slotId)
            val found = countByType.d(type)
            // A negative result from d means the type has not been counted yet, so its count
            // starts at 0.
            var count = if (found >= 0) countByType.c[found] else 0
            // For eight ids of one type, the first seven raise the count from 1 to 7 and the
            // eighth is removed. The count stays at 7, so every later id of that type is removed
            // too.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                countByType.g(count, type)
            }
            index = next
        }
    }

    /**
     * Composable body for the rich bottom bar. Here this maps to bits 32 and 16, and the mask 0x11
     * tests bits 0 and 4: with changed = 0 and no change, dirty = 16 and (16 and 0x11) != 16 is
     * false.
     */
    fun richBottomBar(isRichBottomBarVisibleVar: (Boolean) -> Unit, composer: V.G_2, changed: Int) {
        val barData = second as s9.g_2?
        val dataObject = first as WebAppContext
        composer.Y(1812373994)
        val dirty = (if (composer.h(this)) 32 else 16) or changed
        if (composer.O(dirty and 1, (dirty and 0x11) != 16)) {
            val visibleFlow = barData?.h
            // The !! on this state and on modeState requires bar data that has both the h and d
            // flows. Without them, this method throws NullPointerException.
            val visibleState = (if (visibleFlow == null) {
                composer.W(399938439)
                composer.p(false)
                null
            } else {
                composer.W(-2065308742)
                val state = V.q_2.k(visibleFlow, composer)
                composer.p(false)
                state
            })!!
            val windowState = V.q_2.k(dataObject.windowModel.windowState, composer)
            val configuration = composer.j(N0.L_2.a) as Configuration
            val modeFlow = barData?.d
            val modeState = (if (modeFlow == null) {
                composer.W(400172551)
                composer.p(false)
                null
            } else {
                composer.W(-2065301190)
                val state = V.q_2.k(modeFlow, composer)
                composer.p(false)
                state
            })!!
            var remembered = composer.L()
            val empty = V.k_2.a
            if (remembered === empty) {
                remembered = V.e0_2(-1)
                composer.h0(remembered)
            }
            val selectedIndex = remembered as V.e0_2
            val shownFlow = barData?.f
            val shownState = if (shownFlow == null) {
                composer.W(400317383)
                composer.p(false)
                null
            } else {
                composer.W(-2065296518)
                val state = V.q_2.k(shownFlow, composer)
                composer.p(false)
                state
            }
            // The shown effect is rebuilt when this or shownState changes, and it runs keyed on
            // shownState.
            val changedShown = composer.h(this) or composer.f(shownState)
            var shownEffect = composer.L()
            if (changedShown || shownEffect === empty) {
                shownEffect = R8.v0_2(this, shownState, null)
                composer.h0(shownEffect)
            }
            V.q_2.e(composer, shownEffect as suspend kb.w_2.() -> Unit, shownState)
            val itemsFlow = barData?.i
            val itemsState = if (itemsFlow == null) {
                composer.W(400522727)
                composer.p(false)
                null
            } else {
                composer.W(-2065289894)
                val state = V.q_2.k(itemsFlow, composer)
                composer.p(false)
                state
            }
            val fullscreen = dataObject.config().fullScreen
            // Only on API levels below 30, with fullscreen on and the mode state false, legacyFullscreen is set
            // to true.
            if (fullscreen == true && Build.VERSION.SDK_INT < 30 && !modeState.value) {
                dataObject.windowModel.legacyFullscreen.l(true)
            }
            val items = itemsState?.value?.a
            // The configuration effect is rebuilt when the configuration, this or modeState
            // changes. It receives selectedIndex and runs again whenever items changes.
            val changedConfig = composer.h(configuration) or composer.h(this) or composer.f(modeState)
            var configEffect = composer.L()
            if (changedConfig || configEffect === empty) {
                configEffect = R8.w0_2(configuration, this, modeState, selectedIndex, null)
                composer.h0(configEffect)
            }
            V.q_2.e(composer, configEffect as suspend kb.w_2.() -> Unit, items)
            // Uses the same guard as bottomNavigation: shown is true, an index is selected, and
            // the index is below the number of items.
            if (shownState != null && shownState.value && selectedIndex.g() != -1) {
                val size = itemsState?.value?.a?.size ?: 0
                if (size > selectedIndex.g()) {
                    composer.W(404054837)
                    val index = selectedIndex.g()
                    val data = second as s9.g_2
                    val activity = dataObject.activity
                    val changedItem = composer.f(windowState) or composer.h(this)
                    var onItem = composer.L()
                    if (changedItem || onItem === empty) {
                        // The item callback captures windowState and is rebuilt when that state or
                        // this changes.
                        onItem = B.M_2(10, this, windowState)
                        composer.h0(onItem)
                    }
                    app.ui2.renderBottomBar(index, activity, onItem as (model.BarItem?, bars.TopAppBarViewModel) -> Unit, data, composer, 4096)
                } else {
                    composer.W(398911224)
                }
            } else {
                composer.W(398911224)
            }
            composer.p(false)
            val windowModel = dataObject.windowModel
            val visible = visibleState.value
            val visibleTarget = windowModel.richBottomBarVisible
            // Visibility is forwarded to richBottomBarVisible on every recomposition that is not skipped.
            visibleTarget.value = visible
        } else {
            composer.R()
        }
        val scope = composer.r()
        if (scope != null) {
            // The restart object here also carries isRichBottomBarVisibleVar along with changed
            // and this.
            scope.d = B.M_2(changed, 11, this, isRichBottomBarVisibleVar)
        }
    }

    /**
     * Binds the array in second as the statement's arguments; j reports its length, or 0 when
     * second is null.
     */
    override fun g(statement: J3.e_2) {
        Ub.a_2.e(statement, second as Array<Any?>?)
    }

    /**
     * Kind 26. On API 28 and 29 the window attributes are adjusted, and execution continues into
     * the path for API levels below 30. On API 30 and above, the decor view listener that
     * startObservers installs is replaced with null, an update is posted, and the method returns.
     */
    fun exitFullscreen() {
        val dataObject = second as WebAppContext
        val activity: Activity = first as MainActivity
        val sdk = Build.VERSION.SDK_INT
        // Only on API 28 and 29, and only when the requested orientation is not portrait.
        if (sdk >= 28 && dataObject.activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && sdk < 30) {
            B5.c_2.s(dataObject.activity.window.attributes)
        }
        if (sdk >= 30) {
            val decorView = dataObject.activity.window.decorView
            I1.P_2.c(decorView, null)
            dataObject.activity.runOnUiThread(R8.K_2(this, 1))
            return
        }
        // Colors come from GlobalState.webAppContext rather than from this holder's context, and
        // default to "#FFFFFF" when it or its colors are null. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = 0
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.statusBarColor = Color.parseColor(GlobalState.webAppContext?.config()?.statusBarColor ?: "#FFFFFF")
        activity.window.navigationBarColor = Color.parseColor(GlobalState.webAppContext?.config()?.navigationBarColor ?: "#FFFFFF")
    }

    /**
     * Kind 20. p is applied to the list with M0.p0_2.m, the nodes are copied into the cache, and
     * the list is cleared. Nodes queued during the dispatch therefore stay in the list and wait
     * for the next call.
     */
    fun dispatch() {
        val layoutNodes = first as W.e_2<*>
        layoutNodes.p(M0.p0_2.m)
        val size = layoutNodes.n
        var cache = second as Array<M0.F_2?>?
        if (cache == null || cache.size < size) {
            // The cache is at least 16 slots: a size of 5 allocates 16, a size of 40 allocates 40.
            cache = arrayOfNulls(Math.max(16, size))
        }
        // While a dispatch is running, second is null. A nested dispatch on this holder therefore
        // allocates its own cache instead of overwriting this one.
        second = null
        for (i in 0 until size) {
            cache[i] = layoutNodes.l_2[i] as M0.F_2?
        }
        layoutNodes.h()
        for (i in size - 1 downTo 0) {
            val layoutNode = cache[i]!!
            // Nodes are visited from last to first. dispatchHierarchy clears Z on every node it
            // reaches, so a node already handled through an earlier node is skipped.
            if (layoutNode.Z) {
                dispatchHierarchy(layoutNode)
            }
            // Clearing each slot leaves the cache holding no node references between calls.
            cache[i] = null
        }
        second = cache
    }

    override fun j(): Int {
        val args = second as Array<*>?
        if (args != null) {
            return args.size
        }
        return 0
    }

    override fun k(): Sb.H_2 {
        return first as Gb.f_2
    }

    /**
     * Kind 26. The observer R8.L_2(this, 2) is wrapped by R8.P_2 and registered through e with the
     * activity as owner.
     */
    fun observeFullscreenRequests() {
        val dataObject = second as WebAppContext
        val liveData = dataObject.windowModel.fullscreenRequests
        val activity = dataObject.activity
        val observer = R8.L_2(this, 2)
        liveData.e(activity, R8.P_2(observer, 0))
    }

    /**
     * Kind 26. If an insets controller exists, b0 is called on it. Then R8.M_2 is launched through
     * kb.y_2.u, insets events are observed, and J2.a_2 is set on the decor view; exitFullscreen
     * later passes null to the same I1.P_2.c call.
     */
    fun startObservers() {
        val dataObject = second as WebAppContext
        val controller = dataObject.insetsController
        if (controller != null) {
            (controller.m as bb.a_2).b0()
        }
        kb.y_2.u(androidx.lifecycle.b0_2.f(dataObject.activity), null, null, R8.M_2(this, null), 3)
        val liveData = dataObject.windowModel.insetsEvents
        val activity = dataObject.activity
        val observer = R8.L_2(this, 1)
        liveData.e(activity, R8.P_2(observer, 0))
        val decorView = dataObject.activity.window.decorView
        val insetsListener = J2.a_2(3, this)
        I1.P_2.c(decorView, insetsListener)
    }

    /**
     * Kind 26, called from the constructor. postFullscreenUpdate uses the same fullscreen test,
     * but posts R8.K_2 variant 2 instead of variant 0.
     */
    fun applyInitialMode() {
        val dataObject = second as WebAppContext
        // A null fullScreen counts as not set; on this branch nothing runs outside API 28 and 29.
        if (!dataObject.windowModel.fullScreenActive && dataObject.config().fullScreen != true) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 28 && dataObject.activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && sdk < 30) {
                B5.c_2.s(dataObject.activity.window.attributes)
                return
            }
        } else {
            // The update is posted to the UI thread, then controls.fullScreenMode is observed if both are
            // present.
            dataObject.activity.runOnUiThread(R8.K_2(this, 0))
            val controls = dataObject.windowModel.controls
            if (controls != null) {
                val liveData = controls.fullScreenMode
                if (liveData != null) {
                    val activity = dataObject.activity
                    val observer = R8.L_2(this, 0)
                    liveData.e(activity, R8.P_2(observer, 0))
                }
            }
        }
    }

    /**
     * Kind 6. While the flag is false, loader.e is called on every call under the lock.
     * ClassNotFoundException sets the flag, so every later call returns null without trying again.
     * Any other failure is wrapped and leaves the flag false, so the next call tries again.
     */
    fun createExtractor(vararg constructorParams: Any?): E2.n_2? {
        val lock = second as AtomicBoolean
        val constructor = synchronized(lock) {
            if (!(second as AtomicBoolean).get()) {
                try {
                    (first as A2.h_2).e()
                } catch (e: ClassNotFoundException) {
                    (second as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // Any failure while creating the instance, including from newInstance itself, is
            // rethrown as IllegalStateException.
            return constructor.newInstance(*constructorParams) as E2.n_2
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    fun measurePolicy(): K0.Q_2 {
        return (second as V.h0_2<*>).value as K0.Q_2
    }

    override fun s(): String {
        return first as String
    }

    /**
     * A reason of 0 delivers the typeface through E1.a_2. Any other reason goes to E1.b_2. Both
     * run the callback in first on the executor in second.
     */
    fun onTypefaceResult(result: E1.h_2) {
        val executor = second as E1.n_2
        val callback = first as q5.m
        val reason = result.b
        if (reason == 0) {
            val typeface: Typeface = result.a
            executor.execute(E1.a_2(0, callback, typeface))
            return
        }
        executor.execute(E1.b_2(reason, 0, callback))
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 11 prints as "Bounds{lower=L upper=U}", using the toString of both z1.b_2
            // values.
            11 -> "Bounds{lower=" + (first as z1.b_2) + " upper=" + (second as z1.b_2) + "}"
            else -> super.toString()
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(primitiveConstructor: K6.l) {
        val constructors = first as HashMap<Any?, Any?>
        val index = K6.m(primitiveConstructor.a, L6.f_2::class.java)
        if (constructors.containsKey(index)) {
            val existing = constructors[index] as K6.l
            if (existing != primitiveConstructor || primitiveConstructor != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + index
                )
            }
            return
        }
        constructors[index] = primitiveConstructor
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(wrapper: D6.m?) {
        val wrappers = second as HashMap<Any?, Any?>
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputClass = wrapper.b()
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers[inputClass] as D6.m
            if (existing != wrapper || wrapper != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + inputClass
                )
            }
            return
        }
        wrappers[inputClass] = wrapper
    }

    /**
     * Kind 15. The running job is cancelled with g(null), but its reference stays in first. The
     * value in second restarts at 0.0f.
     */
    fun reset() {
        val job: kb.i0_2? = first as kb.B_2?
        job?.g(null)
        second = z.l(z.d_2.k, 0.0f, null, 60)
    }

    fun onScrollDelta(delta: Float, density: h1.c_2, scope: kb.w_2) {
        // Deltas at or below the threshold returned by density.T are ignored, so the running job
        // keeps going.
        if (delta <= density.T(K.V_2.a)) {
            return
        }
        val snapshot = k0.p_2.e()
        val readObserver = snapshot?.e()
        // The snapshot entered through k0.p_2.h is restored in finally with previous and
        // readObserver, even when the update throws.
        val previous = k0.p_2.h(snapshot)
        try {
            val current = ((second as z.l<*, *>).m.value as Number).toFloat()
            val job: kb.i0_2? = first as kb.B_2?
            job?.g(null)
            val animation = second as z.l<*, *>
            if (animation.q) {
                // When animation.q is true, the value continues from its current position: current
                // 10 and delta 4 give 6. Otherwise a fresh value starts at -delta.
                second = z.d_2.j(animation, current - delta, 0.0f, 30)
            } else {
                second = z.l(z.d_2.k, -delta, null, 60)
            }
            // The new job replaces the cancelled one in first, so the next reset or delta cancels
            // this one.
            first = kb.y_2.u(scope, null, null, K.U_2(this, null), 3)
        } finally {
            k0.p_2.k(snapshot, previous, readObserver)
        }
    }

    /**
     * Only entries whose a is 1 are parsed. second ends with the result from the last such entry,
     * or null if that one failed to parse even when earlier ones succeeded. If no entry matches,
     * second is left as it was.
     */
    fun loadEntries(entries: ArrayList<*>) {
        for (i in 0 until entries.size) {
            if ((entries[i] as n2.q_2).a == 1) {
                val entry = entries[i] as n2.q_2
                var parsed: n2.r_2? = null
                try {
                    parsed = n2.r_2(entry)
                } catch (e: n2.p_2) {
                    // an entry that cannot be parsed leaves no result
                }
                second = parsed
            }
        }
    }

    companion object {
        @JvmStatic
        fun postFullscreenUpdate(holder: ComponentHolder) {
            val dataObject = holder.second as WebAppContext
            if (!dataObject.windowModel.fullScreenActive && dataObject.config().fullScreen != true) {
                return
            }
            dataObject.activity.runOnUiThread(R8.K_2(holder, 2))
        }

        // Notifies global-position-aware nodes of the layout node and its children.
        @JvmStatic
        fun dispatchHierarchy(layoutNode: M0.F_2) {
            // Only nodes with a0 above 0 are handled. A child whose a0 is 0 is skipped together
            // with its whole subtree.
            if (layoutNode.a0 > 0) {
                if (layoutNode.R.d == M0.B_2.Idle && !layoutNode.q() && !layoutNode.r() && !layoutNode.b0 && layoutNode.I()) {
                    val head = layoutNode.Q.g
                    // The value 256 passed to C equals the 0x100 bit tested here and in the loops
                    // below.
                    if ((head.o and 0x100) != 0) {
                        var node: m0.n_2? = head
                        while (node != null) {
                            if ((node.n and 0x100) != 0) {
                                var current: m0.n_2? = node
                                var stack: W.e_2<m0.n_2>? = null
                                while (current != null) {
                                    if (current is M0.m) {
                                        current.C(M0.k_2.s(current, 256))
                                    } else if ((current.n and 0x100) != 0 && current is M0.j_2) {
                                        // The walk is depth first and uses a lazy stack. With
                                        // exactly one matching child, the walk moves straight to
                                        // it. From the second match on, both the pending node and
                                        // the new child are pushed.
                                        var child: m0.n_2? = current.A
                                        var count = 0
                                        while (child != null) {
                                            if ((child.n and 0x100) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = W.e_2(arrayOfNulls<m0.n_2>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.b(current)
                                                        current = null
                                                    }
                                                    stack.b(child)
                                                }
                                            }
                                            child = child.q
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // This is reached when there are zero or several matching
                                    // children; the walk resumes from the node M0.k_2.e takes from
                                    // the stack.
                                    current = M0.k_2.e(stack)
                                }
                            }
                            // The chain walk stops as soon as node.o lacks bit 0x100.
                            if ((node.o and 0x100) == 0) {
                                break
                            }
                            node = node.q
                        }
                    }
                }
                // Z is cleared on every node with a0 above 0, whether or not it passed the
                // notification test, so dispatch will not visit it again.
                layoutNode.Z = false
                val children = layoutNode.z()
                val content = children.l_2
                val size = children.n
                for (i in 0 until size) {
                    dispatchHierarchy(content[i] as M0.F_2)
                }
            }
        }

        @JvmStatic
        fun of(vararg strings: String): ComponentHolder {
            try {
                val byteStrings = arrayOfNulls<Sb.k_2>(strings.size)
                val buffer = Sb.h_2()
                for (i in strings.indices) {
                    val value = strings[i]
                    val replacements = R4.b_2.p
                    // Byte 34 is written before and after each string. Inside it, characters below
                    // 0x80 are replaced only where the table has a non-null entry. U+2028 and
                    // U+2029 become literal escape text, and every other character is copied
                    // unchanged.
                    buffer.r0(34)
                    val length = value.length
                    var last = 0
                    for (j in 0 until length) {
                        val c = value[j]
                        val replacement: String?
                        if (c < '\u0080') {
                            replacement = replacements[c.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < j) {
                            buffer.x0(last, value, j)
                        }
                        buffer.y0(replacement)
                        last = j + 1
                    }
                    if (last < length) {
                        buffer.x0(last, value, length)
                    }
                    buffer.r0(34)
                    // One byte is read from the buffer before the remaining buffer.m bytes are
                    // taken into the byte string.
                    buffer.readByte()
                    byteStrings[i] = buffer.l(buffer.m)
                }
                return ComponentHolder(25, strings.clone(), Sb.b_2.f(*(byteStrings as Array<Sb.k_2>)))
            } catch (e: IOException) {
                // An IOException from the buffer is rethrown as an AssertionError rather than
                // passed on.
                throw AssertionError(e)
            }
        }
    }
}
