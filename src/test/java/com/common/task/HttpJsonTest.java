/*
 * Sends real requests through HttpJson to a loopback server started by serve, then checks the path
 * and query that server got and the netCode and msg in the TaskResult.
 */
package com.common.task;

import static org.junit.Assert.assertEquals;

import com.selnonex.AppTestCase;

import org.junit.Test;

import java.util.List;

/** Requests as HttpJson sends them, to a server of the test's own. */
public class HttpJsonTest extends AppTestCase {

	@Test
	public void getWithoutParamsAsksTheUrlAsWritten() throws Exception {
		// A wait of 0 makes the server answer at once; asked collects the URI of every request it
		// receives.
		List<String> asked = serve("{\"code\":200,\"data\":\"[]\"}", 0);
		TaskResult result = new HttpJson().getContentFromUrl(new HttpParam("http://203.0.113.10:8080/mobile/selnonex/question", false));
		assertEquals(6, result.netCode);
		// Exactly one request arrived, with no query string, since the param carries no added
		// parameters.
		assertEquals("[/mobile/selnonex/question]", asked.toString());
	}

	@Test
	public void answerThatStallsEndsAsTimeout() throws Exception {
		serve("{\"code\":200,\"msg\":\"ok\"}", 3000);
		HttpParam param = new HttpParam("http://203.0.113.10:8080/mobile/user", true);
		param.addParam("action", "login");
		// 500 ms is shorter than the server's 3000 ms delay, so the call gives up before any
		// answer comes.
		param.timeout = 500;
		TaskResult result = new HttpJson().getContentFromUrl(param);
		assertEquals(2, result.netCode);
		assertEquals("网络连接超时", result.msg);
	}
}
