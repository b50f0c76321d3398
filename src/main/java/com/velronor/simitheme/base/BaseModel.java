/*
 * Empty marker interface with no members, so implementing it adds no behavior.
 */
package com.velronor.simitheme.base;

public interface BaseModel {
}
