/*
 * Declares an empty final class with no fields or methods.
 */
package com.midevex.womentraditionaldress;

public final class Placeholder
{
}
