// Stand-in for the Compose foundation lazy grid (minified package J): grid content, spans, lines, state, item provider.
package J

/** LazyGridInterval: a the span of a local index, c the composable item content. */
class f_2(@JvmField val a: (Int) -> Int, type: (Int) -> Any?, @JvmField val c: Any?) : K.LazyInterval(null, type)

/** LazyGridIntervalContent, the grid's scope: items are added to c and composed by [compose]. */
@Suppress("UNCHECKED_CAST")
class g_2 : K.IntervalContent<f_2>() {
    override val c = K.IntervalList<f_2>()

    fun span(index: Int): Int {
        val item = c[index]
        return item.value.a(index - item.start)
    }

    /** Composes every item: its content is called with (this scope, local index, composer, 0) inside a "GridItem" node. */
    fun compose(composer: V.G_2) {
        // Every item is composed whatever the viewport, unlike Compose's lazy grid, which composes
        // only the items in view.
        for (item in c.items) for (i in 0 until item.size) {
            composer.startNode("GridItem").extras["index"] = item.start + i
            val content = item.value.c
            val body = if (content is Function4<*, *, *, *, *>) content else (content as f0.d_2).block
            (body as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(this, i, composer, 0)
            composer.endNode()
        }
    }

    companion object {
        /** The default span: one slot. */
        @JvmField val d: (Int) -> Int = { 1 }
    }
}

/** GridItemSpan: a the slots the item takes in its line. */
class ItemSpan(@JvmField val a: Int)

/** LineConfiguration: a the first item's index, b the spans of the line's items. */
class Line(@JvmField val a: Int, @JvmField val b: List<ItemSpan>)

/** LazyGridSpanLayoutProvider: fills lines of b slots with the content's items. */
class r_2(@JvmField val a: g_2, @JvmField val b: Int) {
    /** The span of item index, at most one line. */
    fun k(index: Int): Int = a.span(index).coerceIn(1, b)

    /** The items of line [line]. */
    fun g(line: Int): Line {
        var current = 0
        var used = 0
        var first = a.itemCount
        val spans = ArrayList<ItemSpan>()
        for (i in 0 until a.itemCount) {
            val span = k(i)
            if (used + span > b) {
                if (current == line) break
                current++
                used = 0
            }
            if (current == line) {
                if (spans.isEmpty()) first = i
                spans.add(ItemSpan(span))
            }
            used += span
        }
        return Line(first, spans)
    }
}

/** LazyGridMeasuredLineProvider: f the span provider, slot sizes and spacing across lines. */
class l(@JvmField val f: r_2, @JvmField val slotSizes: IntArray, @JvmField val spacing: Int) {
    /** The cross-axis size of span slots from slot. */
    fun b(slot: Int, span: Int): Long {
        var size = 0
        for (i in slot until minOf(slot + span, slotSizes.size)) size += slotSizes[i]
        return (size + spacing * (span - 1).coerceAtLeast(0)).toLong()
    }
}

/** A measured grid item. */
data class MeasuredItem(val index: Int, val crossSize: Long, val lane: Int, val span: Int, val spacing: Int)

/** LazyGridMeasuredItemProvider: e the main-axis spacing. */
class k_2(@JvmField val e: Int) {
    fun y(index: Int, crossSize: Long, lane: Int, span: Int, spacing: Int) = MeasuredItem(index, crossSize, lane, span, spacing)
}

/** LazyGridState: d holds the nearest range of items. */
class v_2(index: Int = 0) {
    @JvmField val d = K.ItemPosition(index)
}

/** LazyGridItemProviderImpl. */
class h_2(@JvmField val a: v_2, content: g_2, keys: D0.a_2) : K.ItemProvider(content, keys)
