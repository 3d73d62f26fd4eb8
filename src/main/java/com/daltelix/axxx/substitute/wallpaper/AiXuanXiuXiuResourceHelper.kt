/*
 * Supplies a fixed catalog of wallpaper image URLs grouped by wallpaper type, and saves a chosen
 * image into the device's public Pictures directory. getWallpaperUrls maps each type to a
 * hard-coded list, and getWallpaperInfos pairs every type's name with that list in one fixed
 * order. Saving runs inside a Net coroutine scope: the image is downloaded into the lazily
 * resolved Pictures folder, then scanMediaFile broadcasts the new path so the gallery indexes it,
 * and only then is the success toast shown. The only state kept is the cached directory, so the
 * methods can be called in any order.
 */
package com.daltelix.axxx.substitute.wallpaper

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.net.utils.scopeNet
import java.io.File
import unnamed.toast

/**
 * 资源工具类
 */
object AiXuanXiuXiuResourceHelper {

    //系统公共图片路径
    private val externalPictureDir by lazy {
        // Resolved on first access, which only saveToDisk triggers, and reused for every later
        // download. Kotlin's default lazy is synchronized, so concurrent first saves still compute
        // it once.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    }

    /**
     * 获取对应类型的壁纸
     * @param type 背景类型
     * @return 对应类型的壁纸列表
     */
    fun getWallpaperUrls(type: AiXuanXuanXiuXiuWallpaperType): ArrayList<String> {
        // The when is an expression with no else branch, so it must cover every value of the type;
        // adding a value there fails compilation until a matching list is added here. Each call
        // builds a new ArrayList, so a caller may sort or remove items without changing what the
        // next call returns.
        return when (type) {
            AiXuanXuanXiuXiuWallpaperType.NEW -> {
                // Nine URLs. Several of them also appear in the ZEN, ABSTRACT, RETRO, CAR and
                // CYBERPUNK lists, so a URL alone does not tell which type it came from.
                arrayListOf(
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/b676095a4bbe4acea3c259dd3e50fc13.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/376f6efba7434571b5f2d8d8cc942285.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/1594e4e1638045bfb16bde03a5b7fd81.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/e531c6d7e5c44a3b90a786f13438ea4c.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/120368dfc7424d4083c7f98cebfd146f.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/ec7cf202426649ebb480eb8548157a1c.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/8b1db636e1524bbe9d9153d8f76e1a7b.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/76793c146b5b4d21b66dd27f54860a2a.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/9e67e0422515449faa0692bdadae33cc.jpg"
                )
            }

            AiXuanXuanXiuXiuWallpaperType.ZEN -> {
                // Eight URLs. List sizes range from eight to ten across types, so display code
                // must not assume a fixed count per type.
                arrayListOf(
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/470dc21948f14867aedc2513c377989e.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/7c12359a49de49d98e307b21f149db3e.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/c4e719eec4a841108ec11624835d2f65.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/3861e4f1ef3a4ac39f7d36fd13562e3e.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/de3f8a774f9842ef88d4e224f2f20840.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/ec7cf202426649ebb480eb8548157a1c.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/d8ba84ba558843de910622e69384fa98.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/faf3dfa7244048c5a6c5f8a06b856d4a.jpg"
                )
            }

            AiXuanXuanXiuXiuWallpaperType.ABSTRACT -> {
                // Nine URLs, three of which are shared with NEW.
                arrayListOf(
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/3dbb1898bf974ae7af27f043d324888f.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/8ce15e86e8434a719eb117278d2d35ca.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/2a4cdf32740444f2bdc6081e231c94eb.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/4b9672a38aa041c0a1a2c714de6fa0e9.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/1594e4e1638045bfb16bde03a5b7fd81.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/e7d3a8d6610543bea67e713c03233846.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/8b1db636e1524bbe9d9153d8f76e1a7b.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/76793c146b5b4d21b66dd27f54860a2a.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/1334477ebd034650a507234103d7e979.jpg"
                )
            }

            AiXuanXuanXiuXiuWallpaperType.CARTOON -> {
                // Ten URLs, the largest list, none of them shared with another type.
                arrayListOf(
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/281756b724e740beae278ad8010f6763.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/c2ffe59b5c34425d99baf2651c466061.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/fc1975aec9644d9996144e93c0d0b264.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/523526fe4b1b4f1f94a07ccfa34fe993.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/c7daf9f5c2e34082b19edc9cec731e96.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/33f8ef092d42409bb9f7da2daba361d3.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/80dea9f4ae90434ba5a5cc9eea2c0939.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/f64e7159a90c4d8192a30e837824b423.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/b293e0f6420942f0b14a2c863ebaf3b7.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/92e6d098cb2b435bb6aac26e272e682f.jpg"
                )
            }

            AiXuanXuanXiuXiuWallpaperType.RETRO -> {
                // Eight URLs; the fifth also appears under NEW.
                arrayListOf(
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/70582c522d0b407f94c5eb8aecdec7ba.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/f11a3fa625c544799c4606082a9310f5.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/c96a7d22cc9849eba996c61bb66b9b88.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/b91e9eef537a491ca2cbdefde0a683f4.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/e531c6d7e5c44a3b90a786f13438ea4c.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/c4ac87ae263c4b249819c2ddd51afc3e.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/f7b1a859cac64bb4bd61272cdd39b9d5.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/b97ea26f0608447c880aa605af0a375f.jpg"
                )
            }

            AiXuanXuanXiuXiuWallpaperType.ARCHITECTURE -> {
                // Eight URLs, none shared with another type.
                arrayListOf(
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/df5a5bb69723417ba19a14c404038adf.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/74d2b466d9b44cac989879bae8249913.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/0898e127c1794afea30041829a7500d8.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/8fb52c9088034797a303c64bf1ce4241.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/c17e7c67e5d0425084899603151a608f.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/6ead3b3b54e84f3ebdb24be9a739014a.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/30ee7d2386fe4d87b5bba3511c3425b5.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/1c02bf651c6a499287bfe428713e876e.jpg"
                )
            }

            AiXuanXuanXiuXiuWallpaperType.PET -> {
                // Eight URLs, none shared with another type.
                arrayListOf(
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/76ecb93ebc8f4c9b99268b643ac39799.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/07bbe6c268444c7788995d50fe1bdc75.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/9f9419eae7eb40a7b1044b1ea0ea3252.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/398a0d4b71a3474b8480d05a401a13fc.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/f704751094144256a417c511a53d4602.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/de2d38cdce24443c9d1675fcf832bc83.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/31219eaf407244699dc0f18f8525d75e.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/ec59bc12099f4ad696cdedeccc76cb0c.jpg"
                )
            }

            AiXuanXuanXiuXiuWallpaperType.CAR -> {
                // Nine URLs; the seventh and ninth also appear under NEW.
                arrayListOf(
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/e05e4689f6164ce28ef5940670ef5a89.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/aa122509b6704887905fede2d804c9f3.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/5cf28f378a4f47858e5db5a6e34c122a.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/94235c42200c43b093875fa382ed0223.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/068897b7989f488d8af14d72966fa6d8.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/cf7897f18b674ab5ba98574554146bb2.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/120368dfc7424d4083c7f98cebfd146f.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/089229e782614783a9d913f31fa24a14.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/9e67e0422515449faa0692bdadae33cc.jpg"
                )
            }

            AiXuanXuanXiuXiuWallpaperType.CYBERPUNK -> {
                // Eight URLs; the fifth and sixth are the first two entries of NEW.
                arrayListOf(
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/e5cc3562e0d14c8e91dfb23cf42f690b.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/aca2d3fe5b884514a1df5c2caf11b82d.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/ee296dc83d304d8f826ab8561a1046a2.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/b34e44c9bae443bc8afea41b6885484f.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/b676095a4bbe4acea3c259dd3e50fc13.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/376f6efba7434571b5f2d8d8cc942285.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/df5917196b954788a6bce31be15c63c2.jpg",
                    "https://cdn.wallpaper-cdn.example/gallery/20240131/05a90f31db854cf5bb7f252efc7f0cdb.jpg"
                )
            }

        }
    }

    /**
     *  获取壁纸信息
     * @return 壁纸信息列表
     */
    fun getWallpaperInfos(): ArrayList<AiXuanXiuXiuWallpaperInfo> {
        // Builds nine entries, one per type, in the same order as the when branches above, and
        // this order is the order callers receive. Each entry's list comes from a fresh
        // getWallpaperUrls call, so the result holds 9+8+9+10+8+8+8+9+8 = 77 URLs in lists not
        // shared with any other caller.
        return arrayListOf(
            AiXuanXiuXiuWallpaperInfo(
                AiXuanXuanXiuXiuWallpaperType.NEW.typeName,
                getWallpaperUrls(AiXuanXuanXiuXiuWallpaperType.NEW)
            ),
            AiXuanXiuXiuWallpaperInfo(
                AiXuanXuanXiuXiuWallpaperType.ZEN.typeName,
                getWallpaperUrls(AiXuanXuanXiuXiuWallpaperType.ZEN)
            ),
            AiXuanXiuXiuWallpaperInfo(
                AiXuanXuanXiuXiuWallpaperType.ABSTRACT.typeName,
                getWallpaperUrls(AiXuanXuanXiuXiuWallpaperType.ABSTRACT)
            ),
            AiXuanXiuXiuWallpaperInfo(
                AiXuanXuanXiuXiuWallpaperType.CARTOON.typeName,
                getWallpaperUrls(AiXuanXuanXiuXiuWallpaperType.CARTOON)
            ),
            AiXuanXiuXiuWallpaperInfo(
                AiXuanXuanXiuXiuWallpaperType.RETRO.typeName,
                getWallpaperUrls(AiXuanXuanXiuXiuWallpaperType.RETRO)
            ),
            AiXuanXiuXiuWallpaperInfo(
                AiXuanXuanXiuXiuWallpaperType.ARCHITECTURE.typeName,
                getWallpaperUrls(AiXuanXuanXiuXiuWallpaperType.ARCHITECTURE)
            ),
            AiXuanXiuXiuWallpaperInfo(
                AiXuanXuanXiuXiuWallpaperType.PET.typeName,
                getWallpaperUrls(AiXuanXuanXiuXiuWallpaperType.PET)
            ),
            AiXuanXiuXiuWallpaperInfo(
                AiXuanXuanXiuXiuWallpaperType.CAR.typeName,
                getWallpaperUrls(AiXuanXuanXiuXiuWallpaperType.CAR)
            ),
            AiXuanXiuXiuWallpaperInfo(
                AiXuanXuanXiuXiuWallpaperType.CYBERPUNK.typeName,
                getWallpaperUrls(AiXuanXuanXiuXiuWallpaperType.CYBERPUNK)
            ),
        )
    }

    /**
     * 扫描图片文件，保证能在相册看见数据
     * @param filePath 文件路径
     */
    fun scanMediaFile(filePath: String) {
        // 创建 Media Scanner Broadcast Action
        val uri = Uri.parse("file://${filePath}")
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanIntent.data = uri
        // Sent through the application context from Utils.getApp(), so no Activity is needed and
        // the call works from any screen.
        Utils.getApp().sendBroadcast(scanIntent)
    }

    /**
     * 将图片存储在相册中
     *
     * @param imgUrl 图片链接
     * @param namePrefix 文件名前缀
     */
    fun saveToDisk(imgUrl: String, namePrefix: String) = scopeNet {
        // scopeNet launches this block as a coroutine, so saveToDisk hands back the scope before
        // the download ends. The millisecond timestamp keeps repeated saves from overwriting each
        // other: prefix "wall" saved at 1700000000000 gives wall-1700000000000.jpg, while two
        // saves with the same prefix in the same millisecond would get the same name.
        val fileName = "${namePrefix}-${System.currentTimeMillis()}.jpg"
        // Get<File> makes Net write the response body to a file instead of parsing it. await
        // suspends this coroutine until the download finishes and returns that file, or rethrows
        // the failure, in which case the scan and toast below never run.
        val file = Get<File>(imgUrl) {
            // Targets the shared Pictures directory rather than app-private storage, so the
            // gallery can list the file once it is scanned.
            setDownloadDir(externalPictureDir)
            setDownloadFileName(fileName)
        }.await()

        // 更新到相册
        scanMediaFile(file.absolutePath)
        // Reached only after the download has returned and the scan broadcast has been sent.
        // Broadcasts are delivered asynchronously, so the gallery may update slightly after this
        // message appears.
        toast("保存壁纸成功", Utils.getApp())
    }
}
