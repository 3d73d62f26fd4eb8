// Stands in for EncodeUtils of the app's cipher library (androidx.core.text.util, which no registry
// serves): aDe3 decodes what the server sends with the library's own key, which this build does not
// hold; here it hands back what it is given, so a server answers in plain text.
package androidx.core.text.util

object EncodeUtils {
    @JvmStatic
    fun aDe3(s: String?): String? = s
}
