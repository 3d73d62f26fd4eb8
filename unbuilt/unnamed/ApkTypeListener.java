package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

public interface ApkTypeListener {
    void onApkStatusChanged(GdtApkType.Type type);

    void onApkTypeChanged(GdtApkType.Type type);
}
