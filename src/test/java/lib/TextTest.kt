/*
 * Checks the ASCII-only text helpers, which fold case only for A to Z and a to z, and checks
 * cornerRadiusToString.
 */
package lib

import app.ui2.*
import org.junit.Assert.*
import org.junit.Test

class TextTest {
    @Test
    fun equalsIgnoreAsciiCase() {
        assertTrue(equalsIgnoreAsciiCase("Content-Type", "content-TYPE"))
        assertFalse(equalsIgnoreAsciiCase("ab", "abc"))
        // @ and ` differ by the same bit as A and a but are not letters, so they do not match, and
        // the same holds for [ and {.
        assertFalse(equalsIgnoreAsciiCase("@", "`"))
        assertFalse(equalsIgnoreAsciiCase("[", "{"))
        assertFalse(equalsIgnoreAsciiCase("é", "É"))
        assertFalse(equalsIgnoreAsciiCase("a", "b"))
    }

    @Test
    fun asciiCaseConversions() {
        // Only ASCII letters change, so é and É stay as they are.
        assertEquals("ABC-é-XYZ", "abC-é-xyz".toUpperAscii())
        assertEquals("abc-É-xyz", "ABc-É-XYZ".toLowerAscii())
        val upper = "NO LOWER 1é"
        // A string with nothing to change comes back as the same instance.
        assertSame(upper, upper.toUpperAscii())
        val lower = "no upper 1É"
        assertSame(lower, lower.toLowerAscii())
        assertTrue('Z'.isUpperAscii())
        assertFalse('['.isUpperAscii() || '@'.isUpperAscii() || 'É'.isUpperAscii())
        assertTrue(areLongsEqual(1L shl 40, 1L shl 40))
        assertFalse(areLongsEqual(1L, 2L))
    }

    @Test
    fun cornerRadiusPrintsCircularOrElliptical() {
        fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        assertEquals("CornerRadius.circular(2.5)", cornerRadiusToString(pack(2.5f, 2.5f)))
        // 12.25 prints as 12.3 at one decimal. 0 and -0 count as equal and print as circular,
        // while NaN never equals itself and prints as elliptical.
        assertEquals("CornerRadius.elliptical(1.0, 12.3)", cornerRadiusToString(pack(1f, 12.25f)))
        assertEquals("CornerRadius.circular(0.0)", cornerRadiusToString(pack(0f, -0f)))
        assertEquals("CornerRadius.elliptical(NaN, NaN)", cornerRadiusToString(pack(Float.NaN, Float.NaN)))
    }
}
