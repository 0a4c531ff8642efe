/*
 * Retrofit interface declaring the app's backend endpoints for notes, collections, sharing,
 * templates, courses, learning history, login, version checks and payment orders. Each method maps
 * to a relative path resolved against the base URL of the Retrofit instance that builds it, and it
 * returns an RxJava Observable that emits the parsed response. Request bodies are serialized from
 * bean objects, and {id} path segments are filled from the String argument annotated with @Path.
 */
package com.jalvivan.officefamily.service;

import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.bean.DeleteScBean;
import com.jalvivan.officefamily.bean.EnshrineBean;
import com.jalvivan.officefamily.bean.FeedBackBean;
import com.jalvivan.officefamily.bean.JqListBean;
import com.jalvivan.officefamily.bean.KcmlBean;
import com.jalvivan.officefamily.bean.LearningTimeBean;
import com.jalvivan.officefamily.bean.MbItemListBean;
import com.jalvivan.officefamily.bean.MbListBean;
import com.jalvivan.officefamily.bean.NodeListBean;
import com.jalvivan.officefamily.bean.NoteListBean;
import com.jalvivan.officefamily.bean.ResListBean;
import com.jalvivan.officefamily.bean.ResTjListBean;
import com.jalvivan.officefamily.bean.SaveNoteBean;
import com.jalvivan.officefamily.bean.ShareBean;
import com.jalvivan.officefamily.bean.StatisticalLearningBean;
import com.jalvivan.officefamily.bean.TreeListBean;
import com.jalvivan.officefamily.bean.UpNoteBean;
import com.jalvivan.officefamily.bean.UploadMbBean;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.bean.XgKcListBean;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.BannerListResponse;
import com.jalvivan.officefamily.response.EnshrineResponse;
import com.jalvivan.officefamily.response.LearningTimeResponse;
import com.jalvivan.officefamily.response.LoginResponse;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.response.MemberLevelResponse;
import com.jalvivan.officefamily.response.NodeListResponse;
import com.jalvivan.officefamily.response.NoteListResponse;
import com.jalvivan.officefamily.response.NoteToEditResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;
import com.jalvivan.officefamily.response.ResInformationResponse;
import com.jalvivan.officefamily.response.ResListBySubResponse;
import com.jalvivan.officefamily.response.ResListResponse;
import com.jalvivan.officefamily.response.ResMrtwListResponse;
import com.jalvivan.officefamily.response.ResVideoListResponse;
import com.jalvivan.officefamily.response.ShareListResponse;
import com.jalvivan.officefamily.response.StatisticalLearningRecordResponse;
import com.jalvivan.officefamily.response.TemplateResponse;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.response.VideoCourseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit's RxJava adapter returns cold Observables, so no request is sent until a subscriber
 * attaches, and every subscription sends a new request. Two paths are shared by methods with
 * different response types: course/list serves getSkillsList and getNodeList, and course/free/list
 * serves getResVideoList and getResMrtwList. goodsMeList is a POST declared without any body
 * parameter. Paths that end in a slash, such as userNote/ and star/, are requested with that slash
 * kept.
 */
public interface ApiService {

    /**
     * 删除笔记
     */
    @DELETE("userNote/user/{id}")
    Observable<BaseResponse> deleteNote(@Path("id") String id);

    /**
     * 修改笔记
     */
    @PUT("userNote/user/{id}")
    Observable<BaseResponse> upNote(@Path("id") String id, @Body UpNoteBean params);

    /**
     * 批量删除收藏
     */
    @POST("star/batch")
    Observable<BaseResponse> deleteSc(@Body DeleteScBean params);

    /**
     * 上传模板
     */
    @POST("tmpres/me/")
    Observable<BaseResponse> uploadMb(@Body UploadMbBean params);

    /**
     * 获取资源对应的笔记
     */
    @GET("userNote/resource/{id}")
    Observable<NoteToEditResponse> isUserNote(@Path("id") String id);

    /**
     * 保存笔记
     */
    @POST("userNote/")
    Observable<BaseResponse> saveNote(@Body SaveNoteBean params);

    /**
     * 意见反馈
     */
    @POST("feedback/")
    Observable<BaseResponse> feedBack(@Body FeedBackBean params);

    /**
     * 获取个人信息
     */
    @GET("user/me/")
    Observable<AccountInformationResponse> accountInformation();

