/*
 * Provides the app's bar UI functions and a set of standalone file, font, image and ASCII string
 * helpers. The UI functions lay out a top bar item, a bottom bar with an optional group menu, and
 * the icon, text and menu-item cells inside them. Each UI function packs its arguments into a
 * bitmask named dirty and stores a lambda on the scope from composer.r() that calls the same
 * function again with the same arguments. renderBottomBar reads state from the view model, builds
 * the item list for one page and calls renderMenuItem for each visible item; renderMenuItem and
 * renderTopAppBar call renderIcon and renderText. The helpers cover copying streams and raw
 * resources to files, font weight adjustment, temporary font files, memory-mapped font loading,
 * cache construction, sampled and EXIF-rotated bitmap decoding, and ASCII-only case handling, and
 * they share no state.
 */
package app.ui2

import B.C_2
import G.j0_2
import G.m0_2
import G.o0_2
import N0.L_2
import S.N_2
import S.v1_2
import V.G_2
import V.V0_2
import V.Y_2
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.util.Log
import androidx.room.T_2
import bars.ExpandedGroupMenuContent
import bars.TopAppBarViewModel
import com.web2native.MainActivity
import i18n.Translator
import icons.IconLoader
import j2.E_2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import model.BarConfig
import model.BarItem
import model.BarStyle
import model.LogoSettings
import t0.O_2

/**
 * Copies every byte of inputStream into file, replacing any earlier contents, and returns true. If
 * an IOException occurs while opening, reading or writing, it logs the error and returns false.
 * The input stream is left open for the caller to close; the output stream is always closed here.
 */
fun copyStreamToFile(file: File, inputStream: InputStream): Boolean {
    // allowThreadDiskWrites loosens the current thread's StrictMode policy so the write is not
    // reported, and it returns the previous policy. The finally block restores that policy, so it
    // is restored on both return paths.
    val oldPolicy = StrictMode.allowThreadDiskWrites()
    var outputStream: FileOutputStream? = null
    try {
        // The false flag truncates an existing file instead of appending to it.
        outputStream = FileOutputStream(file, false)
        val buf = ByteArray(1024)
        while (true) {
            // read returns -1 only at end of stream. Any other count, which may be smaller than
            // the 1024-byte buffer, is written exactly. For example, a 2500-byte stream is written
            // as 1024, 1024 and 452 bytes.
            val len = inputStream.read(buf)
            if (len == -1) {
                break
            }
            outputStream.write(buf, 0, len)
        }
        return true
    } catch (e: IOException) {
        Log.e(
            "TypefaceCompatUtil",
            "Error copying resource contents to temp file: " + e.message
        )
        return false
    } finally {
        // outputStream stays null when the FileOutputStream constructor itself threw, so in that
        // case there is nothing to close.
        if (outputStream != null) {
            // A failure in close is swallowed, so it cannot replace the true or false result
            // already chosen.
            try {
                outputStream.close()
            } catch (e: IOException) {
            }
        }
        StrictMode.setThreadPolicy(oldPolicy)
    }
}

/**
 * Copies the raw resource with the given id into file through copyStreamToFile and returns that
 * result. The resource stream is opened and closed here. There is only a finally block and no
 * catch, so an exception from openRawResource reaches the caller instead of becoming false.
 */
fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean {
    var inputStream: InputStream? = null
    try {
        inputStream = resources.openRawResource(id)
        return copyStreamToFile(file, inputStream)
    } finally {
        // The resource stream is closed only after copyStreamToFile returns, because
        // copyStreamToFile leaves its input open.
        if (inputStream != null) {
            try {
                inputStream.close()
            } catch (e: IOException) {
            }
        }
    }
}

/**
 * Lays out one top bar item as a clickable full-width row and fills it according to item.type.
 * "icon" shows the icon alone at fraction 1, and "text" shows the text alone. "expandable_button",
 * "logo" and "icon_and_text" split the row between icon and text. Any other type, or a null item,
 * leaves the row empty.
 */
