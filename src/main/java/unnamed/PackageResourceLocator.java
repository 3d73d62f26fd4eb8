package unnamed;

import java.net.URL;

public class PackageResourceLocator {
    private static String packageToPath(Package pkg) {
        return toResourcePath(pkg.getName());
    }

    private static String classToPath(Class<?> type) {
        return packageToPath(type.getPackage());
    }

    public static URL getClassResource(Class<?> type, String resourceName) {
        return getPackageResource(type.getClassLoader(), type.getPackage(), resourceName);
    }

    public static URL getPackageResource(ClassLoader loader, Package pkg, String resourceName) {
        return getResourceForPath(loader, pkg.getName(), resourceName);
    }

    public static URL getResourceForPath(ClassLoader loader, String packageName, String resourceName) {
        String resourcePath = toResourcePath(packageName) + resourceName;
        if (resourcePath.startsWith("/")) {
            resourcePath = resourcePath.substring(1);
        }
        return loader.getResource(resourcePath);
    }

    private static String toResourcePath(String packageName) {
        String path = packageName.replaceAll("\\.", "/");
        if (!path.endsWith("/")) {
            return path + "/";
        }
        return path;
    }
}
