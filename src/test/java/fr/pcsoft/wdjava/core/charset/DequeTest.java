/*
 * Tests the growable float and long double-ended queues. The checks cover filling past the initial
 * capacity, reading and removing at both ends, independent copies, min and max, and index-checked
 * reads. Writing at an index past the end extends the deque up to that index, as the size checks
 * after setAt and set show.
 */
package fr.pcsoft.wdjava.core.charset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DequeTest {

	@Test
	public void fileDeReelsAuxDeuxBouts() {
		// The capacity is 4 but six values are added, so the deque must grow while keeping
		// insertion order.
		FloatDeque file = new FloatDeque(4);
		for (int i = 1; i <= 6; i++) {
			file.add(i);
		}
		assertEquals(6, file.size());
		assertEquals(1f, file.peekFirst(), 0);
		assertEquals(6f, file.peekLast(), 0);
		assertEquals(1f, file.removeFirst(), 0);
		assertEquals(6f, file.removeLast(), 0);
		assertArrayEquals(new float[] {2, 3, 4, 5}, file.toArray(), 0);
		assertEquals(2f, file.min(), 0);
		assertEquals(5f, file.max(), 0);
		FloatDeque copie = file.copy();
		// setAt takes the value first, then the index. The copy still holds 2 at index 0, so it
		// does not share storage with the original.
		file.setAt(9, 0);
		assertEquals(2f, copie.get(0), 0);
		assertEquals(9f, file.get(0), 0);
		// After removing one value from each end, four values remain, so index 4 is out of range.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> file.get(4));
		// Writing index 10 when the size is 4 makes the size 11, and the written value becomes the
		// last element.
		file.setAt(8, 10);
		assertEquals(11, file.size());
		assertEquals(8f, file.peekLast(), 0);
		while (file.size() > 0) {
			file.removeLast();
		}
		// peekFirst on an empty deque throws instead of returning a default.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> file.peekFirst());
	}

	@Test
	public void fileDEntiersLongsAuxDeuxBouts() {
		LongDeque file = new LongDeque(2);
		for (long v : new long[] {5, 1, 9, 3, 7}) {
			file.add(v);
		}
		assertEquals(5, file.first());
		assertEquals(7, file.last());
		assertEquals(5, file.removeFirst());
		assertEquals(7, file.removeLast());
		assertArrayEquals(new long[] {1, 9, 3}, file.toArray());
		assertEquals(1, file.min());
		assertEquals(9, file.max());
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> file.get(3));
		LongDeque copie = file.copy();
		// Same extension as the float deque: index 10 on three values gives size 11. The copy
		// keeps 3 as its last value, and removeFirst on the original still returns the original
		// head values in order.
		file.set(42, 10);
		assertEquals(11, file.size());
		assertEquals(42, file.last());
		assertEquals(3, copie.last());
		assertEquals(1, file.removeFirst());
		assertEquals(9, file.removeFirst());
		assertEquals(3, file.first());
	}
}
