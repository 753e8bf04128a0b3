/*
 * Declares a class with no fields or methods.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

public class DBBatchAccessor
{
}
