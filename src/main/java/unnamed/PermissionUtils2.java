package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.content.ContextCompat;

public class PermissionUtils2 {

    public static boolean allGranted(int[] grantResults) {
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else return false;
        return true;
    }

    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void openAppSettings(Activity activity, int requestCode) {
        try {
            Intent i = new Intent(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null);
            i.setData(uri);
            activity.startActivityForResult(i, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
