// Stand-in for a crypto library's primitive type (minified package L6).
package L6

/** A primitive made from a key, e.g. an authenticated cipher. */
interface f_2
