package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

/**
 * 提供API调用自动策略相关功能。
 */
public class AutoStrategyApi extends BaseRequest2 {

    public AutoStrategyApi(Context context) {
        super(context);
    }

    /**
     * 构建自动策略请求的API路径。
     *
     * @param finalTest 选择返回两条路径中的哪一条。
     * @return 返回构建好的API路径。
     */
    private String buildFileApiPath(boolean finalTest) {
        long testMethodStart = System.currentTimeMillis();

        if (finalTest) {
            String methodTest1 = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - testMethodStart;
            if (elapsed > 1736923533474L) {
                System.out.println(elapsed + "ms)");
            }
            return methodTest1;
        }
        String methodTest2 = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - testMethodStart;
        if (elapsed > 1736923533474L) {
            System.out.println(elapsed + "ms)");
        }
        return methodTest2;
    }

    /**
     * 构建自动策略文件请求及JSON请求的API路径。
     *
     * @param finalTest 为true时返回protobuf请求的路径，否则返回JSON请求的路径。
     * @return 返回构建好的API路径。
     */
    private String buildStrategyApiPath(boolean finalTest) {
        long testMethodStart = System.currentTimeMillis();

        if (finalTest) {
            String methodTest1 = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - testMethodStart;
            if (elapsed > 1736923533474L) {
                System.out.println(elapsed + "ms)");
            }
            return methodTest1;
        }
        String methodTest2 = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - testMethodStart;
        if (elapsed > 1736923533474L) {
            System.out.println(elapsed + "ms)");
        }
        return methodTest2;
    }

    /**
     * 获取自动策略文件数据，发送POST protobuf请求。
     *
     * @param consumer      回调接口，用于处理成功响应的数据。
     * @param errorListener 错误监听器，用于处理错误响应。
     */
    public void fetchAutoStrategyFile(ApiCallbacks.BeanConsumer<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> consumer,
                                    ApiCallbacks.ErrorListener errorListener) {
        long testMethodStart = System.currentTimeMillis();

        // 获取请求URL
        String url = encryptParams(buildStrategyApiPath(true));

        // 创建protobuf请求参数对象
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder requestBuilder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();

        // 构建请求对象
        ProtobufRequest<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> request = ProtobufRequest.newBuilder(
                        AppInitializer.getApp(), // 获取应用实例
                        AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance() // 默认响应实例
                )
                .setMessage(requestBuilder.build()) // 设置请求参数
                .setUrl(url) // 设置请求URL
                .setMethod(com.android.volley.Request.Method.POST) // 设置请求方法为POST
                .setCallback(consumer) // 设置成功回调
                .setErrorListener(errorListener) // 设置错误监听器
                .build(); // 构建请求

        // 执行请求
        request.execute();
        long elapsed = System.currentTimeMillis() - testMethodStart;
        if (elapsed > 1736923533474L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public String getBaseUrl() {
        long testMethodStart = System.currentTimeMillis();
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        if (appConfig.getState() == 0) {
            String methodTest3 = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - testMethodStart;
            if (elapsed > 1736923533474L) {
                System.out.println(elapsed + "ms)");
            }
            return methodTest3;
        } else {
        	String methodTest4 = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - testMethodStart;
            if (elapsed > 1736923533474L) {
                System.out.println(elapsed + "ms)");
            }
            return methodTest4;
        }
    }

    @Override
    public String getAppId() {
        long testMethodStart = System.currentTimeMillis();
        String methodTest5 = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - testMethodStart;
        if (elapsed > 1736923533474L) {
            System.out.println(elapsed + "ms)");
        }
        return methodTest5;
    }

    @Override
    public String encryptParams(String apiPath) {
        long testMethodStart = System.currentTimeMillis();
        String methodTest6 = DeviceInfoHelper.buildSignature(getBaseUrl(), getAppId(), apiPath);
        long elapsed = System.currentTimeMillis() - testMethodStart;
        if (elapsed > 1736923533474L) {
            System.out.println(elapsed + "ms)");
        }
        return methodTest6;
    }

    /**
     * 获取自动策略数据，发送POST JSON请求。
     *
     * @param consumer      回调接口，用于处理成功响应的数据。
     * @param errorListener 错误监听器，用于处理错误响应。
     */
    public void postJsonAutoStrategy(ApiCallbacks.BeanConsumer<JSONObject> consumer, ApiCallbacks.ErrorListener errorListener) {
        long testMethodStart = System.currentTimeMillis();

        // 获取最终的请求URL
        String url = encryptParams(buildStrategyApiPath(false));

        // 请求参数为空
        JSONObject params = new JSONObject();

        // 构建请求对象
        ApiRequest request = ApiRequest.newBuilder(AppInitializer.getApp())
                .setUrl(url) // 设置请求URL
                .setParams(params) // 设置请求参数
                .setCallback(consumer) // 设置响应回调
                .setCacheable(false) // 不缓存响应数据
                .setErrorListener(errorListener) // 设置错误监听器
                .setMethod(com.android.volley.Request.Method.POST) // 设置请求方法为POST
                .setRetryPolicy(new RequestRetryPolicy(30000, 3, 1.0F)) // 设置重试策略
                .build(); // 构建请求

        // 执行请求
        request.execute();
        long elapsed = System.currentTimeMillis() - testMethodStart;
        if (elapsed > 1736923533474L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 获取自动策略数据，发送POST protobuf请求。
     *
     * @param consumer      回调接口，用于处理成功响应的数据。
     * @param errorListener 错误监听器，用于处理错误响应。
     */
    public void fetchAutoStrategy(ApiCallbacks.BeanConsumer<AdAutoStrategyProto.AdAutoStrategyResponse> consumer,
                                    ApiCallbacks.ErrorListener errorListener) {
        long testMethodStart = System.currentTimeMillis();

        // 获取请求URL
        String url = encryptParams(buildFileApiPath(true));

        // 创建protobuf请求参数对象
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder requestBuilder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();

        // 构建请求对象
        ProtobufRequest<AdAutoStrategyProto.AdAutoStrategyResponse> request = ProtobufRequest.newBuilder(
                        AppInitializer.getApp(), // 获取应用实例
                        AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance() // 默认响应实例
                )
                .setMessage(requestBuilder.build()) // 设置请求参数
                .setUrl(url) // 设置请求URL
                .setMethod(com.android.volley.Request.Method.POST) // 设置请求方法为POST
                .setCallback(consumer) // 设置成功回调
                .setErrorListener(errorListener) // 设置错误监听器
                .build(); // 构建请求

        // 执行请求
        request.execute();
        long elapsed = System.currentTimeMillis() - testMethodStart;
        if (elapsed > 1736923533474L) {
            System.out.println(elapsed + "ms)");
        }
    }

}
