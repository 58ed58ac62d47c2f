/*
 * Prefixes every packed entry path with zipArchive/, e.g. cards.txt becomes zipArchive/cards.txt.
 */
package com.torrizo.safebox.cloudbackup;

import org.zeroturnaround.zip.NameMapper;

final class ZipArchivePathResolver implements NameMapper {
	@Override
	public final String map(String relativePath) {
		return "zipArchive/" + relativePath;
	}
}
