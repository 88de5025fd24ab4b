/*
 * Wraps three server endpoints in rx Observables. Each method puts form fields into a string map,
 * has the ApiConnectionFactory singleton build a POST connection to a BaseUrl.Information address,
 * and pairs that connection with a GearParser for the expected reply type inside an HYJObserver.
 * Callers then subscribe to the returned Observable, as InformationCollectOptionPresenter does.
 * The class keeps no state, so the methods may be called in any order.
 */
package com.calrevo.hyj.module.information.api;

import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.module.information.bean.InformationCollection;
import com.calrevo.hyj.module.information.bean.InformationCommentBean;
import com.calrevo.hyj.module.information.bean.InformationCommentParams;
import com.calrevo.hyj.project.api.BaseUrl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.GearParser;

import rx.Observable;

/**
 * Builds POST form requests for adding and cancelling a collection, which parse the reply into
 * InformationCollection, and for adding a comment.
 */
public class InformationNetAPI {
    /**
     * Sends the user and item ids under dotted keys, user.userId and information.informationId,
     * which mirror the nested user and information objects of an InformationCollection.
     */
    public Observable<InformationCollection> addInformationCollect(String userId, String informationId) {
        String url = BaseUrl.Information.URL_INFORMATION_COLLECT_ADD;
        Map<String, String> params = new HashMap<>();
        params.put("user.userId", userId);
        params.put("information.informationId", informationId);
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);
        GearParser<InformationCollection> gearParser = new GearParser<>(InformationCollection.class);
        return new HYJObserver<InformationCollection>(apiConnection, gearParser).observeOnMainThread();
    }

    public Observable<InformationCollection> cancelInformationCollect(String userId, String informationId) {
        String url = BaseUrl.Information.URL_INFORMATION_COLLECT_CANCEL;
        Map<String, String> params = new HashMap<>();

        // Unlike adding, cancelling sends the same two ids under flat keys, userId and
        // informationId.
        params.put("userId", userId);
        params.put("informationId", informationId);
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);
        GearParser<InformationCollection> gearParser = new GearParser<>(InformationCollection.class);
        return new HYJObserver<InformationCollection>(apiConnection, gearParser).observeOnMainThread();
    }

    /**
     * Posts a comment, or a reply when its commentId is set. The form keys are the params' dotted
     * SerializedName keys; unset fields are not sent.
     */
    public Observable<InformationCommentBean> addInformationComment(InformationCommentParams informationCommentParams) throws JSONException {
        String url = BaseUrl.Information.URL_INFORMATION_COMMENT_ADD;
        Map<String, String> params = new HashMap<>();
        // Converts the params to JSON with Gson and back so the form keys come from their
        // SerializedName annotations; for example, commentId is sent as parentComment.commentId.
        JSONObject json = new JSONObject(new Gson().toJson(informationCommentParams));
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // getString gives each JSON value as a string, and every field of
            // InformationCommentParams is a String, so values pass through as written.
            params.put(key, json.getString(key));
        }
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);
        GearParser<InformationCommentBean> gearParser = new GearParser<>(InformationCommentBean.class);
        return new HYJObserver<InformationCommentBean>(apiConnection, gearParser).observeOnMainThread();
    }
}
