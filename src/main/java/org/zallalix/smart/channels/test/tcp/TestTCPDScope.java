/*
 * Gives TCP tests a concrete TCPDScope whose constructor hands the route, message, reader and
 * factory unchanged to the parent, while both added methods return null.
 */
package org.zallalix.smart.channels.test.tcp;

import org.zallalix.smart.channels.Route;
import org.zallalix.smart.channels.tcp.TCPDScope;
import org.zallalix.smart.channels.tcp.TCPDataFactory;
import org.zallalix.smart.channels.tcp.TCPMessageReader;
import org.zallalix.utilities.exception.CtxException;

public class TestTCPDScope extends TCPDScope {
  public TestTCPDScope(Route r, Object msg, TCPMessageReader rdr, TCPDataFactory fact) throws CtxException {
    super(r, msg, rdr, fact);
  }

  /**
   * Ignores the loader and returns null, so this scope supplies no event legend.
   */
  public Object eventLegend(ClassLoader loader) throws CtxException {return null;}
  public String flow(){return null;}
}
