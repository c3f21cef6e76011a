/*
 * Declares the backend's HTTP API as a Retrofit interface. Every method is a POST whose path
 * resolves against the base URL that RestClient passes in. Every method except uploadAvatar sends
 * its arguments as URL-encoded form fields, named by the @Field values rather than by the Java
 * parameter names. Calling a method only builds an Observable: RestClient's RxJava call adapter
 * sends the request when that Observable is subscribed, and JDConverterFactory turns the response
 * body into the declared type. Most results arrive wrapped in BaseData, while modifyPassword and
 * modifyClub return the body as a plain String.
 */
package com.jd.mooqi.config;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.explore.ExploreDetailModel;
import com.jd.mooqi.explore.ExploreEventModel;
import com.jd.mooqi.home.coach.CoachModel;
import com.jd.mooqi.home.video.VideoModel;
import com.jd.mooqi.lesson.AreaMode;
import com.jd.mooqi.lesson.ClassModel;
import com.jd.mooqi.lesson.CourseModel;
import com.jd.mooqi.lesson.LessonModel;
import com.jd.mooqi.user.authorization.AccountModel;
import com.jd.mooqi.user.authorization.CaptchaModel;
import com.jd.mooqi.user.profile.about.MechanismModel;
import com.jd.mooqi.user.profile.baby.MyBabyModel;
import com.jd.mooqi.user.profile.club.ClubModel;
import com.jd.mooqi.user.profile.personal.AvatarModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ApiService {

    /**
     * 注册
     */
    @POST("user/register.ajax")
    @FormUrlEncoded
    Observable<BaseData<AccountModel>> register(@Field("userName") String userName,
                                                @Field("mobilePhone") String phone,
                                                @Field("password") String password,
                                                @Field("confirmPassword") String confirmPassword,
                                                @Field("captcha") String captcha,
                                                @Field("mechanismId") String mechanismId);

    /**
     * 登录
     */
    @POST("user/login.ajax")
    @FormUrlEncoded
    Observable<BaseData<AccountModel>> login(@Field("account") String account,
                                             @Field("password") String password,
                                             @Field("mechanismId") String mechanismId);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("user/generateCaptcha.ajax")
    Observable<BaseData<CaptchaModel>> generateCaptcha(@Field("account") String account,
                                                       @Field("phone") String phone,
                                                       @Field("mechanismId") String mechanismId,
                                                       @Field("genType") int genType);

    /**
     * 获取验证码（带token）
     */
    @FormUrlEncoded
    @POST("user/generateCaptchaWithToken.ajax")
    Observable<BaseData<CaptchaModel>> generateCaptchaWithToken(@Field("account") String account,
                                                                @Field("phone") String phone,
                                                                @Field("mechanismId") String mechanismId,
                                                                @Field("genType") int genType);

    /**
     * 校验验证码
     */
    @POST("user/checkCaptcha.ajax")
    @FormUrlEncoded
    Observable<BaseData<CaptchaModel>> checkCaptcha(@Field("account") String account,
                                                    @Field("phone") String phone,
                                                    @Field("captcha") String captcha);

    /**
     * 校验验证码（带token）
     */
    @POST("user/checkCaptchaWithToken.ajax")
    @FormUrlEncoded
    Observable<BaseData<CaptchaModel>> checkCaptchaWithToken(@Field("account") String account,
                                                             @Field("phone") String phone,
                                                             @Field("captcha") String captcha);

    /**
     * 修改手机号
     */
    @POST("user/modifyPhone.ajax")
    @FormUrlEncoded
    Observable<BaseData> updatePhone(@Field("account") String account,
                                     @Field("newPhone") String newPhone);

    /**
     * 修改登录密码
     */
    @POST("user/modifyPassword.ajax")
    @FormUrlEncoded
    Observable<String> modifyPassword(@Field("account") String account,
                                      @Field("password") String password);

    /**
     * 上传头像
     */
    @Multipart
    @POST("user/updateHead.ajax")
    Observable<BaseData<AvatarModel>> uploadAvatar(@Part("l") RequestBody l,
                                                   @Part("sign") RequestBody sign,
                                                   @Part MultipartBody.Part headImg);

    /**
     * 修改用户名
     */
    @POST("user/modifyUserName.ajax")
    @FormUrlEncoded
    Observable<BaseData> updateUserName(@Field("account") String account,
                                        @Field("userName") String userName);

    /**
     * 获取宝宝列表
     */
    @POST("user/getBabyList.ajax")
    @FormUrlEncoded
    Observable<BaseData<List<MyBabyModel>>> getBabyList(@Field("account") String account);

    /**
     * 添加宝宝
     */
    @POST("user/addBaby.ajax")
    @FormUrlEncoded
    Observable<BaseData> addBaby(@Field("account") String account,
                                 @Field("babyName") String babyName,
                                 @Field("sex") String babySex,
                                 @Field("birthday") String babyBirthday);

    /**
     * 修改宝宝
     */
    @POST("user/modifyBaby.ajax")
    @FormUrlEncoded
    Observable<BaseData> updateBaby(@Field("account") String account,
                                    @Field("id") String babyID,
                                    @Field("babyName") String babyName,
                                    @Field("babySex") String babySex,
                                    @Field("babyBirthday") String babyBirthday);

    /**
     * 机构模块 - 机构介绍
     */
    @FormUrlEncoded
    @POST("mechanism/getmdetail.ajax")
    Observable<BaseData<MechanismModel>> getMdetail(@Field("account") String account,
                                                    @Field("mechanismId") String mechanismId);

    /**
     * 获取所有俱乐部列表
     */
    @FormUrlEncoded
    @POST("course/getClubList.ajax")
    Observable<BaseData<List<ClubModel>>> getClubList(@Field("account") String account,
                                                      @Field("mechanismId") String mechanismId);

    /**
     * 获取我所选的俱乐部列表
     */
    @FormUrlEncoded
    @POST("course/getChoosedClubList.ajax")
    Observable<BaseData<List<ClubModel>>> getSelectedClubList(@Field("account") String account,
                                                              @Field("mechanismId") String mechanismId);

    /**
     * 获取俱乐部信息
     */
    @FormUrlEncoded
    @POST("course/getClubInfo.ajax")
    Observable<BaseData<ClubModel>> getClubDetail(@Field("account") String account,
                                                  @Field("clubId") String clubId);

    /**
     * 更换默认俱乐部
     */
    @FormUrlEncoded
    @POST("user/modifyClub.ajax")
    Observable<String> modifyClub(@Field("account") String account,
                                  @Field("clubId") String clubId);

    /**
     * 获取俱乐部视频列表
     */
    @FormUrlEncoded
    @POST("video/getvlist.ajax")
    Observable<BaseData<List<VideoModel>>> getClubVideos(@Field("account") String account,
                                                         @Field("clubId") String clubId);

    /**
     * 获取俱乐部教练列表
     */
    @FormUrlEncoded
    @POST("user/gettlist.ajax")
    Observable<BaseData<List<CoachModel>>> getClubCoaches(@Field("account") String account,
                                                          @Field("clubId") String clubId);

    /**
     * 获取班级列表
     */
    @FormUrlEncoded
    @POST("course/getClassList.ajax")
    Observable<BaseData<List<ClassModel>>> getClassList(@Field("account") String account,
                                                        @Field("clubId") String clubId);

    /**
     * 获取课程表
     */
    @FormUrlEncoded
    @POST("course/getCourseList.ajax")
    Observable<BaseData<List<CourseModel>>> getCourseList(@Field("account") String account,
                                                          @Field("clubId") String clubId,
                                                          @Field("classId") String classId,
                                                          @Field("day") String day);

    /**
     * 预约信息列表接口
     */
    @FormUrlEncoded
    @POST("course/getReservedList.ajax")
    Observable<BaseData<List<CourseModel>>> getAppointment(@Field("account") String account,
                                                           @Field("type") int type,
                                                           @Field("page") int page,
                                                           @Field("pageSize") int pageSize);

    /**
     * 改变预约信息状态接口
     */
    @FormUrlEncoded
    @POST("course/modifyStatus.ajax")
    Observable<BaseData<LessonModel>> modifyCourseStatus(@Field("account") String account,
                                                         @Field("status") int status,
                                                         @Field("courseId") String courseId);

    /**
     * 发现信息列表接口
     */
    @FormUrlEncoded
    @POST("discovery/findList.ajax")
    Observable<BaseData<ExploreEventModel>> getExplore(@Field("account") String account,
                                                       @Field("mechanismId") String mechanismId);

    /**
     * 发现信息详情接口
     */
    @FormUrlEncoded
    @POST("discovery/findInfo.ajax")
    Observable<BaseData<ExploreDetailModel>> getExploreDetail(@Field("account") String account,
                                                              @Field("activityId") String activityId);

    /**
     * 获取机构支持地域列表
     */
    @FormUrlEncoded
    @POST("mechanism/getRegion.ajax")
    Observable<BaseData<List<AreaMode>>> getAreaList(@Field("account") String account,
                                                     @Field("mechanismId") String mechanismId);

    /**
     * 根据地域筛选所属俱乐部
     */
    @FormUrlEncoded
    @POST("mechanism/getClubByRegion.ajax")
    Observable<BaseData<List<ClubModel>>> getClubListByRegion(@Field("account") String account,
                                                              @Field("regionCode") String regionCode);

    /**
     * 获取视频地址
     */
    @FormUrlEncoded
    @POST("video/getDynamicVideoUrl.ajax")
    Observable<BaseData<String>> getVideoUrl(@Field("account") String account,
                                             @Field("dynamicVideoId") String dynamicVideoId);
}
