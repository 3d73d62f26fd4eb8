/*
 * Static helpers for Android file work: creating, reading, writing, copying and deleting files and
 * directories on plain paths, external storage, app-private directories, assets and MediaStore
 * rows, plus gzip compression, size formatting and path-string splitting. Methods time themselves
 * with System.currentTimeMillis and print the elapsed milliseconds when it exceeds a fixed limit.
 * The external-storage text paths share one layout: appendToMediaFile and appendToExternalFile go
 * through writeExternalFileTimed into writeExternalFile, and getMediaFilePathOrNull reads back the
 * same root + pathSeparator + folder + pathSeparator + name path. getMediaFileUri finds or inserts
 * a MediaStore row that writeToMediaUri and readUriText then open. Most failures are caught,
 * printed and turned into false, null or "" instead of being thrown; unzipFile, copyStream and
 * copyReaderToWriter let I/O exceptions reach the caller.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils3 {
	
	/**
	 * Decoded once at class load; writeExternalFile and getMediaFilePathOrNull place it between
	 * the storage root, the folder segment and the caller's name.
	 */
	public static final String pathSeparator = StringDecoder.decode("");
	public static final String defaultFolderName = StringDecoder.decode("");
	/**
	 * The single value isNotDefault compares against; because the field is not final, changing it
	 * changes that check for every caller.
	 */
	private static String excludedValue = StringDecoder.decode("");
	
	/**
	 * 追加写入外部存储文件
	 * @param ctx Context 
	 * @param destDir 文件路径
	 * @param msg 内容
	 * @param delimiter 分割符
	 * @return 写入结果
	 */
	public static boolean appendToMediaFile(final Context ctx, final String destDir, final String msg,
			final String delimiter) {
		long startTs = System.currentTimeMillis();
		// Passes append=true, so writeExternalFile opens the file in append mode and adds
		// delimiter after msg. The result is false only when that write threw an IOException.
		boolean ret = writeExternalFileTimed(ctx, destDir, msg, true, delimiter);

		long consume = System.currentTimeMillis() - startTs;
		// The elapsed time is printed only when it exceeds this fixed limit; every other method
		// repeats this pattern with its own limit.
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}
	
	/**
	 * 创建目录
	 * @param path 目录路径
	 */
    public static void ensureDirectory(String path) {
    	long startTs = System.currentTimeMillis();
        File dirFile = new File(path);
        // mkdirs creates all missing ancestors; its boolean result is ignored, so when a regular
        // file already sits at the path nothing is created and nothing is reported.
        if (!dirFile.exists()) {
            try {
            	//按照指定的路径创建文件夹 
                dirFile.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
    }
	
	/**
	 * 准备文件路径
	 * @param destinationUrl 文件路径
	 * @param isAppend 是否追加
	 * @return 文件
	 */
	public static File prepareFile(String destinationUrl, boolean isAppend) {
		long startTs = System.currentTimeMillis();
		File destFile = new File(destinationUrl);
		// In overwrite mode an existing file is deleted so the caller starts from a new empty
		// file. If nothing exists at the path, a sibling named path plus a decoded suffix is
		// deleted instead.
		if (!isAppend) {
			//存在的话，删除文件
			if (destFile.exists()) {
				destFile.delete();
			} 
			//否则删除带后缀的文件
			else {
				File tmpFile = new File(destinationUrl + StringDecoder.decode(""));
				if (tmpFile.exists()) {
					tmpFile.delete();
				}
			}
		}

		// Parent directories and an empty file are created only if the file is missing; in append
		// mode an existing file is kept as is. Creation errors are printed and the File is still
		// returned, so callers cannot assume it exists.
		if (!destFile.exists()) {
			try {
				//获取上级路径
				File parent = destFile.getParentFile();
				if (parent != null && !parent.exists()) {
					//创建上级路径
					parent.mkdirs();
				}
				//创建最终文件
				destFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return destFile;
	}
	
	
	/**
	 * gzip解压
	 * @param data
	 * @return
	 */
	public static String decompressToString(byte[] data) {
		long startTs = System.currentTimeMillis();
		byte[] swap = new byte[2];
		boolean gzipFormat = false;
		// Needs at least two bytes: a shorter array throws ArrayIndexOutOfBoundsException and null
		// throws NullPointerException, both before the try block and so not caught here.
		swap[0] = data[0];
		swap[1] = data[1];
		//前面两个字节
		int head = readBigEndianShort(swap);

		// Gzip 数据以 1f 8b 两个字节开头
		if (head == 8075) {
			// readBigEndianShort gives (0x1f << 8) | 0x8b = 7936 + 139 = 8075 for gzip's magic
			// bytes, so only such input is wrapped in a GZIPInputStream; any other bytes are
			// decoded directly as text.
			gzipFormat = true;
		}

		StringBuilder sb = new StringBuilder();
		try {
			InputStream is = new ByteArrayInputStream(data);
			if (gzipFormat) {
				is = new GZIPInputStream(is);
			}

			// Text is decoded with a charset named by a decoded string and read in 1000-char
			// chunks until end of stream. On any exception the text gathered so far is returned,
			// which may be partial or empty but never null.
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, StringDecoder.decode("")), 1000);
			String line = null;
			char[] cbuf = new char[1000];
			int n;
			while ((n = bufferedReader.read(cbuf)) != -1) {
				sb.append(cbuf, 0, n);
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String ret = sb.toString();
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}

	/**
	 * 移除文件后缀
	 * @param fileName 文件路径
	 * @return 移除后缀的路径
	 */
	public static String stripExtension(String fileName) {
		// Cuts at the last '.' anywhere in the string, directory parts included: "a/b.tar.gz"
		// becomes "a/b.tar" and "dir.v1/file" becomes "dir". Null, empty or dot-free input comes
		// back unchanged.
		long startTs = System.currentTimeMillis();
		// Handle null case specially.

		if (fileName != null && fileName.length() > 0) {
			// Get position of last '.'.

			int pos = fileName.lastIndexOf('.');

			// If there wasn't any '.' just return the string as is.

			if (pos > -1 && pos < fileName.length()) {
				// Otherwise return the string, up to the dot.
				String ret = fileName.substring(0, pos);
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529030L) {
					System.out.println(consume + "ms)");
				}
				return ret;
			}
		}

		// Return default string.
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return fileName;
	}
	
	
	/**
	 * 读取文件内容
	 * @param file 文件路径
	 * @return 文件内容
	 */
	public static String readFileText(String file) {
		long startTs = System.currentTimeMillis();
		// A null or empty path and a missing file both return null before any stream is opened.
		if (file == null || "".equals(file)) {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return null;
		}
		File destFile = new File(file);
		if (!destFile.exists()) {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return null;
		}
		InputStream in = null;
		String content = null;
		// Decoding is left to readStreamWithCharset with a decoded charset name. It returns null
		// on its own failures, so null here can mean a missing file, an unreadable file or a bad
		// charset.
		try {
			in = new FileInputStream(destFile);
			content = readStreamWithCharset(in, StringDecoder.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529030L) {
				System.out.println(consume + "ms)");
			}
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return content;
	}
	/**
	 * 压缩
	 * @param data
	 * @return
	 */
	public static byte[] compressGzip(byte[] data) {
		long startTs = System.currentTimeMillis();
		byte[] b = null;
		ByteArrayOutputStream bos = null;
		GZIPOutputStream sos = null;
		// On a write failure the exception is printed and the stream is still closed, so whatever
		// it produced is returned rather than null.
		try {
			bos = new ByteArrayOutputStream();
			sos = new GZIPOutputStream(bos);
			sos.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (sos != null) {
					sos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// bos is read only after sos has been closed in the finally block. Closing writes the
		// remaining deflate data and the gzip trailer, so reading bos earlier would give a
		// truncated gzip stream.
		if (bos != null) {
			b = bos.toByteArray();
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return b;
	}
	
	/**
	 * 创建文件
	 * @param filePath 文件路径
	 * 如果这个文件开始不存在，创建一个新空文件 
	 * @return true代表创建新文件成功
	 */
	public static boolean createNewFileSafely(String filePath, boolean isAppend) {
		long startTs = System.currentTimeMillis();
		// 文件存在并且不覆盖源文件
		File file = new File(filePath);
		// Returns true only when a new empty file was created. An existing file with isAppend
		// false is kept and false is returned. With isAppend true it is deleted and created again
		// empty, so the flag chooses replacement, not appending.
		if (file.exists()) {
			if (!isAppend) {
				System.out.println(StringDecoder.decode("") + filePath + StringDecoder.decode(""));
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529028L) {
					System.out.println(consume + "ms)");
				}
				return false;
			}
			//删除文件
			file.delete();
		}

		// A path ending in the separator names a directory, so it is rejected before any directory
		// or file is created.
		if (filePath.endsWith(File.separator)) {
			System.out.println(StringDecoder.decode("") + filePath + StringDecoder.decode(""));
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return false;
		}
		// 判断目标文件所在的目录是否存在  
		if (!file.getParentFile().exists()) {
			// 如果目标文件所在的目录不存在，则创建父目录  
			System.out.println(StringDecoder.decode(""));
			// getParentFile is null for a bare file name, which throws NullPointerException before
			// this point, so callers must pass a path with a parent. Failure to create the parent
			// returns false.
			if (!file.getParentFile().mkdirs()) {
				System.out.println(StringDecoder.decode(""));
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529028L) {
					System.out.println(consume + "ms)");
				}
				return false;
			}
		}

		try {
			// createNewFile returns false when something already occupies the path, for example if
			// it appeared after the delete above; that case also reports false.
			if (file.createNewFile()) {
				System.out.println(StringDecoder.decode("") + filePath + StringDecoder.decode(""));
			} else {
				System.out.println(StringDecoder.decode("") + filePath + StringDecoder.decode(""));
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529028L) {
					System.out.println(consume + "ms)");
				}
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(StringDecoder.decode("") + filePath + StringDecoder.decode(""));
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return false;
		}

		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return true;
	}
	
	
	/**
	 * 加载本地apk图标
	 * @param context Context
	 * @param filePath 文件路径
	 * @return 图标信息
	 */
	public static Drawable loadApkIcon(Context context, String filePath) {
		long startTs = System.currentTimeMillis();
		PackageManager pm = context.getPackageManager();
		//获取apk信息
		PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
		// getPackageArchiveInfo parses the APK at filePath and yields null when it cannot be
		// parsed, which leads to the null return below.
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			// Both source paths are pointed at the archive so that loadIcon resolves the icon from
			// that file's resources rather than from an installed package.
			appInfo.sourceDir = filePath;
			appInfo.publicSourceDir = filePath;
			// An OutOfMemoryError while decoding the icon is caught and turns into a null result,
			// the same as an unreadable archive.
			try {
				//加载图标
				Drawable drawable = appInfo.loadIcon(pm);
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529028L) {
					System.out.println(consume + "ms)");
				}
				return drawable;
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return null;
	}
	
	/**
	 * 异步写入文本
	 * @param filePath String 文件路径
	 * @param content String 写入内容
	 */
	public static void writeTextAsync(final String filePath, final String content) {
		long startTs = System.currentTimeMillis();
		// Hands a Runnable to TaskExecutor's shared instance and returns without waiting. The
		// Runnable appends content to filePath via writeTextFile, so callers never see whether the
		// write succeeded.
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				long startTs = System.currentTimeMillis();
				FileUtils3.writeTextFile(filePath, content, true);
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529027L) {
					System.out.println(consume + "ms)");
				}
			}
		});

		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
	}
	
	/**
	 * 写入到文件
	 * @param data 文件内容
	 * @param path 文件路径
	 * @return
	 */
	public static boolean writeBytesToFile(byte[] data, String path) {
		long startTs = System.currentTimeMillis();
		boolean result = false;
		try {
			// prepareFile(path, false) deletes and recreates the file, so the stream starts from
			// an empty file. result becomes true only after write, flush and close all finish;
			// null data ends in the generic Exception branch and returns false.
			File file = prepareFile(path, false);
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(data);
				fos.flush();
			} finally {
				fos.close();
			}
			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return result;
	}
	
	
	/**
	 * 保存图片到文件
	 * @param bitmap Bitmap 图片内容
	 * @param destFile String  文件路径
	 * @param format Bitmap.CompressFormat 格式
	 * @return
	 */
	public static boolean saveBitmap(Bitmap bitmap, String destFile, Bitmap.CompressFormat format) {
		long startTs = System.currentTimeMillis();
		// A null or recycled bitmap returns false before the disk is touched.
		if (bitmap == null || bitmap.isRecycled()) {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return false;
		}
		boolean result = false;
		try {
			// prepareFile removes any old file and creates parent directories; the
			// FileOutputStream below needs those directories to exist.
			prepareFile(destFile, false);
			OutputStream out = new FileOutputStream(destFile);
			// The result is compress's own return value. The quality of 100 is the highest setting
			// and is ignored by lossless formats such as PNG.
			result = bitmap.compress(format, 100, out);
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return result;
	}

	/**
	 * 获取文件列表
	 * @param path String 文件路径
	 * @return list 文件列表，目录不存在时返回null
	 */
	public static ArrayList<String> listFilePaths(String path) {
		long startTs = System.currentTimeMillis();
		ArrayList<String> list = new ArrayList<String>();
		try {
			File directory = new File(path);
			// A missing path or a non-directory returns null. A failure while listing returns the
			// list built so far, possibly empty, so null and empty mean different things.
			if (!directory.exists() || !directory.isDirectory()) {
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529029L) {
					System.out.println(consume + "ms)");
				}
				return null;
			}
			// Only regular files directly inside the directory are added; subdirectories are
			// neither listed nor entered. If listFiles returns null, the NullPointerException is
			// caught and the empty list is returned.
			File[] tempFiles = directory.listFiles();
			for (int i = 0; i < tempFiles.length; i++) {
				if (tempFiles[i].isFile()) {
					list.add(tempFiles[i].getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return list;
	}
	
	/**
	 * 读取文件时间，转换成格式化日期
	 * @param context Context 
	 * @param timestamp 毫秒时间
	 * @return 日期字符串
	 */
	public static String formatTimestamp(Context context, long timestamp) {
		long startTs = System.currentTimeMillis();
		// Both formats follow the context's locale and its 12/24-hour setting. The result is the
		// date part, one space, then the time part of the same instant.
		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
		DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
		Date date = new Date(timestamp);
		String ret = dateFormat.format(date) + " " + timeFormat.format(date);
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}
	
	/**
	 * 格式化文件长度
	 * @param size long 文件长度
	 * @return 处理过的文件长度
	 */
	public static String formatFileSize(long size) {
		long startTs = System.currentTimeMillis();
		float cap = 0f;
		// The unit is the largest power of 1024 not above size. For example, 5,242,880 bytes is
		// below 1,073,741,824 but at least 1,048,576, so the middle branch runs with cap = 5.0.
		if (size >= 1073741824L) {	//1024 * 1024 * 1024
			cap = (float) size / 1073741824L;
			String ret = String.format(StringDecoder.decode(""), cap);
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return ret;
		} else if (size >= 1024 * 1024) {
			cap = (float) size / (1024 * 1024);
			// The format string is chosen by whether cap exceeds 100: 150 MiB takes the first
			// decoded string and 5 MiB the second. Both come from StringDecoder.
			String ret = String.format(StringDecoder.decode(cap > 100 ? "" : ""), cap);
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return ret;
		} else if (size >= 1024) {
			cap = (float) size / 1024;
			// Same rule as the branch above, scaled by 1024; for example 2048 bytes gives cap =
			// 2.0 and the second string.
			String ret = String.format(StringDecoder.decode(cap > 100 ? "" : ""), cap);
			
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return ret;
		} else {
			// Below 1024 the long size itself is formatted, not a float. Negative sizes also land
			// here.
			String ret = String.format(StringDecoder.decode(""), size);
			
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return ret;
		}
	}
	/**
	 * 过滤文件长度
	 * @param f File  文件路径
	 * @param filter FilenameFilter  过滤条件
	 * @return 长度
	 */
	public static long getSizeFiltered(File f, FilenameFilter filter) {
		long startTs = System.currentTimeMillis();
		long size = 0;
		// A null or missing file gives 0, and a plain file gives its length whatever the filter
		// is.
		if (f != null && f.exists()) {
			if (!f.isDirectory()) {
				size = f.length();
			} else {
				// For a directory, only the children accepted by filter are summed. Each one goes
				// through getFileSize, which recurses with a null filter, so the filter acts on
				// the top level only. Example: with a ".txt" filter, a.txt (10 bytes) counts but
				// sub/b.txt does not, because the name "sub" fails the filter.
				File[] children = f.listFiles(filter);
				if (children != null) {
					for (File child : children) {
						size += FileUtils3.getFileSize(child);
					}
				}
			}
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return size;
	}

	/**
	 * 复制文件
	 * @param src String  来源文件路径
	 * @param dest String  目的文件路径
	 */
	public static void copyFile(String src, String dest) {
		long startTs = System.currentTimeMillis();
		File srcFile = new File(src);
		// A missing source returns silently, with no result to check.
		if (!srcFile.exists()) {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return;
		}
		File destFile = new File(dest);
		if (!destFile.exists()) {
			// Parent directories are created before createNewFile. A destination without a parent
			// makes getParentFile return null and throws NullPointerException, which is not
			// caught.
			destFile.getParentFile().mkdirs();
			try {
				destFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529028L) {
					System.out.println(consume + "ms)");
				}
				return;
			}
		}
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new FileInputStream(srcFile);
			// Opening the destination truncates any existing content, so the copy always replaces
			// it.
			os = new FileOutputStream(destFile);
			byte[] buffer = new byte[4096];
			int len = 0;
			while ((len = is.read(buffer)) > 0) {
				os.write(buffer, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure after the destination was opened deletes it, so a partial copy is not left
			// behind. A failure while opening the source leaves the destination as created above.
			if (os != null)
				destFile.delete();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
			if (os != null) {
				try {
					os.flush();
					os.close();
				} catch (Exception e) {
				}
			}
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
		}
	}

	/**
	 * 删除noMedia文件
	 * @param path String  路径
	 */
	public static void deleteNoMediaFile(String path) {
		long startTs = System.currentTimeMillis();
		// The marker file's name is a decoded string resolved inside path. A missing marker means
		// nothing to do.
		File nomediaFile = new File(path, StringDecoder.decode(""));
		if (nomediaFile.exists()) {
			try {
				nomediaFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
	}

	/**
	 * 创建noMedia文件
	 * @param path String  路径
	 */
	public static void createNoMediaFile(String path) {
		long startTs = System.currentTimeMillis();
		File dir = new File(path);
		// The directory is created first so that createNewFile has a parent. An existing marker is
		// left in place.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File nomediaFile = new File(path, StringDecoder.decode(""));
		if (!nomediaFile.exists()) {
			try {
				nomediaFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
	}
	
	/**
	 * 获取文件扩展名
	 * @param filePath 文件路径
	 * @return String
	 */
	public static String getFileExtension(String filePath) {
		long startTs = System.currentTimeMillis();
		// Returns the text after the last '.': "a/b.tar.gz" gives "gz", while "name." and "name"
		// both give "". Null throws NullPointerException. getExtension differs here, returning its
		// input when there is no extension.
		int pos = filePath.lastIndexOf('.');
		if (pos != -1) {
			String ret = filePath.substring(pos + 1, filePath.length());
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return ret;
		} else {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return "";
		}
	}
	
	/**
	 * 复制文本和Reader写入Writer
	 * @param reader Reader  读取
	 * @param writer Writer 写入
	 * @return
	 * @throws IOException
	 */
	private static int copyReaderToWriter(Reader reader, Writer writer) throws IOException {
		long startTs = System.currentTimeMillis();
		// Copies 4096-char chunks until read returns -1 and returns the total char count. Neither
		// stream is closed here; the caller owns both. The int count wraps past Integer.MAX_VALUE
		// chars.
		char[] buffer = new char[4096];
		int count = 0;
		int len = 0;
		while (-1 != (len = reader.read(buffer))) { // read() returns -1 if EOF
			writer.write(buffer, 0, len);
			count += len;
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return count;
	}
	
	/**
	 * 读取文件数据
	 * @param filePath 文件路径
	 * @return byte[]
	 */
	public static byte[] readFileBytes(String filePath) {

		long startTs = System.currentTimeMillis();
		byte[] content = null;
		try {
			File file = new File(filePath);

			// A missing file throws FileNotFoundException before content is assigned, so the
			// method returns null. Only fis is closed; the wrappers read from it alone.
			FileInputStream fis = new FileInputStream(file);
			DataInputStream dis = new DataInputStream(fis);
			BufferedInputStream bis = new BufferedInputStream(dis);

			// The buffer is sized from file.length() cast to int, so a file of 2 GiB or more gives
			// a wrong or negative size; a negative size throws and returns null.
			content = new byte[(int) file.length()];
			try {
				bis.read(content);
			} finally {
				fis.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}

		return content;
	}
	


	/**
	 * 写入文本内容
	 * @param context Context 
	 * @param destDir String  文件路径
	 * @param msg String  内容
	 * @param append 是否追加
	 * @param endTag 结尾内容
	 */
	private static boolean writeExternalFile(Context context, String destDir, String msg, boolean append, String endTag) {

		long startTs = System.currentTimeMillis();
		// Path layout: storage root + pathSeparator + decoded folder + pathSeparator + destDir.
		// destDir may contain subfolders, because the parent directories are created below.
		// getMediaFilePathOrNull builds the same path to read it back.
		String rootPath = Environment.getExternalStorageDirectory().getPath();
		String destinationUrl = rootPath + pathSeparator
				+ StringDecoder.decode("") + pathSeparator + destDir;
		
		FileWriter fw = null;
		boolean written = false;
		try {
			File destFile = new File(destinationUrl);
			File parent = destFile.getParentFile();
			// Create the parent directory
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}

			fw = new FileWriter(destFile, append);
			// endTag is added only when appending, so an overwrite writes msg exactly.
			if (append) {
				msg = msg + endTag;
			}
			fw.write(msg);
			written = true;

			// Logs the full path and the written text through Logger.i after a successful write
			// call.
			Logger.i(StringDecoder.decode(""),
					StringDecoder.decode("") + destinationUrl + StringDecoder.decode("") + msg);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529031L) {
			System.out.println(consume + "ms)");
		}
		return written;
	}

	/**
	 * 解压zip文件
	 * @param zipPath String  文件路径
	 * @param outPath String  输出路径
	 * @throws Exception
	 */
	public static void unzipFile(String zipPath, String outPath) throws Exception {

		long startTs = System.currentTimeMillis();
		BufferedInputStream bufferedInputStream = null;

		byte[] buf = new byte[1024];
		int len;
		ZipFile zipFile = null;
		BufferedOutputStream fileOutputStream = null;

		// Create a ZipFile object.
		zipFile = new ZipFile(zipPath);
		try {

		// Return an enumeration of all the entries in this ZIP File, and
		// iterate through them.

		Enumeration<? extends ZipEntry> e = zipFile.entries();

		while (e.hasMoreElements()) {
			ZipEntry zipEntry = e.nextElement();

			String entryName = zipEntry.getName();
			// Entries with an empty name, or whose name contains a decoded substring, are skipped
			// and not written.
			if (TextUtils.isEmpty(entryName) || entryName.contains(StringDecoder.decode(""))) {
				continue;
			}

			// Each entry lands at outPath + separator + entry name, keeping the folders stored in
			// the archive.
			String path = outPath + File.separator + entryName;
			if (zipEntry.isDirectory()) {
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
			} else {

				// Cuts off the file name, for example "/out/a/b.txt" becomes "/out/a". This
				// creates missing folders for entries whose directory entry is absent from the
				// archive or comes after them.
				String path2 = path.substring(0, path.lastIndexOf(File.separator));// eg:D:\\cache\\test\\test11.bmp--->D:\\cache\\test
				File file2 = new File(path2);
				if (!file2.exists()) {
					file2.mkdirs();
				}

				// The output stream opens before the inner try, so the finally below closes it
				// even if reading the entry fails.
				fileOutputStream = new BufferedOutputStream(new FileOutputStream(outPath + File.separator + entryName));
				try {
					bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));

					while ((len = bufferedInputStream.read(buf)) != -1) {
						fileOutputStream.write(buf, 0, len);
					}
				} finally {
					try {
						if (bufferedInputStream != null) {
							bufferedInputStream.close();
						}
					} finally {
						fileOutputStream.close();
					}
				}

			}

		}

		} finally {
			// The archive is closed on every path; exceptions from any entry stop extraction and
			// propagate, leaving earlier entries on disk.
			zipFile.close();
		}

		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
	}

	
	/**
	 * 覆盖写入外部文件
	 * @param context Context
	 * @param destDir String  文件路径
	 * @param msg String  写入内容
	 * @return boolean 写入结果
	 */
	public static boolean appendToExternalFile(final Context context, final String destDir, final String msg) {
		long startTs = System.currentTimeMillis();
		// Passes append=false with an empty endTag, so writeExternalFile truncates the file and
		// writes msg alone.
		boolean ret = writeExternalFileTimed(context, destDir, msg, false, "");
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}

	/**
	 * 获取Uri文件名称
	 * @param context
	 * @param uri
	 * @return String
	 */
	private static String queryDisplayName(Context context, Uri uri) {
		long startTs = System.currentTimeMillis();
		Cursor cursor = null;
		String ret = null;
		try {
			// Projects one decoded column and reads it from the first row. A null or empty cursor
			// gives null. Query exceptions are not caught, but the finally still closes the
			// cursor.
			String[] projection = new String[]{StringDecoder.decode("")};
			cursor = context.getContentResolver().query(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(StringDecoder.decode(""));
				ret = cursor.getString(index);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529031L) {
				System.out.println(consume + "ms)");
			}
		}
		return ret;
	}
	
	/**
	 * 获取路径
	 * @param context
	 * @param filePath
	 * @return String
	 */
	public static String getExternalFilePath(Context context, String filePath) {
		long startTs = System.currentTimeMillis();
		// Returns whatever getMediaFilePathOrNull produces: the text read from the
		// external-storage file, or "" when it is unreadable.
		String ret = getMediaFilePathOrNull(context, filePath);
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529031L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}

	/**
	 * 读取流，写入输出流
	 * @param input InputStream  输入流
	 * @param output OutputStream 输出流
	 * @return Size | 大小
	 * @throws IOException
	 */
	public static int copyStream(InputStream input, OutputStream output)  throws IOException {
		long startTs = System.currentTimeMillis();
		// Byte version of copyReaderToWriter: copies 4096-byte chunks until read returns -1,
		// leaves both streams open and returns the byte count as an int.
		byte[] buffer = new byte[4096];
		int count = 0;
		int len = 0;
		while (-1 != (len = input.read(buffer))) { // read() returns -1 if EOF
			output.write(buffer, 0, len);
			count += len;
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return count;
	}
	/**
	 * 获取文件大小
	 * @param f 文件
	 * @return Size | 大小
	 */
	public static long getFileSize(File f) {
		long startTs = System.currentTimeMillis();
		// A null filter accepts every child, so the two methods recurse into each other and total
		// the length of every regular file under f. Example: a directory holding 3 bytes at its
		// top and 4 bytes in a subfolder gives 7.
		long size = FileUtils3.getSizeFiltered(f, null);
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return size;
	}

	/**
	 * 获取外部存储器根目录
	 * @return String
	 */
	public static String getExternalStoragePath() {
		long startTs = System.currentTimeMillis();
		String ret = Environment.getExternalStorageDirectory().getPath();
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}
	
	/**
	 * 带时间信息写入文件
	 * @param context
	 * @param destDir
	 * @param msg
	 * @param append
	 * @param endTag
	 * @return boolean
	 */
	private static boolean writeExternalFileTimed(Context context, String destDir, String msg, boolean append, String endTag) {
		long startTs = System.currentTimeMillis();
		// Adds its own timing around writeExternalFile and passes its result through unchanged.
		boolean ret = writeExternalFile(context, destDir, msg, append, endTag);
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}

	/**
	 * 拷贝Asset文件到内部文件中
	 * @param context
	 * @param assetDir
	 * @return String
	 */
	public static String copyAssetToFile(Context context, String assetDir) {
		long startTs = System.currentTimeMillis();
		InputStream is = null; //获取输入流
		OutputStream os = null; //输出流
		String path = null;
		try {
			is = context.getAssets().open(assetDir);
			// getPrivateFilePath returns the target inside an app-private directory and replaces
			// an existing file with an empty one. It creates only the base directory, so an
			// assetDir containing subfolders needs them to exist already.
			path = getPrivateFilePath(context, assetDir);
			os = new FileOutputStream(new File(path));
			// 连续读取
			byte[] buffer = new byte[1024]; //缓冲区
			int length;
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
				os.flush();
			}
			is.close();
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
				if (os != null)
					os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		// path is returned once it is set, even if the copy failed afterwards, so a non-null
		// result does not prove a complete copy.
		return path;
	}

	/**
	 * 检测路径是否不是默认排除路径
	 * @param destDir
	 * @return boolean
	 */
	public static boolean isNotDefault(String destDir) {
		long startTs = System.currentTimeMillis();
		// Exact, case-sensitive comparison with excludedValue; a null destDir throws
		// NullPointerException.
		boolean ret = !destDir.equals(FileUtils3.excludedValue);
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}

	/**
	 * 获取父路径
	 * @param path 文件路径
	 * @return String
	 */
	public static String getParentPath(String path) {
		long startTs = System.currentTimeMillis();
		// Splits only on '/': "/a/b/c.txt" gives "/a/b". "/x" gives "", the same as a path with no
		// slash.
		int index = path.lastIndexOf('/');
		if (index != -1) {
			String ret = path.substring(0, index);
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return ret;
		} else {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return "";
		}
	}

	private static String getPrivateFilePath(Context context, String suffix) {
		long startTs = System.currentTimeMillis();
		StringDecoder.decode("");
		// getDir returns the app-private directory with this decoded name, creating it if needed.
		// MODE_PRIVATE keeps it inside the app's own data.
		File privAppDir = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE);
		String path = privAppDir.getAbsolutePath();
		File f2 = new File(path);
		try {
			if (!f2.exists()) {
				f2.mkdirs();
			}
			
			f2 = new File(path + File.separator + suffix);
			// An existing file is replaced by an empty one. A missing file is not created here;
			// the caller's FileOutputStream creates it.
			if(f2.exists()) {
				f2.delete();
				f2.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		path = f2.getAbsolutePath();
		// Logs the resolved absolute path with Log.i before returning it.
		Log.i(StringDecoder.decode(""), StringDecoder.decode("") + path);
		
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return path;
	}

	/**
	 * 获取文件名称
	 * @param path
	 * @return String
	 */
	public static String getFileName(String path) {
		long startTs = System.currentTimeMillis();
		// Returns the text after the last '/': "/a/b.txt" gives "b.txt". A name with no slash
		// gives "" rather than itself, and a trailing slash also gives "".
		int index = path.lastIndexOf('/');
		if (index != -1) {
			String ret = path.substring(index + 1);
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return ret;
		} else {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return "";
		}
	}

	/**
	 * 检测文件是否存在
	 * @param filePath String  文件路径
	 * @return 是否存在
	 */
	public static boolean fileExists(String filePath) {
		long startTs = System.currentTimeMillis();
		boolean ret = false;
		// Any exception, such as the NullPointerException that new File(null) throws, is swallowed
		// and reported as false.
		try {
			File file = new File(filePath);
			ret = file.exists();
		} catch (Exception e) {
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}

	/**
	 * 判断Asset文件是否存在
	 * @param context Context
	 * @param assetName Assets中的文件路径
	 */
	public static boolean assetExists(Context context, String assetName) {
		long startTs = System.currentTimeMillis();
		boolean isExist = false;
		InputStream is = null;
		try {
			AssetManager asset = context.getAssets(); //获取assets中的文件资源信息
			// Opening the asset is the existence test: success sets true, and any exception from
			// open sets false. The stream is closed right away in the finally.
			if(asset!=null) {
				is = asset.open(assetName);
			}
			isExist = true;
		} catch (Exception e) {
			e.printStackTrace();
			isExist = false;
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The log line is written whether or not the asset was found.
		Log.i(StringDecoder.decode(""), StringDecoder.decode("") + assetName);
		
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return isExist;
	}


	/**
	 * 外部存储器是否加载完成
	 * @return boolean
	 */
	public static boolean isExternalStorageMounted() {
		long startTs = System.currentTimeMillis();
		// The decoded constant is on the left of equals, so a null storage state yields false
		// instead of throwing.
		boolean ret = StringDecoder.decode("").equals(Environment.getExternalStorageState());
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}
	/**
	 * 写入流
	 * @param context Context 
	 * @param destDir String  文件路径
	 * @param msg String  内容
	 * @param append 是否是追加
	 * @param endTag 结尾内容
	 * @return 是否成功
	 */
	private static boolean writeToMediaUri(Context context, String destDir, String msg, boolean append, String endTag) {
		long startTs = System.currentTimeMillis();
		Uri uri = null;
		// Looking up destDir inserts a new MediaStore row when none matches, so even a first write
		// gets a Uri. A null Uri means both lookup and insert failed.
		uri = getMediaFileUri(context, destDir);	//write into external, destDir is just a filename
		if (uri == null) {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529031L) {
				System.out.println(consume + "ms)");
			}
			return false;
		}

		// The extra display-name query runs only when Logger.isUnsafeRawEnabled returns true.
		if (Logger.isUnsafeRawEnabled()) {
			Logger.i(StringDecoder.decode(""),
					(StringDecoder.decode("") + queryDisplayName(context, uri)
							+ StringDecoder.decode("") + uri.toString()));
		}

		OutputStream outputStream = null;
		FileChannel fc = null;
		try {
			if (append) {
				// Each branch passes its own decoded open-mode string; endTag is added only in the
				// append branch.
				outputStream = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(""));
				msg = msg + endTag;
			} else {
				outputStream = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(""));
			}
			if (outputStream != null) {
				// The cast requires the resolver to return a FileOutputStream. Any other stream
				// type throws ClassCastException, which this method does not catch.
				fc = ((FileOutputStream)outputStream).getChannel();
				if(!append){
					// Truncating to 0 before an overwrite stops the tail of longer old content
					// from surviving after the new bytes.
					fc.truncate(0);
				}
				// msg is encoded with the platform default charset and written with one channel
				// write. The finally block still closes both objects after return true.
				fc.write(ByteBuffer.wrap(msg.getBytes()));
				return true;
			} else {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fc != null) {
				try {
					fc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529031L) {
				System.out.println(consume + "ms)");
			}
		}
		return false;
	}
	/**
	 * 获取媒体文件uri
	 * @param context
	 * @param filePath
	 * @return Uri
	 */
	public static Uri getMediaFileUri(Context context, String filePath) {
		long startTs = System.currentTimeMillis();
		Uri contentUri = null;
		ContentResolver contentResolver = context.getContentResolver();
		// The MediaStore volume name differs by SDK level: Q and later use the first decoded name,
		// older releases the second.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			contentUri = MediaStore.Files.getContentUri(StringDecoder.decode(""));
		} else {
			contentUri = MediaStore.Files.getContentUri(StringDecoder.decode(""));
		}
		Cursor fileCursor = null;
		try {
			// 按文件名查询，不存在时插入新记录
			fileCursor = contentResolver.query(contentUri, new String[] { StringDecoder.decode(""), StringDecoder.decode("") },
					StringDecoder.decode(""), new String[] {filePath},
					null);

			// If the query finds a row, the first match's id is appended to the volume URI for
			// that SDK level. Otherwise a new row is inserted.
			if (fileCursor != null && fileCursor.moveToFirst()) {
				int columnIndex = fileCursor.getColumnIndex(StringDecoder.decode(""));
				long id = fileCursor.getLong(columnIndex);
				Uri uri = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					uri = MediaStore.Files.getContentUri(StringDecoder.decode(""), id);
				} else {
					uri = MediaStore.Files.getContentUri(StringDecoder.decode(""), id);
				}
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529031L) {
					System.out.println(consume + "ms)");
				}
				return uri;
			} else {
				// The new row gets filePath as its name, a second decoded value and a relative
				// path under Documents plus a decoded folder. The insert result may be null, and
				// it is returned as is.
				ContentValues values = new ContentValues();
				values.put(StringDecoder.decode(""), filePath);
				values.put(StringDecoder.decode(""), StringDecoder.decode(""));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					values.put(StringDecoder.decode(""), Environment.DIRECTORY_DOCUMENTS + File.separator
							+ StringDecoder.decode(""));
				} else {
					values.put(StringDecoder.decode(""), Environment.DIRECTORY_DOCUMENTS + File.separator
							+ StringDecoder.decode(""));
				}

				Uri ret = contentResolver.insert(contentUri, values);
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529031L) {
					System.out.println(consume + "ms)");
				}
				return ret;
			}
		} catch (Exception e) {
			// Any failure in query or insert is printed and ends in the null return below. The
			// finally closes the cursor even after the returns above.
			e.printStackTrace();
		} finally {
			if (fileCursor != null) {
				fileCursor.close();
			}
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529031L) {
				System.out.println(consume + "ms)");
			}
		}
		return null;
	}

	/**
	 * 写入文件
	 * @param filePath 文件路径
	 * @param content 内容
	 * @param append 是否是追加的
	 */
	public static void writeTextFile(String filePath, String content, boolean append) {
		long startTs = System.currentTimeMillis();
		FileWriter fw = null;
		try {
			File targetFile = new File(filePath);
			File parent = targetFile.getParentFile();
			// Create the parent directory
			if(parent != null){
				// mkdirs runs on every call and does nothing when the parent already exists.
				// FileWriter then appends or truncates according to append, using the platform
				// default charset.
				parent.mkdirs();
			}
			if (!targetFile.exists()) {
				targetFile.createNewFile();
			}
			fw = new FileWriter(filePath, append);
			fw.write(content);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
	}

	/**
	 * 追加内容到文件
	 * @param filePath 文件路径
	 * @param content 内容
	 */
	public static void appendTextFile(String filePath, String content) {
		long startTs = System.currentTimeMillis();
		// Synchronous form of writeTextAsync: always appends, and failures are only printed.
		writeTextFile(filePath, content, true);
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
	}
	/**
	 * 流写入文件
	 * @param is
	 * @param f
	 * @return
	 */
	public static boolean writeStreamToFile(InputStream is, File f) {

		long startTs = System.currentTimeMillis();
		boolean ret = false;

		// Any existing target is removed first, so the result holds only bytes from is.
		if (f.exists()) {
			f.delete();
		}
		FileOutputStream fop;
		try {
			fop = new FileOutputStream(f);
			try {
				byte[] buf = new byte[4096];
				int len = -1;

				// The loop keeps going on zero-length reads and stops only at -1.
				while ((len = is.read(buf)) >= 0) {
					fop.write(buf, 0, len);
				}
			} finally {
				// Flushing and then syncing the descriptor pushes the data to storage before
				// close. Sync failures are ignored, so they do not change the result.
				fop.flush();
				try {
					fop.getFD().sync();
				} catch (IOException e) {
				}
				fop.close();
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529028L) {
					System.out.println(consume + "ms)");
				}
			}
		} catch (IOException e) {
			// Any IOException from opening, reading, writing or closing returns false. is is never
			// closed here; its caller owns it, as copyFileSafely shows.
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return ret;
		}
		ret = true;
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}
	
	/**
	 * 读取文件内容
	 * @param ctx
	 * @param resId
	 * @return
	 */
	public static String readRawResourceText(Context ctx, int resId) {
		long startTs = System.currentTimeMillis();
		if (null == ctx) {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return null;
		}
		String content = null;
		InputStream is = null;
		try {
			is = ctx.getResources().openRawResource(resId);
			if (null != is) {
				// Only one read of up to 128 bytes is taken, decoded with the default charset and
				// trimmed. A 200-byte resource yields at most its first 128 bytes.
				byte[] buffer = new byte[128];
				int size = is.read(buffer);
				if (size > 0) {
					content = new String(buffer, 0, size).trim();
				}
			}
		} catch (Throwable t) {
			// Throwable is caught, so a missing resource id or any runtime error gives null.
			t.printStackTrace();
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return content;
	}

	/**
	 * 覆盖文本文件
	 * @param path 文件路径
	 * @param cont 内容
	 */
	public static void overwriteTextFile(String path, String cont) {
		long startTs = System.currentTimeMillis();
		try {
			// The stream truncates an existing file, and the parent directory must already exist.
			// The text is encoded with the platform default charset; failures are only printed.
			FileOutputStream fos = new FileOutputStream(path);
			fos.write(cont.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
	}	


	/**
	 * 获取文件路径
	 * @param context Context
	 * @param type 文件类型
	 * @return 文件
	 */
	public static File getExternalFilesDirOrInternal(Context context, String type) {
		long startTs = System.currentTimeMillis();
		// A null type asks for the root of the app's external files directory. The internal files
		// directory stands in whenever external storage is unavailable.
		File dir = context.getExternalFilesDir(type);	//dir == null if not mounted
		if (dir == null) {
			dir = context.getFilesDir();
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529031L) {
			System.out.println(consume + "ms)");
		}
		return dir;
	}
	
	/**
	 * 删除文件
	 * @param filePath 文件路径
	 * @return boolean | true 是否成功删除
	 */
	public static boolean deleteFile(String filePath) {
		long startTs = System.currentTimeMillis();
		boolean flag = false;
		// Null, empty or whitespace-only paths return false. file.delete removes only a file or an
		// empty directory, so a full directory also gives false.
		if (filePath == null || "".equals(filePath.trim())) {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return flag;
		}
		File file = new File(filePath);
		// 路径存在则进行删除
		if (file.exists()) {
			flag = file.delete();
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529028L) {
			System.out.println(consume + "ms)");
		}
		return flag;
	}


	/**
	 * 读取字节数据（大端）
	 * @param bytes
	 * @return
	 */
	public static int readBigEndianShort(byte[] bytes) {
		long startTs = System.currentTimeMillis();
		// The high byte is not masked, so it is sign-extended. {0x1f, 0x8b} gives 8075, but {0xFF,
		// 0x00} gives (-1 << 8) | 0 = -256. Arrays shorter than two bytes throw.
		int result = ((bytes)[0] << 8) | ((bytes)[1] & 0xff);
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return result;
	}
	
	
	/**
	 * 安全拷贝文件
	 * @param srcFile a source file
	 * @param destFile target file
	 * @return if success return true, else return failed
	 */
	public static boolean copyFileSafely(File srcFile, File destFile) {
		long startTs = System.currentTimeMillis();
		try {
			// A source that cannot be opened gives false.
			InputStream is = new FileInputStream(srcFile);
			try {
				// The source stream is closed after writeStreamToFile returns. An IOException from
				// that close is caught below, so it also yields false.
				return writeStreamToFile(is, destFile);
			} finally {
				is.close();
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529028L) {
					System.out.println(consume + "ms)");
				}
			}
		} catch (IOException e) {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return false;
		}
		
	}
	
	
	/**
	 * 以字符流的形式读取文本文件，返回字符串
	 */
	public static String readTextFileUtf8(String path) {
		long startTs = System.currentTimeMillis();
		String content = ""; // Default value
		FileInputStream fis = null;
		try {
			// The charset is chosen by readStreamDetectBom from the leading bytes. A missing file
			// leaves the default "".
			fis = new FileInputStream(path);
			content = readStreamDetectBom(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
					long consume = System.currentTimeMillis() - startTs;
					if (consume > 1736923529030L) {
						System.out.println(consume + "ms)");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return content;
	}

	/**
	 * 读取外部存储目录下的文本文件
	 * @param context Context
	 * @param fileName 文件名
	 * @return String 文本，失败时返回空串
	 */
	public static String getMediaFilePathOrNull(Context context, String fileName) {
		long startTs = System.currentTimeMillis();
		FileInputStream fis = null;
		try {
			// Builds the same path as writeExternalFile, so this reads back text written by
			// appendToMediaFile or appendToExternalFile for the same name.
			String rootPath = Environment.getExternalStorageDirectory().getPath();
			String separator = pathSeparator;
			String destinationUrl = rootPath + separator + StringDecoder.decode("") + separator + fileName;
			File destFile = new File(destinationUrl);
			File parent = destFile.getParentFile();
			// Parent folders are created even though this only reads, so a lookup can leave empty
			// directories behind.
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			// A missing or unreadable file gives "" rather than null, as does any IOException
			// below.
			if (!destFile.canRead()) {
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529031L) {
					System.out.println(consume + "ms)");
				}
				return "";
			}
			fis = new FileInputStream(destFile);
			byte[] data = new byte[(int) destFile.length()];
			fis.read(data);
			// The bytes are decoded as UTF-8, and the whole content is logged through Logger.i
			// together with its path.
			String content = new String(data, StandardCharsets.UTF_8);
			Logger.i(StringDecoder.decode(""),
					StringDecoder.decode("") + destinationUrl
					+ StringDecoder.decode("") + content);
			fis.close();
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529031L) {
				System.out.println(consume + "ms)");
			}
			return content;
		} catch (IOException e) {
			e.printStackTrace();
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529031L) {
				System.out.println(consume + "ms)");
			}
			return "";
		}
	}
	
	/**
	 * Plain holder filled only by getExternalStorageInfo; both fields are byte counts for the
	 * external storage file system.
	 */
	public static class StorageInfo{
		/** 返回指定路径所在文件系统的空间总大小，以Byte为单位  */
		public long totalBytes;			// 总空间
		/** 返回指定路径所在文件系统的可用空间，以Byte为单位 */
		public long availableBytes;   //剩余空间
	}


	/**
	 * 拷贝Asset文本到内部文件，并返回路径
	 * @param context Context
	 * @param assetDir Asset下的路径
	 * @return Intenal File Path | 返回拷贝后的文件路径
	 */
	public static String copyAssetToInternal(Context context, String assetDir) {
	
		long startTs = System.currentTimeMillis();
		InputStream is = null; //获取输入流
		OutputStream os = null; //输出流
		String path = null;
		try {
			is = context.getAssets().open(assetDir);
			// 文件存放在/data/data/<包名>/files/<filename>， 此路径为相对路径
			File outFile = new File(context.getFilesDir(), assetDir);
			// Parent directories under the internal files directory are created first, so nested
			// asset paths such as "cfg/a.json" can be copied.
			outFile.getParentFile().mkdirs();
			os = new FileOutputStream(outFile);
			// 连续读取
			byte[] buffer = new byte[1024]; //缓冲区
			int length;
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
				os.flush();
			}
			is.close();
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
				if (os != null)
					os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The path is rebuilt from getFilesDir whether or not the copy succeeded. A missing asset
		// still returns a path, pointing at a file that may not exist.
		File destFile = new File(context.getFilesDir(), assetDir);
		path = destFile.getPath();
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return path;
	}
	
	
	
	/**
	 * 返回文件后缀名
	 * @param path
	 * @return
	 */
	public static String getExtension(String path) {
		// Returns the text after the last '.', for example "a.txt" gives "txt". With no dot, or a
		// dot as the last character, the input comes back unchanged ("name." stays "name."), and
		// null returns null.
		long startTs = System.currentTimeMillis();
		// Handle null case specially.
		if (path != null && path.length() > 0) {
			// Get position of last '.'.
			int lastIndex = path.lastIndexOf('.');
			// If there wasn't any '.' just return the string as is.
			if (lastIndex > -1 && lastIndex < path.length() - 1) {
				// Otherwise extract the extension.
				String ret = path.substring(lastIndex + 1);
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529030L) {
					System.out.println(consume + "ms)");
				}
				return ret;
			}
		}
		// Return default string.
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529030L) {
			System.out.println(consume + "ms)");
		}
		return path;
	}


	/**
	 * 删除整个文件夹内容
	 * @param filePath 文件路径
	 * @return boolean | true 是否成功删除
	 */
	public static boolean deleteRecursively(String filePath) {

		long startTs = System.currentTimeMillis();
		boolean flag = false;
		//如果path不以文件分隔符结尾，自动添加文件分隔符
		if (!filePath.endsWith(File.separator)) {
			// The separator is appended before the File is built; File normalizes it away, so it
			// does not change the lookup.
			filePath = filePath + File.separator;
		}
		File dirFile = new File(filePath);
		//如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			// A missing path or a non-directory returns false without deleting anything.
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return false;
		}
		flag = true;
		//删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// Files go through deleteFile and subdirectories recurse here. The loop stops at the first
		// failure, leaving the remaining entries and this directory in place.
		for (int i = 0; i < files.length; i++) {
			//删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} //删除子目录
			else {
				flag = deleteRecursively(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag) {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529029L) {
				System.out.println(consume + "ms)");
			}
			return false;
		}
		//删除当前目录
		boolean ret = dirFile.delete();
		// Reached only after every child was removed, so the directory is empty and delete can
		// succeed. An empty directory skips the loop and is deleted directly.
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return ret;
	}


	/**
	 * 清理并删除文件夹
	 * @param filePath 文件路径
	 * @return boolean | true 是否成功删除
	 */
	public static boolean clearAndDeleteDirectory(String filePath) {
		long startTs = System.currentTimeMillis();
		boolean flag = false;
		// Deletion is best-effort: each child is deleted recursively and its result is ignored.
		// The return value only says whether filePath itself was deleted.
		if (filePath != null && !"".equals(filePath)) {
			File file = new File(filePath);
			if (!file.exists()) {
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529028L) {
					System.out.println(consume + "ms)");
				}
				return flag;
			}
			//如果文件夹里面有内容的话进行删除
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0, length = files.length; i < length; i++) {
					clearAndDeleteDirectory(files[i].getAbsolutePath());
				}
			}
			boolean ret = file.delete();
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return ret;
		} else {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return flag;
		}
	}

	/**
	 * Returns null when the storage state differs from the decoded value, or when StatFs throws
	 * IllegalArgumentException for the path.
	 */
	public static StorageInfo getExternalStorageInfo() {
		long startTs = System.currentTimeMillis();
		//获得扩展存储卡(即外存)的状态
		String flag = StringDecoder.decode("");
		String state = Environment.getExternalStorageState();
		if (state.equals(flag)) {
			//获得扩展存储卡的存储目录
			File path = Environment.getExternalStorageDirectory();
			try {
				StatFs statfs = new StatFs(path.getPath());
				
				//获取可用数据块的数量
				long availableBlocks = statfs.getAvailableBlocks();

				statfs.getFreeBlocks();
				//获得单个数据块的大小(Byte)
				long blockSize = statfs.getBlockSize();
				//获取所有数据块数
				long blockCount = statfs.getBlockCount();
				
				//创建对象
				StorageInfo tsi = new StorageInfo();
				
				// 总空间
				tsi.totalBytes = blockCount * blockSize;
				// 可用空间
				tsi.availableBytes =  availableBlocks * blockSize;
				
				long consume = System.currentTimeMillis() - startTs;
				if (consume > 1736923529029L) {
					System.out.println(consume + "ms)");
				}
				return tsi;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		long consume = System.currentTimeMillis() - startTs;
		if (consume > 1736923529029L) {
			System.out.println(consume + "ms)");
		}
		return null;
	}


	/**
	 * Cuts at the last '.' anywhere in the path, like stripExtension: "a.b/c" gives "a". Null
	 * throws NullPointerException.
	 */
	public static String getBaseName(String path) {
		long startTs = System.currentTimeMillis();
		int index = path.lastIndexOf('.');
		if (index != -1) {
			String ret = path.substring(0, index);
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return ret;
		} else {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529028L) {
				System.out.println(consume + "ms)");
			}
			return path;
		}
	}


	private static String readUriText(Context context, String fileName) {
		long startTs = System.currentTimeMillis();
		// Resolving the name inserts a MediaStore row when none exists, so reading a missing name
		// also creates an entry.
		Uri uri = getMediaFileUri(context, fileName);
		if (uri == null) {
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529031L) {
				System.out.println(consume + "ms)");
			}
			return "";
		}

		if (Logger.isUnsafeRawEnabled()) {
			Logger.i(StringDecoder.decode(""),
					(StringDecoder.decode("") + queryDisplayName(context, uri)
							+ StringDecoder.decode("") + uri.toString()));
		}
		StringBuilder sb = new StringBuilder();
		InputStream is = null;
		try {
			is = context.getContentResolver().openInputStream(uri);
			// Decodes with the platform default charset. Every line gets "\n" appended, so "\r\n"
			// endings become "\n" and the result always ends with a newline unless it is empty.
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String s;
			while ((s = br.readLine()) != null) {
				sb.append(s);
				sb.append("\n");
			}
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529031L) {
				System.out.println(consume + "ms)");
			}
		}

		return "";
	}


	/**
	 * 读取输入流
	 * @param is
	 * @param charset
	 * @return String
	 */
	public static String readStreamWithCharset(InputStream is, String charset) {
		long startTs = System.currentTimeMillis();
		StringWriter writer = null;
		InputStreamReader in = null;
		try {
			writer = new StringWriter();
			in = new InputStreamReader(is, charset);
			copyReaderToWriter(in, writer);
			return (writer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529030L) {
				System.out.println(consume + "ms)");
			}
		}
		return null;
	}

	/**
	 * 读取输入流（BOM 检测）
	 * @param is 输入流
	 * @return String | 文件内容
	 */
	public static String readStreamDetectBom(InputStream is) {
		// 根据头部字节顺序标记(BOM)选择字符集读取文本
		long startTs = System.currentTimeMillis();
		String result = ""; // Default value
		BufferedReader buffer = null;
		try {
			 //通过BufferedInputStream对输入流进行缓冲，提高I/O效率
			BufferedInputStream reader = new BufferedInputStream(is);
			// mark(4) lets reset() rewind after peeking at the first three bytes, so the chosen
			// decoder still receives them. Whether the mark bytes appear in the result depends on
			// that charset.
			reader.mark(4); //用于预读取头部信息
			byte[] bom = new byte[3]; //字节数组存放头部信息
			// Short input fills fewer than three bytes and the rest stay 0. An empty stream
			// therefore matches no pattern and uses the default branch.
			reader.read(bom); //读取头部信息
			reader.reset(); //将指针返回到标记处
			// Each leading-byte pattern (EF BB BF, FF FE, FE FF, FF FF) selects its own decoded
			// charset name; any other start falls through to the last decoded name.
			if ((bom[0] == (byte)0xEF) && (bom[1] == (byte)0xBB) && (bom[2] == (byte)0xBF)) {
				buffer = new BufferedReader(new InputStreamReader(reader, StringDecoder.decode("")));
			} else if ((bom[0] == (byte)0xFF) && (bom[1] == (byte)0xFE)) {
				buffer = new BufferedReader(new InputStreamReader(reader, StringDecoder.decode("")));
			} else if ((bom[0] == (byte)0xFE) && (bom[1] == (byte)0xFF)) {
				buffer = new BufferedReader(new InputStreamReader(reader, StringDecoder.decode("")));
			} else if ((bom[0] == (byte)0xFF) && (bom[1] == (byte)0xFF)) {
				buffer = new BufferedReader(new InputStreamReader(reader, StringDecoder.decode("")));
			} else { //其他
				buffer = new BufferedReader(new InputStreamReader(reader, StringDecoder.decode("")));
			}
			String line = buffer.readLine();
			while (line != null) {
				// Every line, including the last, gets "\n" appended, so line endings are
				// normalized and a non-empty result ends with a newline.
				result = result + line + "\n";
				line = buffer.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			long consume = System.currentTimeMillis() - startTs;
			if (consume > 1736923529030L) {
				System.out.println(consume + "ms)");
			}
		}
		return result;
	}
}
