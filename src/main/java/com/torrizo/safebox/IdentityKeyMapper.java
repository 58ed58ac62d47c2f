package com.torrizo.safebox;

import com.a.a.a.a.b.a_2;

public final class IdentityKeyMapper implements
		a_2 {
	final SafeBoxApplication application;

	public IdentityKeyMapper(SafeBoxApplication application) {
		this.application = application;
	}

	@Override
	public final String a(String key) {
		return key;
	}

}
