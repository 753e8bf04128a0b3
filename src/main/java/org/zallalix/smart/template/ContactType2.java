/*
 * Contact template with the same string fields as the first type plus an age, under its own fixed
 * name and description.
 */
package org.zallalix.smart.template;

public class ContactType2 extends Template {

	private String id;
	private String firstName;
	private String lastName;
	/**
	 * Boxed Integer rather than int, so age starts as null until a value is set.
	 */
	private Integer age;
	private String phone;
	private String email;
	
	private static final String ___TEMPLATE_NAME = "Contact Template 2";
	private static final String ___TEMPLATE_DESCRIPTION = "Provides ID, FIRST & LAST NAME, AGE, PHONE, EMAIL Fields";
	
	public ContactType2() {
		super(___TEMPLATE_NAME, ___TEMPLATE_DESCRIPTION);
	}
}
