/*
 * Empty serializable class with no fields, so instances carry only their type.
 */
package org.zallalix.smart.template.inbuilt.events;

import java.io.Serializable;

public class GetTemplates implements Serializable {

}
