/*
 * Binder interface with no methods for the remote camera-move callback, implemented by p.
 */
package c.d.a.c.j.g;

import android.os.IInterface;

public interface IOnCameraMoveListener extends IInterface {
}