fun renderTopAppBar(
    item: BarItem?,
    activity: MainActivity?,
    onClick: (BarItem?, TopAppBarViewModel) -> Unit,
    topAppBarVM: TopAppBarViewModel,
    composer: G_2,
    changed: Int
) {
    composer.Y(443762189)
    // Each argument owns a three-bit slot in dirty: item uses bits 1 to 3, activity 4 to 6,
    // onClick 7 to 9 and topAppBarVM 10 to 12. A slot gets its 4-valued bit when composer.h
    // returns true for that argument and its 2-valued bit otherwise, for example 2048 versus 1024
    // for topAppBarVM.
    val dirty = changed or (if (composer.h(item)) 4 else 2) or (if (composer.h(activity)) 32 else 16) or
        (if (composer.h(onClick)) 256 else 128) or (if (composer.h(topAppBarVM)) 2048 else 1024)
    // 0x493 keeps bit 0 plus the lowest bit of each of the four slots. 1170 is 0x492, which is
    // that low bit in every slot with bit 0 clear. So the second argument is false only when bit 0
    // is clear and every slot took its otherwise value. In that case the else branch calls
    // composer.R instead of laying out the row.
    if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
        val isLandscape = (composer.j(L_2.a) as Configuration).orientation == Configuration.ORIENTATION_LANDSCAPE
        // The icon and text fractions add up to 1 in both orientations: 0.15 plus 0.85 in
        // landscape, and 0.2 plus 0.8 in portrait.
        val iconWidthFraction = if (isLandscape) 0.15f else 0.2f
        val textWidthFraction = if (isLandscape) 0.85f else 0.8f
        val baseModifier = m0.l.l
        val fullWidthModifier = o0_2.b(baseModifier, 1.0f)
        val interactionSource = topAppBarVM.interactionSource
        // 0x380 isolates the onClick slot; a value of 256 there means composer.h(onClick) returned
        // true.
        val onClickChanged = (dirty and 0x380) == 256
        val invalid = ((dirty and 0xe) == 4 || composer.h(item)) or onClickChanged or composer.h(topAppBarVM)
        var rowOnClick = composer.L()
        // The click lambda is built by C.h_2 from onClick, item and topAppBarVM and passed to
        // composer.h0. This happens only when invalid is true or composer.L returned the V.k_2.a
        // marker; otherwise the value from composer.L is reused.
        if (invalid || rowOnClick === V.k_2.a) {
            rowOnClick = C.h_2(onClick, item, topAppBarVM, 14)
            composer.h0(rowOnClick)
        }
        @Suppress("UNCHECKED_CAST")
        val rowModifier = G.i_2.m(
            C_2.h(fullWidthModifier, interactionSource, null, false, null, rowOnClick as () -> Unit, 28),
            12f
        )
        val centerVertically = m0.b_2.v
        val rowPolicy = j0_2.a(G.g_2.a, centerVertically, composer, 54)
        // Emit the row layout node
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materializedModifier = m0.a_2.b(composer, rowModifier)
        val nodeFactory = M0.f_2.b
        composer.a0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.k0()
        }
        // The five V.q_2 calls pass the policy, the local map, the key hash, M0.f_2.g and the
        // materialized modifier in this fixed order. Every node emitted in this file repeats the
        // same sequence.
        V.q_2.B(composer, M0.f_2.e, rowPolicy)
        V.q_2.B(composer, M0.f_2.d, localMap)
        V.q_2.B(composer, M0.f_2.f, compositeKeyHash)
        V.q_2.x(composer, M0.f_2.g)
        V.q_2.B(composer, M0.f_2.c, materializedModifier)

        val iconName = item?.icon
        // Null and empty strings both count as missing, so an item with an empty icon name never
        // reaches renderIcon.
        val hasNoIcon = iconName == null || iconName.length == 0
        val text = item?.text
        val hasNoText = text == null || text.length == 0

        when (item?.type) {
            "icon" -> {
                composer.W(1788187292)
                if (!hasNoIcon) {
                    composer.W(1166063216)
                    // Passing defaults 16 makes renderIcon use null overrides, while the modifier
                    // is supplied here. The activity slot passes through unchanged, and the item
                    // slot moves from bits 1-3 to bits 7-9. Setting 0x200 makes renderIcon test
                    // data with composer.h instead of composer.f.
                    renderIcon(
                        item.icon, activity, item, m0_2.a(baseModifier, 1.0f), null, composer,
                        (dirty and 0x70) or 0x200 or ((dirty shl 6) and 0x380), 16
                    )
                } else {
                    composer.W(1773468089)
                }
                composer.p(false)
                composer.p(false)
            }

            "text" -> {
                composer.W(1788034555)
                if (!hasNoText) {
                    composer.W(1166058289)
                    // Passing defaults 8 makes renderText replace defaultColor with its own
                    // default. 0x40 makes renderText test data with composer.h, and shifting left
                    // by 3 moves the item slot from bits 1-3 to bits 4-6.
                    renderText(
                        item.text, item, m0_2.a(baseModifier, 1.0f), null, composer,
                        0x40 or ((dirty shl 3) and 0x70), 8
                    )
                } else {
                    composer.W(1773468089)
                }
                composer.p(false)
                composer.p(false)
            }

            "expandable_button", "logo", "icon_and_text" -> {
                // For these three types the icon gets iconWidthFraction of the row and the text
                // gets textWidthFraction, for example 0.2 and 0.8 in portrait.
                composer.W(1788383553)
                if (!hasNoIcon) {
                    composer.W(1788412538)
                    renderIcon(
                        item.icon, activity, item, m0_2.a(baseModifier, iconWidthFraction), null, composer,
                        (dirty and 0x70) or 0x200 or ((dirty shl 6) and 0x380), 16
                    )
                } else {
                    composer.W(1773468089)
                }
                composer.p(false)
                if (!hasNoText) {
                    composer.W(1788573273)
                    renderText(
                        item.text, item, m0_2.a(baseModifier, textWidthFraction), null, composer,
                        0x40 or ((dirty shl 3) and 0x70), 8
                    )
                } else {
                    composer.W(1773468089)
                }
                composer.p(false)
                composer.p(false)
            }

            else -> {
                composer.W(1773468089)
                composer.p(false)
            }
        }
        composer.p(true)
    } else {
        composer.R()
    }
    // The stored lambda passes changed or 1. Setting bit 0 makes the 0x493 test true on the
    // repeated call, whatever the slots hold.
    val scope = composer.r()
    if (scope != null) {
        // Recompose with the same arguments
        scope.d = { restartComposer, _ ->
            renderTopAppBar(item, activity, onClick, topAppBarVM, restartComposer as G_2, changed or 1)
        }
    }
}

/**
 * Draws page index of the bar configuration, but only when vm.isBottomBarVisible holds true and
 * the configuration has more than index pages; otherwise nothing is laid out. The bar is a box
 * styled from the page's style. It holds the group menu when the menu is expanded, followed by a
 * row of the page's visible items, with the logo first when the page defines one.
 */
