/*
 * Abstract base type with no members; DefaultModel extends it.
 */
package com.mivorio.dev276950.app412222;

public abstract class BaseModel {
	
}
