// Stand-in for the navigation library's controller (reached as p3.v_2.b(navController, route) and
// navController.b.f().m_2.e): a back stack of routes; navigating schedules a recomposition.
package p3

class NavController(startRoute: String) {
    val b = BackStack(startRoute)

    val route: String get() = b.f().m_2.e

    /**
     * Pushes any route; the library rejects routes outside its graph.
     */
    fun navigate(route: String) {
        b.entries.add(BackStackEntry(Destination(route)))
        V.G_2.stateChanged()
    }
}

class BackStack(startRoute: String) {
    val entries = arrayListOf(BackStackEntry(Destination(startRoute)))

    /** The current entry. */
    fun f(): BackStackEntry = entries.last()
}

class BackStackEntry(val m_2: Destination)

class Destination(val e: String)
