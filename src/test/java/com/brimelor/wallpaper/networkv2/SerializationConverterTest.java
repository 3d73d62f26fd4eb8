package com.brimelor.wallpaper.networkv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.drake.net.NetConfig;
import com.drake.net.exception.RequestParamsException;
import com.drake.net.exception.ResponseException;
import com.drake.net.exception.ServerResponseException;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's converter: a reply is the data of the asked type; a refused reply or an HTTP error is Net's exception for it. */
@RunWith(RobolectricTestRunner.class)
public class SerializationConverterTest {

    private static final KType CATEGORIES = Reflection.typeOf(List.class, KTypeProjection.invariant(Reflection.typeOf(CategoryBean.class)));

    private static Response reply(int code, String body) {
        Request request = new Request.Builder().url("http://localhost/").tag(KType.class, CATEGORIES).build();
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    @Test
    public void decodesTheDataAndTurnsFailuresIntoNetExceptions() throws Throwable {
        NetConfig.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        SerializationConverter converter = new SerializationConverter();
        List<CategoryBean> categories = converter.convert(List.class, reply(200, "[{\"categoryCode\":\"c1\",\"categoryName\":\"Cats\"}]"));
        assertEquals("Cats", categories.get(0).getCategoryName());

        assertThrows(ResponseException.class, () -> converter.convert(List.class, reply(200, "{\"\":false}")));
        assertThrows(RequestParamsException.class, () -> converter.convert(List.class, reply(404, "")));
        assertThrows(ServerResponseException.class, () -> converter.convert(List.class, reply(500, "")));
    }
}
