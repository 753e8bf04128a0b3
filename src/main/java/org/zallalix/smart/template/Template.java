/*
 * Holds a template name and description, set by the constructor and only read after that.
 */
package org.zallalix.smart.template;

public class Template {

	private String name;
	private String description;

	public Template(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
