/*
 * Binder interface carrying a result code and an optional Bundle, identified by DESCRIPTOR, whose
 * dollar signs are replaced by dots.
 */
package android.support.v4.os;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;
}
