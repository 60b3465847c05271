/*
 * Contract for the circle server calls. Each call answers asynchronously through a BaseListener
 * from IBaseInteraction instead of returning a value. Paged methods take a page number starting at
 * 1, which is how the list presenter counts. The list presenter treats a false Boolean result as a
 * failed operation.
 */
package com.ixvatro.android.circle.model;

import com.ixvatro.android.circle.entity.InteractionCommentList;
import com.ixvatro.android.circle.entity.InteractionCommentReplyList;
import com.ixvatro.android.circle.entity.InteractionDetailData;
import com.ixvatro.android.circle.entity.InteractionFansData;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.entity.InteractionReplyData;
import com.ixvatro.android.circle.entity.InteractionUserInfo;
import com.ixvatro.android.common.IBaseInteraction;

import java.util.List;

/**
 * 好友圈的服务端操作，当前用户取自 InteractionConfig
 */
public interface InteractInteraction extends IBaseInteraction {

    /**
     * 动态列表（按类型）
     */
    void getTrendsList(int nowPage, int typeId, String type, BaseListener<List<InteractionListData>> listener);

    /**
     * 点赞 / 取消点赞
     */
    void praise(String trendId, BaseListener<Boolean> listener);

    /**
     * 收藏 / 取消收藏
     */
    void collect(String trendId, BaseListener<Boolean> listener);

    /**
     * Removes a whole trend; the list presenter removes the row only after a true result.
     */
    void delete(String trendId, BaseListener<Boolean> listener);

    void comment(String trendId, InteractionCommentList comment, BaseListener<Boolean> listener);

    /**
     * reply.replayUserId may be null, and the implementation then sends the current user's id.
     */
    void reply(InteractionCommentReplyList reply, String trendId, BaseListener<Boolean> listener);

    void report(String trendId, String content, BaseListener<Boolean> listener);

    void deleteComment(String trendId, String commentId, BaseListener<Boolean> listener);

    /**
     * nowPage is a string here, unlike in the other paged calls.
     */
    void findCommentList(String trendId, String nowPage, BaseListener<List<InteractionCommentList>> listener);

    void getTrendsDetail(String trendId, BaseListener<InteractionDetailData> listener);

    /**
     * 关注 / 取消关注
     */
    void follow(String followId, String followName, String followPicture, String sex, BaseListener<Boolean> listener);

    /**
     * userId names whose followers are listed; it need not be the current user.
     */
    void getFans(int nowPage, String userId, BaseListener<List<InteractionFansData>> listener);

    void findFollow(int nowPage, String userId, BaseListener<List<InteractionFansData>> listener);

    /**
     * Loads the counters of userId's profile as seen by the current user.
     */
    void getUserInfo(String userId, BaseListener<InteractionUserInfo> listener);

    /**
     * 某用户的动态
     */
    void getDynamics(int nowPage, String userId, BaseListener<List<InteractionListData>> listener);

    /**
     * 我的收藏
     */
    void getCollect(int nowPage, BaseListener<List<InteractionListData>> listener);

    /**
     * 我的回复
     */
    void getReply(int nowPage, BaseListener<List<InteractionReplyData>> listener);

    /**
     * Takes both ids, as they are listed in each InteractionReplyData row.
     */
    void deleteReply(String replyId, String commentId, BaseListener<Boolean> listener);
}
