/*
 * Feeds HYJObserver.dealSubscriber an HTTP status and a raw body directly, with no request sent,
 * and checks what a TestSubscriber receives. On success it should get the envelope's data; on
 * failure it should get a GearException carrying a code, a message and sometimes the raw data. The
 * deal helper wraps a GET connection that is never executed, and assertError reads the first error
 * event. The stale-token case also depends on the application's recorded broadcasts and on the
 * stored account being cleared first.
 */
package com.calrevo.hyj.api;

import com.calrevo.hyj.base.BroadcastAction;
import com.calrevo.hyj.module.accont.AccountDataRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import per.sue.gear2.exception.GearException;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.StringParser;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The server's envelopes and HTTP codes as the app's requests read them. */
@RunWith(RobolectricTestRunner.class)
public class HYJObserverTest {

    /**
     * Each call builds a fresh observer and subscriber, so events from one assertion never reach
     * the next.
     */
    private TestSubscriber<String> deal(int code, String body) throws Exception {
        HYJObserver<String> observer = new HYJObserver<>(
                ApiConnectionFactory.getInstance().createGET("http://127.0.0.1/"), new StringParser());
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        observer.dealSubscriber(code, subscriber, body, new StringParser());
        return subscriber;
    }

    private static void assertError(TestSubscriber<String> subscriber, int code, String message) {
        // Takes the first error event; if no error was emitted, get(0) throws
        // IndexOutOfBoundsException, so such a call fails here rather than at the code check.
        GearException error = (GearException) subscriber.getOnErrorEvents().get(0);
        assertEquals(code, error.getCode());
        assertEquals(message, error.getMessage());
    }

    @Test
    public void eachEnvelopeHandsOnItsDataOrItsError() throws Exception {
        deal(200, "{\"response_code\":200,\"data\":\"a\"}").assertValue("a");
        deal(200, "{\"status\":0,\"data\":\"b\"}").assertValue("b");
        deal(200, "{\"ret\":200,\"data\":\"c\"}").assertValue("c");
        assertError(deal(200, "{\"response_code\":-1,\"msg\":\"账号或密码错误\"}"), -1, "账号或密码错误");
        // Kept in a variable because this envelope's data ("d") is also checked, on the
        // exception's json, besides its code 5 and message.
        TestSubscriber<String> failed = deal(200, "{\"status\":5,\"errmsg\":\"no\",\"data\":\"d\"}");
        assertError(failed, 5, "no");
        assertEquals("d", ((GearException) failed.getOnErrorEvents().get(0)).getJson());
    }

    @Test
    public void httpFailuresBecomeErrors() throws Exception {
        assertError(deal(500, ""), -1, "404500");
        assertError(deal(500, "{}"), 500, "请求服务器失败。");
        assertError(deal(401, "{\"response_code\":1001,\"msg\":\"未登录\"}"), -1, "未登录");
    }

    @Test
    public void aStaleTokenAsksForLoginAgain() throws Exception {
        // no stored account to sign in with (an earlier test's login may have left one): the
        // request fails after the broadcast
        AccountDataRepository.instance().storeAccountBean(null);
        TestSubscriber<String> subscriber = deal(401, "{\"response_code\":1008,\"msg\":\"expired\"}");
        // Reads the first broadcast the application recorded, so the observer's refresh-login
        // broadcast must be the earliest one in this test.
        assertEquals(BroadcastAction.ACTION_REFRESH_LOGIN,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertError(subscriber, -1, "认证失败, 请重新登录");
    }
}
