/*
 * Contact template with string fields for id, first and last name, company, phone and email, under
 * a fixed name and description.
 */
package org.zallalix.smart.template;

public class ContactType3 extends Template {

	private String id;
	private String firstName;
	private String lastName;
	private String company;
	private String phone;
	private String email;
	
	private static final String ___TEMPLATE_NAME = "Contact Template 3";
	private static final String ___TEMPLATE_DESCRIPTION = "Provides ID, FIRST & LAST NAME, COMPANY, PHONE, EMAIL Fields";
	
	public ContactType3() {
		// Each new instance hands the same name and description constants to the Template
		// constructor.
		super(___TEMPLATE_NAME, ___TEMPLATE_DESCRIPTION);
	}
}
