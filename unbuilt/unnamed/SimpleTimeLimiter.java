package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ElementTypesAreNonnullByDefault;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.common.util.concurrent.UncheckedTimeoutException;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@Beta
@GwtIncompatible
public final class SimpleTimeLimiter implements TimeLimiter {
   private final ExecutorService executor;

   private SimpleTimeLimiter(ExecutorService executor) {
      this.executor = (ExecutorService)Preconditions.checkNotNull(executor);
   }

   public static SimpleTimeLimiter create(ExecutorService executor) {
      return new SimpleTimeLimiter(executor);
   }

   @Override
   public void execute(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit) throws TimeoutException {
      Preconditions.checkNotNull(runnable);
      Preconditions.checkNotNull(timeoutUnit);
      checkTimeout(timeoutDuration);
      Future<?> future = this.executor.submit(runnable);

      try {
         Uninterruptibles.getUninterruptibly(future, timeoutDuration, timeoutUnit);
      } catch (TimeoutException e) {
         future.cancel(true);
         throw e;
      } catch (ExecutionException e) {
         this.rethrowUnchecked(e.getCause());
         throw new AssertionError();
      }
   }

   @Override
   @CanIgnoreReturnValue
   public <T> T callWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit) throws TimeoutException, InterruptedException, ExecutionException {
      Preconditions.checkNotNull(callable);
      Preconditions.checkNotNull(timeoutUnit);
      checkTimeout(timeoutDuration);
      Future<T> future = this.executor.submit(callable);

      try {
         T result = (T) future.get(timeoutDuration, timeoutUnit);
         return result;
      } catch (InterruptedException | TimeoutException e) {
         future.cancel(true);
         throw e;
      } catch (ExecutionException e) {
         this.rethrowExecution(e.getCause());
         throw new AssertionError();
      }
   }

   @Override
   @CanIgnoreReturnValue
   public <T> T callUnchecked(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit) throws TimeoutException, ExecutionException {
      Preconditions.checkNotNull(callable);
      Preconditions.checkNotNull(timeoutUnit);
      checkTimeout(timeoutDuration);
      Future<T> future = this.executor.submit(callable);

      try {
         T result = Uninterruptibles.getUninterruptibly(future, timeoutDuration, timeoutUnit);
         return result;
      } catch (TimeoutException e) {
         future.cancel(true);
         throw e;
      } catch (ExecutionException e) {
         this.rethrowExecution(e.getCause());
         throw new AssertionError();
      }
   }

   @Override
   public void run(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit) throws TimeoutException, InterruptedException {
      Preconditions.checkNotNull(runnable);
      Preconditions.checkNotNull(timeoutUnit);
      checkTimeout(timeoutDuration);
      Future<?> future = this.executor.submit(runnable);

      try {
         future.get(timeoutDuration, timeoutUnit);
      } catch (InterruptedException | TimeoutException e) {
         future.cancel(true);
         throw e;
      } catch (ExecutionException e) {
         this.rethrowUnchecked(e.getCause());
         throw new AssertionError();
      }
   }

   @Override
   public <T> T newProxy(final T target, Class<T> interfaceType, final long timeoutDuration, final TimeUnit timeoutUnit) {
      Preconditions.checkNotNull(target);
      Preconditions.checkNotNull(interfaceType);
      Preconditions.checkNotNull(timeoutUnit);
      checkTimeout(timeoutDuration);
      Preconditions.checkArgument(interfaceType.isInterface(), "interfaceType must be an interface type");
      final Set<Method> interruptibleMethods = interruptibleMethods(interfaceType);
      InvocationHandler handler = new InvocationHandler() {
         @Override
         @CheckForNull
         public Object invoke(Object obj, final Method method, @CheckForNull final Object[] args) throws Throwable {
            Callable<Object> callable = new Callable<Object>() {
               @Override
               @CheckForNull
               public Object call() throws Exception {
                  try {
                     return method.invoke(target, args);
                  } catch (InvocationTargetException e) {
                     throw SimpleTimeLimiter.unwrapException(e, false);
                  }
               }
            };
            return SimpleTimeLimiter.this.doCall(callable, timeoutDuration, timeoutUnit, interruptibleMethods.contains(method));
         }
      };
      return createProxy(interfaceType, handler);
   }

   private static <T> T createProxy(Class<T> interfaceType, InvocationHandler handler) {
      Object object = Proxy.newProxyInstance(interfaceType.getClassLoader(), new Class[]{interfaceType}, handler);
      return interfaceType.cast(object);
   }

   private static Set<Method> interruptibleMethods(Class<?> interfaceType) {
      Set<Method> set = Sets.嚫渆垜曓嚫();

      for(Method m : interfaceType.getMethods()) {
         if (declaresInterruptedException(m)) {
            set.add(m);
         }
      }

      return set;
   }

   private static boolean declaresInterruptedException(Method method) {
      for(Class<?> exType : method.getExceptionTypes()) {
         if (exType == InterruptedException.class) {
            return true;
         }
      }

      return false;
   }

   private <T> T doCall(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit, boolean amInterruptible) throws Exception {
      Preconditions.checkNotNull(callable);
      Preconditions.checkNotNull(timeoutUnit);
      checkTimeout(timeoutDuration);
      Future<T> future = this.executor.submit(callable);

      Object result;
      try {
         if (amInterruptible) {
            try {
               T value = (T)future.get(timeoutDuration, timeoutUnit);
               return value;
            } catch (InterruptedException e) {
               future.cancel(true);
               throw e;
            }
         }

         result = Uninterruptibles.getUninterruptibly(future, timeoutDuration, timeoutUnit);
      } catch (ExecutionException e) {
         throw propagateCause(e, true);
      } catch (TimeoutException e) {
         future.cancel(true);
         throw new UncheckedTimeoutException(e);
      }

      return (T)result;
   }

   public static Exception unwrapException(Exception e, boolean lockInterruptibleFrame) throws Exception {
      return propagateCause(e, lockInterruptibleFrame);
   }

   private void rethrowExecution(Throwable t) throws ExecutionException {
      if (t instanceof Error) {
         throw new ExecutionError((Error)t);
      } else if (t instanceof RuntimeException) {
         throw new UncheckedExecutionException(t);
      } else {
         throw new ExecutionException(t);
      }
   }

   private void rethrowUnchecked(Throwable t) {
      if (t instanceof Error) {
         throw new ExecutionError((Error)t);
      } else {
         throw new UncheckedExecutionException(t);
      }
   }

   private static void checkTimeout(long timeoutDuration) {
      Preconditions.checkArgument(timeoutDuration > 0L, "timeout must be positive: %s", timeoutDuration);
   }

   private static Exception propagateCause(Exception e, boolean lockInterruptibleFrame) throws Exception {
      Throwable cause = e.getCause();
      if (cause == null) {
         throw e;
      } else {
         if (lockInterruptibleFrame) {
            cause.setStackTrace((StackTraceElement[])ObjectArrays.concat(cause.getStackTrace(), e.getStackTrace(), StackTraceElement.class));
         }

         if (cause instanceof Exception) {
            throw (Exception)cause;
         } else if (cause instanceof Error) {
            throw (Error)cause;
         } else {
            throw e;
         }
      }
   }
}
