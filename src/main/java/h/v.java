/*
 * Closeable, flushable interface whose u takes an e_2 and a count.
 */
package h;

import java.io.Closeable;
import java.io.Flushable;

public interface v extends Closeable, Flushable {
	void u(e_2 source, long byteCount);

	@Override 
	void flush();

	x j();

	@Override 
	void close();
}
