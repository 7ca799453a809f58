// Stand-in for the Tenlogix billing library's listener: told of each paid purchase.
package com.tls.inAppV3;

public interface InAppListener {
	void UpdateAgainstResponse(String SKU);
}
