// The program's own bottom-navigation data that the minifier moved into package Y8.
package Y8

/** The bottom navigation's items, as the items flow gives them. */
class Y5_2(val a: NavigationMenu)

class NavigationMenu(val a: List<Q0_2>)

/** The rich bottom bar's pages. */
class j7_2(val a: List<model.BarPage>)

/** One bottom-navigation item: title, icon and the page URL [g]. */
class Q0_2(val title: String?, val icon: String?, val g: String?)

/** A named entry, checked and applied through o3. */
class T0_2(val g: String?)
