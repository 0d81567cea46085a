/*
 * Appends each tracked page as a (url, newLoad) pair, keeping duplicates and null URLs in call
 * order.
 */
package tracking

/** Records the pages that were tracked, with whether each was a new load. */
class PageTracker {
    val tracked = ArrayList<Pair<String?, Boolean>>()

    fun track(url: String?, newLoad: Boolean) { tracked.add(url to newLoad) }
}
