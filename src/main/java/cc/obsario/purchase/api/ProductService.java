/*
 * Declares the Retrofit endpoints the app uses for products and categories, favorites and browsing
 * history, suppliers and contacts, supplier mail, orders, deliveries and invoices, statistics,
 * file uploads and unread counts. Retrofit builds the implementation at runtime. Each call returns
 * an RxJava 1 Observable that sends the request when subscribed and emits one HttpResult whose
 * type parameter is the decoded payload. Most calls take the operation name as a String first
 * argument, while the two multipart uploads take it as a RequestBody part. Paging is spelled three
 * ways: pageSize with page, rows with page, or pageSize with pageIndex.
 */
package cc.obsario.purchase.api;

import cc.obsario.purchase.model.Archives;
import cc.obsario.purchase.model.CRRCBaseResult;
import cc.obsario.purchase.model.Contacts;
import cc.obsario.purchase.model.Contract;
import cc.obsario.purchase.model.ContractDetail;
import cc.obsario.purchase.model.Deliver;
import cc.obsario.purchase.model.DeliverData;
import cc.obsario.purchase.model.DeliverDetail;
import cc.obsario.purchase.model.DeliverMateriel;
import cc.obsario.purchase.model.DeliverNotice;
import cc.obsario.purchase.model.DemandRecommend;
import cc.obsario.purchase.model.GroupContacts;
import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.model.Mail;
import cc.obsario.purchase.model.MailDetail;
import cc.obsario.purchase.model.Order;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.model.ProductCategory;
import cc.obsario.purchase.model.ProductDetailResult;
import cc.obsario.purchase.model.ProductFootprintGroup;
import cc.obsario.purchase.model.PurchaseItem;
import cc.obsario.purchase.model.PurchaseSchedule;
import cc.obsario.purchase.model.RecommendDetail;
import cc.obsario.purchase.model.SoonDeliver;
import cc.obsario.purchase.model.SoonDeliverNotice;
import cc.obsario.purchase.model.Statistics;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.SupplierMaterial;
import cc.obsario.purchase.model.UploadFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Every call in this interface posts a form to "/index", and the "method" field chooses the server
 * operation, so no two calls differ by URL. The leading slash makes Retrofit resolve the path from
 * the host root and drop any path in the base URL. The interface has no public modifier, so only
 * code in cc.obsario.purchase.api can refer to it.
 */
