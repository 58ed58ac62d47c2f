/*
 * Started (not bound) service that downloads one file per start request on its own thread, then
 * opens the installer. onStartCommand checks the extra and starts a thread; download streams into
 * a .tmp file and renames it; install wraps the file in a FileProvider content URI. Each request
 * ends with stopSelf for its own startId.
 */
package com.torrizo.safebox.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.torrizo.safebox.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK named by the extra "download_url" into cache/apk; the file appears under its
 * final name only when the download is complete, and is then handed to the package installer.
 */
public class DownloadApkService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String url = intent == null ? null : intent.getStringExtra("download_url");
		// A null intent or blank url ends this start request at once.
		if (AppUtils.isBlank(url)) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		new Thread() {
			@Override
			public void run() {
				File apk = download(url);
				if (apk != null)
					install(apk);
				// stopSelf(startId) stops the service only if no newer start request has arrived,
				// so a later download keeps it alive.
				stopSelf(startId);
			}
		}.start();
		// Not sticky: a request lost when the process is killed is not delivered again.
		return START_NOT_STICKY;
	}

	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The authority, package name plus ".fileprovider", must match a provider declared for
		// this package, or getUriForFile throws.
		intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
				"application/vnd.android.package-archive");
		// NEW_TASK is needed to start an activity from a service; the read grant lets the
		// installer open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}

	final File download(String url) {
		// A url ending in /dl/app.apk?v=3 gives "app.apk"; one with no .apk name gives
		// "safebox.apk".
		String name = url.substring(url.lastIndexOf('/') + 1);
		int q = name.indexOf('?');
		if (q >= 0)
			name = name.substring(0, q);
		if (!name.endsWith(".apk"))
			name = "safebox.apk";
		File dir = AppUtils.getSafeboxSubDir(this, "apk");
		File tmp = new File(dir, name + ".tmp");
		File apk = new File(dir, name);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			// Any answer but 200 returns null with nothing written.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			for (int n = in.read(buf); n != -1; n = in.read(buf))
				out.write(buf, 0, n);
			out.close();
			in.close();
			// An older file of that name is removed first, and a failed rename returns null.
			apk.delete();
			return tmp.renameTo(apk) ? apk : null;
		} catch (Exception e) {
			Log.e("DownloadApkService", "download failed: " + url, e);
			// A half-written .tmp is removed on any failure.
			tmp.delete();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
