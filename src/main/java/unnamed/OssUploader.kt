package unnamed

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.base.oss.OssParameters
import com.brimelor.base.oss.StsConfigBean
import unnamed.AppConfig as DeviceInformation
import com.brimelor.wallpaper.base.constants.Tag
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * OSS上传类
 */
object OssUploader {

    @JvmField
    val bucketUrlPrefix = StringDecoder.decode("")
    private var bucketName = StringDecoder.decode("")

    object OssPathConfig {
        var folder = StringDecoder.decode("")

        var pathPrefix =
            StringDecoder.decode("") + DeviceInformation.getDeviceId() + "/"
    }

    private var stsConfig: StsConfigBean? = null

    private var ossClient: OSS? = null
    private var expireTime: Long = 0

    private fun isCredentialExpired(): Boolean {
        if (expireTime == 0L) return true
        val currentTime = DateUtil.getFixedSkewedTimeMillis()
        return if (currentTime > expireTime) {
            true
        } else false
    }

    private fun refreshCredentials(context: Context, to: CredentialCallback) {
        if (ossClient == null || isCredentialExpired()) {
            RequestSender2().fetchSettings(object : ConfigFetcher.ResponseListener {
                override fun onSuccess(json: JSONObject?) {
                    val bean: StsConfigBean? = json?.let {
                        GsonUtils.fromJson(it.optString(StringDecoder.decode("")), StsConfigBean::class.java)
                    }

                    bean?.let {
                        stsConfig = it
                        Tag.log(StringDecoder.decode(""))
                        bucketName = it.bucket ?: StringDecoder.decode("")

                        expireTime = DateUtil.getFixedSkewedTimeMillis() + 10 * 60 * 1000

                        if (ossClient != null && isCredentialExpired()) {
                            Tag.log(StringDecoder.decode(""))
                            ossClient?.updateCredentialProvider(
                                OSSStsTokenCredentialProvider(
                                    it.accessKeyId!!,
                                    it.accessKeySecret!!,
                                    it.securityToken!!
                                )
                            )
                        } else {
                            Tag.log(StringDecoder.decode(""))
                            ossClient = OSSClient(
                                context.applicationContext,
                                it.endpoint!!,
                                OSSStsTokenCredentialProvider(
                                    it.accessKeyId!!,
                                    it.accessKeySecret!!,
                                    it.securityToken!!
                                )
                            )
                        }

                        to.onSuccess()
                    }
                }

                override fun onError(json: JSONObject?) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    to.onFailed()
                }
            })
        } else {
            Tag.log(StringDecoder.decode(""))
            to.onSuccess()
        }
    }

    fun upload(context: Context, parameters: OssParameters, uo: OssUploadCallback) {
        refreshCredentials(context, object : CredentialCallback {
            override fun onFailed() {
                uo.onFailure()
            }

            override fun onSuccess() {
                val put = PutObjectRequest(bucketName, parameters.ossFilePath, parameters.path)
                ossClient!!.asyncPutObject(
                    put,
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                            val url = StringDecoder.decode("") + bucketName + "." + stsConfig!!.endpoint + "/" +
                                    parameters.ossFilePath

                            Tag.log(StringDecoder.decode("") + url)
                            uo.onSuccess(url)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientExcepion: ClientException?,
                            serviceException: ServiceException?,
                        ) {
                            Tag.log(StringDecoder.decode(""))
                            uo.onFailure()
                        }
                    }
                )
            }
        })
    }

    suspend fun uploadAwait(context: Context, parameters: OssParameters): String =
        suspendCoroutine { con ->
            upload(context, parameters, object : OssUploadCallback {
                override fun onSuccess(url: String) {
                    con.resume(url)
                }

                override fun onFailure() {
                    con.resume("")
                }

            })
        }
}
