/*
 * Executes the request synchronously on the subscribing thread, so it is meant to run under
 * subscribeOn, as observeOnMainThread arranges. call() builds the OkHttp call, ties its
 * cancellation to the subscriber and reads the whole body into a string. It then hands the code
 * and text to dealSubscriber, which subclasses override to read their own reply format. Every
 * failure becomes a GearException before it reaches onError.
 */
package per.sue.gear2.net;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONException;
import per.sue.gear2.exception.GearException;
import per.sue.gear2.net.exception.ParseException;
import per.sue.gear2.net.parser.Parser;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Sends an {@link ApiConnection} for each subscriber and hands the HTTP code and body to
 * {@link #dealSubscriber}. A request that cannot be sent or answered ends in a GearException
 * with code 0; a reply that cannot be read ends in one with code -1.
 */
public class APIObserver<T> implements Observable.OnSubscribe<T> {

    private static final String TAG = "APIObserver";
    private static final int CODE_NETWORK = 0;
    private static final int CODE_DATA = -1;

    /** The request; subclasses may renew its headers before sending it again. */
    protected final ApiConnection connection;
    private final Parser<T> parser;

    public APIObserver(ApiConnection connection, Parser<T> parser) {
        this.connection = connection;
        this.parser = parser;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        int code;
        String body;
        try {
            Call call = connection.newCall();
            // Unsubscribing cancels the call, which makes a blocked execute() throw an
            // IOException.
            subscriber.add(Subscriptions.create(call::cancel));
            // try-with-resources closes the response even when reading the body fails; a missing
            // body is read as an empty string.
            try (Response response = call.execute()) {
                code = response.code();
                ResponseBody responseBody = response.body();
                body = responseBody == null ? "" : responseBody.string();
            }
        } catch (IOException e) {
            // An IOException after unsubscribing is usually the cancellation above, so it ends
            // without an event.
            if (!subscriber.isUnsubscribed()) {
                Log.w(TAG, "request failed: " + e);
                // Timeouts get their own message; every other IOException, including the invalid
                // URL from newCall, gets the general network message.
                String message = e instanceof SocketTimeoutException ? "网络超时，请稍后重试" : "网络连接失败，请检查网络";
                subscriber.onError(new GearException(CODE_NETWORK, message));
            }
            return;
        } catch (RuntimeException e) {
            subscriber.onError(new GearException(CODE_NETWORK, "请求无法发送: " + e.getMessage()));
            return;
        }
        // The reply has been read but nobody is listening, so parsing is skipped.
        if (subscriber.isUnsubscribed()) {
            return;
        }
        try {
            dealSubscriber(code, subscriber, body, parser);
        } catch (GearException e) {
            subscriber.onError(e);
        } catch (Exception e) {
            Log.w(TAG, "cannot read reply: " + e);
            subscriber.onError(new GearException(CODE_DATA, "数据解析失败"));
        }
    }

    /**
     * Turns a reply into events. By default a 2xx body is parsed whole and emitted; any other
     * code is an error carrying that code. Subclasses read their server's envelope here.
     */
    public void dealSubscriber(int code, Subscriber<? super T> subscriber, String json, Parser<T> parser)
            throws IOException, JSONException, ParseException {
        // Any 2xx, including a 204 with an empty body, goes to the parser; e.g. a 404 ends in
        // GearException(404) without the body being parsed.
        if (code >= 200 && code < 300) {
            subscriber.onNext(parser.parse(json));
            subscriber.onCompleted();
        } else {
            subscriber.onError(new GearException(code, "请求服务器失败。"));
        }
    }

    /**
     * The request as an Observable that runs on the io scheduler and delivers on the main thread.
     */
    public Observable<T> observeOnMainThread() {
        // unsafeCreate does not wrap the subscriber, so call() itself checks isUnsubscribed before
        // emitting, as above.
        return Observable.unsafeCreate(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
