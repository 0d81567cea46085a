/*
 * Runs one of many small callbacks through a single Function1: caseId picks the branch in invoke,
 * first and second are the two values fixed at construction, and p is the argument passed on each
 * call. Most branches cast these values and hand them to drawing, scrolling, layout, inset or
 * observer helpers, then return Unit. Branches 20, 22 and 23 act only when page progress reaches
 * 100. They turn the configured pages into parallel pattern and URL-rule lists, find which page
 * the current URL matches, store that index in the shared match-index state, and then show or hide
 * the floating button, bottom bar or header. Branch 21 uses URL matching to decide whether a web
 * view is added to the container before the activity state is updated.
 */
package app.callbacks

import android.view.View
import android.webkit.WebView
import bottombar.BottomBarState
import header.HeaderBarState
import keywords.keyword_checker_boundaries
import matching.UrlMatcher
import app.web.WebAppContext
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * One instance holds a single behaviour, fixed by caseId; the same first and second are reused on
 * every invoke, so any state they hold carries over between calls.
 */
class WebViewDispatcher(
    val caseId: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    /**
     * The branches cast to generic types whose arguments cannot be checked at runtime, so only the
     * raw class is verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Each branch's last expression is the result: cases 3 and 4 return a Boolean, cases 12,
        // 13, 14, 16 and 17 return built objects, and the others return Unit. Any caseId outside 0
        // to 28 goes to the else branch.
        return when (caseId) {

            0 -> {
                val callback = first as E.i_2
                val arg = second as E.j_2
                callback.b(arg)
                Unit
            }

            1 -> {
                val path = first as t0.h_2
                val brush = second as t0.n_2
                val canvasDrawScope = p as M0.H_2
                // b() on the draw scope runs before the path is drawn with the brush; case 2 does
                // the same with the outline's f.
                canvasDrawScope.b()
                v0.d_2.q(canvasDrawScope, path, brush, 0f, null, 60)
                Unit
            }

            2 -> {
                val outline = first as t0.D_2
                val brush = second as t0.n_2
                val canvasDrawScope = p as M0.H_2
                canvasDrawScope.b()
                v0.d_2.q(canvasDrawScope, outline.f, brush, 0f, null, 60)
                Unit
            }

            3 -> {
                val event = first as D0.c_2
                val updateAnyScrolled = second as Ref.BooleanRef
                // The handler's result is OR-ed into the shared flag, so once any call reports
                // handled the flag stays true. For example, results false, true, false return
                // true, false, false: after the first hit, every later call returns false.
                val handled = (p as B.f0_2).K(event)
                updateAnyScrolled.element = updateAnyScrolled.element || handled
                !updateAnyScrolled.element
            }

            4 -> {
                val event = first as G0.p_2
                val updateAnyScrolled = second as Ref.BooleanRef
                val handled = (p as B.f0_2).Q(event)
                updateAnyScrolled.element = updateAnyScrolled.element || handled
                !updateAnyScrolled.element
            }

            5 -> {
                val callback = first as E.i_2
                val arg = second as E.h_2
                callback.b(arg)
                Unit
            }

            6 -> {
                val wrapper = first as A3.f_2
                val token = second as C.f_2
                (wrapper.m as W.e_2<Any?>).l(token)
                Unit
            }

            7 -> {
                val value = first as T.w_2
                val scrollNode = second as C.Q_2
                val offset = p as C.y_2
                // scaled is a packed value; the next statement picks its half by the node's
                // orientation and reinterprets those 32 bits as a Float.
                val scaled = s0.a_2.f(1.0f, offset.a)
                // Vertical reads the low 32 bits of the packed pair, horizontal the high 32 bits
                val correctOffset = Float.fromBits(
                    (if (scrollNode.V == C.x0_2.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()
                )
                val positionCallback = value.a
                T.u_2.a(positionCallback.n, positionCallback.e(correctOffset))
                Unit
            }

            8 -> {
                val stretchExcessAmount = first as C.b1_2
                val length = second as C.e1
                val offset = p as C.y_2
                // offset.b flips the sign applied to the chosen component: true gives -1, false
                // gives +1.
                val sign = if (offset.b) -1.0f else 1.0f
                val packed = offset.a
                stretchExcessAmount.a(
                    1,
                    s0.a_2.f(
                        sign,
                        if (length.d == C.x0_2.Horizontal) s0.a_2.a(1, packed) else s0.a_2.a(2, packed)
                    )
                )
                Unit
            }

            9 -> {
                val cachedCallbackState = first as C.K1_2
                val onUpdateState = second as (Float) -> Unit
                // The cached amount is read and the field cleared before the callback runs, so the
                // amount is delivered once, and a read of e from inside the callback sees 0.
                val cachedValue = cachedCallbackState.e
                cachedCallbackState.e = 0f
                onUpdateState(cachedValue)
                Unit
            }

            10 -> {
                val offsetNode = first as G.a0_2
                val node = second as K0.e0_2
                val scope = p as K0.d0_2
                // The flag only chooses between l and h; both get the same node and the same z and
                // A values converted through scope.f0. Case 11 does the same with flag D.
                if (offsetNode.B) {
                    K0.d0_2.l(scope, node, scope.f0(offsetNode.z), scope.f0(offsetNode.A))
                } else {
                    K0.d0_2.h(scope, node, scope.f0(offsetNode.z), scope.f0(offsetNode.A))
                }
                Unit
            }

            11 -> {
                val offsetNode = first as G.c0_2
                val node = second as K0.e0_2
                val scope = p as K0.d0_2
                if (offsetNode.D) {
                    K0.d0_2.l(scope, node, scope.f0(offsetNode.z), scope.f0(offsetNode.A))
                } else {
                    K0.d0_2.h(scope, node, scope.f0(offsetNode.z), scope.f0(offsetNode.A))
                }
                Unit
            }

            12 -> {
                val holder = first as G.A0_2
                val view = second as View
                holder.a(view)
                // The holder receives the view first; the return value is a new G.z0_2 built from
                // 0, the holder and the view.
                G.z0_2(0, holder, view)
            }

            13 -> {
                val host = first as J.r_2
                val measurer = second as J.l
                // host.g(p) gives a starting id in a and a list of spans in b, consumed in order
                // below.
                val measurablesWithIds = host.g(p as Int)
                var nextId = measurablesWithIds.a
                val spans = measurablesWithIds.b
                // The list is presized to one entry per span, because each span adds exactly one
                // pair.
                val result = ArrayList<Pair<Int, h1.a_2>>(spans.size)
                var startSlot = 0
                // Ids go up by one per span and slots start where the previous span ended. With
                // start id 5 and spans 2, 1, 3, the pairs are (5, b(0,2)), (6, b(2,1)) and (7,
                // b(3,3)). An empty span list returns an empty list.
                for (index in 0 until spans.size) {
                    val span = spans[index].a
                    result.add(Pair(nextId, h1.a_2(measurer.b(startSlot, span))))
                    nextId++
                    startSlot += span
                }
                result
            }

            14 -> {
                val lookaheadMeasurablesWithIds = first as J.l
                val dslScope = second as J.k_2

                val index = p as Int

                // The row's item count comes from f.k(index); the width is measured from slot 0
                // over that many items, and both go to dslScope.y with dslScope.e.
                val itemsPerRow = lookaheadMeasurablesWithIds.f.k(index)
                val width = lookaheadMeasurablesWithIds.b(0, itemsPerRow)
                dslScope.y(index, width, 0, itemsPerRow, dslScope.e)
            }

            15 -> {
                val node = first as K.d_2
                val controller = second as K.e_2

                // Each reference is called and then set to null, so a second invoke finds both
                // null and does nothing, because of the safe calls.
                node.z?.b()
                node.z = null

                controller.m?.K(Unit)
                controller.m = null
                Unit
            }

            16 -> {
                val decor = first as K.c0_2
                decor.n.i(second)
                // After passing second to decor.n.i, this returns a new G.z0_2 built from 1, decor
                // and second.
                G.z0_2(1, decor, second)
            }

            17 -> {
                val owner = first as j0.f_2
                val sendInspectorInfo = second as j0.c_2

                val keyValueMap = p as Map<*, *>

                // Returns a new K.c0_2 built from the owner, the map passed as p and the
                // inspector-info value.
                K.c0_2(owner, keyValueMap, sendInspectorInfo)
            }

            18 -> {
                val listener = first as Function2<Any?, Any?, Unit>
                val scrollStateChange = second as unnamed.c_2

                val onScrollChanged = p as K.h0_2

                // The listener gets the scroll-changed value a_4 and the b taken from
                // scrollStateChange.y() at the time of the call.
                listener.invoke(onScrollChanged.a_4, scrollStateChange.y().b)
                Unit
            }

            19 -> {
                val lastPlacedItem = first as V.Y_2<*>
                val requiredNodes = second as ArrayList<*>

                val receiver = p as K0.d0_2
                val drawContentWith = LayoutDispatcher(12, requiredNodes)
                // l_2 is true only while drawContentWith runs and is reset after it returns. If
                // the nested call throws, it stays true.
                receiver.l_2 = true
                drawContentWith.invoke(receiver)
                receiver.l_2 = false

                // The item's value is read after drawing and the result is discarded; the branch
                // still returns Unit.
                lastPlacedItem.value
                Unit
            }

            20 -> {
                val webAppContext = first as WebAppContext
                val matchIndexState = second as V.e0_2
                val progress = p as Int?

                if (progress != null && progress == 100) {

                    val webView = webAppContext.webView()

                    val screenController = webAppContext.screenController

                    val floatingButtons = webAppContext.floatingButtons

                    if (webView != null) {
                        val page = webView.url

                        if (page != null) {

                            val config = webAppContext.config()

                            val floatingButton = config.floatingButton

                            val pages = floatingButton?.pages

                            // textList and listOfMaps grow together, one entry per page, so index
                            // i in both refers to the same page. A null page adds the text "null"
                            // and an empty rule map.
                            val textList = mutableListOf<String>()
                            val listOfMaps = mutableListOf<HashMap<String, String>>()

                            pages?.forEachIndexed { _, item ->
                                textList.add(item?.pattern.toString())

                                val thisGroupMap = HashMap<String, String>()

                                item?.rules?.forEach {
                                    val key = it?.url
                                    val value = it?.matchType

                                    // Rules with a null url or null matchType are dropped. A
                                    // repeated url keeps the matchType of its last rule.
                                    if (key != null && value != null) {
                                        thisGroupMap[key] = value
                                    }
                                }
                                listOfMaps.add(thisGroupMap)
                            }

                            val matchIndex = keyword_checker_boundaries(
                                page,
                                textList,
                                listOfMaps
                            )
                            matchIndexState.h(matchIndex)

                            // The button is shown only when patterns exist, the stored index is
                            // not -1, and either the entry containing "floating_button" yields
                            // "show" or the button list is empty. Showing returns at once, so the
                            // hide step below is skipped.
                            if (textList.isNotEmpty() && matchIndexState.g() != -1) {

                                val floatingButtonEntry = floatingButtons.find {
                                    it.containsValue("floating_button")
                                }

                                val recordedState = floatingButtonEntry?.keys?.let { Ka.m.q0(it) }

                                if (recordedState == "show" || floatingButtons.isEmpty()) {

                                    screenController.floatingButtonVisible.value = true

                                    return@invoke Unit
                                }
                            }

                            // Reached when no pattern matched or the recorded state was not
                            // "show"; the button is hidden whenever a screen controller exists.
                            if (screenController != null) {

                                screenController.floatingButtonVisible.value = false
                            }
                        }
                    }
                }
                Unit
            }

            21 -> {
                val webAppContext = first as WebAppContext
                val webView = second as WebView
                val url = p as String?

                if (url != null && url != "about:blank") {

                    val regexHandler = webAppContext.regexHandler
                    val activity = webAppContext.activity
                    val domains = regexHandler.allRegexHandling

                    // Any result other than false counts as a match. A match only updates the
                    // activity state. A non-match first adds this web view to the container with
                    // true, then updates the activity state the same way.
                    if (UrlMatcher.matches(url, domains) != false) {

                        val pageModel = webAppContext.pageModel
                        pageModel?.activityState?.k(activity)
                    } else {

                        val container = webAppContext.webViewContainer
                        container?.addWebView(webView, true)

                        val pageModel = webAppContext.pageModel
                        pageModel?.activityState?.k(activity)
                    }
                }

                Unit
            }

            22 -> {
                val holder = first as C.r_2
                val matchIndexState = second as V.e0_2
                val progress = p as Int?

                if (progress != null && progress == 100) {

                    // In cases 22 and 23, holder.m must be the WebAppContext and holder.n the bar
                    // or header state; the casts throw if they are not.
                    val webAppContext = holder.m as WebAppContext

                    val barState = holder.n as BottomBarState?

                    val webView = webAppContext.webView()

                    if (webView != null) {
                        val page = webView.url

                        if (page != null) {

                            val config = webAppContext.config()

                            val bottomBar = config.bottomBar

                            val navigation = bottomBar?.navigation

                            val pages = navigation?.pages

                            val textList = mutableListOf<String>()
                            val listOfMaps = mutableListOf<HashMap<String, String>>()

                            // Builds the same parallel pattern and rule lists as case 20, but from
                            // the bottom bar's navigation pages.
                            pages?.forEachIndexed { _, item ->
                                textList.add(item?.pattern.toString())

                                val thisGroupMap = HashMap<String, String>()

                                item?.rules?.forEach {
                                    val key = it?.url
                                    val value = it?.matchType

                                    if (key != null && value != null) {
                                        thisGroupMap[key] = value
                                    }
                                }
                                listOfMaps.add(thisGroupMap)
                            }

                            // The matcher's index is stored first, and the visibility check below
                            // reads matchIndexState.g() afterwards.
                            val matchIndex = keyword_checker_boundaries(
                                page,
                                textList,
                                listOfMaps
                            )
                            matchIndexState.h(matchIndex)

                            fun setVisible(check: Boolean) {
                                barState?.visible?.value = check
                            }

                            // The bar is visible only when patterns exist, a page matched and the
                            // bottom bar is enabled. Otherwise it is hidden. With no barState,
                            // nothing changes.
                            if (textList.isNotEmpty() && matchIndexState.g() != -1 && webAppContext.bottomBarEnabled) {
                                if (barState != null) {

                                    setVisible(true)
                                }
                            } else {

                                if (barState != null) {

                                    setVisible(false)
                                }
                            }
                        }
                    }
                }

                Unit
            }

            23 -> {
                val holder = first as C.r_2
                val matchIndexState = second as V.e0_2
                val progress = p as Int?

                if (progress != null && progress == 100) {

                    val webAppContext = holder.m as WebAppContext

                    val headerState = holder.n as HeaderBarState?

                    val webView = webAppContext.webView()

                    if (webView != null) {
                        val page = webView.url

                        if (page != null) {

                            val config = webAppContext.config()

                            val screenController = webAppContext.screenController

                            val header = config.header

                            val pages = header?.pages

                            val textList = mutableListOf<String>()
                            val listOfMaps = mutableListOf<HashMap<String, String>>()

                            pages?.forEachIndexed { _, item ->
                                textList.add(item?.pattern.toString())

                                val thisGroupMap = HashMap<String, String>()

                                item?.rules?.forEach {
                                    val key = it?.url
                                    val value = it?.matchType

                                    if (key != null && value != null) {
                                        thisGroupMap[key] = value
                                    }
                                }
                                listOfMaps.add(thisGroupMap)
                            }

                            // -1 means no page matched. It is kept when the list is empty or
                            // nothing matches, and it is stored either way.
                            var valueIndex = -1

                            // An exact or prefix URL rule selects the page just like a regex match
                            run search@{
                                textList.forEachIndexed { index, item ->
                                    // matches() must cover the whole URL, not just a part of it.
                                    // The pattern is compiled even when a URL rule matches, so
                                    // invalid pattern text throws here.
                                    val regex = Pattern.compile(item, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

                                    // For each page in list order, its exact and start URL rules
                                    // are tried before its regex, and the first hit ends the whole
                                    // search. Example: page "/shop/item" with rule "/shop" →
                                    // "start" at index 1 sets valueIndex to 1 even if the pattern
                                    // at index 2 would also match.
                                    if (listOfMaps.isNotEmpty()) {

                                        // This index is always valid, because both lists gained
                                        // one entry per page in the loop above.
                                        val matchTypes = listOfMaps[index]

                                        for (key in Ka.m.M0(matchTypes.keys)) {

                                            // An "exact" rule needs the URL to equal the key
                                            // exactly, including case. A "start" rule needs the
                                            // URL to begin with the key.
                                            if (matchTypes[key] == "exact" && page == key) {
                                                valueIndex = index
                                                return@search
                                            }

                                            if (matchTypes[key] == "start" && page.startsWith(key)) {
                                                valueIndex = index
                                                return@search
                                            }
                                        }
                                    }

                                    // Regex matching ignores case, Unicode case included, while
                                    // the URL rules above compare case-sensitively.
                                    val matcher = regex.matcher(page)
                                    val matched = matcher.matches()

                                    if (matched) {
                                        valueIndex = index

                                        println("the check is current $valueIndex")

                                        return@search
                                    }
                                }
                            }

                            matchIndexState.h(valueIndex)

                            // The back-navigation flag is updated on every completed load, before
                            // visibility is decided, whether or not a page matched.
                            if (headerState != null) {
                                val canGoBack = webAppContext.webView()?.canGoBack() ?: false
                                headerState.canGoBack.value = canGoBack
                            }

                            fun setVisible(check: Boolean) {
                                headerState?.visible?.value = check
                            }

                            if (textList.isNotEmpty() && matchIndexState.g() != -1 && webAppContext.headerEnabled) {

                                // matchIndexState.g() holds the index stored just above, so it picks
                                // the matched page's options.
                                val matchedPage = pages?.get(matchIndexState.g())

                                // Styling needs options.enabled to be exactly true; a null page,
                                // null options or a null or false flag all count as not enabled.
                                val options = matchedPage?.options
                                var enabled = false

                                if (options != null) {
                                    val result = options.enabled

                                    if (result == true) {

                                        enabled = true
                                    }
                                }

                                if (enabled) {

                                    headerState?.applyHeaderStyle(true)
                                } else {

                                    // Without enabled options, the default header is shown and the
                                    // custom style is turned off.
                                    screenController.showDefaultHeader(true)

                                    headerState?.applyHeaderStyle(false)
                                }

                                if (headerState != null) {

                                    setVisible(true)
                                }
                            } else {

                                if (headerState != null) {

                                    setVisible(false)
                                }
                                // With no match, no patterns or the header disabled, the header is
                                // hidden, the default header is turned off and the custom style is
                                // cleared.
                                screenController.showDefaultHeader(false)
                                headerState?.applyHeaderStyle(false)
                            }
                        }
                    }
                }

                return@invoke Unit
            }

            24 -> {
                val sheetState = first as S.o1_2
                val progressAnimatable = second as z.c_2
                val startFrame = p as t0.J_2

                // The target width is read from the sheet state; the starting width is the low 32
                // bits of startFrame.w read as a Float.
                val targetWidth = sheetState.e.j.g()

                val beginWidthPixels = Float.fromBits((0xffffffffL and startFrame.w).toInt())

                // A NaN width skips the update, and a zero starting width is skipped because the
                // ratio below divides by it. For example, target 200 and start 100 give (200 +
                // 100) / 100 = 3.0.
                if (!targetWidth.isNaN() && !beginWidthPixels.isNaN() && beginWidthPixels != 0f) {
                    // The animatable's current value drives both S.D0_2 calls, which set e and f
                    // on the frame before the scale is set.
                    val animationProgress = (progressAnimatable.d() as Number).toFloat()
                    startFrame.e(S.D0_2.d(startFrame, animationProgress))
                    startFrame.f(S.D0_2.e(startFrame, animationProgress))
                    startFrame.h(t0.y_2.g(0.5f, (targetWidth + beginWidthPixels) / beginWidthPixels))
                }
                Unit
            }

            25 -> {
                val label = first as String
                val onClick = second as Function0<*>
                val receiver = p as T0.x_2

                // The receiver gets the T0.t_2.u entry set to 1.0 and the label, then an action
                // entry under T0.l.b that wraps onClick through Cb.n_2 with 2.
                receiver.a(T0.t_2.u, 1.0f)
                T0.v_2.a(receiver, label)

                val action = Cb.n_2(2, onClick)

                receiver.a(T0.l.b, T0.a_2(null, action))

                Unit
            }

            26 -> {
                val state = first as T.b0_2
                val insets = second as G.y0_2

                val otherInsets = p as G.y0_2

                // G.F_2 combines the captured insets with the ones passed in, and the result
                // replaces the state's value.
                val union = G.F_2(insets, otherInsets)
                state.a.value = union
                Unit
            }

            27 -> {
                val scope = first as kb.w_2
                val eventChannels = second as S.G1_2
                val event = p as r0.u_2

                // The event and channels are wrapped in T.M_2 and passed with the scope to
                // kb.y_2.u, along with two nulls and 3.
                kb.y_2.u(scope, null, null, T.M_2(event, eventChannels, null), 3)

                Unit
            }

            28 -> {
                val observer = first as V.X_2
                val callback = second as mb.x_2
                // Each call adds one V.U_2 pairing p with the captured callback to observer.d;
                // repeated calls add repeated entries.
                observer.d.add(V.U_2(p, callback))
                Unit
            }

            else -> {
                val changedValues = first as Set<*>
                val observer = second as V.X_2

                // Keys not in the changed set are ignored. For a key in the set, the slot table
                // lookup gives nothing, a single mb.x_2, or a w.J_2 group whose elements are each
                // passed to the observer's e.a.
                if (changedValues.contains(p)) {
                    val slotTable = observer.c
                    val invalidationScope = observer.e

                    val found = slotTable.g(p)
                    if (found != null) {
                        if (found is w.J_2) {
                            val elements = found.b
                            val metadata = found.a
                            // The loop reads metadata words 0 through size - 2; with fewer than
                            // two words, no element is visited.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                // Each metadata word covers eight slots; a byte below 0x80 marks a present element
                                while (true) {
                                    var current = metadata[index]
                                    // A word that fails this test is skipped whole; only words
                                    // that pass have their bytes scanned.
                                    if (((current.inv() shl 7) and current and -9187201950435737472L) != -9187201950435737472L) {
                                        // This gives 8 for every word before lastIndex. At
                                        // lastIndex, (0).inv() is -1, its top bit shifted down is
                                        // 1, so only 7 bytes are scanned.
                                        val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (metadataIndex in 0 until bitCount) {
                                            if ((current and 0xffL) < 128L) {
                                                // Element position is the word index times 8 plus
                                                // the byte position, so byte 3 of word 2 reads
                                                // elements[19]. Bytes are read low to high by
                                                // shifting 8 bits per step.
                                                invalidationScope.a(elements[(index shl 3) + metadataIndex] as mb.x_2)
                                            }
                                            current = current shr 8
                                        }
                                        // A count below 8 happens only on the last word, so the
                                        // branch ends once that word is scanned.
                                        if (bitCount != 8) {
                                            return@invoke Unit
                                        }
                                    }
                                    if (index == lastIndex) {
                                        return@invoke Unit
                                    }
                                    index++
                                }
                            }
                        } else {
                            // A lookup result that is not a group is treated as one callback and
                            // passed to the observer's e.a directly.
                            invalidationScope.a(found as mb.x_2)
                        }
                    }
                }
                Unit
            }
        }
    }
}