fun renderBottomBar(
    index: Int,
    activity: MainActivity?,
    richBottomItemOnClick: (BarItem?, TopAppBarViewModel) -> Unit,
    vm: TopAppBarViewModel?,
    composer: G_2,
    changed: Int
) {
    composer.Y(-940003974)
    // The slots are laid out as in renderTopAppBar, except that the first slot tests index with
    // composer.d.
    val dirty = changed or (if (composer.d(index)) 4 else 2) or (if (composer.h(activity)) 32 else 16) or
        (if (composer.h(richBottomItemOnClick)) 256 else 128) or (if (composer.h(vm)) 2048 else 1024)
    if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
        val barConfigFlow = vm?.barConfig
        val barConfigStateOrNull: V0_2<*>?
        if (barConfigFlow == null) {
            composer.W(-471392841)
            composer.p(false)
            barConfigStateOrNull = null
        } else {
            composer.W(-1400679542)
            barConfigStateOrNull = V.q_2.k(barConfigFlow, composer)
            composer.p(false)
        }
        // vm and its barConfig must be non-null here, or the !! throws NullPointerException. The
        // later vm!! and scrolledToTop!! impose the same rule on vm and on vm.isScrolledToTop.
        val barConfigState = barConfigStateOrNull!!
        val footerVisibleFlow = vm?.isBottomBarVisible
        val footerVisible: V0_2<*>?
        if (footerVisibleFlow == null) {
            composer.W(-471328361)
            composer.p(false)
            footerVisible = null
        } else {
            composer.W(-1400677462)
            footerVisible = V.q_2.k(footerVisibleFlow, composer)
            composer.p(false)
        }
        // The hasLogo holder is created once with V.q_2.u(false) and handed to composer.h0. On
        // later calls it comes back from composer.L, and it is set to true when a logo item is
        // found.
        var rememberedHasLogo = composer.L()
        val empty = V.k_2.a
        if (rememberedHasLogo === empty) {
            rememberedHasLogo = V.q_2.u(false)
            composer.h0(rememberedHasLogo)
        }
        val hasLogo = rememberedHasLogo as Y_2<Any?>
        // This list is rebuilt on every call from the expandable buttons of the current page.
        val activeGroupItems = ArrayList<List<BarItem>>()
        val expandedGroupIndex = V.q_2.k(vm!!.expandedGroupIndex, composer)
        val isMenuExpanded = V.q_2.k(vm.isMenuExpanded, composer)
        val configuration = composer.j(L_2.a) as Configuration
        val screenHeightDp = configuration.screenHeightDp.toFloat()
        val screenWidthDp = configuration.screenWidthDp.toFloat()
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val scrolledToTopFlow = vm.isScrolledToTop
        val scrolledToTopOrNull: V0_2<*>?
        if (scrolledToTopFlow == null) {
            composer.W(-470567497)
            composer.p(false)
            scrolledToTopOrNull = null
        } else {
            composer.W(-1400652918)
            scrolledToTopOrNull = V.q_2.k(scrolledToTopFlow, composer)
            composer.p(false)
        }
        val scrolledToTop = scrolledToTopOrNull!!
        val density = composer.j(N0.j0_2.h) as h1.c_2
        val menuAnchorX = V.q_2.k(vm.menuAnchorX, composer)
        // A null isBottomBarVisible flow leaves footerVisible null, which is treated the same as
        // hidden.
        if (footerVisible != null && footerVisible.value) {
            val config = barConfigState.value
            val pageCount = config?.pages?.size ?: 0
            // This check guards pages.get(index). For example, with 3 pages, indices 0 to 2 render
            // and index 3 falls into the empty branch.
            if (pageCount > index) {
                composer.W(-470026236)
                val currentConfig = barConfigState.value
                var items: List<BarItem>?
                val style: BarStyle?
                val logoSettings: LogoSettings?
                val page = currentConfig?.pages?.get(index)
                if (page != null) {
                    items = page.items
                    style = page.style
                    logoSettings = page.logoSettings
                    val logo = page.logo
                    // setFloating is called on every pass that reaches an existing page. It
                    // receives false when the style or its isFloating is missing.
                    vm.setFloating(style?.isFloating ?: false)
                    if (logo != null) {
                        // The logo hides only when hideOnScroll is exactly true and the page is
                        // not scrolled to top. A null hideOnScroll keeps the logo visible.
                        val hideLogo = logo.hideOnScroll == true && !scrolledToTop.value
                        // The logo becomes a new BarItem placed before the page's items, so it
                        // sits at index 0 of barItems. A null items list becomes a list with just
                        // the logo.
                        items = listOf(
                            BarItem(logo.id, logo.icon, logo.type, logo.borderWidth, logo.cornerRadius, hideLogo)
                        ) + (items ?: emptyList())
                    }
                } else {
                    logoSettings = null
                    style = null
                    items = null
                }
                val barItems = items
                // Collect the children of every expandable button as one group
                if (barItems != null) {
                    for (barItem in barItems) {
                        if (barItem.type == "expandable_button") {
                            val group = ArrayList<BarItem>()
                            val children = barItem.children
                            if (children != null) {
                                for (child in children) {
                                    // This overwrites the type field of the child BarItem object
                                    // itself, so the group menu sees each child with its parent's
                                    // childType.
                                    child.type = barItem.childType
                                    group.add(child)
                                }
                            }
                            // Buttons with null or empty children add no group, so group positions
                            // count only buttons that have children. For example, button A with no
                            // children and button B with two children produce one group, at
                            // position 0.
                            if (!group.isEmpty()) {
                                activeGroupItems.add(group)
                            }
                        } else if (barItem.type == "logo") {
                            hasLogo.value = true
                        }
                    }
                }
                val alignment = logoSettings?.alignment
                // A missing or unknown alignment falls back to the same value as "center".
                val logoArrangement: G.d_2 = when (alignment) {
                    "right" -> G.g_2.b
                    "left" -> G.g_2.a
                    "center" -> G.g_2.d
                    else -> G.g_2.d
                }
                // Both paddings default to 0 when the style or the field is missing.
                val verticalPadding = style?.verticalPadding?.toFloat() ?: 0f
                val horizontalPadding = style?.horizontalPadding?.toFloat() ?: 0f
                val backgroundColorString = style?.backgroundColor
                val backgroundColor = if (backgroundColorString != null) {
                    // Color.parseColor accepts forms such as "#RRGGBB"; a null style color uses
                    // t0.r_2.b instead.
                    t0.y_2.b(Color.parseColor(backgroundColorString))
                } else {
                    t0.r_2.b
                }
                val shapeName = style?.shape
                // The shape value is 50 for "fullRounded", 25 for "semiRounded" and 0 for anything
                // else, including null.
                val shape = if (shapeName == "fullRounded") {
                    N.e_2.a(50)
                } else if (shapeName == "semiRounded") {
                    N.e_2.a(25)
                } else {
                    N.e_2.a(0)
                }
                val baseModifier = m0.l.l
                // The size value passed is 60 plus verticalPadding, so a vertical padding of 8
                // gives 68. The four spacing values passed are horizontalPadding, verticalPadding,
                // horizontalPadding and 0.
                val barModifier = q0.g_2.a(
                    G.i_2.q(
                        o0_2.c(o0_2.b(baseModifier, 1.0f), 60 + verticalPadding),
                        horizontalPadding, verticalPadding, horizontalPadding, 0.0f, 8
                    ),
                    shape
                )
                val rectangleShape = t0.y_2.b
                val backgroundModifier = C_2.e(barModifier, backgroundColor, rectangleShape)
                val topStart = m0.b_2.l
                val boxPolicy = G.p_2.d(topStart, false)
                // Emit the bar's box layout node
                val boxKeyHash = composer.T.hashCode()
                val boxLocalMap = composer.l()
                val boxModifier = m0.a_2.b(composer, backgroundModifier)
                val boxFactory = M0.f_2.b
                composer.a0()
                if (composer.S) {
                    composer.k(boxFactory)
                } else {
                    composer.k0()
                }
                V.q_2.B(composer, M0.f_2.e, boxPolicy)
                V.q_2.B(composer, M0.f_2.d, boxLocalMap)
                V.q_2.B(composer, M0.f_2.f, boxKeyHash)
                V.q_2.x(composer, M0.f_2.g)
                V.q_2.B(composer, M0.f_2.c, boxModifier)
                if (isMenuExpanded.value) {
                    composer.W(1541305405)
                    // The expanded index is clamped into the group list: 5 with three groups
                    // becomes 2, and -1 becomes 0. With no groups the range 0..-1 is empty and
                    // coerceIn throws IllegalArgumentException, so the menu may be expanded only
                    // when a group exists.
                    val groupIndex = (expandedGroupIndex.value as Number).toInt().coerceIn(0, activeGroupItems.size - 1)
                    val groupEnd = groupIndex + 1
                    val groupCount = activeGroupItems.size
                    // groupIndex is at most size minus 1, so groupEnd never exceeds groupCount and
                    // subList always holds exactly one group. flatten then turns that group into
                    // its list of items.
                    val menuItems = activeGroupItems
                        .subList(groupIndex, if (groupEnd > groupCount) groupCount else groupEnd)
                        .flatten()
                        .toMutableList()
                    val screenWidthPx = density.T(screenWidthDp)
                    val topCenter = m0.b_2.m
                    val menuOffsetModifier = G.i_2.j(61f)
                    // This compares the anchor x with half of screenWidthPx. An anchor past the
                    // middle picks m0.b_2.n; otherwise the menu uses the same topStart as the bar.
                    val menuAlignment: m0.g_2 =
                        if ((menuAnchorX.value as Number).toFloat() > screenWidthPx / 2) m0.b_2.n else topStart
                    val alignedMenuModifier = G.t_2.b.e(menuOffsetModifier, menuAlignment)
                    val menuPolicy = G.p_2.d(topCenter, false)
                    // Emit the expanded menu's box layout node
                    val menuKeyHash = composer.T.hashCode()
                    val menuLocalMap = composer.l()
                    val menuBoxModifier = m0.a_2.b(composer, alignedMenuModifier)
                    val menuFactory = M0.f_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(menuFactory)
                    } else {
                        composer.k0()
                    }
                    V.q_2.B(composer, M0.f_2.e, menuPolicy)
                    V.q_2.B(composer, M0.f_2.d, menuLocalMap)
                    V.q_2.B(composer, M0.f_2.f, menuKeyHash)
                    V.q_2.x(composer, M0.f_2.g)
                    V.q_2.B(composer, M0.f_2.c, menuBoxModifier)
                    // The width fraction is 0.6 in portrait when the first menu item's text is not
                    // "" (null counts as different) and 0.4 otherwise. The height value is 0.5
                    // times screenHeightDp in landscape with more than four items and
                    // h1.f_2.a(verticalPadding, 0f) >= 0, and 0.6 times otherwise; for a 480
                    // dp-high screen that gives 240 versus 288. menuItems[0] exists because only
                    // non-empty groups are kept.
                    val menuModifier = o0_2.d(
                        o0_2.b(baseModifier, if (!isLandscape && menuItems[0].text != "") 0.6f else 0.4f),
                        15f,
                        (if (isLandscape && menuItems.size > 4 && h1.f_2.a(verticalPadding, 0f) >= 0) 0.5f else 0.6f) * screenHeightDp
                    )
                    // The menu uses the same color as the bar background, parsed from the same
                    // style string.
                    val menuColor = if (backgroundColorString != null) {
                        t0.y_2.b(Color.parseColor(backgroundColorString))
                    } else {
                        t0.r_2.b
                    }
                    val expanded = isMenuExpanded.value
                    val vmChanged = composer.h(vm)
                    var onDismiss = composer.L()
                    // onDismiss is rebuilt with k0.q_2(8, vm) only when composer.h(vm) is true or
                    // composer.L returned the marker; otherwise the stored value is reused.
                    if (vmChanged || onDismiss === empty) {
                        onDismiss = k0.q_2(8, vm)
                        composer.h0(onDismiss)
                    }
                    @Suppress("UNCHECKED_CAST")
                    S.d_2.a(
                        expanded, onDismiss as () -> Unit, menuModifier, 0L, null, null, null, menuColor, 0.0f, 0.0f,
                        f0.i_2.d(2124061181, ExpandedGroupMenuContent(menuItems, activity, richBottomItemOnClick, vm), composer),
                        composer, 0
                    )
                    composer.p(true)
                } else {
                    composer.W(1534188363)
                }
                composer.p(false)
                val spacing = 5f
                // The spacing value 5 is used both here and for the spacer placed between items.
                val itemsRowModifier = G.i_2.m(o0_2.b(o0_2.b, 1.0f), spacing)
                val centerVertically = m0.b_2.v
                val rowPolicy = j0_2.a(G.g_2.a, centerVertically, composer, 54)
                // Emit the items row layout node
                val rowKeyHash = composer.T.hashCode()
                val rowLocalMap = composer.l()
                val rowModifier = m0.a_2.b(composer, itemsRowModifier)
                val rowFactory = M0.f_2.b
                composer.a0()
                if (composer.S) {
                    composer.k(rowFactory)
                } else {
                    composer.k0()
                }
                V.q_2.B(composer, M0.f_2.e, rowPolicy)
                V.q_2.B(composer, M0.f_2.d, rowLocalMap)
                V.q_2.B(composer, M0.f_2.f, rowKeyHash)
                V.q_2.x(composer, M0.f_2.g)
                V.q_2.B(composer, M0.f_2.c, rowModifier)
                // An isHidden of null counts as visible; only exactly true hides an item.
                val visibleCount = barItems?.count { it.isHidden != true } ?: 0
                val hasVisibleLogo = barItems?.any { it.type == "logo" && it.isHidden != true } == true
                // The logo weight is 1 divided by the number of visible items, kept between 0.5
                // and 1. For example, a visible logo among four visible items gets 0.25, which is
                // raised to 0.5, and a logo shown alone gets 1.
                val logoWeight = if (hasVisibleLogo) (1.0f / visibleCount).coerceIn(0.5f, 1.0f) else 1.0f
                val remainingWeight = 1.0f - logoWeight
                val otherCount = visibleCount - (if (hasVisibleLogo) 1 else 0)
                val weightPerItem = if (otherCount > 0) remainingWeight / otherCount else 0.0f
                if (barItems == null) {
                    composer.W(-67159361)
                    composer.p(false)
                } else {
                    composer.W(-67159360)
                    var expandableIndex = 0
                    barItems.forEachIndexed { position, barItem ->
                        val isLast = position == barItems.lastIndex
                        val type = barItem.type
                        val borderWidth = barItem.borderWidth
                        val itemBackgroundColor = barItem.backgroundColor
                        val text = barItem.text
                        val cornerRadius = barItem.cornerRadius
                        val weight = if (type == "logo") {
                            logoWeight
                        } else if (barItem.type == "text" && text != null && text.length != 0) {
                            weightPerItem.coerceIn(0.1f, 0.2f)
                        } else if (barItem.type != "icon_and_text" && barItem.type != "expandable_button" ||
                            text == null || text.length == 0
                        ) {
                            0.15f
                        } else {
                            (text.length * 0.01f + weightPerItem).coerceIn(0.1f, 0.3f)
                        }
                        // Expandable buttons are renumbered in the order they appear, hidden ones
                        // included: the first becomes "expandable_button-0" and the next
                        // "expandable_button-1". The id is written into the BarItem itself and
                        // replaces any earlier id.
                        if (barItem.type == "expandable_button") {
                            barItem.id = "expandable_button-$expandableIndex"
                            expandableIndex++
                        }
                        // The logo uses logoWeight and its cornerRadius as given. Items with text
                        // use a radius of cornerRadius times 4, or 50 when cornerRadius is exactly
                        // 10. For example, 3 gives 12 and null gives 0.
                        val itemModifier = if (barItem.type == "logo") {
                            q0.g_2.a(m0_2.a(baseModifier, weight), N.e_2.a(cornerRadius ?: 0)).c(o0_2.b)
                        } else if (text != "" && text != null) {
                            C_2.e(
                                q0.g_2.a(
                                    o0_2.j(o0_2.l(baseModifier)),
                                    N.e_2.a(if (cornerRadius == null || cornerRadius != 10) (cornerRadius ?: 0) * 4 else 50)
                                ),
                                t0.y_2.b(Color.parseColor(itemBackgroundColor)), rectangleShape
                            )
                        } else {
                            // Icon-only cells are 30 wide when borderWidth and cornerRadius are
                            // both 0 or null. Otherwise the width is 25, plus twice the border,
                            // plus the radius; a border of 2 and a radius of 4 give 33.
                            val width = if ((borderWidth ?: 0) == 0 && (cornerRadius ?: 0) == 0) {
                                30f
                            } else {
                                val borderedWidth = 25f + (borderWidth ?: 0) * 2
                                (cornerRadius ?: 0) + borderedWidth
                            }
                            C_2.e(
                                q0.g_2.a(
                                    o0_2.j(o0_2.h(baseModifier, width)),
                                    N.e_2.a(if (cornerRadius == null || cornerRadius != 10) (cornerRadius ?: 0) * 4 else 50)
                                ),
                                t0.y_2.b(Color.parseColor(itemBackgroundColor)), rectangleShape
                            )
                        }
                        // Hidden items still receive ids and modifiers above, but they are not
                        // rendered and no spacer follows them.
                        if (barItem.isHidden != true) {
                            composer.W(-1953219021)
                            val arrangement: G.d_2 = if (barItem.type == "logo") logoArrangement else G.g_2.d
                            // Only the logo passes a text color, taken from logoSettings. Other
                            // items pass "", and renderMenuItem uses textColor only on its logo
                            // path.
                            val textColor: String? = if (barItem.type == "logo") {
                                logoSettings?.textColor
                            } else {
                                ""
                            }
                            val vmChangedForItem = composer.h(vm)
                            var rememberedExpandablePosition = composer.L()
                            // expandablePosition is rebuilt with T_2(15, vm) only when
                            // composer.h(vm) is true or composer.L returned the marker.
                            if (vmChangedForItem || rememberedExpandablePosition === empty) {
                                rememberedExpandablePosition = T_2(15, vm)
                                composer.h0(rememberedExpandablePosition)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val expandablePosition = rememberedExpandablePosition as (Any?) -> Unit
                            val latestConfig = barConfigState.value
                            // The overrides come from the latest configuration value. In
                            // renderMenuItem they reach renderIcon only for logo items and items
                            // whose childType is "logo".
                            val iconOverrides = latestConfig?.iconOverrides
                            val shiftedDirty = dirty shl 3
                            renderMenuItem(
                                barItem, itemModifier, activity, richBottomItemOnClick, arrangement, textColor,
                                expandablePosition, vm, iconOverrides, composer,
                                (shiftedDirty and 0x1c00) or (8 or (shiftedDirty and 0x380)) or ((dirty shl 15) and 0xe000000)
                            )
                            // isLast refers to positions in barItems, hidden items included. If
                            // the final item is hidden, the last visible item is still followed by
                            // a spacer.
                            if (!isLast) {
                                composer.W(214113586)
                                G.i_2.c(composer, o0_2.h(baseModifier, spacing))
                            } else {
                                composer.W(-1965676681)
                            }
                            composer.p(false)
                        } else {
                            composer.W(-1965676681)
                        }
                        composer.p(false)
                    }
                    composer.p(false)
                }
                composer.p(true)
                composer.p(true)
            } else {
                composer.W(-474327672)
            }
        } else {
            composer.W(-474327672)
        }
        composer.p(false)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        // Recompose with the same arguments
        scope.d = { restartComposer, _ ->
            renderBottomBar(index, activity, richBottomItemOnClick, vm, restartComposer as G_2, changed or 1)
        }
    }
}

