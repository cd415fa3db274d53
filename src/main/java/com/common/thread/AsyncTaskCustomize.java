/*
 * Runs doInBackground once on its own background thread and hands the result back through a
 * Handler. The constructor builds the worker and its Thread. execute checks that the status is
 * PENDING, registers the task with TaskController under key through onPreExecute, stores the
 * params, sets RUNNING and starts the thread. The worker posts its result as a message.
 * InternalHandler then calls finish, which picks onCancelled(result) or onPostExecute from the
 * cancel flag and marks the task FINISHED.
 */
package com.common.thread;

import android.os.Handler;
import android.os.Message;

import com.common.task.TaskController;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract  class AsyncTaskCustomize<Params, Result> {


	
	private static final int MESSAGE_POST_RESULT                 = 0;

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs this task, so finish
	 * and its callbacks run on that thread.
	 */
	private InternalHandler mHandler = new InternalHandler();

	private final AtomicBoolean mCancelled = new AtomicBoolean();
	private volatile Status mStatus = Status.PENDING;
	private WorkerRunnable<Params, Result> work;
	protected int key;
	
	private Thread thread;
	
	public enum Status {
		/**
		 * Indicates that the task has not been executed yet.
		 */
		PENDING,
		/**
		 * Indicates that the task is running.
		 */
		RUNNING,
		/**
		 * Indicates that {@link #onPostExecute} or {@link #onCancelled} has finished.
		 */
		FINISHED,
	}
	
	private abstract static class WorkerRunnable<Params, Result> implements Runnable {
		Params[] mParams;
	}
	
	@SuppressWarnings("rawtypes")
	private static class AsyncTaskResult<Data> {
		final AsyncTaskCustomize mTask;
		final Data[] mData;

		AsyncTaskResult(AsyncTaskCustomize task, Data... data) {
			mTask = task;
			mData = data;
		}
	}
	
	private static final class InternalHandler extends Handler {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public void handleMessage(Message msg) {
			AsyncTaskResult result = (AsyncTaskResult) msg.obj;
			switch (msg.what) {
				case MESSAGE_POST_RESULT:
					// postResult always wraps exactly one value, so index 0 is the background
					// result.
					result.mTask.finish(result.mData[0]);
					break;
			}
		}
	}
	
	public AsyncTaskCustomize(int key) {
		this.key = key;
		work = new WorkerRunnable<Params, Result>() {

			@Override
			public void run() {
				// Background priority applies to this worker thread only.
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				postResult(doInBackground(mParams));
			}
		};
		
		thread = new Thread(work);
	}
	
	public abstract Result doInBackground(Params... params);
	
	public final boolean isCancelled() {
		return mCancelled.get();
	}
	private void postResult(Result result) {
		@SuppressWarnings({ "rawtypes", "unchecked" })
		Message message = mHandler.obtainMessage(MESSAGE_POST_RESULT,
				new AsyncTaskResult<Result>(this, result));
		message.sendToTarget();
	}
	
	
	public final AsyncTaskCustomize<Params, Result> execute(Params... params) {
		return executeTask(params);
	}
	
	private AsyncTaskCustomize<Params, Result> executeTask(Params... params) {
		// A Thread can be started only once, so a second execute must fail here rather than at
		// thread.start().
		if (mStatus != Status.PENDING) {
			switch (mStatus) {
				case RUNNING:
					throw new IllegalStateException("Cannot execute task:"
							+ " the task is already running.");
				case FINISHED:
					throw new IllegalStateException("Cannot execute task:"
							+ " the task has already been executed "
							+ "(a task can be executed only once)");
			}
		}

		onPreExecute();

		work.mParams = params;
		
		mStatus = Status.RUNNING;

		thread.start();

		return this;
	}
	
	public void onPreExecute() {
		TaskController.getInstance().add(key, this);
	}
	
	public void onPostExecute(Result result){
		TaskController.getInstance().remove(key);
	}
	
	private void finish(Result result) {
		// Only the non-cancelled path reaches the base onPostExecute, which removes the key from
		// TaskController.
		if (isCancelled()){
			onCancelled(result);
		}else{
			onPostExecute(result);
		}		
		mStatus = Status.FINISHED;
	}
	
	public final boolean cancel() {
		// Returns false without interrupting when the task was already cancelled or has finished.
		if (isCancelled() || mStatus == Status.FINISHED)
			return false;

		try {
			// Interrupting only signals the worker. The work stops early only if doInBackground
			// checks isCancelled() or the interrupt flag, or onCancelled() ends it.
			thread.interrupt();
			// finish reads this flag later to route the result to onCancelled(result).
			mCancelled.set(true);
			onCancelled();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	protected void onCancelled(Result result) {

	}
	
	protected  void onCancelled(){
	}
}
