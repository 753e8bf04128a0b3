/*
 * Groups the TestHTTPServer tests into one JUnit suite, run through the Suite runner.
 */
package org.zallalix.smart.channels.test.http;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({TestHTTPServer.class})
public class TestHTTPServerSuite {};