/**
 * Draws one icon from IconLoader.loadDrawable. Names starting with "img-" are drawn by C_2.b
 * without a tint, with the description "link icon". All other names are drawn by N_2.a, tinted
 * with data.color. Both paths apply o0_2.e with 22f to the modifier.
 */
fun renderIcon(
    iconName: String?,
    activity: MainActivity?,
    data: BarItem,
    modifier: m0.o_2?,
    iconOverrides: Map<String, Any>?,
    composer: G_2,
    changed: Int,
    defaults: Int
) {
    composer.Y(-602793227)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(iconName)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(activity)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // Every caller in this file sets 0x200, so data is tested with composer.h instead of
        // composer.f.
        dirty = dirty or (if (if ((changed and 0x200) == 0) composer.f(data) else composer.h(data)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    var actualModifier = modifier
    // Bit 8 of defaults means the caller omitted modifier; bit 16, checked below, means it omitted
    // iconOverrides. The omitted arguments are replaced only inside the layout branch.
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
    }
    val overridesDefault = defaults and 0x10
    var actualOverrides = iconOverrides
    if (overridesDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(iconOverrides)) 16384 else 8192)
    }
    // 0x2493 and 9362 (0x2492) apply the same test as the 0x493 check, extended to five slots.
    if (composer.O(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (modifierDefault != 0) {
            actualModifier = o0_2.e(m0.l.l, 24f)
        }
        if (overridesDefault != 0) {
            actualOverrides = null
        }
        val drawable = IconLoader.loadDrawable(iconName, activity, actualOverrides)
        val iconColor = try {
            // A missing color means "#000000". A string that Color.parseColor rejects falls back
            // to t0.r_2.b instead of throwing.
            t0.y_2.b(Color.parseColor(data.color ?: "#000000"))
        } catch (e: IllegalArgumentException) {
            t0.r_2.b
        }
        if (iconName != null && iconName.startsWith("img-")) {
            composer.W(-554135337)
            C_2.b(
                X4.b_2.a(drawable, composer), "link icon", o0_2.e(actualModifier, 22f), null, K0.h_2.d, 0.0f, null,
                composer, 24632, 104
            )
            composer.p(false)
        } else {
            composer.W(-553812751)
            N_2.a(X4.b_2.a(drawable, composer), "Icon", o0_2.e(actualModifier, 22f), iconColor, composer, 56)
            composer.p(false)
        }
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        // Recompose with the same arguments
        scope.d = { restartComposer, _ ->
            renderIcon(
                iconName, activity, data, actualModifier, actualOverrides, restartComposer as G_2, changed or 1, defaults
            )
        }
    }
}