interface ProductService {
    /**
     * Returns one page of categories. pageSize and page are primitives, so both are always posted,
     * and a zero goes out as "0".
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<ProductCategory>>> categoryList(@Field("method") String method,
                                                                     @Field("pageSize") int pageSize,
                                                                     @Field("page") int page);

    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Product>>> pageListByCategory(@Field("method") String method,
                                                                  @Field("pageSize") int pageSize,
                                                                  @Field("page") int page,
                                                                  @Field("cateId") int category);

    /**
     * Unlike the neighbouring product lists, the payload type is List rather than ArrayList, so
     * callers get only the List interface.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<List<Product>>> pageList(@Field("method") String method,
                                                   @Field("pageSize") int pageSize,
                                                   @Field("page") int page);


    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Product>>> pageSearch(@Field("method") String method,
                                                          @Field("pageSize") int pageSize,
                                                          @Field("page") int page,
                                                          @Field("keySearch") String keySearch);


    /**
     * shopId is posted as sellerId. A null keySearch drops the keyword key, leaving only the
     * paging fields and the seller.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Product>>> pageListByShop(@Field("method") String method,
                                                              @Field("pageSize") int pageSize,
                                                              @Field("page") int page,
                                                              @Field("sellerId") int shopId,
                                                              @Field("keySearch") String keySearch);


    /**
     * The user id is posted alongside productId, and the reply decodes into a single
     * ProductDetailResult.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ProductDetailResult>> detail(@Field("method") String method,
                                                       @Field("userId") int userID,
                                                       @Field("productId") int productId);

    /**
     * The payload type is Object, so no model class is bound to the response data.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Object>> collect(@Field("method") String method,
                                           @Field("userId") int userID,
                                           @Field("productId") int productId);


    /**
     * This call keys the user as memberId, while collect posts userId. Each key has to match what
     * its own server operation reads.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Object>> cancelCollect(@Field("method") String method,
                                                 @Field("memberId") int memberId,
                                                 @Field("productId") int productId);

    /**
     * Decodes into ProductFootprintGroup items, and this call pages with pageIndex rather than
     * page.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<ProductFootprintGroup>>> pageListInFootprint(@Field("method") String method,
                                                                                 @Field("memberId") int memberId,
                                                                                 @Field("pageSize") int pageSize,
                                                                                 @Field("pageIndex") int pageIndex);


    /**
     * Favorited products for memberId, paged by pageSize and page, decoded into the same Product
     * type as the catalog lists.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Product>>> pageListInFavorite(@Field("method") String method,
                                                                  @Field("memberId") int memberId,
                                                                  @Field("pageSize") int pageSize,
                                                                  @Field("page") int page);


    /**
     * categoryId is a boxed Integer: passing null leaves cateId out of the form entirely, while
     * any value sends it. page comes before pageSize here, the reverse of most calls, so
     * positional arguments must follow this order.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Product>>> productList(@Field("method") String method,
                                                           @Field("page") int page,
                                                           @Field("pageSize") int pageSize,
                                                           @Field("keySearch") String keySearch,
                                                           @Field("cateId") Integer categoryId);

    /**
     * Both codes are Strings, and a null for either is left out of the form instead of being sent
     * blank.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Supplier>> getsupplier(@Field("method") String method,
                                                 @Field("purCode") String purCode,
                                                 @Field("supplierCode") String supplierCode);

    /**
     * purCode is posted as code and key as keySearch. invite is a boxed Integer, so passing null
     * omits the invite field altogether.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Supplier>>> mySupplier(@Field("method") String method,
                                                           @Field("code") String purCode,
                                                           @Field("invite") Integer invite,
                                                           @Field("keySearch") String key);


    /**
     * The String parameter named purCode is posted under the key userId, so the value passed here
     * is what the server reads as userId.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Contacts>>> getContactList(@Field("method") String method,
                                                               @Field("userId") String purCode);

    /**
     * Same request shape as getContactList, with the reply decoded into GroupContacts instead of
     * Contacts.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<GroupContacts>>> getGroupContactList(@Field("method") String method,
                                                                         @Field("userId") String purCode);

    /**
     * Posts a single code field and decodes a list of PurchaseItem.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<PurchaseItem>>> buyerList(@Field("method") String method,
                                                              @Field("code") String purCode);

    /**
     * The orders field is one String, so structured order data must be serialized by the caller
     * before this call. The reply data is a String.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> sendOrder(@Field("method") String method,
                                             @Field("orders") String order,
                                             @Field("memberId") int memberID);

    /**
     * All mail ids travel in one ids String, so the caller joins them before posting.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> deleteMail(@Field("method") String method,
                                              @Field("ids") String ids);

    /**
     * Like sendOrder, the body is a single serialized data String, here sent with an int userId.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> saveOrder(@Field("method") String method,
                                             @Field("userId") int userId,
                                             @Field("data") String data);

    /**
     * Each MultipartBody.Part in the list is added to the request as built, so the caller sets
     * each part's name, filename and media type. The method name has to be wrapped in a
     * RequestBody to travel as a part. The reply decodes as a list of UploadFile.
     */
    @Multipart
    @POST("/index")
    Observable<HttpResult<ArrayList<UploadFile>>> uploadFile(@Part List<MultipartBody.Part> file,
                                                             @Part("method") RequestBody method);


