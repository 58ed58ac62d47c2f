/*
 * Counts bytes as they pass to the underlying stream and reports the running total, with the
 * entity's current request, after every write.
 */
package com.torrizo.safebox.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ProgressOutputStream extends FilterOutputStream {
	final ProgressEntity entity;
	private final ProgressListener listener;
	private long transferred;

	ProgressOutputStream(final ProgressEntity entity, final OutputStream out, final ProgressListener listener) {
		super(out);
		this.entity = entity;
		this.listener = listener;
		transferred = 0;
	}

	@Override
	public final void write(final int b) throws IOException {
		out.write(b);		
		transferred++;
		listener.onProgress(transferred, entity.request);
	}

	/**
	 * Writes the whole slice in one call instead of FilterOutputStream's byte loop; the inherited
	 * write(byte[]) lands here, so writing 4096 then 100 bytes reports 4096 then 4196.
	 */
	@Override
	public final void write(final byte[] b, final int off, final int len) throws IOException {
		out.write(b, off, len);		
		transferred += len;
		listener.onProgress(transferred, entity.request);
	}
}
