/*
 * Process-wide singleton registry of AsyncTaskCustomize tasks, keyed by integer flags from
 * getTaskIndex. Adding under an existing flag replaces the entry without cancelling the old task,
 * while remove and cancelAll cancel what they drop. The pool holds at most 100 tasks. Inserting a
 * 101st cancels and evicts the least recently accessed one.
 */
package com.common.task;

import com.common.thread.AsyncTaskCustomize;
import com.common.utils.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskController {
	private static final String TAG = "TaskController";
	private final int MAX_TASK_SIZE = 100;
	private LinkedHashMap<Integer, AsyncTaskCustomize<?, ?>> taskPool;
	private static TaskController taskController = new TaskController();
	/**
	 * Counts up from 0, so each getTaskIndex call returns a distinct flag until int overflow.
	 */
	private static final AtomicInteger taskIndex = new AtomicInteger();

	private TaskController(){
		// access-ordered pool; the eldest task is cancelled and dropped once the size exceeds MAX_TASK_SIZE
		taskPool = new LinkedHashMap<Integer,AsyncTaskCustomize<?,?>>(MAX_TASK_SIZE / 2,0.75f,true){
			private static final long serialVersionUID = -3645258433425720457L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<Integer, AsyncTaskCustomize<?, ?>> eldest) {
				// Runs after each put. The eldest entry is removed even when cancel() reports
				// failure.
				boolean remove = size() > MAX_TASK_SIZE;
				if(remove && eldest.getValue().cancel())
					LogUtil.error(TAG, "deleted success task key:"+eldest.getKey());
				return remove;
			}
		};
	}
	
	public static int getTaskIndex(){
		return taskIndex.getAndIncrement();
	}
	
	public static TaskController getInstance(){
		return taskController;
	}
	
	public void add(int flag,AsyncTaskCustomize<?,?> asyncTask){
		synchronized (this) {
			taskPool.put(flag, asyncTask);
		}
	}
	
	public boolean exist(Integer flag){
		return taskPool.containsKey(flag);
	}
	
	public void remove(int flag){
		synchronized(this){
			AsyncTaskCustomize<?,?> task = taskPool.remove(flag);
			if(task != null)
				task.cancel();
		}
	}
	
	public void cancelAll(){
		for(Map.Entry<Integer, AsyncTaskCustomize<?, ?>> entry : taskPool.entrySet()){
			entry.getValue().cancel();
		}
		taskPool.clear();
	}
	
}
