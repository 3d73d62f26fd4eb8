package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.Utils;

public abstract class ServiceMethod<T> {

    public static <T> ServiceMethod<T> parseAnnotations(RetrofitClient retrofit, Method method) {
        HttpRequestFactory requestFactory = HttpRequestFactory.parseAnnotations(retrofit, method);

        Type returnType = method.getGenericReturnType();
        if (Utils.hasUnresolvableType(returnType)) {
            throw Utils.methodError(
                    method,
                    "Method return type must not include a type variable or wildcard: %s",
                    returnType);
        }
        if (returnType == void.class) {
            throw Utils.methodError(method, "Service methods cannot return void.");
        }

        return HttpCallMethod.parseAnnotations(retrofit, method, requestFactory);
    }

    public abstract @Nullable
    T invoke(Object[] args);

}
