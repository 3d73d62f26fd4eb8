package com.dalritro.pipi.wallpaper.functions.img2video.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;
import com.drake.net.exception.NetException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecifyTaskPostTest {

    private static final NetConverter JSON_CONVERTER = new NetConverter() {
        @Override
        @SuppressWarnings("unchecked")
        public <R> R onConvert(Type succeed, Response response) throws IOException {
            return (R) Json.Default.decodeFromString(SerializersKt.serializer(succeed), response.body().string());
        }
    };

    private static I2VTaskResult post(SpecifyTaskPost request) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            try {
                return request.post(scope, continuation);
            } catch (Throwable e) {
                throw SpecifyTaskPostTest.<RuntimeException>rethrow(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }

    @Test
    public void postsTheTaskToTheHostAndReadsTheResult() throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        NetConfig.INSTANCE.initialize("https://i2v.example.test/", null, builder -> {
            builder.addInterceptor(chain -> {
                sent.set(chain.request());
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create("{\"id\":\"task-7\",\"taskStatus\":\"done\"}",
                                MediaType.get("application/json")))
                        .build();
            });
            return Unit.INSTANCE;
        });
        NetConfig.INSTANCE.setConverter(JSON_CONVERTER);

        I2VTaskResult result = post(new SpecifyTaskPost("task/query", null, request -> {
            request.json("{\"taskId\":\"task-7\"}");
            return Unit.INSTANCE;
        }));

        assertEquals("task-7", result.getId());
        assertEquals("done", result.getTaskStatus());
        assertEquals("https://i2v.example.test/task/query", sent.get().url().toString());
        assertEquals("POST", sent.get().method());
        Buffer body = new Buffer();
        sent.get().body().writeTo(body);
        assertEquals("{\"taskId\":\"task-7\"}", body.readUtf8());
    }

    @Test
    public void aFailedConnectionReachesTheCallerAsNetException() throws Exception {
        NetConfig.INSTANCE.initialize("https://i2v.example.test/", null, builder -> {
            builder.addInterceptor(chain -> {
                throw new IOException("offline");
            });
            return Unit.INSTANCE;
        });
        NetConfig.INSTANCE.setConverter(JSON_CONVERTER);

        try {
            post(new SpecifyTaskPost("task/query", null, null));
            fail("The post went through");
        } catch (Exception e) {
            assertTrue(e instanceof NetException);
            assertEquals("https://i2v.example.test/task/query", ((NetException) e).getRequest().url().toString());
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
