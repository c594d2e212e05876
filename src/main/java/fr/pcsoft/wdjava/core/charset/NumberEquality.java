/*
 * Treats two numbers, including double mixed with int or long, as equal when their absolute
 * difference is below a fixed 0.000001; for example 1.0000005 and 1 are equal.
 */
package fr.pcsoft.wdjava.core.charset;

public class NumberEquality {
	private static double tolerance = 0.000001d;

	public static boolean nearlyEqual(double a, double b) {
		return Math.abs(a - b) < tolerance;
	}

	public static boolean nearlyEqual(double a, int b) {
		return Math.abs(a - b) < tolerance;
	}

	public static boolean nearlyEqual(double a, long b) {
		return Math.abs(a - b) < tolerance;
	}

	public static boolean nearlyEqual(int a, double b) {
		return Math.abs(a - b) < tolerance;
	}

	public static boolean nearlyEqual(long a, double b) {
		return Math.abs(a - b) < tolerance;
	}

}
