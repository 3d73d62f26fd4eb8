package unnamed

/** The hidden strings of the image animation effect pass through here; like [StringDecoder] it hands back what it is given. */
object StringCipher {
    @JvmStatic
    fun decrypt(s: String, key: String): String = s

    @JvmStatic
    fun decode(s: String): String = s
}
