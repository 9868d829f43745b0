/*
 * Presents byteCount bytes spread over a chain of segments as one byte string, keeping references
 * to each segment's array instead of joining them. The table i pairs each segment's cumulative end
 * offset with its start position in its array. K binary-searches those ends to map a position to a
 * segment. C, D, z, H, J and hashCode work segment by segment with that table, while A, F, G, I, g
 * and toString first flatten everything through L.
 */
package h;

import java.util.Arrays;

public final class u extends h_2 {
	/**
	 * The data arrays of the segments, in order.
	 */
	public final transient byte[][] h_4;
	/**
	 * First half: cumulative end offset of each segment. Second half: each segment's
	 * start position within its data array.
	 */
	public final transient int[] i;

	/**
	 * Walks the chain twice: once to count the segments needed, then to fill h_4 and i. Example:
	 * segments of 5, 8 and 10 bytes with byteCount 10 give two segments, because the running
	 * offset reaches 5 and then 13. The ends become [5, 10], with the second end clamped from 13
	 * down to 10.
	 */
	public u(e_2 buffer, int byteCount) {
		super(null);
		
		y.b(buffer.d, 0, byteCount);

		// Walk through the buffer to count how many segments we'll need.
		int offset = 0;
		int segmentCount = 0;
		// Follows the f links from c_4 until byteCount is covered, so the chain must hold at least
		// byteCount bytes.
		for (s segment = buffer.c_4; offset < byteCount; segment = segment.f) {
			if (segment.c == segment.b) {
				throw new AssertionError("s.limit == s.pos"); // Empty data segments are not allowed.
			}
			// A segment's length is c minus b.
			offset += segment.c - segment.b;
			segmentCount++;
		}

		// Walk through the buffer again to assign segments and build the offset table.
		h_4 = new byte[segmentCount][];
		this.i = new int[segmentCount * 2];
		offset = 0;
		segmentCount = 0;
		for (s segment = buffer.c_4; offset < byteCount; segment = segment.f) {
			h_4[segmentCount] = segment.a;
			offset += segment.c - segment.b;
			// Never count past byteCount.
			this.i[segmentCount] = offset > byteCount ? byteCount : offset;
			this.i[h_4.length + segmentCount] = segment.b;
			segment.d = true;
			segmentCount++;
		}
	}

	@Override 
	public String A() {
		return L().A();
	}

	@Override 
	public boolean C(int offset, h_2 other, 
							   int otherOffset, int byteCount) {
		// A range past the end returns false instead of throwing.
		if (offset < 0 || offset > E() - byteCount) {
			return false;
		}

		int segment = K(offset);
		while (byteCount > 0) {
			// Example with ends [5, 10]: offset 7 lands in segment 1, whose segmentOffset is 5 and
			// size 5, so reading starts 2 bytes past that segment's start position.
			int segmentOffset = (segment == 0) ? 0 : this.i[segment - 1];
			int segmentSize = this.i[segment] - segmentOffset;

			// Position of this segment's data within its data array.
			int segmentPos = this.i[h_4.length + segment];

			// Takes at most what remains in the current segment. After the first chunk, offset
			// sits at a segment boundary, so later chunks start at each segment's beginning.
			int byteCountInSegment = Math.min(byteCount, (segmentOffset + segmentSize) - offset);
			// Compares this chunk against the other string's bytes at otherOffset and stops at the
			// first chunk that returns false.
			if (!other.D(otherOffset, h_4[segment],
								   segmentPos + (offset - segmentOffset), byteCountInSegment)) {
				return false;
			}

			offset += byteCountInSegment;
			otherOffset += byteCountInSegment;
			byteCount -= byteCountInSegment;
			segment++;
		}
		return true;
	}

	@Override 
	public boolean D(int offset, byte[] other,
							   int otherOffset, int byteCount) {
		// Unlike C, this also checks that the range fits inside the other array.
		if (offset < 0 || offset > E() - byteCount
				|| otherOffset < 0 || otherOffset > other.length - byteCount) {
			return false;
		}

		int segment = K(offset);
		while (byteCount > 0) {
			int segmentOffset = (segment == 0) ? 0 : this.i[segment - 1];
			int segmentSize = this.i[segment] - segmentOffset;

			// Position of this segment's data within its data array.
			int segmentPos = this.i[h_4.length + segment];

			int byteCountInSegment = Math.min(byteCount, (segmentOffset + segmentSize) - offset);
			if (!y.a(h_4[segment],
								  segmentPos + (offset - segmentOffset), other, otherOffset,
								  byteCountInSegment)) {
				return false;
			}

			offset += byteCountInSegment;
			otherOffset += byteCountInSegment;
			byteCount -= byteCountInSegment;
			segment++;
		}
		return true;
	}

