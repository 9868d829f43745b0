/*
 * Closeable interface whose u0 takes an e_2 and a count, returning long.
 */
package h;

import java.io.Closeable;

public interface w extends Closeable {
	long u0(e_2 sink, long byteCount);

	x j();

	@Override 
	void close();
}
