/*
 * Outcome kinds of a decrypt; KEYERROR and OTHERERROR are the failures.
 */
package com.torrizo.safebox.data.model.decrypt;

public enum DecryptStatus {
	SUCCESS, KEYERROR, OTHERERROR
}
