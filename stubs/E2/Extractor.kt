// Stand-in for a media library's extractor (minified package E2).
package E2

interface n_2 {
    /** Whether the input looks like this extractor's format. */
    fun a(input: C2.f_2): Boolean
}
