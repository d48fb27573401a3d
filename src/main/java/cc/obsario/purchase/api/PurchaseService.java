/*
 * Declares the Retrofit endpoints for purchase requests, recommendations, inquiries and
 * quotations. Each call returns an RxJava 1 Observable that sends the form when subscribed and
 * emits one HttpResult carrying the decoded model. Every method posts to /index with a method
 * field that names the server operation, so adding an operation means adding a method with the
 * right field keys rather than a new path.
 */
package cc.obsario.purchase.api;

import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.model.InquiryBuyerSheet;
import cc.obsario.purchase.model.Purchase;
import cc.obsario.purchase.model.PurchaseDetail;
import cc.obsario.purchase.model.PurchaseFootprintGroup;
import cc.obsario.purchase.model.PurchaseInquiryDetailBuyer;
import cc.obsario.purchase.model.PurchaseInquiryDetailSupplier;
import cc.obsario.purchase.model.PurchaseInquiryOrder;
import cc.obsario.purchase.model.PurchaseQuotationDetail;
import cc.obsario.purchase.model.PurchaseQuotationList;
import cc.obsario.purchase.model.PurchaseQuoteResult;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Declared public, unlike ProductService, so code outside the package can refer to it.
 */
public interface PurchaseService {
    /**
     * memberId and sellerId are boxed, so passing null for either drops that key. searchType goes
     * out as type.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<InquiryBuyerSheet>>> pageInquiryBuyerList(@Field("method") String method,
                                                                              @Field("memberId") Integer memberId,
                                                                              @Field("sellerId") Integer sellerId,
                                                                              @Field("type") int searchType,
                                                                              @Field("searchCriteria") String searchCriteria,
                                                                              @Field("pageSize") int pageSize,
                                                                              @Field("page") int page);

    /**
     * status is a primitive int and is always sent, while code, queryName, stockType and lastMonth
     * are dropped when null.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Purchase>>> pageList(@Field("method") String method,
                                                         @Field("code") String code,
                                                         @Field("queryName") String queryName,
                                                         @Field("stockType") String stockType,
                                                         @Field("status") int status,
                                                         @Field("lastMonth") String lastMonth,
                                                         @Field("pageSize") int pageSize,
                                                         @Field("page") int page);


    /**
     * resourceType and viewedStatus are posted as zcnewsType and zcnewsState, and all five ints
     * are always present.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Purchase>>> pageListByRecommend(@Field("method") String method,
                                                                    @Field("memberId") int memberId,
                                                                    @Field("zcnewsType") int resourceType,
                                                                    @Field("zcnewsState") int viewedStatus,
                                                                    @Field("pageSize") int pageSize,
                                                                    @Field("page") int page);

    /**
     * Decodes into the same PurchaseDetail type that pageQuotedProductList returns.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<PurchaseDetail>> purchaseDetail(@Field("method") String method,
                                                          @Field("memberId") int memberId,
                                                          @Field("zcnewsId") int zcnewsId);


    /**
     * zcnewsId and zcnewsProductId are both posted.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<PurchaseQuoteResult>> purchaseProductQuoteList(@Field("method") String method,
                                                                         @Field("zcnewsId") int zcnewsId,
                                                                         @Field("zcnewsProductId") int zcnewsProductId);


    /**
     * mainId is posted under the key memberId.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<PurchaseInquiryOrder>>> pageInquirySupplierList(@Field("method") String method,
                                                                                    @Field("memberId") int mainId,
                                                                                    @Field("type") int type,
                                                                                    @Field("pageSize") int pageSize,
                                                                                    @Field("page") int page);

    /**
     * Same type and espId form as inquiryDetailBuyer. Only the method string and the result class
     * differ.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<PurchaseInquiryDetailSupplier>> inquiryDetailSupplier(@Field("method") String method,
                                                                                @Field("type") int type,
                                                                                @Field("espId") int espId);

    /**
     * Posts the same type and espId fields, decoded into PurchaseInquiryDetailBuyer.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<PurchaseInquiryDetailBuyer>> inquiryDetailBuyer(@Field("method") String method,
                                                                          @Field("type") int type,
                                                                          @Field("espId") int espId);

    /**
     * Although paged, the payload is one PurchaseDetail rather than a list. day is a String and is
     * left out when null.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<PurchaseDetail>> pageQuotedProductList(@Field("method") String method,
                                                                 @Field("memberId") int memberId,
                                                                 @Field("day") String day,
                                                                 @Field("pageSize") int pageSize,
                                                                 @Field("page") int page);


    /**
     * Unlike ProductService's pageListInFootprint, which sends pageIndex, this one pages with
     * page.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<PurchaseFootprintGroup>>> pageListInFootprint(@Field("method") String method,
                                                                                  @Field("memberId") int memberId,
                                                                                  @Field("pageSize") int pageSize,
                                                                                  @Field("page") int page);


    /**
     * Five ints are always posted, plus day, which is omitted when null. The page comes back as
     * one PurchaseQuotationList object.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<PurchaseQuotationList>> pagePurchaseQuotationList(@Field("method") String method,
                                                                            @Field("sellerId") int sellerId,
                                                                            @Field("zcnewsType") int zcnewsType,
                                                                            @Field("state") int state,
                                                                            @Field("viewState") int viewState,
                                                                            @Field("day") String day,
                                                                            @Field("pageSize") int pageSize,
                                                                            @Field("page") int page);

    /**
     * Looks up by a bare id key.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<PurchaseQuotationDetail>> purchaseQuotationDetail(@Field("method") String method,
                                                                            @Field("id") int id);

    /**
     * Keyed by the String inquiryNumber, yet decoded as a list of InquiryBuyerSheet, the same
     * element type that pageInquiryBuyerList returns.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<InquiryBuyerSheet>>> inquirySheetDetail(@Field("method") String method,
                                                                            @Field("inquiryNumber") String inquiryNumber);
}
