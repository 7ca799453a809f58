// Stand-in for the Tenlogix billing library's purchase record.
package com.tls.inAppV3;

public class Purchase {
	private String developerPayload = "";

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
