/*
 * Binder interface with no methods for the remote camera-idle callback, implemented by n.
 */
package c.d.a.c.j.g;

import android.os.IInterface;

public interface IOnCameraIdleListener extends IInterface {
}
