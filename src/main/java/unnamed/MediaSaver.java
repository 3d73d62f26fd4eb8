package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class MediaSaver {

    // 日志标签名
    private static final String TAG = StringDecoder.decode("");

    /**
     * 旧版 Android 复制文件到 DCIM 目录（无 Scoped Storage）
     */
    private static boolean copyFileToDcimLegacy(Context context, String srcPath) {
        // 获取外部存储的 DCIM 目录
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        // 原始文件和目标文件
        File srcFile = new File(srcPath);
        File dstFile = new File(dcimDir, context.getPackageName() + File.separator + srcFile.getName());

        // 文件输入输出流
        FileInputStream input = null;
        BufferedOutputStream output = null;
        try {
            input = new FileInputStream(srcFile);
            dstFile.getParentFile().mkdirs();
            output = new BufferedOutputStream(new FileOutputStream(dstFile));
            byte[] buffer = new byte[1024];
            int byteRead;
            // 循环读取文件并写入目标文件
            while ((byteRead = input.read(buffer)) > 0) {
                output.write(buffer, 0, byteRead);
            }

            // 通知图库更新
            String[] paths = {dstFile.getAbsolutePath()};
            MediaScannerConnection.scanFile(context, paths, new String[]{StringDecoder.decode("")},
                    (path, uri) -> Log.d(TAG, StringDecoder.decode("") + path + " " + uri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static ContentValues buildVideoValues(Context context, File srcFile, final long timestamp) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(StringDecoder.decode(""), Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        values.put(StringDecoder.decode(""), srcFile.getName());
        values.put(StringDecoder.decode(""), srcFile.getName());
        values.put(StringDecoder.decode(""), StringDecoder.decode(""));
        values.put(StringDecoder.decode(""), timestamp);
        values.put(StringDecoder.decode(""), timestamp);
        values.put(StringDecoder.decode(""), timestamp);
        values.put(StringDecoder.decode(""), srcFile.length());
        return values;
    }

    /**
     * 保存 Bitmap 到相册
     *
     * @return true: success false: failed
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveBitmapLegacy(context, bitmap);
        }
        return saveBitmapMediaStore(context, bitmap);
    }

    /**
     * 旧版 Android 保存图片（无 Scoped Storage）
     */
    private static boolean saveBitmapLegacy(Context context, Bitmap bitmap) {
        // 获取外部存储的图片目录
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // 创建图片文件
        File imgFile = new File(directory, context.getPackageName() + File.separator + System.currentTimeMillis() + StringDecoder.decode(""));

        boolean result = false;
        OutputStream os = null;
        try {
            if (!imgFile.exists()) {
                imgFile.getParentFile().mkdirs();
                imgFile.createNewFile();
            }
            os = new BufferedOutputStream(new FileOutputStream(imgFile));
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            // 回收 Bitmap
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 通知图库更新
        String[] paths = {imgFile.getAbsolutePath()};
        MediaScannerConnection.scanFile(context, paths, new String[]{StringDecoder.decode("")},
                (path, uri) -> Log.d(TAG, StringDecoder.decode("") + path + " " + uri));
        return result;
    }

    private static boolean insertVideoMediaStore(Context context, String srcPath) {
        try {
            ContentResolver resolver = context.getContentResolver();
            File localFile = new File(srcPath);

            Uri targetUri;
            if (Environment.getExternalStorageState().equals(StringDecoder.decode(""))) {
                targetUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                targetUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            }
            ContentValues values = buildVideoValues(
                    context,
                    localFile,
                    System.currentTimeMillis()
            );

            Uri uri = resolver.insert(targetUri, values);
            try {
                copyFileToUri(context, resolver, localFile, uri);
            } catch (IOException e) {
                resolver.delete(uri, null, null);
                throw e;
            }
            values.clear();
            values.put(StringDecoder.decode(""), 0);
            context.getContentResolver().update(uri, values, null, null);
            context.sendBroadcast(new Intent(StringDecoder.decode(""), uri));

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void copyFileToUri(Context context, ContentResolver resolver, File localFile, Uri targetUri) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {

            OutputStream dstStream = resolver.openOutputStream(targetUri);
            try {
                Files.copy(localFile.toPath(), dstStream);
            } finally {
                dstStream.close();
            }
            localFile.delete();
        }
    }

    public static boolean saveVideo(Context context, String srcPath) {
        Log.d(TAG, StringDecoder.decode("") + srcPath + StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return copyFileToDcimLegacy(context, srcPath);
        }
        return insertVideoMediaStore(context, srcPath);
    }

    /**
     * 保存 Bitmap 到相册（Android 10 及以上实现）
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean saveBitmapMediaStore(Context context, Bitmap bitmap) {
        Uri targetUri;
        if (Environment.getExternalStorageState().equals(StringDecoder.decode(""))) {
            targetUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            targetUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }

        // ContentValues 封装要保存的图片的信息
        ContentValues values = buildImageValues(context);
        Uri uri = context.getContentResolver().insert(targetUri, values);
        if (uri == null) {
            return false;
        }

        OutputStream os = null;
        try {
            os = context.getContentResolver().openOutputStream(uri);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                context.getContentResolver().delete(uri, null, null);
                return false;
            }
            values.clear();
            values.put(StringDecoder.decode(""), 0);
            context.getContentResolver().update(uri, values, null, null);
            return true;
        } catch (Exception e) {
            // 失败时删除已插入的媒体记录
            context.getContentResolver().delete(uri, null, null);
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean saveImage(Context context, String srcPath) {
        Log.d(TAG, StringDecoder.decode("") + srcPath + StringDecoder.decode(""));
        try {
            return saveBitmapToGallery(context, BitmapFactory.decodeFile(srcPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static ContentValues buildImageValues(Context context) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), System.currentTimeMillis() + StringDecoder.decode(""));
        values.put(StringDecoder.decode(""), StringDecoder.decode(""));
        values.put(StringDecoder.decode(""), Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        values.put(StringDecoder.decode(""), 1);
        values.put(StringDecoder.decode(""), System.currentTimeMillis());
        values.put(StringDecoder.decode(""), System.currentTimeMillis());
        values.put(StringDecoder.decode(""), System.currentTimeMillis());
        return values;
    }
}
