/*
 * Holds a name and value pair, both fixed at construction and only read afterwards through the two
 * getters.
 */
package com.garlevel.adssdk;

/**
 * One attribute of an XML node, as XmlUtil.getAttributes collects them.
 */
public class Attribute {

	private String name;
	private String value;

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
