/*
 * Wipes the app's local data by handing each kind of store to the StorageHelper singleton and
 * turning the string it returns into a boolean through FileUtils2.isSuccess. Deleting one file or
 * one database goes straight to FileUtils2 or DatabaseCleaner instead. cleanApplicationData is the
 * combined entry point: it runs the five store clears, then walks the extra paths, and logs any
 * exception under the tag.
 */
package unnamed;

import java.io.File;

/**
 * 清除应用数据
 */
public final class AppDataCleaner {
    /**
     * Log tag that Logger2 receives on both failure paths of cleanApplicationData.
     */
    private static final String tag = "gf3";

    /**
     * Private constructor, because the class holds only static methods.
     */
    private AppDataCleaner() {
    }

    /**
     * 清空web资源
     *
     * @return Boolean
     */
    public static boolean clearWebData() {
        String result = StorageHelper.getInstance().clearWebStorage();
        return FileUtils2.isSuccess(result);
    }

    /**
     * 清除SharedPreferences（相当于pref文件已经被删除了）
     * 相关删除完成或者没有进行操作，那么认为删除成功了
     *
     * @param spName
     * @return boolean
     */
    public static boolean clearSharedPreferences(final String spName) {
        String result = StorageHelper.getInstance().clearSharedPreferences(spName);
        return FileUtils2.isSuccess(result);
    }

    /**
     * 清除所有的SharedPreferences（相当于pref文件已经被删除了）
     * 相关删除完成或者没有进行操作，那么认为删除成功了
     *
     * @return boolean
     */
    public static boolean clearAllPreferences() {
        String result = StorageHelper.getInstance().clearAllPreferences();
        return FileUtils2.isSuccess(result);
    }

    /**
     * 清除本地数据库
     *
     * @return boolean
     */
    public static boolean clearDatabases() {
        String result = StorageHelper.getInstance().clearDatabases();
        return FileUtils2.isSuccess(result);
    }

    /**
     * 清除/data/data/com.xxx.xxx/files下的内容
     *
     * @return boolean 结果
     */
    public static boolean clearFilesDir() {
        String result = StorageHelper.getInstance().clearFilesDir();
        return FileUtils2.isSuccess(result);
    }

    /**
     * 清除缓存目录
     *
     * @return boolean 结果
     */
    public static boolean clearCacheDir() {
        String result = StorageHelper.getInstance().clearCacheDir();
        return FileUtils2.isSuccess(result);
    }

    /**
     * 清除指定目录
     *
     * @param filePath 要删除的目录或文件
     * @return boolean 结果
     */
    public static boolean deletePath(final String filePath) {
        return FileUtils2.isSuccess(filePath);
    }

    /**
     * 清除应用程序数据
     *
     * @param filePaths 要删除的文件路径
     * @return boolean
     */
    public static boolean cleanApplicationData(final String... filePaths) {
        boolean cleaned = false;
        boolean result;
        try {
            // The non-short-circuit & makes all five clears run even after one of them fails. For
            // example, if clearCacheDir returns false, the databases, preferences and web data are
            // still cleared, and result ends up false.
            result = clearFilesDir() & clearCacheDir() & clearDatabases() & clearAllPreferences() & clearWebData();
        } catch (Exception e) {
            result = false;
            Logger2.logError(tag, e, "cleanApplicationData");
        }
        // The outcome of each extra path is not folded into the result. cleaned takes the store
        // result only once the loop finishes without an exception, so a throw here makes the
        // method return false even when every store clear succeeded.
        try {
            for (String item : filePaths) {
                deletePath(item);
            }
            cleaned = result;
        } catch (Exception e) {
            Logger2.logError(tag, e, "cleanApplicationData");
        }
        return cleaned;
    }

    /**
     * 删除文件或者文件夹
     *
     * @param path File 文件或者文件夹
     * @return Boolean
     */
    public static boolean deleteFile(final File path) {
        return FileUtils2.deleteFileOrDir(path);
    }

    /**
     * 尝试删除一个数据库
     *
     * @param dataBaseName 数据库名字
     * @return boolean
     */
    public static boolean deleteDatabase(final String dataBaseName) {
        return DatabaseCleaner.deleteByName(dataBaseName);
    }
}
