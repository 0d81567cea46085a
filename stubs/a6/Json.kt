// Stand-in for the animation library's JSON reading (minified package a6): b_2.Z reads the whole JSON text.
package a6

import java.io.Reader

object b_2 {
    fun Z(reader: Reader): String = reader.readText()
}
