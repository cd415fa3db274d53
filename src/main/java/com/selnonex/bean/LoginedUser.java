package com.selnonex.bean;

public class LoginedUser {

	public static User user = null;
	public static boolean isLogin = false;
}
