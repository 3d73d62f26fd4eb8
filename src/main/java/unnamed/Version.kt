package unnamed

abstract class Version(vararg val numbers: Int) {
    val major = numbers.getOrElse(0) { -1 }
    val minor = numbers.getOrElse(1) { -1 }
    private val patch = numbers.getOrElse(2) { -1 }
    private val extra = if (numbers.size > 3) numbers.asList().subList(3, numbers.size).toList() else listOf()

    override fun equals(other: Any?) =
        other != null && this::class.java == other::class.java && major == (other as Version).major &&
                minor == other.minor && patch == other.patch && extra == other.extra

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extra.hashCode()
        return result
    }

    override fun toString(): String = numbers.takeWhile { it != -1 }.run {
        if (isEmpty()) "unknown" else joinToString(".")
    }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        return when {
            this.major > major -> true
            this.major < major -> false

            this.minor > minor -> true
            this.minor < minor -> false

            this.patch < patch -> false
            else -> true
        }
    }

    /**
     * [ourVersion] is compatible with this version when both major parts match and its minor part is
     * greater or equal; with a major part of 0 the minor parts must be equal.
     */
    fun isCompatibleWith(ourVersion: Version): Boolean {
        return if (this.major == 0) {
            // 0.a.b is compatible with 0.a.c, but not with 0.c.d.
            ourVersion.major == 0 && this.minor == ourVersion.minor
        } else {
            this.major == ourVersion.major && this.minor <= ourVersion.minor
        }
    }

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        return when {
            this.major < major -> true
            this.major > major -> false

            this.minor < minor -> true
            this.minor > minor -> false

            this.patch > patch -> false
            else -> true
        }
    }

    fun isAtLeastVersion(version: Version) = isAtLeast(version.major, version.minor, version.patch)

    companion object
}
