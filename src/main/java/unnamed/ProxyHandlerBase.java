package unnamed;

import com.google.common.annotations.Beta;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.annotation.CheckForNull;

@Beta
public abstract class ProxyHandlerBase implements InvocationHandler {
    @CheckForNull
    public abstract Object handleInvocation(Object proxy, Method method, Object[] args) throws Throwable;

    public ProxyHandlerBase() {
    }

    private static boolean isInstanceOrProxyOf(Object object, Class<?> type) {
        return type.isInstance(object) ||
                Proxy.isProxyClass(object.getClass()) && Arrays.equals(object.getClass().getInterfaces(), type.getInterfaces());
    }

    public boolean equals(@CheckForNull Object obj) {
        return super.equals(obj);
    }

    public int hashCode() {
        return super.hashCode();
    }

    @CheckForNull
    public final Object invoke(Object proxy, Method method, @CheckForNull Object[] args) throws Throwable {
        if (args == null) {
            args = ProxyHandlerBase.EMPTY_ARGS;
        }

        if (args.length == 0 && method.getName().equals("hashCode")) {
            return this.hashCode();
        } else {
            if (args.length == 1 && method.getName().equals("equals") && method.getParameterTypes()[0] == Object.class) {
                Object arg = args[0];
                if (arg == null) {
                    return Boolean.FALSE;
                } else {
                    return proxy == arg ? Boolean.TRUE : isInstanceOrProxyOf(arg, proxy.getClass()) && this.equals(Proxy.getInvocationHandler(arg));
                }
            } else {
                return args.length == 0 && method.getName().equals("toString") ? this.toString() : this.handleInvocation(proxy, method, args);
            }
        }
    }

    public String toString() {
        return super.toString();
    }

    private static final Object[] EMPTY_ARGS = new Object[0];
}
