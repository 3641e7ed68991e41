/*
 * Declares an empty model type with no fields or behaviour.
 */
package com.ixvatia.library.common.model;

public class ParamBean {
}
