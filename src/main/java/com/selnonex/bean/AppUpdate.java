/*
 * Plain holder for an update's url and tip, printable through toString.
 */
package com.selnonex.bean;

public class AppUpdate {
	public String url;
	public String tip;
	@Override
	public String toString() {
		return "AppUpdate [url=" + url + ", tip=" + tip + "]";
	}
}
