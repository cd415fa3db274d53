/*
 * Cancellable blocking HTTP request returning its outcome as a TaskResult.
 */
package com.common.task;

public interface IHttpConnect {

	public void cancelHttpConnection();
	
	public TaskResult getHttpResult(HttpParam param);
}
