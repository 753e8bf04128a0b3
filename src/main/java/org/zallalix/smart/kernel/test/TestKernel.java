/*
 * Smoke test: builds a SmartKernel and starts its server.
 */
package org.zallalix.smart.kernel.test;

import org.zallalix.smart.kernel.SmartKernel;
import org.junit.Test;

public class TestKernel 
{

	@Test
	public void testTestKernel() throws Exception {
		SmartKernel sk = new SmartKernel("Server");
		sk.startServer(true);
		
		// Holds the test method open for five seconds before it returns.
		Thread.currentThread().sleep(5000);
	}

}
