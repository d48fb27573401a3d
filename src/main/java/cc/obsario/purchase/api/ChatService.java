/*
 * Declares the one JSON POST call that fetches chat history. HttpManager4 builds it on its own
 * base URL and unwraps the Base reply, whose list holds the Chat items.
 */
package cc.obsario.purchase.api;

import cc.obsario.purchase.ronglian.pojo.Base;
import cc.obsario.purchase.ronglian.pojo.Chat;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface ChatService {

    //融联聊天
    @POST("/2013-12-26/Application/YOUR_APP_ID/IM/GetIMHistoryMsg")
    @Headers({
            "Content-Type:application/json;charset=utf-8",
            "Accept:application/json",
            "Authorization:YOUR_AUTHORIZATION",
    })
    Observable<Base<List<Chat>>> chat(@Body RequestBody body);

}
