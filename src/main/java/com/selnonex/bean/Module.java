package com.selnonex.bean;

public class Module {
	public int id;
	public String name;

	public Module(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