	@Override 
	public int E() {
		// The size is the last cumulative end offset.
		return this.i[h_4.length - 1];
	}

	@Override 
	public h_2 F(int beginIndex, int endIndex) {
		return L().
			F(beginIndex, endIndex);
	}

	@Override
	public h_2 G() {
		return L().G();
	}

	@Override 
	public byte[] H() {
		// Copies each segment's slice in order into one new array of the full size.
		byte[] result = new byte[this.i[h_4.length - 1]];
		int segmentOffset = 0;
		for (int index = 0, segmentCount = h_4.length; index < segmentCount; index++) {
			int segmentPos = this.i[h_4.length + index];
			int nextSegmentOffset = this.i[index];
			System.arraycopy(h_4[index], segmentPos, result, segmentOffset,
							 nextSegmentOffset - segmentOffset);
			segmentOffset = nextSegmentOffset;
		}
		return result;
	}

	@Override 
	public String I() {
		return L().I();
	}

	@Override 
	public void J(e_2 buffer) {
		int offset = 0;
		for (int index = 0, segmentCount = h_4.length; index < segmentCount; index++) {
			// Builds one new s for each segment from its stored array, start and length. When the
			// buffer has no head, the new segment becomes a head whose f and g point to itself.
			// Otherwise it is passed to b of c_4.g.
			int pos = this.i[segmentCount + index];
			int limit = this.i[index];
			int segmentSize = limit - offset;

			s segment = new s(h_4[index], pos, pos + segmentSize, 
										  true, false);
			if (buffer.c_4 == null) {
				buffer.c_4 = segment.g = segment.f = segment;
			} else {
				buffer.c_4.g.b(segment);
			}

			offset = limit;
		}
		// Adds the total length of all the appended segments to d.
		buffer.d += offset;
	}

	/**
	 * Returns the index of the segment that holds the byte at {@code pos}.
	 */
	public final int K(int pos) {
		// Searches for pos+1 among the end offsets. An exact hit at k means pos is the last byte
		// of segment k; otherwise the insertion point is the first segment whose end is beyond
		// pos. Example with ends [5, 10]: pos 4 finds 5 at index 0, and pos 5 searches for 6 and
		// gets insertion point 1.
		int index = Arrays.binarySearch(this.i, 0, h_4.length, pos + 1);
		return index >= 0 ? index : ~index;
	}

	/**
	 * Copies all bytes on every call, because the result is not cached.
	 */
	public final h_2 L() {
		return new h_2(H());
	}

	@Override public boolean equals(Object o) {
		if (o == this) return true;
		if (o instanceof h_2) {
			h_2 that = (h_2) o;
			// Comparing sizes first avoids walking the segments when the lengths differ.
			if (that.E() == E() && C(0, that, 0, E())) {
				return true;
			}
		}
		return false;
	}

	@Override public String g() { return L().g(); }

	@Override public int hashCode() {
		// d caches the hash, and 0 means not computed yet, so content whose hash is 0 is
		// recomputed on each call.
		int result = d;
		if (result != 0) return result;

		result = 1;
		int segmentOffset = 0;
		for (int index = 0, segmentCount = h_4.length; index < segmentCount; index++) {
			byte[] segment = h_4[index];
			int segmentPos = this.i[segmentCount + index];
			int nextSegmentOffset = this.i[index];
			int segmentSize = nextSegmentOffset - segmentOffset;
			int end = segmentPos + segmentSize;
			for (int i = segmentPos; i < end; i++) {
				// The 31-multiplier, starting from 1 and running over all bytes in order, gives
				// the same value as Arrays.hashCode on H().
				result = 31 * result + segment[i];
			}
			segmentOffset = nextSegmentOffset;
		}
		d = result;
		return result;
	}

	@Override public String toString() {
		return L().toString();
	}

	@Override public byte z(int pos) {
		y.b(this.i[h_4.length - 1], pos, 1);
		int segment = K(pos);
		int segmentOffset = segment == 0 ? 0 : this.i[segment - 1];
		int segmentPos = this.i[h_4.length + segment];
		// The array index is the segment's start position plus the distance of pos into that
		// segment.
		return h_4[segment][pos - segmentOffset + segmentPos];
	}
}
