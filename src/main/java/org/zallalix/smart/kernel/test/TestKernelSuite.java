/*
 * Bundles TestKernel into a JUnit suite so the Suite runner executes it.
 */
package org.zallalix.smart.kernel.test;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses(TestKernel.class)

public class TestKernelSuite {

}
