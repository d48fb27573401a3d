package cc.obsario.purchase.api;

import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.model.LoginScan;
import cc.obsario.purchase.model.SmsUser;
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

    // Sends an SMS login code to the phone.
    @POST("/app/user/sendSms")
    @FormUrlEncoded
    Observable<HttpResult> getSmsMessage(@Field("phone") String phone);

    // Signs in with the SMS code.
    @POST("/app/user/smsLogin")
    @FormUrlEncoded
    Observable<HttpResult<Token>> smsLogin(@Field("phone") String phone, @Field("code") String code);

    // The user after an SMS sign-in.
    @POST("/app/user/info")
    @FormUrlEncoded
    Observable<HttpResult<SmsUser.Data>> personalInfo(@Field("token") String token);

    // Web sign-in by QR code: type 1 confirms, 2 cancels.
    @POST("/app/user/loginScan")
    @FormUrlEncoded
    Observable<LoginScan> loginScan(@Field("uuid") String uuid, @Field("token") String token, @Field("type") String type);

    // Reports that the QR code was scanned.
    @POST("/app/user/scanSuccess")
    @FormUrlEncoded
    Observable<LoginScan> scanSuccess(@Field("uuid") String uuid);
}
