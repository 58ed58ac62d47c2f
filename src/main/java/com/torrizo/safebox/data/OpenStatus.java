/*
 * Maps an opening status to its display label; fromLabel matches the label text exactly and
 * returns null for a blank label or one matching neither constant, so callers must handle null.
 */
package com.torrizo.safebox.data;

import com.torrizo.safebox.util.AppUtils;

/**
 * 开通状态，0已开通，1未开通
 * 
 */
public enum OpenStatus {
	OPEN(0, "已开通"), CLOSE(1, "未开通");

	private int code;
	private String label;

	private OpenStatus(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public static OpenStatus fromLabel(String label) {
		if (!AppUtils.isBlank(label)) {
			OpenStatus[] openStatuses = OpenStatus.values();
			for (OpenStatus openStatus : openStatuses) {
				if (label.equals(openStatus.label)) {
					return openStatus;
				}
			}
		}

		return null;
	}
}
