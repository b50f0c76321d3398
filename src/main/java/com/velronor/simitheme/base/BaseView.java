/*
 * Empty marker interface with no members; implementers gain nothing from it but the type.
 */
package com.velronor.simitheme.base;

public interface BaseView {
}
