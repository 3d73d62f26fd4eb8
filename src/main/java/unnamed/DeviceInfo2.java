package unnamed;

import android.os.Build;

public class DeviceInfo2 {

    // Huawei and Honor phones carry HMS Core, which gives their OAID.
    public static boolean isHmsDevice() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        return "HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer);
    }
}
