/*
 * Declares no members, so it serves only as a marker type.
 */
package org.zallalix.smart.d2cache.store;

public interface StoreConfig
{
}
