// Part of the backend stand-in (BackendStandIn): the information comment endpoint, with the comments kept in memory.
package com.calrevo.hyj.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * addComment of InformationNetAPI: a comment on an information, or a reply to an earlier comment
 * (parentComment.commentId) addressed to a user (preplyUser.userId). Comments are numbered from 1
 * and answered as the app's InformationCommentBean. Every handler runs under this object's lock.
 */
public final class InformationEndpoints {

    /** Refused: a missing or malformed field, or an unknown parent comment. */
    private static final int REFUSED = -1;

    private final List<JsonObject> comments = new ArrayList<>();

    /** Serves the endpoint on the stand-in and returns this, for BackendStandIn's field. */
    InformationEndpoints install(BackendStandIn server) {
        server.route("/api/information/addComment", this::addComment);
        return this;
    }

    /** Copies of the comments received, oldest first. */
    public synchronized List<JsonObject> comments() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject comment : comments) {
            copies.add(comment.deepCopy());
        }
        return copies;
    }

    private synchronized Object addComment(StandInExchange ex) {
        String content = ex.nonEmpty("content");
        if (content == null) {
            throw StandInExchange.refuse(REFUSED, "请输入内容");
        }
        long now = System.currentTimeMillis();
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", comments.size() + 1);
        comment.addProperty("status", 0);
        comment.addProperty("createdDate", now);
        comment.addProperty("updatedDate", now);
        comment.addProperty("content", content);
        comment.add("user", idObject("userId", number(ex, "user.userId")));
        comment.add("information", idObject("informationId", number(ex, "information.informationId")));
        if (ex.nonEmpty("parentComment.commentId") != null) {
            int parent = number(ex, "parentComment.commentId");
            if (parent < 1 || parent > comments.size()) {
                throw StandInExchange.refuse(REFUSED, "评论不存在");
            }
            comment.add("parentComment", idObject("commentId", parent));
            comment.add("replyUser", idObject("userId", number(ex, "preplyUser.userId")));
        }
        comments.add(comment);
        return comment;
    }

    private static int number(StandInExchange ex, String name) {
        try {
            return Integer.parseInt(ex.nonEmpty(name));
        } catch (NumberFormatException e) {
            throw StandInExchange.refuse(REFUSED, "参数错误: " + name);
        }
    }

    private static JsonObject idObject(String name, int id) {
        JsonObject object = new JsonObject();
        object.addProperty(name, id);
        return object;
    }
}
