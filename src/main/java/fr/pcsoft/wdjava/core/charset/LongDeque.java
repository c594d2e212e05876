/*
 * Stores longs in the array window from head to tail inclusive, with tail -1 meaning empty, so
 * size() is tail - head + 1. Removing from the front advances head and leaves unused slots, which
 * grow reclaims by shifting the window back to index 0. Emptying the deque through either remove
 * resets both indexes, and copy returns an instance with its own array.
 */
package fr.pcsoft.wdjava.core.charset;

public class LongDeque implements Cloneable {
	private static final String logTag = decode(toXorChars(""));

	long[] data;
	int head = 0;
	int tail = -1;

	public LongDeque(int capacity) {
		data = new long[Math.max(4, capacity)];
	}

	/**
	 * A size of 0 asks for 1.5 times the current count, e.g. 4 elements give 6; a new array is
	 * made only when that exceeds capacity, otherwise elements shift to the start in place.
	 */
	private final void grow(int size) {
		if (size == 0)
			size = size() + (size() / 2);
		if (size > this.data.length) {
			long[] newData = new long[size];
			System.arraycopy(this.data, this.head, newData, 0, size());
			this.data = newData;
		} else
			System.arraycopy(this.data, this.head, this.data, 0, size());

		this.tail -= this.head;
		this.head = 0;
	}

	private static String decode(char[] xored) {
		int len = xored.length;
		for (int i = 0; len > i; i++) {
			int xoring;
			switch (i % 5) {
			case 0:
				xoring = 99;
				break;
			case 1:
				xoring = 107;
				break;
			case 2:
				xoring = 44;
				break;
			case 3:
				xoring = 6;
				break;
			default:
				xoring = 47;
				break;
			}
			xored[i] ^= xoring;
		}
		return (new String(xored)).intern();
	}

	private static char[] toXorChars(String str) {
		char[] xored = str.toCharArray();
		if (xored.length == 1)
			xored[0] ^= 47;
		return xored;
	}

	/**
	 * An empty deque gives 0 rather than an exception; max behaves the same.
	 */
	public final long min() throws ArrayIndexOutOfBoundsException {
		boolean empty = size() == 0;

		if (empty)
			return 0L;
		long res = Long.MAX_VALUE;

		for (int i = head; i <= tail; i++) {
			long v = data[i];
			if (v < res)
				res = v;
		}
		return res;

	}

	public void add(long v) throws ArrayIndexOutOfBoundsException {
		// A full last slot triggers grow(0), which compacts or enlarges, so the write below has
		// room.
		if (tail == data.length - 1)
			grow(0);
		data[++tail] = v;

	}

	public final void set(long v, int i) throws ArrayIndexOutOfBoundsException {

		if (i < 0)
			throw new ArrayIndexOutOfBoundsException();

		// The index is relative to head; past the array end, the array grows to at least i+1 and
		// head becomes 0, so data[i] is the right slot and tail jumps to i. Example: length 4,
		// head 0, i 5 gives a new length of max(6, 6) = 6.
		boolean size_exceeded = (head + i) >= data.length;
		if (size_exceeded) {
			int newSize = data.length;
			newSize += (data.length / 2);
			newSize = Math.max(i + 1, newSize);
			grow(newSize);
			data[i] = v;
			tail = i;
			return;
		}

		int pos = head + i;
		data[pos] = v;

		if (pos > tail)
			tail = pos;

	}

	public long removeLast() throws ArrayIndexOutOfBoundsException {

		// With several elements the tail slot is cleared and dropped; a single element resets to
		// the empty state instead.
		if (head < tail) {
			long val = data[tail];
			data[tail] = 0L;
			tail -= 1;
			return val;
		}
		if (head == tail) {
			long val = data[tail];
			head = 0;
			tail = -1;
			return val;
		}

		throw new ArrayIndexOutOfBoundsException();
	}

	public long get(int i) throws ArrayIndexOutOfBoundsException {
		if (i < 0 || i >= size())
			throw new ArrayIndexOutOfBoundsException();

		return data[head + i];
	}

	public int size() {
		return tail - head + 1;
	}

	public long removeFirst() throws ArrayIndexOutOfBoundsException {

		if (head < tail) {
			long val = data[head];
			data[head] = 0L;
			head += 1;
			return val;
		}
		if (head == tail) {
			long val = data[head];
			head = 0;
			tail = -1;
			return val;
		}

		throw new ArrayIndexOutOfBoundsException();
	}

	public final long max() throws ArrayIndexOutOfBoundsException {
		boolean empty = size() == 0;

		if (empty)
			return 0L;

		long res = Long.MIN_VALUE;

		for (int i = head; i <= tail; i++) {
			long v = data[i];
			if (v > res)
				res = v;
		}
		return res;
	}

	/**
	 * Object.clone copies head and tail, and the array is cloned separately so changes to the copy
	 * leave this deque unchanged.
	 */
	public LongDeque copy() {
		LongDeque clone;
		try {
			clone = (LongDeque) clone();
			clone.data = data.clone();
		} catch (CloneNotSupportedException e) {
			fr.pcsoft.wdjava.core.debug.DebugLog.logException(logTag, e);
			clone = this;
		}

		return clone;
	}

	public long last() throws ArrayIndexOutOfBoundsException {

		if (head <= tail)
			return data[tail];
		throw new ArrayIndexOutOfBoundsException();
	}

	public final long[] toArray() {
		long[] res = new long[size()];
		System.arraycopy(data, head, res, 0, res.length);
		return res;
	}

	public long first() throws ArrayIndexOutOfBoundsException {

		if (head <= tail)
			return data[head];
		throw new ArrayIndexOutOfBoundsException();

	}
}
