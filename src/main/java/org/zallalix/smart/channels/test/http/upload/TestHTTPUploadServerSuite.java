/*
 * Runs TestFileUpload as a JUnit suite, so the upload tests launch as one group.
 */
package org.zallalix.smart.channels.test.http.upload;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({TestFileUpload.class})
public class TestHTTPUploadServerSuite {
}
