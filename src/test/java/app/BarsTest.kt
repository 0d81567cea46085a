/*
 * Robolectric tests of the top bar, the bottom bar and the bottom navigation. Each test starts the
 * app with config changes, idles, loads a page, and then checks the drawn tree, colours, clicks
 * and the script sent to the WebView.
 */
package app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BarsTest {
    /**
     * The five items cover each case: a is an icon, b is bordered text, c is an expandable group
     * with an unparseable colour and two children, d is hidden, and e has an unknown type.
     */
    private val items = """[
        {"id": "a", "type": "icon", "icon": "img-fallback_image", "color": "#FF0000", "backgroundColor": "#EEEEEE"},
        {"id": "b", "type": "text", "text": "Text", "color": "#00FF00", "backgroundColor": "#EEEEEE", "borderWidth": 2, "cornerRadius": 10, "borderColor": "#0000FF"},
        {"id": "c", "type": "expandable_button", "text": "More", "icon": "arrow_down", "color": "not a colour", "backgroundColor": "#EEEEEE",
         "childType": "text", "children": [{"id": "c1", "text": "One"}, {"id": "c2", "text": "Two"}]},
        {"id": "d", "type": "icon_and_text", "text": "Hidden", "icon": "arrow_down", "isHidden": true, "backgroundColor": "#EEEEEE"},
        {"id": "e", "type": "weird", "text": "Weird", "backgroundColor": "#EEEEEE"}]"""

    /**
     * The same items fill the top bar, and also the bottom bar unless they are replaced. The
     * bottom bar's style, logo settings and logo sit on one page whose pattern matches every URL.
     */
    private fun barsApp(bottomBar: String = items) = startApp(changes = """{
        "topBar": {"pages": [{"items": $items}]},
        "bottomBar": {"navigation": {"pages": [{"pattern": ".*"}]}, "bar": {"pages": [{
            "style": {"backgroundColor": "#123456", "shape": "fullRounded"}, "logoSettings": {"textColor": "#ABCDEF"},
            "logo": {"id": "logo", "icon": "fallback_image", "cornerRadius": 3}, "items": $bottomBar}]}}}""").also {
        idle(2000)
        it.finishLoad("https://www.example.com/")
    }

    @Test
    fun topBarDrawsEachItemByTypeAndClicks() {
        val activity = barsApp()
        val header = activity.composer.root.find("Header")!!.dump().toString()
        // Item a's icon carries the img- prefix that IconLoader.loadDrawable strips before looking
        // up the drawable.
        assertTrue(header, header.contains("Image \"link icon\" painter=drawable:BitmapDrawable"))
        // #00FF00 is expected with full alpha added, as #FF00FF00.
        assertTrue(header, header.contains("Text \"Text\" color=#FF00FF00"))
        // Item c's colour cannot be parsed, and its icon is expected to be black.
        assertTrue(header, header.contains("Icon color=#FF000000"))
        assertFalse(header, header.contains("Weird"))
        assertEquals(5, activity.composer.root.find("Header")!!.children.size)
        assertTrue(activity.composer.click("Text"))
        // Clicking b must reach the page with its id quoted, in the script that barItemClick
        // builds.
        assertEquals("window.onNativeBarItemClick && window.onNativeBarItemClick(\"b\")",
            shadowOf(activity.state.webView()!!).lastEvaluatedJavascript)
    }

    @Test
    fun bottomBarDrawsLogoFirstLeavesHiddenOutAndOpensGroups() {
        val activity = barsApp()
        fun V.Node.all(): Sequence<V.Node> = sequenceOf(this) + children.asSequence().flatMap { it.all() }
        val bar = activity.composer.root.all().first { it.kind == "Box" && it.color?.let(V.Node::colorString) == "#FF123456" }
        val row = bar.children.single()
        // The first row in the bar is the logo, with weight 0.5.
        assertEquals("weight(0.5)", row.children[0].extras["modifier"].toString().substringBefore(".clip"))
        // Five rows with spacers between them: the logo and the four items left once the hidden d
        // is dropped.
        assertEquals(listOf("Row", "Spacer", "Row", "Spacer", "Row", "Spacer", "Row", "Spacer", "Row"), row.children.map { it.kind })
        assertFalse(row.dump().contains("Hidden"))
        // b's border width of 2 is expected with a 50% rounded shape.
        assertTrue(row.dump().toString(), row.dump().contains("border(2.0,RoundedCornerShape(50%))"))
        val more = activity.state.richBottomBar.second as bars.TopAppBarViewModel
        // Clicking the More group must expand the menu and show both children, and Dismiss must
        // close it again.
        row.children.first { it.dump().contains("\"More\"") }.onClick!!()
        idle()
        assertTrue(more.isMenuExpanded.value)
        assertTrue(activity.tree(), activity.tree().contains("DropdownMenu"))
        assertTrue(activity.tree().contains("Text \"One\"") && activity.tree().contains("Text \"Two\""))
        assertTrue(activity.composer.click("Dismiss"))
        idle()
        assertFalse(activity.tree().contains("DropdownMenu"))
    }

    @Test
    fun unparseableBackgroundColourThrows() {
        try {
            barsApp("""[{"id": "x", "type": "text", "text": "X", "backgroundColor": "nope"}]""")
            // This is thrown only when no exception came. It is not an IllegalArgumentException,
            // so it escapes the catch and fails the test.
            throw AssertionError("an unparseable background colour must throw")
        } catch (e: IllegalArgumentException) {
        }
    }

    @Test
    fun bottomNavigationSelectsTheCurrentPageAndNavigates() {
        val activity = startApp()
        idle(2000)
        // The current page's navigation button must be the selected one, and clicking Shop must
        // load the shop URL.
        assertTrue(activity.tree(), activity.tree().contains("Button \"Home\" selected=true"))
        assertTrue(activity.composer.click("Shop"))
        idle()
        assertEquals("https://www.example.com/shop/", activity.state.webView()!!.url)
        // With visible set to false in the config, no bottom navigation is drawn.
        val hidden = startApp(changes = """{"bottomNavigation": {"visible": false, "items": [{"title": "Home", "url": "https://www.example.com/"}]}}""")
        idle(2000)
        assertFalse(hidden.tree().contains("BottomNavigation"))
    }
}
