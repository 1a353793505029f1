/*
 * Holds one PAN string in a process-wide static field, starting empty.
 */
package com.renritec.controller;

public class Constants {
	public static String strPAN="";
	
	public static void SetPAN(String PAN)
	{
		strPAN=PAN;
		return;
	}
	
	public static String GetPAN()
	{
		return strPAN;
	}
}
