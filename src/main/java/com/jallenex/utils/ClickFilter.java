/*
 * Rejects clicks within 500 ms of the last accepted one; filter() returns true to drop. Its state
 * is shared app-wide.
 */
package com.jallenex.utils;

/**
 * 点击事件过滤
 * 
 */
public class ClickFilter {

	private static long lastClickTime = 0;
	public final static long INTERVAL = 500;

	public static boolean filter() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < INTERVAL)
			return true;
		lastClickTime = now;
		return false;
	}
}
