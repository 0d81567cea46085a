// Stand-in for the Compose foundation lazy list (minified package L): list content, state, item provider.
package L

/** LazyListInterval: c the composable item content. */
class Interval(key: ((Int) -> Any)?, type: (Int) -> Any?, @JvmField val c: Any?) : K.LazyInterval(key, type)

/** LazyListIntervalContent. */
class t_2 : K.IntervalContent<Interval>() {
    override val c = K.IntervalList<Interval>()
}

/** LazyListState: d holds the nearest range of items. */
class b_2(index: Int = 0) {
    @JvmField val d = K.ItemPosition(index)
}

/** LazyListItemProvider. */
interface m

/** LazyListPrefetchStrategy. */
class z_2

/** LazyListItemProviderImpl. */
class u_2(@JvmField val a: b_2, content: t_2, keys: D0.a_2) : K.ItemProvider(content, keys), m
