/*
 * Defines a Binder interface that carries an int result code and an optional Bundle. Stub is the
 * receiving end: it registers itself under DESCRIPTOR, and onTransact unpacks a send transaction
 * and hands it to onReceiveResult. asInterface returns the Stub itself when the binder is local,
 * and otherwise wraps the remote binder in Proxy.
 */
package app.ipc.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {

    public abstract void onReceiveResult(int resultCode, Bundle resultData);

    abstract class Stub extends Binder implements ResultCallback {
    	
        private static final int TRANSACTION_send = 1;
        /**
         * Both ends have to use the same descriptor, because enforceInterface in onTransact checks
         * the token the caller wrote.
         */
        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

        public Stub() {
            // Lets queryLocalInterface in asInterface find this object for callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ResultCallback) {
                return (ResultCallback) iin;
            }

            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_send:
                    data.enforceInterface(DESCRIPTOR);

                    int resultCode = data.readInt();
                    Bundle resultData;
                    // A nonzero int means a Bundle follows, and zero means the result data is
                    // null.
                    if (data.readInt() != 0) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }

                    this.onReceiveResult(resultCode, resultData);
                    return true;
            }
            // Unknown transaction codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ResultCallback {
            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override 
            public void onReceiveResult(int resultCode, Bundle resultData) {
            	//ignore
            }
        }
    }
}