    /**
     * 版本更新
     */
    @POST("app-v/check")
    Observable<VersionUpdataResponse> versionUpdata(@Body VersionUpdataBean params);

    /**
     * 轮播图
     */
    @POST("app-ad/list")
    Observable<BannerListResponse> bannerList(@Body XgKcListBean params);

    /**
     * 获取树结构列表
     */
    @POST("course/glist")
    Observable<TreeListResponse> getCourseTree(@Body KcmlBean params);

    /**
     * 登录
     */
    @POST("user/login")
    Observable<LoginResponse> login(@Body User params);

    /**
     * 获取技能树
     */
    @POST("course/list")
    Observable<TreeListResponse> getSkillsList(@Body JqListBean params);

    /**
     * 获取当前用户学习时长统计
     */
    @POST("user/use/history/stats")
    Observable<StatisticalLearningRecordResponse> statisticalLearningRecord(@Body StatisticalLearningBean params);

    /**
     * 根据节点树获取课程列表
     */
    @POST("course/list")
    Observable<NodeListResponse> getNodeList(@Body NodeListBean params);

    /**
     * 查询产品订单
     */
    @GET("order/{id}")
    Observable<QueryOrderResponse> queryOrder(@Path("id") String id);

    /**
     * 课程树列表
     */
    @POST("course/treelist")
    Observable<TreeListResponse> treeList(@Body TreeListBean params);

    /**
     * 学习时间记录
     */
    @POST("history/")
    Observable<LearningTimeResponse> learningTime(@Body LearningTimeBean params);

    /**
     * 登出
     */
    @GET("user/logout")
    Observable<BaseResponse> logOut();

    /**
     * 会员等级
     */
    @GET("member-level/list")
    Observable<MemberLevelResponse> memberLevel();

    /**
     * 获取课程列表
     */
    @POST("course/top/list")
    Observable<ResListBySubResponse> getResListBySub(@Body ResListBean params);

    /**
     * 模板
     */
    @POST("tmpres/toplist")
    Observable<MbListResponse> getSyMbList(@Body MbListBean params);

    /**
     * 获取视频列表
     */
    @POST("course/free/list")
    Observable<ResVideoListResponse> getResVideoList(@Body ResTjListBean params);

    /**
     * 我的历史记录
     */
    @POST("history/me/list")
    Observable<ShareListResponse> gklsList(@Body NoteListBean params);

    /**
     * 获取模版详情
     */
    @GET("tmpres/{id}")
    Observable<TemplateResponse> getTemplate(@Path("id") String id);

    /**
     * 收藏
     */
    @POST("star/")
    Observable<EnshrineResponse> enshrine(@Body EnshrineBean params);

    /**
     * 获取子课程列表
     */
    @POST("sub-course/list")
    Observable<ResListResponse> getResList(@Body ResListBean params);

    /**
     * 我的笔记
     */
    @POST("userNote/list")
    Observable<NoteListResponse> noteList(@Body NoteListBean params);

    /**
     * 收藏列表
     */
    @POST("star/list")
    Observable<ShareListResponse> scList(@Body NoteListBean params);

    /**
     * 分享历史
     */
    @POST("share/list")
    Observable<ShareListResponse> shareList(@Body NoteListBean params);

    /**
     * 分享
     */
    @POST("share/")
    Observable<NoteListResponse> share(@Body ShareBean params);

    /**
     * 我的模板
     */
    @POST("tmpres/me/list")
    Observable<MbListResponse> getYxzMbList(@Body MbListBean params);

    /**
     * 获取模版列表
     */
    @POST("tmpres/list")
    Observable<MbListResponse> getMbList(@Body MbItemListBean params);

    /**
     * 获取课程资源信息
     */
    @GET("course-ext/{id}")
    Observable<ResInformationResponse> getResInformation(@Path("id") String id);

    /**
     * 创建支付订单
     */
    @POST("order/")
    Observable<AddPayOrderResponse> addPayOrder(@Body AddPayOrderBean params);

    /**
     * 获取免费课程列表
     */
    @POST("course/free/list")
    Observable<ResMrtwListResponse> getResMrtwList(@Body ResListBean params);

    /**
     * 获取已购资源信息
     */
    @POST("course/paid-list")
    Observable<VideoCourseResponse> goodsMeList();


}
