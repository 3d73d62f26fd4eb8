package unnamed

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.module.sign.bean.SignRewardResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import kotlinx.coroutines.withContext

/** The daily sign-in: its configuration from the server and whether the user signed in today. */
object SignManager {
    @Volatile
    private var config: SignConfig? = null

    /** userStatus 1: the user has signed in today. */
    @JvmStatic
    fun isSigned(): Boolean = config?.userStatus == 1

    /** The sign-in activity is on (activityStatus 1) in the configuration fetched last. */
    @JvmStatic
    fun isSignEnabled(): Boolean = config?.activityStatus == 1

    /** The configuration fetched last; null until a fetch succeeds. */
    @JvmStatic
    fun getConfig(): SignConfig? = config

    @JvmStatic
    fun refresh() {
        RetrofitHelper.post(
            "sign/config",
            BaseRequestData(),
            object : DataCallback<HttpResult<SignConfig>>() {
                override fun onSuccess(result: HttpResult<SignConfig>) {
                    config = result.data
                }
            }
        )
    }

    /**
     * Signs in today, or (isDouble) asks for the doubled reward after the ad watched for it: the
     * reward's money, or null once the request fails.
     */
    suspend fun requestSignReward(isDouble: Boolean): String? = withContext(DispatcherProvider.io()) {
        var money: String? = null
        RetrofitHelper.request("sign/reward", SignRewardRequest(isDouble),
            object : DataCallback<HttpResult<SignRewardResponse>>() {
                override fun onSuccess(result: HttpResult<SignRewardResponse>) {
                    if (result.code == 0) money = result.data?.money
                }
            }, Consumer { })
        money
    }

    /** Fetches the configuration again (after a sign-in); null once the request fails. */
    suspend fun fetchSignConfig(): SignConfig? = withContext(DispatcherProvider.io()) {
        var fetched: SignConfig? = null
        RetrofitHelper.request("sign/config", BaseRequestData(),
            object : DataCallback<HttpResult<SignConfig>>() {
                override fun onSuccess(result: HttpResult<SignConfig>) {
                    fetched = result.data
                }
            }, Consumer { })
        fetched?.also { config = it }
    }

    /** The rewards of the seven days, the first day first. */
    @JvmStatic
    fun dayRewards(config: SignConfig): List<String> = listOf(
        config.firstDay, config.secondDay, config.thirdDay, config.fourthDay,
        config.fifthDay, config.sixthDay, config.seventhDay
    )

    /** The reward of day (1 to 7). */
    @JvmStatic
    fun getDayMoneyText(day: Int, config: SignConfig): String = dayRewards(config).getOrElse(day - 1) { "" }

    @JvmStatic
    fun getMoneyText(day: Int, config: SignConfig): String = getDayMoneyText(day, config)

    /** The reward of the day after signedDays days, from the configuration fetched last. */
    @JvmStatic
    fun getMoneyText(signedDays: Int): String = config?.let { getDayMoneyText(signedDays + 1, it) } ?: ""

    @JvmStatic
    fun getDayText(signedDays: Int): String = getMoneyText(signedDays)

    private class SignRewardRequest(val isDouble: Boolean) : BaseRequestData()
}