/**
 * Draws text through v1_2.b in a color chosen by item type. Logo items use defaultColor and other
 * items use data.color; each falls back to "#ffffff" when null and to t0.r_2.b when unreadable.
 * Text for which D5.a_2.I returns true goes through Translator.translate; other text is used as
 * is, and a null text becomes the literal "Text".
 */
fun renderText(
    text: String?,
    data: BarItem,
    modifier: m0.o_2?,
    defaultColor: String?,
    composer: G_2,
    changed: Int,
    defaults: Int
) {
    composer.Y(877267968)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(data) else composer.h(data)) 32 else 16)
    }
    // Bit 4 of defaults resets the modifier to m0.l.l, and bit 8 sets defaultColor to "".
    // renderMenuItem passes 12 to set both, except on its logo path, which passes 4 so that
    // textColor is kept.
    val modifierDefault = defaults and 4
    var actualModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    val colorDefault = defaults and 8
    var actualDefaultColor = defaultColor
    if (colorDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(defaultColor)) 2048 else 1024)
    }
    if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
        if (modifierDefault != 0) {
            actualModifier = m0.l.l
        }
        if (colorDefault != 0) {
            actualDefaultColor = ""
        }
        val textColor = try {
            // The color decision uses data.type, not the text argument, so a logo item always
            // ignores its own color field.
            val colorString = if (data.type == "logo") {
                actualDefaultColor ?: "#ffffff"
            } else {
                data.color ?: "#ffffff"
            }
            t0.y_2.b(Color.parseColor(colorString))
        } catch (e: IllegalArgumentException) {
            t0.r_2.b
        }
        val textToRender: String
        if (D5.a_2.I(text)) {
            composer.W(1240942276)
            textToRender = Translator.translate(text!!, composer, Translator.stability shl 3)
            composer.p(false)
        } else {
            composer.W(-185453101)
            composer.p(false)
            textToRender = text ?: "Text"
        }
        val fontSize = Ub.a_2.C(14)
        v1_2.b(
            textToRender, actualModifier, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0,
            W0.I_2(textColor, fontSize, null, 0L, 0L, 16744444), composer,
            (dirty shr 3) and 0x70, 24960, 110588
        )
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        // Recompose with the same arguments
        scope.d = { restartComposer, _ ->
            renderText(text, data, actualModifier, actualDefaultColor, restartComposer as G_2, changed or 1, defaults)
        }
    }
}