    /**
     * The int parameter userId is posted as memberId, and the ids String is posted as receiverId.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> sendAgainMail(@Field("method") String method,
                                                 @Field("memberId") int userId,
                                                 @Field("receiverId") String ids);

    /**
     * Unlike deleteMail, the joined ids are posted under the key receiveIds.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> deleteSupplierMail(@Field("method") String method,
                                                      @Field("receiveIds") String ids);


    /**
     * The parameter named ids carries the contact value under the key contact. purCode is posted
     * as code and supCode as supplierCode.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> editSupplier(@Field("method") String method,
                                                @Field("contact") String ids,
                                                @Field("phone") String phone,
                                                @Field("mail") String mail,
                                                @Field("code") String purCode,
                                                @Field("supplierCode") String supCode);

    /**
     * type is a String filter, and a null type or keySearch drops that key, while pageSize and
     * page are always sent.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Mail>>> supplierMailList(@Field("method") String method,
                                                             @Field("userId") int userId,
                                                             @Field("keySearch") String keySearch,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("page") int page,
                                                             @Field("type") String type);

    /**
     * The buyer-side list posts memberId and code. keySearch comes last here but second in
     * supplierMailList, so positional arguments differ between the two.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Mail>>> purchaseMailList(@Field("method") String method,
                                                             @Field("memberId") int userId,
                                                             @Field("code") String code,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("page") int page,
                                                             @Field("type") String type,
                                                             @Field("keySearch") String keySearch);


    /**
     * noticeId is an int and is always sent. receiverId and source are Strings and are omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<MailDetail>> mailDetail(@Field("method") String method,
                                                  @Field("noticeId") int noticeId,
                                                  @Field("receiverId") String receiverId,
                                                  @Field("source") String source);

    /**
     * Although it takes a single orderId, the payload is declared as a list of Order.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Order>>> supplierOrderDetail(@Field("method") String method,
                                                                 @Field("orderId") String orderId);

    /**
     * Same result type as supplierOrderDetail, with an extra code field posted next to orderId.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Order>>> getSupplierOrderDetail(@Field("method") String method,
                                                                    @Field("orderId") String orderId,
                                                                    @Field("code") String code);

    /**
     * Adds code and name to orderId, and any of these Strings that is null is dropped from the
     * form.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Order>>> purchaseOrderDetail(@Field("method") String method,
                                                                 @Field("orderId") String orderId,
                                                                 @Field("code") String code,
                                                                 @Field("name") String name);


    /**
     * supCode is posted as supplierCode, and the reply decodes into a single Statistics object.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Statistics>> getStatistics(@Field("method") String method,
                                                     @Field("supplierCode") String supCode);

    /**
     * Nests two wrappers, HttpResult around CRRCBaseResult around the Deliver list, so callers
     * unwrap twice. The keyword travels as q_mobileKeySearch, and paging uses rows with page.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<CRRCBaseResult<ArrayList<Deliver>>>> deliverList(@Field("method") String method,
                                                                           @Field("userId") String userId,
                                                                           @Field("state") String state,
                                                                           @Field("q_mobileKeySearch") String keySearch,
                                                                           @Field("rows") int rows,
                                                                           @Field("page") int page);

    /**
     * Posts the same six fields as deliverList but decodes the reply straight into DeliverData,
     * without the nested wrapper.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<DeliverData>> getSignList(@Field("method") String method,
                                                    @Field("userId") String userId,
                                                    @Field("state") String state,
                                                    @Field("q_mobileKeySearch") String keySearch,
                                                    @Field("rows") int rows,
                                                    @Field("page") int page);

    /**
     * The keyword key here is q_keySearch, not the q_mobileKeySearch used by deliverList and
     * getSignList.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<SoonDeliver>>> soonDeliverList(@Field("method") String method,
                                                                   @Field("userId") String userId,
                                                                   @Field("q_keySearch") String keySearch,
                                                                   @Field("rows") int rows,
                                                                   @Field("page") int page);

    /**
     * The String parameter named userId is posted as invoiceId. state is an int and is always
     * sent.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<DeliverDetail>> deliverNotDeliverDetail(@Field("method") String method,
                                                                  @Field("invoiceId") String userId,
                                                                  @Field("state") int state);

    /**
     * sendGoods, like sendNotice and saveDeliverDetail below, returns a String.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> sendGoods(@Field("method") String method,
                                                    @Field("userId") String userId,
                                                    @Field("data") String data);

    /**
     * Same fields as sendGoods: userId plus one serialized data String.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> sendNotice(@Field("method") String method,
                                              @Field("userId") String userId,
                                              @Field("data") String data);

    /**
     * This is the third call shaped as userId plus data, and on the wire only the method string
     * tells it apart from sendGoods and sendNotice.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> saveDeliverDetail(@Field("method") String method,
                                                     @Field("userId") String userId,
                                                     @Field("data") String data);

    /**
     * Same invoiceId and state form as deliverNotDeliverDetail, decoded into SoonDeliverNotice.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<SoonDeliverNotice>> getDeliverDetail(@Field("method") String method,
                                                               @Field("invoiceId") String userId,
                                                               @Field("state") int state);

    /**
     * userId is posted as purCompanyId. ids and invoiceId use the keys q_noitceIds and q_invoiceId
     * exactly as spelled, since the key string is what the server reads.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<SoonDeliverNotice>> sendDeliverDetail(@Field("method") String method,
                                                                @Field("purCompanyId") String userId,
                                                                @Field("q_noitceIds") String ids,
                                                                @Field("q_invoiceId") String invoiceId);


    /**
     * Posts invoiceId and state again, decoding into DeliverNotice.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<DeliverNotice>> supNotSignDeliverDetail(@Field("method") String method,
                                                                  @Field("invoiceId") String userId,
                                                                  @Field("state") int state);

    /**
     * Request and result types are identical to supNotSignDeliverDetail, so only the method string
     * distinguishes the two.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<DeliverNotice>> arrivedDeliverDetail(@Field("method") String method,
                                                               @Field("invoiceId") String userId,
                                                               @Field("state") int state);

    /**
     * The parameter named userId is posted as orderId. orderItems and invoiceId are left out when
     * null, and rows and page are always sent.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<DeliverMateriel>>> getDeliverMaterialList(@Field("method") String method,
                                                                              @Field("orderId") String userId,
                                                                              @Field("orderItems") String orderItems,
                                                                              @Field("invoiceId") String invoiceId,
                                                                              @Field("rows") int rows,
                                                                              @Field("page") int page);

    /**
     * Returns the status for one invoiceId as an Integer payload.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Integer>> getDeliverStatus(@Field("method") String method,
                                                     @Field("invoiceId") String invoiceId);

    /**
     * Looks up by invoice number instead of invoice id, and the payload is a String-to-String
     * HashMap rather than a model class.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<HashMap<String, String>>> getDeliverStatusByNo(@Field("method") String method,
                                                                         @Field("invoiceNo") String invoiceNo,
                                                                         @Field("userId") int userId);


    /**
     * Posts the int userId with the purchaser code and the supplierCode, and the reply data is a
     * String.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> inviteSupplier(@Field("method") String method,
                                                  @Field("userId") int userId,
                                                  @Field("code") String code,
                                                  @Field("supplierCode") String supplierCode);

    /**
     * Posts a path String against orderId for memberId, and the reply data is a String.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> setAttachPath(@Field("method") String method,
                                                 @Field("memberId") int memberId,
                                                 @Field("orderId") String orderId,
                                                 @Field("path") String path);

    /**
     * The form holds only userId and sellerId, because the signature has no method parameter.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<String>> shopIsCollect(@Field("userId") int userId,
                                                 @Field("sellerId") int sellerId);

    /**
     * orderStatus is a boxed Integer, so null leaves the status key out. queryName, lastMonth and
     * name are likewise dropped when null.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<List<Order>>> orderList(@Field("method") String method,
                                                  @Field("pageSize") int pageSize,
                                                  @Field("page") int page,
                                                  @Field("code") String code,
                                                  @Field("orderStatus") Integer orderStatus,
                                                  @Field("queryName") String queryName,
                                                  @Field("lastMonth") String lastMonth,
                                                  @Field("name") String name);

    /**
     * Paged with rows and page, unlike orderList's pageSize and page. supplierCode, purchaserCode,
     * name, toName and type are each omitted when null.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<List<Order>>> getPurchaseOrderList(@Field("method") String method,
                                                             @Field("supplierCode") String supplierCode,
                                                             @Field("purchaserCode") String purchaserCode,
                                                             @Field("name") String name,
                                                             @Field("toName") String toName,
                                                             @Field("type") String type,
                                                             @Field("rows") int rows,
                                                             @Field("page") int page);

    /**
     * Same fields as orderList without name, in the same order, so an orderList call can be
     * mirrored by dropping the last argument.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<List<Order>>> supplierOrderList(@Field("method") String method,
                                                          @Field("pageSize") int pageSize,
                                                          @Field("page") int page,
                                                          @Field("code") String code,
                                                          @Field("orderStatus") Integer orderStatus,
                                                          @Field("queryName") String queryName,
                                                          @Field("lastMonth") String lastMonth);

    /**
     * Posts schemeId with pageSize and page, and decodes one PurchaseSchedule rather than a list.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<PurchaseSchedule>> purchaseScheduleDetail(@Field("method") String method,
                                                                    @Field("schemeId") int schemeId,
                                                                    @Field("pageSize") int pageSize,
                                                                    @Field("page") int page);

    /**
     * The keys decide the wire names: the parameter named pageSize is sent as applyId, and the one
     * named page is sent as memberId.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<RecommendDetail>> supplierRecommendDetail(@Field("method") String method,
                                                                    @Field("schemeId") int schemeId,
                                                                    @Field("applyId") int pageSize,
                                                                    @Field("memberId") int page);

    /**
     * The parameter supplier is posted as supplierCode alongside the code, and results decode into
     * Archives.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Archives>>> purchasingArchives(@Field("method") String method,
                                                                   @Field("pageSize") int pageSize,
                                                                   @Field("page") int page,
                                                                   @Field("code") String code,
                                                                   @Field("supplierCode") String supplier);

    /**
     * Same five fields as purchasingArchives, decoded into SupplierMaterial.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<SupplierMaterial>>> purchasingMaterial(@Field("method") String method,
                                                                           @Field("pageSize") int pageSize,
                                                                           @Field("page") int page,
                                                                           @Field("code") String code,
                                                                           @Field("supplierCode") String supplier);

    /**
     * Same five fields again, decoded into Order.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Order>>> purchasingRecord(@Field("method") String method,
                                                              @Field("pageSize") int pageSize,
                                                              @Field("page") int page,
                                                              @Field("code") String code,
                                                              @Field("supplierCode") String supplier);

    /**
     * A paged list filtered by queryName, which is omitted when null.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<DemandRecommend>>> supplierDemandRecommend(@Field("method") String method,
                                                                               @Field("pageSize") int pageSize,
                                                                               @Field("page") int page,
                                                                               @Field("queryName") String queryName);

    /**
     * bargainor and searchCriteria are Strings, each left out when null, while pageSize and page
     * are always sent.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Contract>>> supplierContractList(@Field("method") String method,
                                                                     @Field("pageSize") int pageSize,
                                                                     @Field("page") int page,
                                                                     @Field("bargainor") String bargainor,
                                                                     @Field("searchCriteria") String searchCriteria);

    /**
     * contractId is a String, and the payload is one ContractDetail.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ContractDetail>> supplierContractDetail(@Field("method") String method,
                                                                  @Field("contractId") String contractId);

    /**
     * Only the method and paging fields are posted.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<ArrayList<Supplier>>> supplierList(@Field("method") String method,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("page") int page);
    /**
     * Posts only the method field and decodes an Integer payload.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Integer>> getVersionCode(@Field("method")String method);

    /**
     * The part name embeds escaped quotes, so Retrofit writes the Content-Disposition header as
     * name="uploadImage"; filename="head.png". The server therefore sees a file named head.png
     * whatever the content, and the RequestBody's media type becomes the part's Content-Type.
     */
    @Multipart
    @POST("/index")
    Observable<HttpResult<UploadFile>> upFile(@Part("method") RequestBody method,
                                              @Part("uploadImage\"; filename=\"head.png")RequestBody file);

    /**
     * The parameter named type is posted under the key name, next to code.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Integer>> getNotViewedOrderCount(@Field("method")String method,
                                                           @Field("code")String code,
                                                           @Field("name")String type);

    /**
     * The int parameter named code is posted as userId.
     */
    @FormUrlEncoded
    @POST("/index")
    Observable<HttpResult<Integer>> getNotViewedMessageCount(@Field("method")String method,
                                                           @Field("userId")int code);
}
