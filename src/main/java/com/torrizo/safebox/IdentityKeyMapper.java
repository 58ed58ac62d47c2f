/*
 * Names the image loader's disk-cache files by returning each cache key unchanged, so a key is its
 * own file name.
 */
package com.torrizo.safebox;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public final class IdentityKeyMapper implements
		FileNameGenerator {
	final SafeBoxApplication application;

	public IdentityKeyMapper(SafeBoxApplication application) {
		this.application = application;
	}

	@Override
	public final String generate(String key) {
		return key;
	}

}
