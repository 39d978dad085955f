/*
 * Random ints and booleans, each call seeding a new Random from System.nanoTime.
 */
package com.vallator.util;

import java.util.Random;

public class RandomNumberUtil {
	
	//[0,max)
	public static int getRandomNumber(int max) {
		Random r = new Random(System.nanoTime());
		// max must be positive, or nextInt throws.
		return r.nextInt(max);
	}
	
	//[min,max)
	public static int getRandomNumberBetween(int min, int max) {
		Random r =  new Random(System.nanoTime());
		// Requires max greater than min; for example, (3, 7) yields 3 to 6.
		int num = r.nextInt(max - min);
		return num + min;
	}
	
	public static boolean getRandomBoolean() {
		Random r = new Random(System.nanoTime());
		int num = r.nextInt(2);
		return (num==0)?true:false;
	}
	
	public static int getRandomNumberUpDowm(int max) {
		Random r = new Random(System.nanoTime());
		int num = r.nextInt(max);
		boolean b = getRandomBoolean();
		// The result lies strictly between -max and max, and 0 can come from either sign.
		return b?-num:num;
	}
}
