/*
 * Outcome of a decrypt: a DecryptStatus and the text, both set only.
 */
package com.torrizo.safebox.data.model.decrypt;

public class DecryptResult {
	private DecryptStatus status;
	private String text;

	public void setStatus(DecryptStatus status) { this.status = status; }
	public void setText(String text) { this.text = text; }
}
