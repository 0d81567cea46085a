/*
 * Maps the configuration JSON onto a tree of read-only classes, each built from its own JSONObject
 * by property initializers that run when it is constructed. AppConfig.parse makes the root, nested
 * objects become SplashConfig, Settings, PageGroup and the others, and arrays become lists through
 * the list extension. Missing keys are handled in three ways: optString or optBoolean supply a
 * default, the str and bool helpers give null for a missing or JSON-null key, and a missing array
 * gives an empty list. A value that getBoolean, getInt or getJSONObject cannot read throws
 * JSONException, which ends the whole parse.
 */
package app.config

import org.json.JSONArray
import org.json.JSONObject

/**
 * The app configuration, read from assets/app_config.json; each JSON key is the Kotlin property name.
 */
class AppConfig(o: JSONObject) {
    val startUrl: String = o.optString("startUrl", "about:blank")
    /**
     * Nullable, unlike headerEnabled below: null means the key was absent or JSON null, so callers
     * can tell "not set" apart from false.
     */
    val fullScreen: Boolean? = o.bool("fullScreen")
    val statusBarColor: String? = o.str("statusBarColor")
    val navigationBarColor: String? = o.str("navigationBarColor")
    val orientationWorkaround: Boolean? = o.bool("orientationWorkaround")
    /**
     * A missing key gives true, so {"headerEnabled": false} turns the header off while {} leaves
     * it on.
     */
    val headerEnabled: Boolean = o.optBoolean("headerEnabled", true)
    val bottomBarEnabled: Boolean = o.optBoolean("bottomBarEnabled", true)
    val matchingEnabled: Boolean = o.optBoolean("matchingEnabled", true)
    val connectEnabled: Boolean = o.optBoolean("connectEnabled", false)
    /** Patterns of the URLs that stay in the WebView. */
    val domains: List<String> = o.optJSONArray("domains").list { a, i -> a.getString(i) }
    val splash: SplashConfig? = o.optJSONObject("splash")?.let(::SplashConfig)
    val settings: Settings? = o.optJSONObject("settings")?.let(::Settings)
    val ruleSet: model.RuleSet? = o.optJSONObject("ruleSet")?.let { model.RuleSet(it) }
    val header: PageGroup? = o.optJSONObject("header")?.let(::PageGroup)
    val floatingButton: PageGroup? = o.optJSONObject("floatingButton")?.let(::PageGroup)
    val bottomBar: BottomBarConfig? = o.optJSONObject("bottomBar")?.let(::BottomBarConfig)
    val bottomNavigation: BottomNavigationConfig? = o.optJSONObject("bottomNavigation")?.let(::BottomNavigationConfig)
    val gridMenu: GridMenuConfig? = o.optJSONObject("gridMenu")?.let(::GridMenuConfig)
    val topBar: model.BarConfig? = o.optJSONObject("topBar")?.let { model.BarConfig(it) }

    companion object {
        /**
         * JSONObject throws JSONException when json is not a JSON object, before any field is
         * read.
         */
        fun parse(json: String) = AppConfig(JSONObject(json))
    }
}

class SplashConfig(o: JSONObject) {
    val stretch: Boolean? = o.bool("stretch")
    /** "ONE_TIME" plays the animation once; anything else loops. */
    val repeatMode: String = o.optString("repeatMode", "")
    /** True shows the Lottie animation, false the dark-mode asset image. */
    val animation: Boolean = o.optBoolean("animation", true)
    val darkModeImage: String? = o.str("darkModeImage")
}

class Settings(o: JSONObject) {
    val splashTrigger: SplashTrigger? = o.optJSONObject("splashTrigger")?.let(::SplashTrigger)
    val progressTracking: Boolean = o.optBoolean("progressTracking", false)
}

class SplashTrigger(o: JSONObject) {
    val triggerType: String? = o.str("triggerType")
    val durationSeconds: Int? = if (o.has("durationSeconds")) o.getInt("durationSeconds") else null
    val progressThreshold: Int? = if (o.has("progressThreshold")) o.getInt("progressThreshold") else null
}

/** Pages on which a bar or button shows: each with a pattern, URL rules and options. */
class PageGroup(o: JSONObject) {
    /**
     * Uses optJSONObject, so an element that is not an object becomes a null entry instead of
     * failing the parse, and the list keeps its length and order.
     */
    val pages: List<PageRule?> = o.optJSONArray("pages").list { a, i -> a.optJSONObject(i)?.let(::PageRule) }
}

class BottomBarConfig(o: JSONObject) {
    val navigation: PageGroup? = o.optJSONObject("navigation")?.let(::PageGroup)
    val bar: model.BarConfig? = o.optJSONObject("bar")?.let { model.BarConfig(it) }
}

class BottomNavigationConfig(o: JSONObject) {
    val visible: Boolean = o.optBoolean("visible", true)
    /**
     * Uses getJSONObject, so, unlike PageGroup, a non-object element throws and fails the parse;
     * title, icon and url may each be null.
     */
    val items: List<Y8.Q0_2> = o.optJSONArray("items").list { a, i ->
        a.getJSONObject(i).let { Y8.Q0_2(it.str("title"), it.str("icon"), it.str("url")) }
    }
}

class GridMenuConfig(o: JSONObject) {
    val title: String = o.optString("title", "")
    /**
     * Each element must be an object; link and title are null when absent, and a missing menu
     * title gives an empty string.
     */
    val items: List<model.ReportItem> = o.optJSONArray("items").list { a, i ->
        a.getJSONObject(i).let { model.ReportItem(it.str("link"), it.str("title")) }
    }
}

class PageRule(o: JSONObject) {
    val pattern: String? = o.str("pattern")
    val rules: List<UrlRule?> = o.optJSONArray("rules").list { a, i -> a.optJSONObject(i)?.let(::UrlRule) }
    val options: PageOptions? = o.optJSONObject("options")?.let(::PageOptions)
}

class UrlRule(o: JSONObject) {
    val url: String? = o.str("url")
    val matchType: String? = o.str("matchType")
}

class PageOptions(o: JSONObject) {
    val enabled: Boolean? = o.bool("enabled")
}

/** Title and message of the prompt sheet. */
class BottomSheetData(val title: String?, val message: String?)

/**
 * Checks has and isNull first because getString throws for a missing key; a missing key and a
 * JSON-null key both give null.
 */
fun JSONObject.str(key: String): String? = if (has(key) && !isNull(key)) getString(key) else null

/**
 * Same guard as str; a present value that is neither a boolean nor a "true" or "false" string
 * makes getBoolean throw.
 */
fun JSONObject.bool(key: String): Boolean? = if (has(key) && !isNull(key)) getBoolean(key) else null

fun JSONObject.int(key: String): Int? = if (has(key) && !isNull(key)) getInt(key) else null

/**
 * Maps indices 0 until length() in order, giving one entry per element; a null array, which
 * optJSONArray gives for a missing or non-array key, yields an empty list.
 */
fun <T> JSONArray?.list(item: (JSONArray, Int) -> T): List<T> =
    if (this == null) emptyList() else (0 until length()).map { item(this, it) }
