/*
 * Binder-side endpoint for IResultReceiver. dispatchTransact unpacks incoming transactions and
 * delivers them to a ResultReceiver, either directly or by posting a type 0 CallbackTask to the
 * receiver's Handler.
 */
package android.support.v4.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int CODE_RECEIVE;
    public final ResultReceiver receiver;

    static {
        CODE_RECEIVE = 0;
    }

    /**
     * Registers this object under DESCRIPTOR so a local queryLocalInterface lookup returns it
     * instead of a proxy.
     */
    public ResultReceiverStub(ResultReceiver resultReceiver) {
        super();
        this.receiver = resultReceiver;
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransact(code, data, reply, flags);
    }

    /**
     * With a Handler the result is delivered later on the Handler's thread; without one it runs
     * right away on the calling thread, such as a binder thread.
     */
    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        ResultReceiver resultReceiver = this.receiver;
        Handler handler = resultReceiver.mHandler;
        if (handler != null) {
            handler.post(new CallbackTask(resultReceiver, resultCode, resultData, 0));
        } else {
            resultReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = IResultReceiver.DESCRIPTOR;
        // Transaction codes 1 to 16777215 must begin with the interface token, which
        // enforceInterface checks before any argument is read.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // Code 1598968902 replies with the descriptor, code 1 carries a result, and any other code
        // goes to Binder's default handling.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // The parcel holds the result code and then an int flag: nonzero means a Bundle
            // follows, zero means the Bundle is null.
            int resultCode = data.readInt();
            Parcelable.Creator creator = Bundle.CREATOR;
            onReceiveResult(resultCode, (Bundle) (data.readInt() != 0 ? creator.createFromParcel(data) : null));
            return true;
        }
    }
}
