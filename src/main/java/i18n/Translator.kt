/*
 * Looks up a string resource named exactly like the text, through the composer's activity.
 */
package i18n

/** Translates bar texts: a string resource named like the text wins, else the text stays. */
object Translator {
    /** Compose stability bits of [translate]'s arguments. */
    @JvmField val stability: Int = 0

    fun translate(text: String, composer: V.G_2, flags: Int): String {
        // Without an activity, the text comes back unchanged. getIdentifier gives 0 when nothing
        // matches, so a text such as "Sign in", which cannot be a resource name, also stays as it
        // is.
        val context = composer.activity ?: return text
        val id = context.resources.getIdentifier(text, "string", context.packageName)
        return if (id != 0) context.getString(id) else text
    }
}
