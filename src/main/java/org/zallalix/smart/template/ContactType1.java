/*
 * Contact template with string fields for id, first and last name, phone and email, registered
 * under a fixed name and description.
 */
package org.zallalix.smart.template;

public class ContactType1 extends Template {

	private String id;
	
	private String firstName;
	
	private String lastName;
	
	private String phone;
	
	private String email;
	
	private static final String ___TEMPLATE_NAME = "Contact Template 1";
	private static final String ___TEMPLATE_DESCRIPTION = "Provides ID, FIRST & LAST NAME, PHONE, EMAIL Fields";
	
	public ContactType1() {
		// Every instance passes the same two constants up to Template, so all instances share one
		// name and description.
		super(___TEMPLATE_NAME, ___TEMPLATE_DESCRIPTION);
	}
}
