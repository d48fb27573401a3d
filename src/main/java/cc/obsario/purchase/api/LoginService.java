package cc.obsario.purchase.api;

import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.model.Token;
import cc.obsario.purchase.model.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 网络请求接口集
 */
public interface LoginService {

    //登录
    @POST("/app/user/login")
    @FormUrlEncoded
    Observable<HttpResult<Token>> login(@Field("userName") String userName, @Field("password") String password);

    //获取user
    @POST("/app/user/token")
    @FormUrlEncoded
    Observable<HttpResult<User>> personal(@Field("token") String token);
}
