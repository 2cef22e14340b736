/*
 * Shared integer codes held as mutable static fields.
 */
package com.rendavel.farecalc;

public class constants 
{
	public static int GPS = 10001;
	public static int Utilities = 10002;
	public static int Calculate = 10003;
}
