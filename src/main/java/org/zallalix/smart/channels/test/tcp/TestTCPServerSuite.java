/*
 * Collects the TestTCPServer tests into one JUnit suite, run through the Suite runner.
 */
package org.zallalix.smart.channels.test.tcp;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({TestTCPServer.class})
public class TestTCPServerSuite {};
