/*
 * Adds one user and expects sign-in to succeed only with that name and its password, failing on a
 * wrong password or an unknown name.
 */
package org.zallalix.smart.secure.test.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.zallalix.smart.secure.UserStore;

public class TestUser {

	@Test
	public void testTestUser() throws Exception {
		UserStore users = new UserStore();
		users.addUser("smartuser", "secret");
		assertTrue(users.signIn("smartuser", "secret"));
		assertFalse(users.signIn("smartuser", "wrong"));
		assertFalse(users.signIn("nobody", "secret"));
	}
}
