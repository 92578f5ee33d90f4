/*
 * Shares one Random for picking numbers from 0 up to n, not including n; n must be positive, as
 * nextInt requires.
 */
package zallanor.fun2coloring.utils;

import java.util.Random;

public class RandomNumberGenerator {

	private static final Random random = new Random();

	/**
	 * Returns a number from 0 to n - 1.
	 */
	public static int genarateRandomNumber(int n) {
		return random.nextInt(n);
	}
}
