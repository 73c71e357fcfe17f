/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.brinedor.adloadhelper;

public final class AdLoadHelper
{
}
