/*
 * Implements the circle calls by packing arguments into string maps or plain arguments. The
 * Observable from the shared InteractionAPI client goes to request(), which composes
 * HttpSubscriber's schedulers and forwards the result to the caller's listener. The viewer's id
 * comes from InteractionConfig on every call through userId(), so a logged-out session sends "0".
 * Every paged map carries a fixed page size of 20, and the list presenter relies on it to tell
 * when the last page has arrived.
 */
package com.ixvatro.android.circle.model.Impl;

import com.ixvatro.android.circle.common.InteractionAPIWrapper;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.entity.InteractionCommentList;
import com.ixvatro.android.circle.entity.InteractionCommentReplyList;
import com.ixvatro.android.circle.entity.InteractionDetailData;
import com.ixvatro.android.circle.entity.InteractionFansData;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.entity.InteractionReplyData;
import com.ixvatro.android.circle.entity.InteractionUserData;
import com.ixvatro.android.circle.entity.InteractionUserInfo;
import com.ixvatro.android.circle.model.InteractInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Builds the request maps of the circle calls; answers go to listener.success, failures to
 * listener.error with the server's message.
 */
public class InteractInteractionImpl implements InteractInteraction {

    @Override
    public void cancel(int requestCode) {

    }

    /** The circle user's id, or the logged-out id "0" while no user is set. */
    public static String userId() {
        InteractionUserData user = InteractionConfig.getInstance().getUser();
        return user == null ? "0" : user.id;
    }

