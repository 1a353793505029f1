/*
 * Request body that adds no fields to Requestbody and only reports the fixed function name wealth.
 */
package com.gallatix.bank.entity.transcode.ejyhwealth;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwealthEntity extends Requestbody {
	private final String functionName = "wealth";


	@Override
	public String getFunctionName() {
		return functionName;
	}
}
