package cc.obsario.purchase.api;

import cc.obsario.purchase.model.Banner;
import cc.obsario.purchase.model.CompanyInfo;
import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.model.User;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 网络请求接口集
 */
interface BaseService {

    //用户登录
    @POST("/index")
    @FormUrlEncoded
    Observable<HttpResult<User>> login(@Field("method") String method, @Field("name") String name, @Field("password") String password);

    //修改密码
    @POST("/index")
    @FormUrlEncoded
    Observable<HttpResult<Object>> resetPwd(@Field("method") String method, @Field("userId") int userId, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    //公司信息
    @POST("/index")
    @FormUrlEncoded
    Observable<HttpResult<CompanyInfo>> getCompanyInfo(@Field("method") String method, @Field("memberId") int memberId);

    //意见反馈
    @POST("/index")
    @FormUrlEncoded
    Observable<HttpResult<Object>> feedback(@Field("method") String method, @Field("memberId") int memberId,
                                            @Field("content") String content, @Field("email") String emial, @Field("mobile") String mobile);

    //个人信息
    @POST("/index")
    @FormUrlEncoded
    Observable<HttpResult<User>> user(@Field("method") String method, @Field("userId") int userId);


    //首页（banner）
    @POST("/index")
    @FormUrlEncoded
    Observable<HttpResult<List<Banner>>> getHomeBanner(@Field("method") String method);
}