    /**
     * Subscribes at once, so each public method sends its request as soon as it is called; the
     * data object reaches listener.success unchanged.
     */
    private static <T> void request(Observable<T> observable, final BaseListener<T> listener) {
        observable.compose(HttpSubscriber.<T>applySchedulers())
                .subscribe(new HttpSubscriber<T>(new HttpSuccessListener<T>() {
                    @Override
                    public void success(T data) {
                        listener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Throwable.getMessage may return null, so listeners can receive a null
                        // message.
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getTrendsList(int nowPage, int typeId, String type, BaseListener<List<InteractionListData>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId());
        // typeId is sent as decimal text, so 3 becomes "3", alongside the type name.
        map.put("typeId", String.valueOf(typeId));
        map.put("trendTypeName", type);
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageSize", "20");
        request(InteractionAPIWrapper.getInstance().getTrendsList(map), listener);
    }

    @Override
    public void praise(String trendId, BaseListener<Boolean> listener) {
        request(InteractionAPIWrapper.getInstance().praise(trendId, userId()), listener);
    }

    @Override
    public void collect(String trendId, BaseListener<Boolean> listener) {
        request(InteractionAPIWrapper.getInstance().collect(trendId, userId()), listener);
    }

    @Override
    public void delete(String trendId, BaseListener<Boolean> listener) {
        // Only the trend id is sent; no user id goes with a delete.
        request(InteractionAPIWrapper.getInstance().delete(trendId), listener);
    }

    @Override
    public void comment(String trendId, InteractionCommentList comment, BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("trendId", trendId);
        // The author comes from the comment passed in, not from userId(), so the caller must fill
        // in userId, nickName and headPicture.
        map.put("userId", comment.userId);
        map.put("nickName", comment.nickName);
        map.put("headPicture", comment.headPicture);
        map.put("comment", comment.comment);
        request(InteractionAPIWrapper.getInstance().comment(map), listener);
    }

    @Override
    public void reply(InteractionCommentReplyList reply, String trendId, BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("trendId", trendId);
        map.put("commentId", reply.commentId);
        map.put("commentUserId", reply.commentUserId);
        map.put("commentHeadPicture", reply.commentHeadPicture);
        map.put("receiveName", reply.receiveName);
        // A null replayUserId falls back to the viewer's id; an empty string is sent as it is.
        map.put("replayUserId", reply.replayUserId == null ? userId() : reply.replayUserId);
        map.put("replayName", reply.replayName);
        map.put("replayContent", reply.replayContent);
        request(InteractionAPIWrapper.getInstance().reply(map), listener);
    }

    @Override
    public void report(String trendId, String content, BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("trendId", trendId);
        map.put("userId", userId());
        map.put("content", content);
        // The report carries the viewer's id with free-text content; empty content is sent as it
        // is.
        request(InteractionAPIWrapper.getInstance().report(map), listener);
    }

    @Override
    public void deleteComment(String trendId, String commentId, BaseListener<Boolean> listener) {
        // Sends no user id, only the trend id and the comment id.
        request(InteractionAPIWrapper.getInstance().deleteComment(trendId, commentId), listener);
    }

    @Override
    public void findCommentList(String trendId, String nowPage, BaseListener<List<InteractionCommentList>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("trendId", trendId);
        map.put("userId", userId());
        // nowPage is passed through as the caller's string with no conversion.
        map.put("nowPage", nowPage);
        map.put("pageSize", "20");
        request(InteractionAPIWrapper.getInstance().findCommentList(map), listener);
    }

    @Override
    public void getTrendsDetail(String trendId, BaseListener<InteractionDetailData> listener) {
        request(InteractionAPIWrapper.getInstance().getTrendsDetail(trendId, userId()), listener);
    }

    @Override
    public void follow(String followId, String followName, String followPicture, String sex, BaseListener<Boolean> listener) {
        // The follower's id, name and avatar are read from the configured user itself and not
        // through userId(), so a user must be set before this call.
        InteractionUserData user = InteractionConfig.getInstance().getUser();
        Map<String, String> map = new HashMap<>();
        map.put("followId", followId);
        map.put("followName", followName);
        map.put("followPicture", followPicture);
        map.put("headPicture", user.avatar);
        map.put("nickName", user.name);
        map.put("userId", user.id);
        request(InteractionAPIWrapper.getInstance().follow(map), listener);
    }

    @Override
    public void getFans(int nowPage, String userId, BaseListener<List<InteractionFansData>> listener) {
        request(InteractionAPIWrapper.getInstance().getFans(pageMap(nowPage, userId)), listener);
    }

    @Override
    public void findFollow(int nowPage, String userId, BaseListener<List<InteractionFansData>> listener) {
        request(InteractionAPIWrapper.getInstance().findFollow(pageMap(nowPage, userId)), listener);
    }

    @Override
    public void getUserInfo(String userId, BaseListener<InteractionUserInfo> listener) {
        // The first argument is the profile owner and the second is the viewer.
        request(InteractionAPIWrapper.getInstance().getUserInfo(userId, userId()), listener);
    }

    @Override
    public void getDynamics(int nowPage, String userId, BaseListener<List<InteractionListData>> listener) {
        Map<String, String> map = pageMap(nowPage, userId);
        // userId in the map names whose trends are listed; currentId adds the viewer, who may be a
        // different user.
        map.put("currentId", userId());
        request(InteractionAPIWrapper.getInstance().getDynamics(map), listener);
    }

    @Override
    public void getCollect(int nowPage, BaseListener<List<InteractionListData>> listener) {
        // Collections always belong to the viewer, so pageMap receives userId().
        request(InteractionAPIWrapper.getInstance().getCollect(pageMap(nowPage, userId())), listener);
    }

    @Override
    public void getReply(int nowPage, BaseListener<List<InteractionReplyData>> listener) {
        // Only the user id and the page as text are sent, so page 2 goes as "2"; no page size goes
        // with this call.
        request(InteractionAPIWrapper.getInstance().getReply(userId(), String.valueOf(nowPage)), listener);
    }

    @Override
    public void deleteReply(String replyId, String commentId, BaseListener<Boolean> listener) {
        request(InteractionAPIWrapper.getInstance().deleteReply(replyId, commentId), listener);
    }

    /**
     * Shared by getFans, findFollow, getDynamics and getCollect. It returns a new mutable HashMap
     * each time, so getDynamics can add keys to it.
     */
    private static Map<String, String> pageMap(int nowPage, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageSize", "20");
        return map;
    }
}
