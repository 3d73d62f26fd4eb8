package unnamed

import android.app.Application
import com.talratra.guang.adsource.baidusource.BaiduInitializer
import com.talratra.guang.adsource.csjsource.CsjInitializer
import com.talratra.guang.adsource.gdtsource.GdtInitializer
import com.talratra.guang.adsource.kuaishousource.KuaishouInitializer

/**
 * The ad layer's start, which the launch code calls as the app starts: keeps the app and its ad
 * settings (AppInitializer), creates AdSdkManager and registers the ad sources whose ids the
 * server's config gives. The SDK initializers (androidx startup, also named in the manifest)
 * register their sources first; startup runs each once.
 */
object AdSdkInitializer {
    @JvmStatic
    fun init(application: Application) {
        val startup = androidx.startup.AppInitializer.getInstance(application)
        startup.initializeComponent(CsjInitializer::class.java)
        startup.initializeComponent(GdtInitializer::class.java)
        startup.initializeComponent(KuaishouInitializer::class.java)
        startup.initializeComponent(BaiduInitializer::class.java)
        val config = AdConfig(null)
        // the full start first (device id, sign-in at the account server), then the ad layer's own
        AppInitializer.initCore(application, config)
        AppInitializer.init(application, config)
        AdSdkManager.getInstance().loadConfigs()
    }
}
