/*
 * Declares the Retrofit service for the social feed, where each method maps one server path to an
 * RxJava 1 Observable, so nothing is sent until a caller subscribes. Identifiers go as URL query
 * parameters, larger payloads as a String-keyed map in the request body, and files as multipart
 * parts. Two methods post images to the same file/uploadImages path, one with a single part and
 * one with a list of parts. Responses are converted into the entity types named in each
 * Observable, using the converter set up where the Retrofit instance is built.
 */
package com.ixvatro.android.circle.common;

import com.ixvatro.android.circle.entity.InteractionCommentList;
import com.ixvatro.android.circle.entity.InteractionDetailData;
import com.ixvatro.android.circle.entity.InteractionFansData;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.entity.InteractionReplyData;
import com.ixvatro.android.circle.entity.InteractionShareData;
import com.ixvatro.android.circle.entity.InteractionTypeData;
import com.ixvatro.android.circle.entity.InteractionUserInfo;
import com.ixvatro.android.circle.entity.InteractionVideoData;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface InteractionAPI {

    /**
     * The map's keys become the body's fields, so which search criteria are sent depends entirely
     * on what the caller puts in.
     */
    @POST("mobile/findByType")
    Observable<List<InteractionListData>> getTrendsList(@Body Map<String, String> description);//获取列表详细（根据条件搜索朋友圈）

    /**
     * Although this is a POST, both ids travel as query parameters rather than in the body.
     */
    @POST("mobile/praise")
    Observable<Boolean> praise(@Query("trendId") String trendID, @Query("praiseUserId") String userId);//点赞

    /**
     * Unlike the other body calls, the map's values are Objects, so it can carry non-string
     * values; the server answers with a plain string.
     */
    @POST("mobile/publish")
    Observable<String> publish(@Body Map<String, Object> description); //发布内容

    @POST("mobile/pushComment")
    Observable<Boolean> comment(@Body Map<String, String> description); //评论

    /**
     * Sits under web/ rather than mobile/ like the other feed calls, and needs both the post id
     * and the comment id.
     */
    @POST("web/deleteComment")
    Observable<Boolean> deleteComment(@Query("trendId") String trendID, @Query("commentId") String commentId); //删除评论

    @POST("mobile/collect")
    Observable<Boolean> collect(@Query("trendId") String trendID, @Query("userId") String userId); //收藏

    @POST("mobile/report")
    Observable<Boolean> report(@Body Map<String, String> description);//举报

    @POST("mobile/findReply")
    Observable<InteractionDetailData> getTrendsDetail(@Query("trendId") String trendID, @Query("userId") String userId); //朋友圈详情

    @GET("mobile/findModules")
    Observable<List<InteractionTypeData>> getTrendsType(); //获取朋友圈类型

    @POST("personal/findReplyByUserId")
    Observable<List<InteractionReplyData>> getReply(@Query("userId") String userId, @Query("nowPage") String nowPage); //回复列表（我的评论）

    @POST("personal/deleteReply")
    Observable<Boolean> deleteReply(@Query("replyId") String replyId, @Query("commentId") String commentId); //删除我的评论列表

    @POST("personal/findCollections")
    Observable<List<InteractionListData>> getCollect(@Body Map<String, String> description); //收藏列表（我的收藏）

    @POST("personal/findDynamicsByUserId")
    Observable<List<InteractionListData>> getDynamics(@Body Map<String, String> description); //获取用户动态列表（我的朋友圈）

    @POST("personal/deleteDynamic")
    Observable<Boolean> delete(@Query("trendId") String trendId);//删除动态

    @POST("mobile/reply")
    Observable<Boolean> reply(@Body Map<String, String> description); //回复（评论的回复）

    @POST("file/uploadVoice")
    @Multipart
    Observable<List<InteractionVideoData>> uploadVideo(@Part MultipartBody.Part speech);
    //上传语音,没有进行大小的控制

    @POST("file/uploadImages")
    @Multipart
    Observable<List<String>> upload(@Part MultipartBody.Part file);
    //上传图片

    @POST("file/uploadImages")
    @Multipart
    Observable<List<String>> uploads(@Part List<MultipartBody.Part> image);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String downloadURL); //下载

    @POST("personal/stat4User")
    Observable<InteractionUserInfo> getUserInfo(@Query("userId") String userId, @Query("currentId") String currentId);//获取用户信息

    @POST("personal/follow")
    Observable<Boolean> follow(@Body Map<String, String> kv); //关注与取消关注用户

    @POST("personal/findFollows")
    Observable<List<InteractionFansData>> findFollow(@Body Map<String, String> kv); //关注用户列表（我的关注）

    @POST("personal/findFans")
    Observable<List<InteractionFansData>> getFans(@Body Map<String, String> kv); //获取粉丝列表（我的粉丝）

    @POST("mobile/findCommentList")
    Observable<List<InteractionCommentList>> findCommentList(@Body Map<String, String> kv); //获取评论

    @POST("trends/getLink")
    Observable<InteractionShareData> getShareLink(@Body Map<String, String> kv); //分享

    @POST("mobile/findVideoListByTrendId")
    Observable<List<InteractionListData>> findVideoListByTrendId(@Body Map<String, String> kv); //获取朋友圈视频

    @POST("personal/findVideoListByUserId")
    Observable<List<InteractionListData>> findVideoListByUserId(@Body Map<String, String> kv);//获取用户视频

    @POST("mobile/findRedPacketList")
    Observable<List<InteractionListData>> findRedPacketList(@Body Map<String, String> kv);//获取红包

    /**
     * BusinessDynamicsFragment.gotoShop reaches this through InteractionAPIWrapper with the post
     * author's user id and posts the returned string as the shop id.
     */
    @POST("mobile/getBusinessId")
    Observable<String> getBusinessId(@Query("userId") String userId);//获取商家Id
}
