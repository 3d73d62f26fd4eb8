package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProtobufRequest<T extends Message> extends BaseApiRequest<ProtobufRequest<T>, T> {

    private final Message requestMessage;
    private final T prototype;
    private boolean raw;

    public ProtobufRequest(ProtobufRequestBuilder<T> builder) {
        super(builder);
        requestMessage = ProtobufRequestBuilder.getRequestMessage(builder);
        prototype = (T) ProtobufRequestBuilder.getPrototype(builder);
        raw = ProtobufRequestBuilder.isRaw(builder);
        requestType = 0;
    }

    private void logResponse(String path, Message response) {
        long startTime = System.currentTimeMillis();
        if (AdLogger.isDebug()) {
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + path);
            if (response == null || response.getClass().getSimpleName().equals(StringDecoder.decode(""))
                    || response.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(response));
            }
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (successCallback != null) {
            ((ApiCallbacks.BeanConsumer) successCallback).onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923529012L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void logError(String path, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (AdLogger.isDebug()) {
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + path);
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (errorCallback != null) {
            errorCallback.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923529012L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static <T extends Message> ProtobufRequestBuilder<T> newBuilder(Context context, final T resultDefaultInstance) {
        long startTime = System.currentTimeMillis();
        ProtobufRequestBuilder<T> addPrototype = ProtobufRequestBuilder.withPrototype(new ProtobufRequestBuilder<T>(context, QueueProvider.getQueue(context)), resultDefaultInstance);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923529011L) {
            System.out.println(elapsed + "ms)");
        }
        return addPrototype;
    }

    @Override
    public Request<?> buildRequest(String url, JSONObject requestMap) {
        long startTime = System.currentTimeMillis();

        ApiCallbacks.BeanConsumer<T> responseListener = bean -> {
            logResponse(url, bean);
        };
        ApiCallbacks.ErrorListener responseErrorListener = error -> logError(url, error);
        ProtobufBodyRequest<T> request = new ProtobufBodyRequest<>(
                method,
                this.url,
                url,
                this.requestMessage,
                this.prototype,
                this.raw,
                responseListener,
                responseErrorListener);

        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }

        if (AdLogger.isDebug()) {
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + this.url);
            if (arrayParams != null) {
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + arrayParams.toString());
            } else {
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923529012L) {
            System.out.println(elapsed + "ms)");
        }
        return request;
    }

    public static class ProtobufRequestBuilder<T extends Message> extends BaseApiRequest.BaseRequestBuilder {

        private T prototype;
        private Message requestMessage;
        private boolean raw = false;

        public static ProtobufRequestBuilder withPrototype(ProtobufRequestBuilder protobufRequestBuilder, final Message message) {
            long startTime = System.currentTimeMillis();
            ProtobufRequestBuilder builder = protobufRequestBuilder.setPrototype(message);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529010L) {
                System.out.println(elapsed + "ms)");
            }
            return builder;
        }

        private ProtobufRequestBuilder<T> setPrototype(final T t) {
            long startTime = System.currentTimeMillis();
            this.prototype = t;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529010L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        private ProtobufRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        public static boolean isRaw(ProtobufRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            boolean raw = builder.raw;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529010L) {
                System.out.println(elapsed + "ms)");
            }
            return raw;
        }

        public static Message getPrototype(ProtobufRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            Message message = builder.prototype;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529010L) {
                System.out.println(elapsed + "ms)");
            }
            return message;
        }

        public static Message getRequestMessage(ProtobufRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            Message message = builder.requestMessage;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529010L) {
                System.out.println(elapsed + "ms)");
            }
            return message;
        }

        public ProtobufRequestBuilder<T> enableRaw() {
            long startTime = System.currentTimeMillis();
            this.raw = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529010L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public ProtobufRequest<T> create() {
            long startTime = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }

            if (url == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923529010L) {
                    System.out.println(elapsed + "ms)");
                }
                throw illegalArgumentException;
            }
            ProtobufRequest<T> protobufRequest = new ProtobufRequest<>(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529010L) {
                System.out.println(elapsed + "ms)");
            }
            return protobufRequest;
        }

        public <M extends Message> ProtobufRequestBuilder<T> setRequestMessage(final M message) {
            long startTime = System.currentTimeMillis();
            this.requestMessage = message;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529010L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        @Override
        public BaseApiRequest build() {
            long startTime = System.currentTimeMillis();
            BaseApiRequest create = create();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529010L) {
                System.out.println(elapsed + "ms)");
            }
            return create;
        }
    }

    public static class ProtobufBodyRequest<T extends Message> extends Request<byte[]> {

        private final String authToken;
        private final MessageLite body;

        private final ApiCallbacks.BeanConsumer<T> responseHolder;
        private final Object lock = new Object();
        private final T prototype;
        private final boolean raw;
        private boolean delivering;

        public ProtobufBodyRequest(int method, String url, String path, MessageLite body,
                                   T prototype, boolean raw, ApiCallbacks.BeanConsumer<T> responseHolder,
                                   @Nullable ApiCallbacks.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authToken = path;
            this.body = body;
            this.responseHolder = responseHolder;
            this.prototype = prototype;
            this.raw = raw;
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String contentType = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529010L) {
                System.out.println(elapsed + "ms)");
            }
            return contentType;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(""), authToken);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923529011L) {
                    System.out.println(elapsed + "ms)");
                }
                return hashMap;
            }
            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529011L) {
                System.out.println(elapsed + "ms)");
            }
            return headers;
        }

        @Override
        public void deliverResponse(byte[] bytes) {
            long startTime = System.currentTimeMillis();
            handleResponseBytes(bytes);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529011L) {
                System.out.println(elapsed + "ms)");
            }
        }

        public void handleResponseBytes(byte[] bytes) {
            long startTime = System.currentTimeMillis();
            try {
                // raw bodies hold the message itself, otherwise it is wrapped in a NetProtobuf.Response
                if (raw) {
                    parseBody(ByteString.copyFrom(bytes));
                } else {
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(bytes);
                    if (AdLogger.isDebug()) {
                        int n = response.getData().size() / 1000;
                        if (n <= 7) {
                            AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(response));
                        } else {
                            AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + n + StringDecoder.decode(""));
                        }
                    }
                    if (response.getCode() == 0) {
                        parseBody(response.getData());
                    } else {
                        YGServerError error = new YGServerError();
                        error.setErrorCode(response.getCode());
                        error.setMessage(response.getMsg());
                        deliverError(error);
                    }
                }
            } catch (Throwable th) {
                if (delivering) {
                    th.printStackTrace();
                    return;
                }
                if (AdLogger.isDebug()) {
                    th.printStackTrace();
                }
                ParseError parseError = new ParseError(th);
                parseError.setStackTrace(th.getStackTrace());
                deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529011L) {
                System.out.println(elapsed + "ms)");
            }
        }

        private void parseBody(ByteString dataBytes) throws InvalidProtocolBufferException {
            long startTime = System.currentTimeMillis();
            if (responseHolder != null) {
                ApiCallbacks.BeanConsumer<T> listener;
                synchronized (lock) {
                    listener = responseHolder;
                }
                T message = (T) prototype.newBuilderForType().mergeFrom(dataBytes).build();
                delivering = true;
                listener.onResponse(message);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529011L) {
                System.out.println(elapsed + "ms)");
            }
        }

        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            if (body != null) {
                byte[] byteArray = body.toByteArray();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923529011L) {
                    System.out.println(elapsed + "ms)");
                }
                return byteArray;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529011L) {
                System.out.println(elapsed + "ms)");
            }
            return null;
        }

        public static final int METHOD_GET = 0;

        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            Response<byte[]> error;
            try {
                Response<byte[]> success = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923529011L) {
                    System.out.println(elapsed + "ms)");
                }
                return success;

            } catch (Exception e) {
                error = Response.error(new ParseError(e));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923529011L) {
                System.out.println(elapsed + "ms)");
            }
            return error;
        }
    }
}
