package matching

import java.util.regex.Pattern

/** Tells whether a URL lies inside the configured domains. */
object UrlMatcher {
    /** True when [url] matches one of the [domains] patterns (found anywhere in it), else false. */
    fun matches(url: String, domains: List<String>): Boolean? =
        domains.any { Pattern.compile(it, Pattern.CASE_INSENSITIVE).matcher(url).find() }
}
