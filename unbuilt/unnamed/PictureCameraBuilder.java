package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.luck.lib.camerax.PictureCameraActivity;
import com.luck.lib.camerax.R;

public class PictureCameraBuilder {
    private static final String KEY_STRING_ONE = StringDecoder.decode("");
    public static final String KEY_SECOND_STRING = StringDecoder.decode("");
    public static final String KEY_FILE_NAME = StringDecoder.decode("");
    public static final String KEY_ORIENTATION = StringDecoder.decode("");
    public static final String KEY_THIRD_INT = StringDecoder.decode("");
    public static final String KEY_MAX_DURATION = StringDecoder.decode("");
    public static final String KEY_FLAG_FOUR = StringDecoder.decode("");
    public static final String KEY_SCALED_HALF = StringDecoder.decode("");
    public static final String KEY_SCALED_INT = StringDecoder.decode("");
    public static final String KEY_STRING_FIVE = StringDecoder.decode("");
    public static final String KEY_STRING_FOUR = StringDecoder.decode("");
    public static final String KEY_STRING_EIGHT = StringDecoder.decode("");
    public static final String KEY_STRING_SEVEN = StringDecoder.decode("");
    public static final String KEY_INT_SIX = StringDecoder.decode("");
    public static final String KEY_FLAG_THREE = StringDecoder.decode("");
    public static final String KEY_FLAG_TWO = StringDecoder.decode("");
    public static final String KEY_FLAG_ONE = StringDecoder.decode("");
    public static final String KEY_FLAG_VIDEO = StringDecoder.decode("");

    private final Intent intent;
    private final Bundle extras;

    public static void putOutputUri(Intent intent, Uri outputPath) {
        intent.putExtra(StringDecoder.decode(""), outputPath);

    }

    public static PictureCameraBuilder newBuilder() {
        return new PictureCameraBuilder();
    }

    private PictureCameraBuilder() {
        super();
        intent = new Intent();
        extras = new Bundle();
    }

    public static String getOutputPath(Intent intent) {
        Uri uri = intent.getParcelableExtra(StringDecoder.decode(""));
        if (uri == null) {
            return "";
        } else {
            return FileUtils.isContent(uri.toString()) ? uri.toString() : uri.getPath();
        }
    }

    /**
     * 拍摄文件名
     */
    public PictureCameraBuilder withFileName(String fileName) {
        extras.putString(KEY_FILE_NAME, fileName);
        return this;
    }

    /**
     * 视频拍摄最大时长
     */
    public PictureCameraBuilder withMaxDuration(int maxDuration) {
        extras.putInt(KEY_MAX_DURATION, maxDuration);
        return this;
    }

    public PictureCameraBuilder withOrientation(int ori) {
        extras.putInt(KEY_ORIENTATION, ori);
        return this;
    }

    public PictureCameraBuilder setOnResultCallback(OnResultCallback onResultCallback) {
        SelectorConfig2.onResultCallback = onResultCallback;
        return this;
    }

    public PictureCameraBuilder setCustomCameraListener(CustomCameraListener customCameraListener) {
        SelectorConfig2.customCameraListener = customCameraListener;
        return this;

    }

    public PictureCameraBuilder setImageLoader(ImageLoader5 imageLoader) {
        SelectorConfig2.imageLoader = imageLoader;
        return this;
    }

    /**
     * 是否拍摄视频
     */
    public PictureCameraBuilder withVideoFlag(boolean flagVideo) {
        extras.putBoolean(KEY_FLAG_VIDEO, flagVideo);
        return this;
    }

    public void startFromFragment(@NonNull final Context mContext, @NonNull final Fragment mFragment, int requestCode) {
        if (SelectorConfig2.onResultCallback == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        Intent intent = buildIntent(mContext);
        mFragment.startActivityForResult(intent, requestCode);
        Activity currentActivity = mFragment.getActivity();
        if (currentActivity != null) {
            currentActivity
                    .overridePendingTransition(R.anim.ps_anim_enter, R.anim.ps_anim_exit);
        }
    }

    public PictureCameraBuilder withFlagOne(boolean flagOne) {
        extras.putBoolean(KEY_FLAG_ONE, flagOne);
        return this;
    }

    public PictureCameraBuilder setCropEngine(CropEngine cropEngine) {
        SelectorConfig2.cropEngine = cropEngine;
        return this;
    }

    public PictureCameraBuilder withFlagTwo(boolean flagTwo) {
        extras.putBoolean(KEY_FLAG_TWO, flagTwo);
        return this;
    }

    public PictureCameraBuilder withSecondString(String string) {
        extras.putString(KEY_SECOND_STRING, string);
        return this;
    }

    public PictureCameraBuilder withThirdInt(int thirdInt) {
        extras.putInt(KEY_THIRD_INT, thirdInt);
        return this;
    }

    public PictureCameraBuilder withFlagThree(boolean flagThree) {
        extras.putBoolean(KEY_FLAG_THREE, flagThree);
        return this;
    }

    public void startFromActivity(@NonNull final Activity mContext, final int requestCode) {
        if (SelectorConfig2.onResultCallback == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        Intent intent = buildIntent(mContext);
        mContext.startActivityForResult(intent, requestCode);
    }

    public PictureCameraBuilder withStringFour(String stringFour) {
        extras.putString(KEY_STRING_FOUR, stringFour);
        return this;
    }

    public Intent buildIntent(@NonNull Context context) {
        intent.setClass(context, PictureCameraActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    public PictureCameraBuilder withStringFive(String stringFive) {
        extras.putString(KEY_STRING_FIVE, stringFive);
        return this;
    }

    public PictureCameraBuilder withScaledInt(int scaledInt) {
        extras.putInt(KEY_SCALED_INT, scaledInt * 1000);
        return this;
    }

    public PictureCameraBuilder withIntSix(int intSix) {
        extras.putInt(KEY_INT_SIX, intSix);
        return this;
    }

    public PictureCameraBuilder withFlagFour(boolean flagFour) {
        extras.putBoolean(KEY_FLAG_FOUR, flagFour);
        return this;
    }

    public PictureCameraBuilder withScaledIntHalf(int scaledIntHalf) {
        extras.putInt(KEY_SCALED_HALF, scaledIntHalf * 1000 + 500);
        return this;
    }

    public PictureCameraBuilder withStringSeven(String stringSeven) {
        extras.putString(KEY_STRING_SEVEN, stringSeven);
        return this;
    }

    public PictureCameraBuilder withStringEight(String stringEight) {
        extras.putString(KEY_STRING_EIGHT, stringEight);
        return this;
    }

}
