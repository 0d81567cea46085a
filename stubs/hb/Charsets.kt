// Stand-in for a charset holder (minified package hb): a_2.a is UTF-8.
package hb

import java.nio.charset.Charset

object a_2 {
    @JvmField val a: Charset = Charsets.UTF_8
}
