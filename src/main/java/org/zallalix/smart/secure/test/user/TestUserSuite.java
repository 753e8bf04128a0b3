/*
 * Lets JUnit 4's Suite runner run the TestUser tests as one suite; the empty class only carries
 * the annotations.
 */
package org.zallalix.smart.secure.test.user;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses(value = {TestUser.class})
public class TestUserSuite {
}
