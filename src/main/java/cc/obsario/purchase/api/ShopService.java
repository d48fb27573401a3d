/*
 * Declares the Retrofit endpoints for shops: profile, qualifications, listing and search, favorite
 * shops, and the collect toggle with its status check. Each method posts a form to /index with a
 * method field naming the operation, and returns an RxJava 1 Observable that emits one HttpResult.
 */
package cc.obsario.purchase.api;

import cc.obsario.purchase.model.Collect;
import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.model.ShopInList;
import cc.obsario.purchase.model.ShopProfile;
import cc.obsario.purchase.model.ShopQualification;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ShopService {
    /**
     * The int id is posted under the key sellerId.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ShopProfile>> getProfile(@Field("method") String method,
                                                   @Field("sellerId") int id);

    /**
     * productPageSize is a separate limit from pageSize, and page comes before pageSize in the
     * argument order.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<ShopInList>>> pageList(@Field("method") String method,
                                                           @Field("page") int page,
                                                           @Field("pageSize") int pageSize,
                                                           @Field("productPageSize") int productPageSize,
                                                           @Field("keySearch") String keySearch);

    /**
     * Favorite shops for memberId, decoded into the same ShopInList type as pageList.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<ShopInList>>> pageListInFavorite(@Field("method") String method,
                                                                     @Field("memberId") int memberId,
                                                                     @Field("pageSize") int pageSize,
                                                                     @Field("page") int page);

    /**
     * The per-shop limit here is keyed proPageSize, while pageList uses productPageSize, and the
     * argument order is pageSize, proPageSize, page.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<ShopInList>>> pageSearch(@Field("method") String method,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("proPageSize") int proPageSize,
                                                             @Field("page") int page,
                                                             @Field("keySearch") String keySearch);

    /**
     * Same sellerId form as getProfile, decoded into a list of ShopQualification.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<ShopQualification>>> getQualifications(@Field("method") String method,
                                                                          @Field("sellerId") int id);

    /**
     * Posts userId and sellerId and decodes a single Collect object.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Collect>> collectStatus(@Field("method") String method,
                                                  @Field("userId") int userId,
                                                  @Field("sellerId") int sellerId);

    /**
     * The payload type is Object, so no model class is bound. collect and cancelCollect post
     * identical fields and differ only by the method string.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Object>> collect(@Field("method") String method,
                                           @Field("userId") int userId,
                                           @Field("sellerId") int sellerId);

    /**
     * Keys the user as userId, whereas ProductService.cancelCollect sends memberId.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Object>> cancelCollect(@Field("method") String method,
                                                 @Field("userId") int userId,
                                                 @Field("sellerId") int sellerId);

}
