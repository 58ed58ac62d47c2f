/*
 * Outcome kinds of a backup operation, held in OperationResult.
 */
package com.torrizo.safebox.data.model.backup;

public enum NetworkStatus {
	NETWORKSUCCESS, NETWORKERROR, KEYERROR, SUCCESS
}