/**
 * Lays out one bar item or menu entry as a clickable row. A border is added when borderWidth is
 * positive and the item is not a logo. The row is filled by type: "backBtn" shows only the icon,
 * and "text" shows only the text when it is non-empty. Type "icon" or childType "icon" shows only
 * the icon. A logo, or childType "logo", shows the icon with iconOverrides plus text in textColor.
 * "icon_and_text" and "expandable_button" show icon plus text. Any other type leaves the row
 * empty.
 */
fun renderMenuItem(
    item: BarItem,
    modifier: m0.o_2,
    activity: MainActivity?,
    onClick: (BarItem?, TopAppBarViewModel) -> Unit,
    arrangement: G.d_2?,
    textColor: String?,
    expandablePosition: (Any?) -> Unit,
    topAppBarVM: TopAppBarViewModel,
    iconOverrides: Map<String, Any>?,
    composer: G_2,
    changed: Int
) {
    var itemModifier = modifier
    val childType = item.childType
    composer.Y(-1232421108)
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.f(item) else composer.h(item)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(activity)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(arrangement)) 16384 else 8192)
    }
    // Both bits of the 0x30000 slot are always set. Bit 16 is one of the bits compared below, so
    // this slot always counts as taking its lower value.
    dirty = dirty or 0x30000
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.f(textColor)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(expandablePosition)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composer.h(topAppBarVM)) 67108864 else 33554432)
    }
    if ((0x30000000 and changed) == 0) {
        dirty = dirty or (if (composer.h(iconOverrides)) 536870912 else 268435456)
    }
    // 0x12492493 and 306783378 (0x12492492) apply the same bit-0 and low-bit test as the other
    // functions, here across ten slots.
    if (composer.O(dirty and 1, (dirty and 0x12492493) != 306783378)) {
        // A new positionRef is created on each pass, and the same object goes to T_2(16, ...) on
        // the modifier and to the click lambda S.j0_2.
        val positionRef = kotlin.jvm.internal.u_2()
        val cornerRadius = item.cornerRadius
        val borderWidth = item.borderWidth
        val text = item.text
        val iconName = item.icon
        val hasNoIcon = iconName == null || iconName.length == 0
        val hasNoText = text == null || text.length == 0
        // The border uses borderWidth as given, borderColor or "#000000" as the color, and the
        // same radius rule as the bar cells: times 4, or 50 for exactly 10.
        if ((borderWidth ?: 0) > 0 && item.type != "logo") {
            val width = borderWidth?.toFloat() ?: 0f
            val borderColor = item.borderColor
            val color = t0.y_2.b(Color.parseColor(borderColor ?: "#000000"))
            val shape = N.e_2.a(if (cornerRadius == null || cornerRadius != 10) (cornerRadius ?: 0) * 4 else 50)
            val brush = O_2(color)
            itemModifier = modifier.c(B.L_2(width, brush, shape))
        }
        val spacing = 5f
        // The value passed to G.i_2.m is borderWidth plus 5, so a border of 2 gives 7. The whole
        // chain is then wrapped by o0_2.c with 22f.
        val clickModifier = o0_2.c(
            C_2.h(
                K0.z_2.l(G.i_2.m(itemModifier, (borderWidth?.toFloat() ?: 0f) + spacing), T_2(16, positionRef)),
                topAppBarVM.interactionSource, null, false, null,
                S.j0_2(item, expandablePosition, positionRef, onClick, 3), 28
            ),
            22f
        )
        val centerVertically = m0.b_2.v
        val shiftedDirty = dirty shr 9
        // Shifting right by 9 brings the arrangement slot down from bits 13-15 so that it lines up
        // with j0_2.a's own flags.
        val rowPolicy = j0_2.a(arrangement, centerVertically, composer, ((((shiftedDirty and 0x70) or 0x180) shr 3) and 0xe) or 0x30)
        // Emit the row layout node
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materializedModifier = m0.a_2.b(composer, clickModifier)
        val nodeFactory = M0.f_2.b
        composer.a0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.k0()
        }
        V.q_2.B(composer, M0.f_2.e, rowPolicy)
        V.q_2.B(composer, M0.f_2.d, localMap)
        V.q_2.B(composer, M0.f_2.f, compositeKeyHash)
        V.q_2.x(composer, M0.f_2.g)
        V.q_2.B(composer, M0.f_2.c, materializedModifier)
        if (item.type == "backBtn") {
            composer.W(1396979110)
            // A backBtn item needs a non-null icon name, because iconName!! throws otherwise.
            // Passing defaults 24 makes renderIcon use its own modifier and null overrides.
            renderIcon(
                iconName!!, activity, item, null, null, composer,
                ((dirty shr 3) and 0x70) or 0x200 or ((dirty shl 6) and 0x380), 24
            )
            composer.p(false)
        } else if (item.type == "text" && !hasNoText) {
            composer.W(1397109527)
            // Passing defaults 12 makes renderText use m0.l.l and an empty defaultColor; that
            // color matters only for logo items.
            renderText(text, item, null, null, composer, 0x40 or ((dirty shl 3) and 0x70), 12)
            composer.p(false)
        } else if (item.type != "icon" && childType != "icon") {
            val isLogo = item.type == "logo"
            val baseModifier = m0.l.l
            if (!isLogo && childType != "logo") {
                if (item.type != "icon_and_text" && item.type != "expandable_button") {
                    composer.W(1379886330)
                    composer.p(false)
                } else {
                    composer.W(1397914752)
                    if (!hasNoIcon) {
                        composer.W(1397940606)
                        renderIcon(
                            iconName, activity, item, null, null, composer,
                            ((dirty shr 3) and 0x70) or 0x200 or ((dirty shl 6) and 0x380), 24
                        )
                        // The spacer goes between icon and text only when both are present, so a
                        // text-only button starts directly with its text.
                        if (!hasNoText) {
                            composer.W(1398044797)
                            G.i_2.c(composer, o0_2.h(baseModifier, spacing))
                            composer.p(false)
                        } else {
                            composer.W(1379886330)
                            composer.p(false)
                        }
                    } else {
                        composer.W(1379886330)
                    }
                    composer.p(false)
                    if (!hasNoText) {
                        composer.W(1398339080)
                        renderText(text, item, null, null, composer, 0x40 or ((dirty shl 3) and 0x70), 12)
                    } else {
                        composer.W(1379886330)
                    }
                    composer.p(false)
                    composer.p(false)
                }
            } else {
                composer.W(1397431369)
                if (!hasNoIcon) {
                    composer.W(1397456479)
                    // Only this logo path passes iconOverrides, and defaults 8 still replaces the
                    // modifier. Shifting right by 15 and masking with 0xe000 moves the overrides
                    // slot from bits 28-30 to renderIcon's bits 13-15.
                    renderIcon(
                        iconName, activity, item, null, iconOverrides, composer,
                        ((dirty shr 3) and 0x70) or 0x200 or ((dirty shl 6) and 0x380) or ((dirty shr 15) and 0xe000), 8
                    )
                    if (!hasNoText) {
                        composer.W(1984746895)
                        G.i_2.c(composer, o0_2.h(baseModifier, spacing))
                        composer.p(false)
                    } else {
                        composer.W(1379886330)
                        composer.p(false)
                    }
                } else {
                    composer.W(1379886330)
                }
                composer.p(false)
                if (!hasNoText) {
                    composer.W(1397700976)
                    // Passing defaults 4 keeps textColor as renderText's defaultColor, so logo
                    // text takes its color from logoSettings.
                    renderText(
                        text, item, null, textColor, composer,
                        0x40 or ((dirty shl 3) and 0x70) or (shiftedDirty and 0x1c00), 4
                    )
                } else {
                    composer.W(1379886330)
                }
                composer.p(false)
                composer.p(false)
            }
        } else {
            composer.W(1397251321)
            if (!hasNoIcon) {
                composer.W(1984736220)
                renderIcon(
                    iconName, activity, item, null, null, composer,
                    ((dirty shr 3) and 0x70) or 0x200 or ((dirty shl 6) and 0x380), 24
                )
            } else {
                composer.W(1379886330)
            }
            composer.p(false)
            composer.p(false)
        }
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        // Recompose with the same arguments
        scope.d = { restartComposer, _ ->
            renderMenuItem(
                item, modifier, activity, onClick, arrangement, textColor, expandablePosition, topAppBarVM,
                iconOverrides, restartComposer as G_2, changed or 1
            )
        }
    }
}

