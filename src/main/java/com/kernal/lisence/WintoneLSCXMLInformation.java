/*
 * Holds one authorization record passed between the tools class and its callers, with every field
 * starting as an empty string.
 */
package com.kernal.lisence;

public class WintoneLSCXMLInformation {
	public String mnoString="";
	public String snoString="";
	public String anoString="";
	public String deviceIdString="";
	public String androidIdString="";
	public String simnoString="";
	public String createTime="";
	/**
	 * Ten slots per product array; CreateAuthFile writes one Product per slot, and ReadAuthFile
	 * fills slot i from the i-th Product.
	 */
	public String[] typeStrings = new String[] { "", "", "", "", "", "", "", "", "", "" };
	public String[] duedateStrings = new String[] { "", "", "", "", "", "", "", "", "", "" };
	public String[] sumStrings = new String[] { "", "", "", "", "", "", "", "", "", "" };

	public WintoneLSCXMLInformation() {
		mnoString = "";
		snoString = "";
		anoString = "";
		deviceIdString = "";
		androidIdString = "";
		simnoString = "";
		createTime = "";
		typeStrings[0] = "";
		typeStrings[1] = "";
		typeStrings[2] = "";
		typeStrings[3] = "";
		duedateStrings[0] = "";
		duedateStrings[1] = "";
		duedateStrings[2] = "";
		duedateStrings[3] = "";
		sumStrings[0] = "";
		sumStrings[1] = "";
		sumStrings[2] = "";
		sumStrings[3] = "";
	}
}
