/*
 * Final class with no members and only the default constructor.
 */
package com.mivorio.dev276950.app412222;

public final class Placeholder {

}