/**
 * Creates a p3.v_2 for context and adds three components to the registry held at builder.b.s, in
 * this order: q3.g_2 built from that registry, then q3.i_2, then q3.o_2. It returns the same
 * builder object.
 */
fun createImageLoader(context: Context): p3.v_2 {
    val builder = p3.v_2(context)
    val originalConfig = builder.b
    val registry = originalConfig.s
    registry.a(
        q3.g_2(registry)
    )
    originalConfig.s.a(
        q3.i_2()
    )
    originalConfig.s.a(
        q3.o_2()
    )
    return builder
}

/**
 * Returns a copy of typeface with its weight shifted by the configuration's fontWeightAdjustment.
 * It returns null when no adjustment applies: below API 31, when the adjustment is Int.MAX_VALUE
 * (the undefined marker) or 0, or when typeface is null.
 */
fun setFontWeightAdjustment(configuration: Configuration, typeface: Typeface?): Typeface? {
    if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE &&
        configuration.fontWeightAdjustment != 0 && typeface != null
    ) {
        val weight = typeface.weight
        // The summed weight is passed to v4.g_2.i with bounds 1 and 1000; for example, a weight of
        // 400 with an adjustment of 300 gives 700. The italic flag is copied from the source
        // typeface.
        return Typeface.create(
            typeface,
            v4.g_2.i(configuration.fontWeightAdjustment + weight, 1, 1000),
            typeface.isItalic
        )
    }
    return null
}

/**
 * Builds a T9.b_2 for the directory rootDir and creates the directory when it is missing.
 * maxAgeOfCacheEntriesToRead must be greater than 2000, and rootDir must not be an existing
 * regular file; otherwise an exception is thrown before anything is created.
 */
fun createCache(maxAgeOfCacheEntriesToRead: Long, rootDir: String): T9.b_2 {
    val writeDir = File(rootDir)
    // The flags combine to 31 (1+2+4+8+16). OR-ing 4 again below leaves the value unchanged, so
    // every property bit is present when the check runs.
    val setProperties = (8 or 0x10 or 1 or 2 or 4 or 1 or 2).toByte()
    // 72 hours is 259,200,000 milliseconds.
    val maxFileAgeForReadMillis = 72.toDuration(DurationUnit.HOURS).inWholeMilliseconds
    val allProperties = (setProperties.toInt() or 4).toByte()
    if (allProperties.toInt() != 31) {
        val missing = StringBuilder()
        if ((allProperties.toInt() and 1) == 0) {
            missing.append(" maxFileAgeForWriteMillis")
        }
        if ((allProperties.toInt() and 2) == 0) {
            missing.append(" minFileAgeForReadMillis")
        }
        if ((allProperties.toInt() and 4) == 0) {
            missing.append(" maxFileAgeForReadMillis")
        }
        if ((allProperties.toInt() and 8) == 0) {
            missing.append(" maxFileSize")
        }
        if ((allProperties.toInt() and 0x10) == 0) {
            missing.append(" maxFolderSize")
        }
        throw IllegalStateException("Missing required properties:$missing")
    }
    // T9.a_2 receives 2000, the caller's value and the 72-hour figure. The check after it rejects
    // values up to 2000 with IllegalArgumentException, so 2000 fails and 2001 passes.
    val config = T9.a_2(2000L, maxAgeOfCacheEntriesToRead, maxFileAgeForReadMillis)
    if (maxAgeOfCacheEntriesToRead <= 2000L) throw IllegalArgumentException("The configured max file age for writing must be lower than the configured min file age for reading")

    // A path naming an existing regular file is rejected. A missing path is created together with
    // its parents, and a failed mkdirs throws IllegalStateException.
    if (writeDir.isFile) throw IllegalArgumentException("destinationDir must be a directory")

    if (!writeDir.exists()) {
        if (!writeDir.mkdirs()) {
            throw IllegalStateException("Could not create dir: $writeDir")
        }
    }

    // The result is built in a fixed chain: P9.b_2 from the directory and config, P9.d_2 from
    // that, then P9.a_2 from the P9.d_2 value and q5.i_2(10), and finally T9.b_2 around the P9.a_2
    // value.
    val diskUsage = P9.b_2(writeDir, config)
    val removalPolicy = P9.d_2(diskUsage)
    val entryTracker = q5.i_2(10)

    val sizeAsyncAgent = P9.a_2(removalPolicy, entryTracker)

    return T9.b_2(sizeAsyncAgent)
}

/**
 * Passes the receiver and androidx.work.impl.model.c_2(29) to gb.h_2.U and returns the result
 * unchanged.
 */
fun p3.p_2.asFlow(): gb.f_2 {
    return gb.h_2.U(
        this,
        androidx.work.impl.model.c_2(29)
    )
}

/**
 * Returns the resource name for resId in the "package:type/entry" form that
 * Resources.getResourceName produces. If the name cannot be found, it returns the decimal id.
 */
fun getResourceNameOrId(
    context: s3.d_2,
    resId: Int
): String {
    // Ids up to 0x00FFFFFF have a zero top byte and are returned in decimal without any lookup;
    // for example, 42 gives "42".
    if (resId <= 0x00FFFFFF) {

        return resId.toString()
    }

    return try {
        // context.l must be non-null. The !! throws NullPointerException otherwise, and the catch
        // below does not handle that exception.
        val contextToUse = context.l!!

        val resources = contextToUse.resources
        val resourceName = resources.getResourceName(resId)
        resourceName!!

    } catch (e: Resources.NotFoundException) {
        // Resources.NotFoundException is the only failure turned into the decimal form.
        resId.toString()
    }
}

/**
 * Decodes the first length bytes of the array into a Bitmap. When maxSizePx is not -1, the image
 * is downsampled by a power of two so that its larger side ends at or below maxSizePx. The result
 * is then rotated by the EXIF rotation read from the whole array.
 */
