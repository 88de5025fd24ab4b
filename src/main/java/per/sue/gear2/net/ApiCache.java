/*
 * Memoizes requests for the whole process. cache wraps a request in defer, so the map lookup
 * happens at each subscription, not when cache is called. On a miss the request runs, and every
 * non-null value it emits overwrites the entry, so the key holds the latest value; entries are
 * never removed.
 */
package per.sue.gear2.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * Keeps the last value of a request in memory under a key. Once a value is held, later
 * subscriptions get it at once without sending the request again.
 */
public class ApiCache {

    private static final ApiCache INSTANCE = new ApiCache();

    /**
     * Concurrent because values are stored from whatever thread the request emits on, while
     * lookups may run on another.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private ApiCache() {
    }

    public static ApiCache getInstance() {
        return INSTANCE;
    }

    /**
     * Wraps the request so its values are stored under key and replayed from there.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> cache(final String key, final Observable<T> request) {
        return Observable.defer(() -> {
            Object cached = values.get(key);
            if (cached != null) {
                // Each key must stay tied to one value type, since this cast is not checked.
                return Observable.just((T) cached);
            }
            return request.doOnNext(value -> {
                // Null values are skipped because ConcurrentHashMap rejects null.
                if (value != null) {
                    values.put(key, value);
                }
            });
        });
    }
}
