/*
 * Reads the app's JSON configuration into plain objects through the str, int, bool and list
 * helpers. There are two roots: a RuleSet of labelled URL rules, and a BarConfig whose pages hold
 * bar items (nested through children), a style, logo settings and a logo.
 */
package model

import app.config.bool
import app.config.int
import app.config.list
import app.config.str
import org.json.JSONObject

class RuleSet(o: JSONObject) {
    /**
     * An entry that is not a JSON object becomes a null element, so the list can hold nulls.
     */
    val rules: List<Rule?> = o.optJSONArray("rules").list { a, i -> a.optJSONObject(i)?.let(::Rule) }
}

/** A labelled page rule: a whole-URL pattern and exact or start entries. */
class Rule(o: JSONObject) {
    val pattern: String? = o.str("pattern")
    /**
     * As with rules, entries that are not objects turn into null elements here.
     */
    val entries: List<PatternEntry?> = o.optJSONArray("entries").list { a, i -> a.optJSONObject(i)?.let(::PatternEntry) }
    val label: String? = o.str("label")
}

class PatternEntry(o: JSONObject) {
    val value: String? = o.str("value")
    val matchType: String? = o.str("matchType")
}

/** A grid menu entry: its title and the link it opens. */
class ReportItem(val link: String?, val title: String? = null)

class BarConfig(o: JSONObject) {
    /**
     * Unlike the opt calls used for rules, getJSONObject throws JSONException for an entry that is
     * not an object.
     */
    val pages: List<BarPage> = o.optJSONArray("pages").list { a, i -> BarPage(a.getJSONObject(i)) }
    /**
     * Each raw value is kept as it is; IconLoader turns it into a name with toString.
     */
    val iconOverrides: Map<String, Any>? = o.optJSONObject("iconOverrides")?.let { m -> m.keys().asSequence().associateWith { m.get(it) } }
}

class BarPage(o: JSONObject) {
    /**
     * This is null when the page has no items array, which is not the same as an empty list.
     */
    val items: List<BarItem>? = o.optJSONArray("items")?.let { it.list { a, i -> BarItem(a.getJSONObject(i)) } }
    val style: BarStyle? = o.optJSONObject("style")?.let(::BarStyle)
    val logoSettings: LogoSettings? = o.optJSONObject("logoSettings")?.let(::LogoSettings)
    val logo: Logo? = o.optJSONObject("logo")?.let(::Logo)
}

/**
 * id and type are var, so they can change after parsing; every other property is fixed.
 */
class BarItem(
    var id: String?,
    val icon: String?,
    var type: String?,
    val borderWidth: Int?,
    val cornerRadius: Int?,
    val isHidden: Boolean?,
    val text: String? = null,
    val childType: String? = null,
    val children: List<BarItem>? = null,
    val color: String? = null,
    val backgroundColor: String? = null,
    val borderColor: String? = null
) {
    /**
     * Children are parsed with this same constructor, so groups can nest to any depth.
     */
    constructor(o: JSONObject) : this(
        o.str("id"), o.str("icon"), o.str("type"), o.int("borderWidth"), o.int("cornerRadius"), o.bool("isHidden"),
        o.str("text"), o.str("childType"), o.optJSONArray("children")?.let { it.list { a, i -> BarItem(a.getJSONObject(i)) } },
        o.str("color"), o.str("backgroundColor"), o.str("borderColor")
    )
}

class BarStyle(o: JSONObject) {
    val backgroundColor: String? = o.str("backgroundColor")
    val horizontalPadding: Int? = o.int("horizontalPadding")
    val verticalPadding: Int? = o.int("verticalPadding")
    val isFloating: Boolean? = o.bool("isFloating")
    val shape: String? = o.str("shape")
}

class LogoSettings(o: JSONObject) {
    val alignment: String? = o.str("alignment")
    val textColor: String? = o.str("textColor")
}

class Logo(o: JSONObject) {
    val id: String? = o.str("id")
    val icon: String? = o.str("icon")
    /**
     * Falls back to "logo" whenever str gives null for type.
     */
    val type: String? = o.str("type") ?: "logo"
    val borderWidth: Int? = o.int("borderWidth")
    val cornerRadius: Int? = o.int("cornerRadius")
    val hideOnScroll: Boolean? = o.bool("hideOnScroll")
}