@Throws(IOException::class)
fun ByteArray.decodeSampledBitmapFromByteArray(length: Int, maxSizePx: Int): Bitmap {
    var options: BitmapFactory.Options? = null

    if (maxSizePx != -1) {
        options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true

            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeByteArray(this@decodeSampledBitmapFromByteArray, 0, length, this)

            var currentDim = maxOf(outWidth, outHeight)

            inJustDecodeBounds = false
            inSampleSize = 1

            // The factor doubles while the halved size still exceeds the limit. For 4000 with a
            // limit of 1000, the size goes to 2000 at factor 2 and 1000 at factor 4, then stops
            // because 1000 is not greater than 1000. If the bounds could not be read, outWidth and
            // outHeight are -1 and the factor stays 1.
            while (currentDim > maxSizePx) {
                inSampleSize *= 2
                currentDim /= 2
            }
        }
    }

    val bitmap = BitmapFactory.decodeByteArray(this, 0, length, options)
    if (options != null) {
        options.inSampleSize = 1
    }

    if (bitmap == null) {
        // A null result means BitmapFactory could not decode the bytes. The exception built by
        // E_2.a with this message is thrown instead of returning null.
        throw E_2.a(IllegalStateException(), "Could not decode image data")
    }

    // Apply the rotation stored in the image's EXIF data
    val exif = ByteArrayInputStream(this).use { X1.g_2(it) }
    val rotation = exif.k()
    if (rotation != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        // createBitmap returns a rotated copy of the bitmap; for 90 or 270 degrees, width and
        // height swap in the result. The final false turns off filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    return bitmap
}

/**
 * Compares two strings, treating ASCII letters without regard to case and every other character
 * exactly. The same instance returns true at once, and different lengths return false before any
 * character is read.
 */
fun equalsIgnoreAsciiCase(a: String, b: String): Boolean {
    val n = a.length
    if (a === b) return true
    if (n != b.length) return false

    for (i in 0 until n) {
        val ai = a[i]
        val bi = b[i]
        if (ai != bi) {
            // OR-ing with 0x20 maps 'A'..'Z' onto 'a'..'z'. Subtracting 'a' and converting to Char
            // gives 0 to 25 only for letters, because anything below 'a' wraps to a large unsigned
            // value. For example, 'Q' and 'q' both give 16, while '@' (0x40) becomes 0x60, and
            // 0x60 minus 0x61 wraps to 0xFFFF, which fails the below-26 test.
            val lowerA = ((ai.code or 0x20) - 'a'.code).toChar()
            if (lowerA >= '\u001a' || lowerA != (((bi.code or 0x20) - 'a'.code).toChar())) {
                return false
            }
        }
    }
    return true
}

fun areLongsEqual(first: Long, second: Long): Boolean {
    return first == second
}

/**
 * Returns this same string when it contains no 'a'..'z' character. Otherwise it copies the string
 * once and, starting at the first lowercase letter, uppercases each ASCII lowercase letter. For
 * example, "abc-ß" becomes "ABC-ß", because non-ASCII characters are left alone.
 */
fun String.toUpperAscii(): String {
    val n = this.length
    var i = 0
    while (i < n) {
        val ch = this[i]
        if (ch in 'a'..'z') {
            val chs = this.toCharArray()
            while (i < n) {
                val ich = chs[i].code
                if (ich >= 'a'.code && ich <= 'z'.code) {
                    // 'a' is 0x61 and 'A' is 0x41, so xor 0x20 turns each lowercase ASCII letter
                    // into its uppercase form.
                    chs[i] = (ich xor 0x20).toChar()
                }
                i++
            }

            return String(chs)
        } else {
            i++
        }
    }

    return this
}

/**
 * Only the 26 ASCII capitals qualify; accented and other non-ASCII capitals return false.
 */
fun Char.isUpperAscii(): Boolean {
    return this >= 'A' && this <= 'Z'
}

/**
 * Works like toUpperAscii in the other direction. It returns the same instance when there is no
 * 'A'..'Z' character; otherwise it copies once and flips bit 0x20 on each ASCII capital, so
 * "Hello" becomes "hello".
 */
fun String.toLowerAscii(): String {
    val n = this.length
    var i = 0

    while (i < n) {
        val ch = this[i]
        if (ch.isUpperAscii()) {
            val chs = this.toCharArray()

            while (i < n) {
                val ich = chs[i]
                if (ich.isUpperAscii()) {
                    chs[i] = (ich.code xor 0x20).toChar()
                }
                i++
            }

            return String(chs)
        } else {
            i++
        }
    }

    return this
}

/**
 * Formats a packed value that holds two Float bit patterns, x in the high 32 bits and y in the low
 * 32 bits. Equal values give CornerRadius.circular(x); different values give
 * CornerRadius.elliptical(x, y), with each number formatted by o3.f_2.y. The comparison follows
 * IEEE rules, so a NaN pair prints as elliptical, while 0.0 and -0.0 count as equal.
 */
fun cornerRadiusToString(packedValue: Long): String {
    val xBits = (packedValue shr 32).toInt()
    val x = java.lang.Float.intBitsToFloat(xBits)
    // Masking with 0xFFFFFFFFL keeps only the low half before toInt, so the sign of x cannot leak
    // into y.
    val yBits = (packedValue and 0xFFFFFFFFL).toInt()
    return if (x == java.lang.Float.intBitsToFloat(yBits)) {
        "CornerRadius.circular(" + o3.f_2.y(java.lang.Float.intBitsToFloat(xBits)) + ")"
    } else {
        "CornerRadius.elliptical(" + o3.f_2.y(java.lang.Float.intBitsToFloat(xBits)) + ", " +
            o3.f_2.y(java.lang.Float.intBitsToFloat(yBits)) + ")"
    }
}

/**
 * Maps the whole file behind uri read-only into memory and returns the buffer. It returns null
 * when the resolver gives no descriptor or when an IOException occurs. use closes the descriptor
 * and the stream before returning; the mapping stays valid after its channel is closed.
 */
fun mapTypefaceFileToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
    val contentResolver = context.contentResolver
    return try {
        val fileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)
        fileDescriptor?.use { pfd ->
            FileInputStream(pfd.fileDescriptor).use { inputStream ->
                val fileChannel: FileChannel = inputStream.channel
                val fileSize = fileChannel.size()
                fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileSize)
            }
        }
    } catch (e: IOException) { // if file access or mapping fails.
        null
    }
}

fun createTempFontFile(context: Context): File? {
    // Returns null when the context has no cache directory.
    val cacheDir = context.cacheDir ?: return null

    // Each name combines ".font", the process id, the thread id and a counter from 0 to 99, so
    // concurrent threads and processes try different names.
    val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"

    for (i in 0 until 100) {
        val file = File(cacheDir, "$prefix$i")
        try {
            // createNewFile creates the file only if it does not exist, and it returns false when
            // the file is already there, so the first free name is returned. Taken names and
            // IOExceptions move on to the next counter, and null is returned after 100 attempts.
            if (file.createNewFile()) {
                return file
            }
        } catch (e: IOException) {
            // Ignore if file creation fails
        }
    }
    return null
}
