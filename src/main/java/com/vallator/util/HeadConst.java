/*
 * Head photo size in pixels, 640 for both width and height.
 */
package com.vallator.util;

public class HeadConst {
	/**
	 * 头像宽度
	 */
	public static int WIDTH  = 640;
	
	/**
	 * 头像高度
	 */
	public static int HEIGHT = 640;
}
