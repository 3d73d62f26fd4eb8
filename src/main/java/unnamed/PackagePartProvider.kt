package unnamed

interface PackagePartProvider {
    fun findPackageParts(packageFqName: String): List<String>

    object EmptyPackagePartProvider : PackagePartProvider {
        override fun findPackageParts(packageFqName: String) = emptyList<String>()
    }
}
