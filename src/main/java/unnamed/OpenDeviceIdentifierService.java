package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenDeviceIdentifierService extends IInterface {
    public abstract static class Stub extends Binder implements OpenDeviceIdentifierService {

        // 内部静态类，实现 OpenDeviceIdentifierService 接口
        public static class Proxy2 implements OpenDeviceIdentifierService {

            // 远程服务的 IBinder 引用
            public IBinder remote;

            // ✅ 构造函数：接收 IBinder，保存引用，但不处理任何逻辑
            public Proxy2(IBinder obj) {
                this.remote = obj;
            }

            // ✅ 返回底层的 IBinder 对象，这是 Binder 框架要求的必备方法
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static OpenDeviceIdentifierService asInterface(IBinder obj) {
            // 如果传入的 IBinder 为空，直接返回 null
            if (obj == null) {
                return null;
            }

            // 查询是否已经存在本地接口
            IInterface local = obj.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");

            // 如果是本地实现，直接返回
            if (local != null && local instanceof OpenDeviceIdentifierService) {
                return (OpenDeviceIdentifierService) local;
            }

            // 否则返回代理 Proxy2
            // 这用于将 IBinder 转换为可调用的接口
            return new Proxy2(obj);
        }
    }
}
