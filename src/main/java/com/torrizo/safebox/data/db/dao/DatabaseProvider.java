package com.torrizo.safebox.data.db.dao;

import android.content.Context;

public class DatabaseProvider extends com.torrizo.safebox.data.db.provider.DatabaseProvider {
	private DatabaseProvider(Context context) {
		super(context);
	}
}
