// Stand-in for the push service's tag (stubs/).
package com.igexin.sdk;

public class Tag {

	private String name;

	public void setName(String name) {
		this.name = name;
	}
}
