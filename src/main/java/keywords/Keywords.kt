/*
 * Decides which page a URL belongs to by checking each page's rules and then its pattern, in list
 * order.
 */
package keywords

import java.util.regex.Pattern

/**
 * Index of the first page whose "exact" or "start" URL rule or whole-URL pattern (flags 66:
 * CASE_INSENSITIVE | UNICODE_CASE) matches [page], else -1. rules[i] belongs to patterns[i].
 */
fun keyword_checker_boundaries(page: String, patterns: List<String>, rules: List<Map<String, String>>): Int {
    // Each pattern is compiled before its rules are tried. An invalid pattern therefore throws
    // PatternSyntaxException even when one of its entries would have matched.
    patterns.forEachIndexed { index, pattern ->
        val regex = Pattern.compile(pattern, 66)
        // When rules is not empty, it needs an entry for every pattern index that is reached.
        if (rules.isNotEmpty()) {
            for ((key, matchType) in rules[index]) {
                if (matchType == "exact" && page == key) return index
                if (matchType == "start" && page.startsWith(key)) return index
            }
        }
        // The pattern is tried only after this page's entries fail, and it must match the whole
        // URL.
        if (regex.matcher(page).matches()) return index
    }
    return -1
}
