package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface MsaIdInterface extends IInterface {
    abstract class Stub extends Binder implements MsaIdInterface {
        public static MsaIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if (iin != null) {
                if (iin instanceof MsaIdInterface)
                    return (MsaIdInterface) iin;
            }
            return new Proxy(obj);
        }

        public static MsaIdInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements MsaIdInterface {
            public IBinder mRemote;
            public static MsaIdInterface sDefaultImpl;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getOaid() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    boolean _status = mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    if (!_status && MsaIdInterface.Stub.getDefaultImpl() != null) {
                        // The default implementation is expected to be a Proxy
                        return ((Proxy) MsaIdInterface.Stub.getDefaultImpl()).getOaid();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

}
