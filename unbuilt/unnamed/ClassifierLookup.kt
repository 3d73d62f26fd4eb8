package unnamed

fun findClassifierByFqName(
    module: ModuleDescriptor,
    fqName: FqName,
    lookupLocation: LookupLocation
): ClassDescriptor? {
    if (fqName.isRoot()) return null

    val memberScope = module.getPackage(fqName.parent()).getMemberScope()
    val descriptor = memberScope.findClassifier(fqName.shortName(), lookupLocation)

    if (descriptor is ClassDescriptor) return descriptor

    return findClassifierByFqName(module, fqName.parent(), lookupLocation)
        ?.getInnerClassesScope()
        ?.findClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor
}

fun findNearestClassDescriptor(target: TreeNode): ClassifierDescriptor? {
    val parent = target.getContainingDeclaration() ?: return null

    return when ( target) {
        is PackageDescriptor -> null
        else -> if (!isModuleLevel(parent)) {
            findNearestClassDescriptor(parent)
        } else {
            parent as? ClassifierDescriptor
        }
    }
}

fun isModuleLevel(target: TreeNode): Boolean = target.getContainingDeclaration() is PackageDescriptor
