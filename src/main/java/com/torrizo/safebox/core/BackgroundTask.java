/*
 * Runs runInBackground at most once per instance on a shared thread pool and reports back through
 * a Handler. execute calls onPreExecute on the calling thread, then TaskFuture wraps a TaskWorker
 * that does the work. Its done posts a message that calls onResultReceived or onCancelled and
 * marks the task FINISHED.
 */
package com.torrizo.safebox.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 实现带进度的异步任务
 */
public abstract class BackgroundTask {

	private static final BlockingQueue workQueue = new LinkedBlockingQueue();
	private static final ThreadFactory threadFactory = new TaskThreadFactory();
	/**
	 * With an unbounded queue the pool never grows past its 5 core threads; further tasks wait in
	 * the queue.
	 */
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
			5, 10, 4L, TimeUnit.SECONDS, workQueue, threadFactory);
	/**
	 * Built with the no-argument Handler constructor, it binds to the looper of the thread that
	 * first loads this class, so that must be the main thread for callbacks to land there.
	 */
	final static TaskHandler internalHandler = new TaskHandler();

	/**
	 * 表示异步任务状态
	 */
	volatile TaskStatus status;
	private final WorkerCallable workerCallable;
	final FutureTask taskFuture;

	public BackgroundTask() {
		this.status = TaskStatus.PENDING;
		this.workerCallable = new TaskWorker(this);
		this.taskFuture = new TaskFuture(this, workerCallable);
	}

	protected void onPreExecute() {
	}

	// 在工作线程中执行
	protected abstract Object runInBackground(final Object... arguments);

	// 在UI线程中执行
	protected void onProgress() {
	}

	protected void onResultReceived(Object result) {
	}

	protected void onCancelled() {
	}

	// 调用这个方法启动异步任务，并传入参数
	public final BackgroundTask execute(Object... arguments) {
		if (this.status != TaskStatus.PENDING) {
			switch (this.status) {
				case RUNNING: {
					throw new IllegalStateException(
							"Cannot execute task: the task is already running.");
				}
				case FINISHED: {
					throw new IllegalStateException(
							"Cannot execute task: the task has already been executed "
									+ "(a task can be executed only once)");
				}

			}
		}

		this.status = TaskStatus.RUNNING;

		onPreExecute();

		this.workerCallable.arguments = arguments;
		executor.execute(taskFuture);

		return this;
	}

	// Typed so that start("a", "b") hands on a String[], as execute(new String[]{...}) does
	public final <T> BackgroundTask start(T... arguments) {
		return execute(arguments);
	}

	public final boolean cancelTask() {
		return cancel();
	}

	// 返回该任务是否在它完成之前被取消
	public final boolean isCancelled() {
		return taskFuture.isCancelled();
	}

	// 试图取消该任务，如果任务已经完成、已经被取消、或者由于某些其他原因而无法被取消，则返回false。
	public final boolean cancel() {
		return taskFuture.cancel(true);
	}
}
