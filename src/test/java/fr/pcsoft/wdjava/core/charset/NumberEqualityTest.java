/*
 * Checks the tolerance used by NumberEquality.nearlyEqual, and the byte estimates ObjectSizes
 * gives by type code, by string and by byte array.
 */
package fr.pcsoft.wdjava.core.charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumberEqualityTest {

	@Test
	public void egaliteAuMillioniemePres() {
		// 0.1 + 0.2 differs from 0.3 only in the last bits, and a gap of 4e-7 is accepted, while a
		// gap of 1e-5 is not.
		assertTrue(NumberEquality.nearlyEqual(0.1 + 0.2, 0.3));
		assertTrue(NumberEquality.nearlyEqual(2, 2.0000004));
		assertFalse(NumberEquality.nearlyEqual(1.00001, 1L));
	}

	@Test
	public void taillesEstimees() {
		assertEquals(8, ObjectSizes.sizeOfType(26));
		assertEquals(9, ObjectSizes.sizeOfType(24));
		// An unknown type code such as 99 yields 0 rather than an error.
		assertEquals(ObjectSizes.SIZE_A, ObjectSizes.sizeOfType(8));
		assertEquals(0, ObjectSizes.sizeOfType(99));
		// Strings and arrays are sized by their content: two characters give 42, three bytes give
		// 17, and a null string gives 0.
		assertEquals(42, ObjectSizes.sizeOfString("ab"));
		assertEquals(0, ObjectSizes.sizeOfString(null));
		assertEquals(17, ObjectSizes.sizeOfBytes(new byte[3]));
	}
}
