// Stand-in for the Kotlin ranges (minified package eb).
package eb

typealias d_2 = IntRange
