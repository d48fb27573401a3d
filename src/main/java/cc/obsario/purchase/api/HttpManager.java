/*
 * Gateway between the app's screens and the purchasing server, reached through one shared
 * instance. Every public request method first calls checkServer, which builds the Retrofit client
 * and the four service proxies on first use; if building failed, the subscriber gets onError and
 * no request is made. Otherwise the method asks a service for an Observable of the server's
 * response envelope. It maps that envelope through HttpResultFunc, so any code other than 200
 * becomes an APIException error and only the payload is passed on. toSubscribe then runs the call
 * on the IO scheduler and delivers results on the Android main thread. The client, its interceptor
 * and the service proxies are shared state, and setRetrofit discards the client so the next
 * request builds it again.
 */
package cc.obsario.purchase.api;

import android.content.Context;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Archives;
import cc.obsario.purchase.model.Banner;
import cc.obsario.purchase.model.CRRCBaseResult;
import cc.obsario.purchase.model.Collect;
import cc.obsario.purchase.model.Contacts;
import cc.obsario.purchase.model.Deliver;
import cc.obsario.purchase.model.DeliverData;
import cc.obsario.purchase.model.DeliverDetail;
import cc.obsario.purchase.model.DeliverMateriel;
import cc.obsario.purchase.model.DeliverNotice;
import cc.obsario.purchase.model.DemandRecommend;
import cc.obsario.purchase.model.GroupContacts;
import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.model.InquiryBuyerSheet;
import cc.obsario.purchase.model.Mail;
import cc.obsario.purchase.model.MailDetail;
import cc.obsario.purchase.model.Order;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.model.ProductCategory;
import cc.obsario.purchase.model.ProductDetailResult;
import cc.obsario.purchase.model.ProductFootprintGroup;
import cc.obsario.purchase.model.Purchase;
import cc.obsario.purchase.model.PurchaseFootprintGroup;
import cc.obsario.purchase.model.PurchaseInquiryOrder;
import cc.obsario.purchase.model.PurchaseItem;
import cc.obsario.purchase.model.PurchaseQuoteResult;
import cc.obsario.purchase.model.PurchaseSchedule;
import cc.obsario.purchase.model.RecommendDetail;
import cc.obsario.purchase.model.ShopInList;
import cc.obsario.purchase.model.ShopProfile;
import cc.obsario.purchase.model.ShopQualification;
import cc.obsario.purchase.model.SoonDeliver;
import cc.obsario.purchase.model.SoonDeliverNotice;
import cc.obsario.purchase.model.Statistics;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.SupplierMaterial;
import cc.obsario.purchase.model.UploadFile;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Used only through getInstance; the private constructor keeps other code from creating a second
 * copy with its own client and service proxies.
 */
public class HttpManager {

    /**
     * Default base URL, used only when the JVM system property server.host is not set; getRetrofit
     * reads that property every time it builds the client.
     */
    private static final String DOMAIN_SOURCE = "https://api.purchase.example";

    /**
     * Stays null until getRetrofit builds it. It is null again after setRetrofit, and it stays
     * null when building fails before the assignment; any null makes the next checkServer try a
     * fresh build.
     */
    private Retrofit mRetrofit;
    /**
     * The service proxies are created only in initServices, right after mRetrofit is assigned.
     * Public methods reach them only after checkServer returns true, which ensures the build has
     * already run.
     */
    private BaseService mBaseService;
    private ShopService mShopService;
    private ProductService mProductService;
    private PurchaseService mPurchaseService;

    private HttpManager() {
    }

    /**
     * Clears the cached client so the next request builds a new one, with a new CookiesInterceptor
     * holding the token App has at that moment. The service fields keep their old proxies until
     * that rebuild runs initServices and replaces them.
     */
    public void setRetrofit() {
        mRetrofit = null;
    }

    /**
     * Builds the client on first use with a 10 second connect timeout, 30 second read and write
     * timeouts, retry on connection failure and the token interceptor. If any step throws, for
     * example on an unparsable server.host value, the catch shows a long toast about an invalid
     * server address. A failure before the assignment leaves mRetrofit null, so null is returned
     * and checkServer fails the request.
     */
    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            synchronized (Retrofit.class) {
                // The application context is fetched before the try so the catch block still has
                // it for the toast.
                Context context = App.getInstance().getApplicationContext();
                try {
                    OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true);
                    // The token is read from App once, while the client is being built, and handed
                    // to the interceptor constructor.
                    httpClient.addInterceptor(new CookiesInterceptor(App.getInstance().getCRRCToken()));
                    OkHttpClient httpClientBuild = httpClient.build();
                    // The RxJava call adapter lets the service methods return Observables, and
                    // FastJson parses each response body into the envelope types. The base URL
                    // comes from server.host when that property is set, otherwise from
                    // DOMAIN_SOURCE.
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("server.host", DOMAIN_SOURCE))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//CallAdapter接口的实例，通过它来将默认的Call适配成Observable
                            .addConverterFactory(FastJsonConverterFactory.create())
                            .client(httpClientBuild)
                            .build();
                    // Must run after mRetrofit is assigned, because initServices calls create on
                    // it.
                    initServices();
                } catch (Exception e) {
                    ToastUtil.showLong(context, R.string.invalid_server_address);
                }
            }
        }
        return mRetrofit;
    }

    /**
     * Creates all four service proxies from the same client, so they share its timeouts,
     * interceptor and base URL.
     */
    private void initServices() {
        mBaseService = mRetrofit.create(BaseService.class);
        mShopService = mRetrofit.create(ShopService.class);
        mProductService = mRetrofit.create(ProductService.class);
        mPurchaseService = mRetrofit.create(PurchaseService.class);
    }

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first getInstance call, so
     * the instance is created lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }

    public static HttpManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Gate at the top of every public request method. It returns true when a client exists or can
     * be built now. Otherwise it sends an error straight to the subscriber and returns false, so
     * the caller builds no request but the subscriber still receives a terminal event.
     */
    private boolean checkServer(Subscriber subscriber) {
        if (getRetrofit() != null) {
            return true;
        }
        subscriber.onError(new Throwable("服务器地址格式错误！"));
        return false;
    }

    /**
     * Subscribing on the IO scheduler keeps the blocking HTTP call off the main thread. Observing
     * on the Android main thread lets onNext, onError and onCompleted touch views directly. Raw
     * types let any Observable and Subscriber pair through, so each caller must keep the mapped
     * type and the subscriber's type in step.
     */
    private void toSubscribe(Observable o, Subscriber s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Unwraps the server envelope. A thrown APIException inside map reaches the subscriber as
     * onError. Example: an envelope with code 500 and message M gives onError(APIException(500,
     * M)). A null envelope gives code 8888 with an empty message, and code 200 passes only the
     * data field on.
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
        @Override
        public T call(HttpResult<T> httpResult) {
            if (httpResult == null) {
                throw new APIException(8888, "");
            }
            if (httpResult.getCode() != 200) {
                throw new APIException(httpResult.getCode(), httpResult.getMessage());
            }
            return httpResult.getData();
        }
    }

    /**
     * Sends the username and password as given, with no checks or encoding here. On code 200 the
     * subscriber receives the User taken from the data field.
     */
    public void login(Subscriber<User> subscriber, String username, String password) {
        if (checkServer(subscriber)) {
            Observable observable = mBaseService.login("login", username, password)
                    .map(new HttpResultFunc<User>());
            toSubscribe(observable, subscriber);
        }
    }

    public void user(Subscriber<User> subscriber, int id) {
        if (checkServer(subscriber)) {
            Observable observable = mBaseService.user("myInfo", id)
                    .map(new HttpResultFunc<User>());
            toSubscribe(observable, subscriber);
        }
    }

    public void getHomeBanner(Subscriber<List<Banner>> subscriber) {
        if (checkServer(subscriber)) {
            Observable observable = mBaseService.getHomeBanner("advertInvoke")
                    .map(new HttpResultFunc<List<Banner>>());
            toSubscribe(observable, subscriber);
        }
    }

    public void feedback(Subscriber<Object> subscriber, String title,
                         String content, String phone) {
        if (checkServer(subscriber)) {
            // Reads the stored user from App and calls getId without a null check, so a user must
            // be stored before calling. The same holds for every method below that calls
            // getUser_2.
            User user = App.getInstance().getUser_2();
            Observable observable = mBaseService.feedback("feedBackAdd", user.getId(),
                    title, content, phone)
                    .map(new HttpResultFunc<Object>());
            toSubscribe(observable, subscriber);
        }
    }

    public void productList(Subscriber<List<Product>> subscriber, int pageNumber) {
        if (checkServer(subscriber)) {
            // Asks for recommended products ten per page. pageNumber is passed through unchanged,
            // so the caller must use the numbering base the server expects.
            toSubscribe(mProductService.pageList(
                    "recommendProducts",
                    10,
                    pageNumber)
                    .map(new HttpResultFunc<List<Product>>()), subscriber);
        }
    }


    public void supplierList(Subscriber<ArrayList<Supplier>> subscriber,
                             int pageNumber) {
        if (checkServer(subscriber)) {
            // Ten suppliers per page, with the page size sent before pageNumber.
            toSubscribe(mProductService.supplierList(
                    "getStore",
                    10,
                    pageNumber
            )
                    .map(new HttpResultFunc<ArrayList<Supplier>>()), subscriber);
        }

    }
    //采购方案详情

    public void purchaseScheduleDetail(Subscriber<PurchaseSchedule> subscriber, int id,//查询数据主键ID
                                       int type) {
        if (checkServer(subscriber)) {
            // The constant 10 is sent between id and type, following the parameter order of
            // purchaseScheduleDetail on the service.
            toSubscribe(mProductService.purchaseScheduleDetail(
                    "ecSourceDetail", id, 10, type)
                    .map(new HttpResultFunc<PurchaseSchedule>()), subscriber);
        }
    }

    //账户管理-我的供应商

    public void mySupplier(Subscriber<ArrayList<Supplier>> subscriber,
                           String keyword, Integer active, String orderBy) {
        // active is an Integer, so a caller may pass null for it as well as for keyword and
        // orderBy. No paging values are sent.
        if (checkServer(subscriber)) {
            toSubscribe(
                    mProductService.mySupplier("getSupplierList", keyword,
                            active, orderBy).map(new HttpResultFunc<ArrayList<Supplier>>()), subscriber);
        }
    }

    //账户管理-邀请供应商

    public void inviteSupplier(Subscriber<String> subscriber, int userId, String contacterName, String contacterMobile) {
        // userId is a primitive int, so it is always sent. The name and mobile strings are
        // forwarded as given.
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.inviteSupplier("toInvitation",
                    userId, contacterName, contacterMobile).map(new HttpResultFunc<String>()), subscriber);
        }
    }

    //账户管理-查看编辑供应商

    public void editSupplier(Subscriber<String> subscriber, String contacterId,
                             String contacterName, String contacterMobile, String contacterEmail,
                             String contacterAddress) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.editSupplier("editContacter",
                    contacterId, contacterName, contacterMobile, contacterEmail, contacterAddress).map(new HttpResultFunc<String>()), subscriber);
        }
    }

    //账户管理-采购记录--查询
    public void purchasingRecord(Subscriber<ArrayList<Order>> subscriber,
                                 int currentPage, String buyName, String orderBy) {
        if (checkServer(subscriber)) {
            // Ten records per page, with the page size placed before currentPage.
            toSubscribe(mProductService.purchasingRecord("purchasingRecord",
                    10, currentPage, buyName, orderBy).map(new HttpResultFunc<ArrayList<Order>>()), subscriber);
        }
    }

    //账户管理-档案--查询
    public void purchasingArchives(Subscriber<ArrayList<Archives>> subscriber,
                                   int pageNumber, String supplierName, String active) {
        if (checkServer(subscriber)) {
            // Same ten-per-page pattern, here filtered by supplierName and the active string.
            toSubscribe(mProductService.purchasingArchives("supplierQualified",
                    10, pageNumber, supplierName, active).map(new HttpResultFunc<ArrayList<Archives>>()), subscriber);
        }
    }

    //账户管理- --查询  供货范围
    public void purchasingMaterial(Subscriber<ArrayList<SupplierMaterial>> subscriber,
                                   int pageNumber, String productName, String partNo) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.purchasingMaterial("purSupplyScope", 10, pageNumber,
                    productName, partNo).map(new HttpResultFunc<ArrayList<SupplierMaterial>>()), subscriber);
        }
    }

    public void productDetail(Subscriber<ProductDetailResult> subscriber, int productId) {
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            toSubscribe(mProductService.detail("productDetail", user.getId(), productId)
                    .map(new HttpResultFunc<ProductDetailResult>()), subscriber);
        }
    }

    /**
     * This overload of productList sends pageNumber before the page size 10, the reverse of the
     * recommended-products overload. Each call follows its own service method's parameter order,
     * so keep these positions when editing.
     */
    public void productList(Subscriber<ArrayList<Product>> subscriber, int pageNumber,
                            String orderBySql, Integer state) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.productList(
                    "getProducts",
                    pageNumber,
                    10,
                    orderBySql,
                    state)
                    .map(new HttpResultFunc<ArrayList<Product>>()), subscriber);
        }
    }

    /**
     * Favourites are paged ten at a time for the stored user, with the page size placed before
     * pageNumber.
     */
    public void productListInFavorite(Subscriber<ArrayList<Product>> subscriber, int pageNumber) {
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            toSubscribe(mProductService.pageListInFavorite(
                    "productCollectList",
                    user.getId(),
                    10,
                    pageNumber)
                    .map(new HttpResultFunc<ArrayList<Product>>()), subscriber);
        }
    }

    /**
     * collect chooses the service method: true calls collect and false calls cancelCollect. Both
     * pass the stored user's id and the product id, and both go through the same unwrapping and
     * threading.
     */
    public void productUpdateCollect(Subscriber<Object> subscriber, int commdityId, boolean collect) {
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            Observable observable;
            if (collect) {
                observable = mProductService.collect(
                        "productCollect",
                        user.getId(),
                        commdityId)
                        .map(new HttpResultFunc<Object>());
            } else {
                observable = mProductService.cancelCollect(
                        "cancelProductCollection",
                        user.getId(),
                        commdityId)
                        .map(new HttpResultFunc<Object>());
            }
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * The constant 5 is sent ahead of the caller's size, and both go to categoryList in that
     * order.
     */
    public void productCategoryList(Subscriber<ArrayList<ProductCategory>> subscriber, int size) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.categoryList(
                    "getRecommendCates",
                    5,
                    size)
                    .map(new HttpResultFunc<ArrayList<ProductCategory>>()), subscriber);
        }
    }

    /**
     * Sends the page size 10 first, then shopId, pageNumber and orderBySql, in the service
     * method's order.
     */
    public void productListByShop(Subscriber<ArrayList<Product>> subscriber,
                                  int shopId, int pageNumber, String orderBySql) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.pageListByShop(
                    "getStoreProductList",
                    10,
                    shopId,
                    pageNumber,
                    orderBySql)
                    .map(new HttpResultFunc<ArrayList<Product>>()), subscriber);
        }
    }

    /**
     * Footprint groups are requested five per page, unlike the ten used by most product lists
     * here.
     */
    public void productListInFootprint(Subscriber<ArrayList<ProductFootprintGroup>> subscriber, int pageNumber) {
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            toSubscribe(mProductService.pageListInFootprint(
                    "productFootprintList",
                    user.getId(),
                    5,
                    pageNumber)
                    .map(new HttpResultFunc<ArrayList<ProductFootprintGroup>>()), subscriber);
        }
    }

    /**
     * Every filter is forwarded as given, and orderState is an Integer so it can be null. Ten
     * orders per page.
     */
    public void orderList(Subscriber<List<Order>> subscriber, int pageNumber,
                          String orderNo, Integer orderState,
                          String startDate, String endDate, String sort) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.orderList(
                    "purOrderList",
                    10,
                    pageNumber,
                    orderNo,
                    orderState,
                    startDate,
                    endDate,
                    sort).map(new HttpResultFunc<List<Order>>()), subscriber);
        }
    }

    /**
     * Uses a raw HttpResultFunc and raw Subscriber, so the data field passes on untyped. This
     * overload takes (String, int); the overload further down takes (int, String) and calls a
     * different service method.
     */
    public void sendOrder(Subscriber subscriber, String orderId, int orderState) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.sendOrder("purSaveOrder", orderId, orderState)
                    .map(new HttpResultFunc()), subscriber);
        }
    }

    /**
     * Supplier-side order list, with the same paging and filters as orderList but no sort value.
     */
    public void supplierOrderList(Subscriber<List<Order>> subscriber,
                                  int pageNumber, String orderNo,
                                  Integer orderState, String startDate, String endDate) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.supplierOrderList(
                    "supOrder",
                    10,
                    pageNumber,
                    orderNo,
                    orderState,
                    startDate,
                    endDate).map(new HttpResultFunc<List<Order>>()), subscriber);
        }
    }

    /**
     * Makes two chained requests. upFile sends the file, and its envelope is unwrapped to an
     * UploadFile. flatMap then sends that file's URI with userId and orderId to setAttachPath. A
     * non-200 upload makes HttpResultFunc throw before flatMap, so the second request is never
     * sent and the subscriber gets the upload error.
     */
    public void uploadImage(Subscriber<String> subscriber, final int userId, final String orderId,
                            RequestBody query, RequestBody file) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.upFile(query, file)
                    .map(new HttpResultFunc<UploadFile>())
                    .flatMap(new Func1<UploadFile, Observable<HttpResult<String>>>() {
                        @Override
                        public Observable<HttpResult<String>> call(UploadFile uploadFile) {
                            // userId and orderId are declared final because this anonymous Func1
                            // captures them.
                            return mProductService.setAttachPath("updatePurOrderState", userId, orderId, uploadFile.getUri());
                        }
                    }).map(new HttpResultFunc<String>()), subscriber);
        }
    }

    /**
     * Makes the same setAttachPath call as the second step of uploadImage, but sends a null
     * attachment path held in a String-typed local.
     */
    public void sendOrder(Subscriber<String> subscriber, int userId, String orderId) {
        if (checkServer(subscriber)) {
            String request = null;
            toSubscribe(mProductService.setAttachPath("updatePurOrderState", userId, orderId, request)
                    .map(new HttpResultFunc<String>()), subscriber);
        }
    }

    /**
     * Sends the order number with an optional date range, and the result is parsed as a list of
     * orders.
     */
    public void purchaseOrderDetail(Subscriber<ArrayList<Order>> subscriber, String orderNo,
                                    String startDate, String endDate) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.purchaseOrderDetail(
                    "purOrder",
                    orderNo,
                    startDate,
                    endDate
            ).map(new HttpResultFunc<ArrayList<Order>>()), subscriber);
        }
    }

    /**
     * Sends only the order number; getSupplierOrderDetail further down uses the same first
     * argument and adds a supplier code.
     */
    public void supplierOrderDetail(Subscriber<ArrayList<Order>> subscriber, String orderNo) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.supplierOrderDetail("supOrder", orderNo)
                    .map(new HttpResultFunc<ArrayList<Order>>()), subscriber);
        }
    }

    /**
     * nextAction is forwarded unchanged, and no paging values are sent.
     */
    public void buyerList(Subscriber<ArrayList<PurchaseItem>> subscriber, String nextAction) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.buyerList("buyProductList", nextAction)
                    .map(new HttpResultFunc<ArrayList<PurchaseItem>>()), subscriber);
        }
    }

    /**
     * Sends pageNumber followed by the constant 10 twice, in the parameter order of pageList on
     * the shop service.
     */
    public void shopList(Subscriber<ArrayList<ShopInList>> subscriber, int pageNumber, String orderBySql) {
        if (checkServer(subscriber)) {
            toSubscribe(mShopService.pageList(
                    "getflagshipStore",
                    pageNumber,
                    10,
                    10,
                    orderBySql)
                    .map(new HttpResultFunc<ArrayList<ShopInList>>()), subscriber);
        }
    }

    /**
     * Favourite shops are paged ten at a time for the stored user.
     */
    public void shopListInFavorite(Subscriber<ArrayList<ShopInList>> subscriber, int pageNumber) {
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            toSubscribe(mShopService.pageListInFavorite(
                    "storeCollectList",
                    user.getId(),
                    10,
                    pageNumber)
                    .map(new HttpResultFunc<ArrayList<ShopInList>>()), subscriber);
        }
    }

    /**
     * Sends the stored user's id and the shop id, and the subscriber receives the parsed Collect.
     */
    public void shopCollectStatus(Subscriber<Collect> subscriber, final int shopId) {
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            toSubscribe(mShopService.collectStatus(
                    "isMemberCollectionStore",
                    user.getId(),
                    shopId)
                    .map(new HttpResultFunc<Collect>()), subscriber);
        }
    }

    /**
     * Same branch as productUpdateCollect: true calls collect and false calls cancelCollect on the
     * shop service, each with the user id and shop id.
     */
    public void shopUpdateCollect(Subscriber<Object> subscriber, int shopId, boolean collect) {
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            Observable observable;
            if (collect) {
                observable = mShopService.collect(
                        "sellerCollect",
                        user.getId(),
                        shopId)
                        .map(new HttpResultFunc<Object>());
            } else {
                observable = mShopService.cancelCollect(
                        "cannelSellerCollect",
                        user.getId(),
                        shopId)
                        .map(new HttpResultFunc<Object>());
            }
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * One request, keyed only by shopId, returning a list of qualifications.
     */
    public void shopQualifications(Subscriber<ArrayList<ShopQualification>> subscriber, int shopId) {
        if (checkServer(subscriber)) {
            toSubscribe(mShopService.getQualifications("getStoreCompanyQualificationList", shopId)
                    .map(new HttpResultFunc<ArrayList<ShopQualification>>()), subscriber);
        }
    }

    /**
     * One request, keyed only by shopId, returning the shop profile.
     */
    public void shopProfile(Subscriber<ShopProfile> subscriber, int shopId) {
        if (checkServer(subscriber)) {
            toSubscribe(mShopService.getProfile("serachSellerBriefing", shopId)
                    .map(new HttpResultFunc<ShopProfile>()), subscriber);
        }
    }

    /**
     * sourceStatus is a primitive int, so a status value is always sent. The page size 10 precedes
     * pageNumber here.
     */
    public void purchaseList(Subscriber<ArrayList<Purchase>> subscriber,
                             String sourceNo, String startDate, String endDate, int sourceStatus,
                             String orderBySql, int pageNumber) {
        if (checkServer(subscriber)) {
            Observable observable = mPurchaseService.pageList(
                    "ecSourceList",
                    sourceNo,
                    startDate,
                    endDate,
                    sourceStatus,
                    orderBySql,
                    10,
                    pageNumber)
                    .map(new HttpResultFunc<ArrayList<Purchase>>());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Five footprint groups per page for the stored user, matching productListInFootprint.
     */
    public void purchaseListInFootprint(Subscriber<ArrayList<PurchaseFootprintGroup>> subscriber, int pageNumber) {
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            Observable observable = mPurchaseService.pageListInFootprint(
                    "sourceschemeFootprintList",
                    user.getId(),
                    5,
                    pageNumber)
                    .map(new HttpResultFunc<ArrayList<PurchaseFootprintGroup>>());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Sends only detailID and pageNumber, with no page size.
     */
    public void purchaseProductQuoteList(Subscriber<PurchaseQuoteResult> subscriber, int detailID, int pageNumber) {
        if (checkServer(subscriber)) {
            toSubscribe(mPurchaseService.purchaseProductQuoteList("getPurProductReqList", detailID, pageNumber)
                    .map(new HttpResultFunc<PurchaseQuoteResult>()), subscriber);
        }
    }

    /**
     * A null role does not throw, because equals is called on the constant; such a user takes the
     * non-buyer branch. Example: a buyer with id 42 sends (42, null), and a supplier whose shop id
     * is 7 sends (null, 7).
     */
    public void purchaseInquiryList(Subscriber<ArrayList<InquiryBuyerSheet>> subscriber, int pageNumber, String sheetNo, int state) {
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            boolean isBuyer = "CRRCPUR_BUYER".equals(user.getRole());
            toSubscribe(mPurchaseService.pageInquiryBuyerList("enquirySheetList",
                    //采购商用user主键
                    isBuyer ? user.getId() : null,
                    //供应商用shopId
                    isBuyer ? null : user.getShopId(),
                    pageNumber, sheetNo, 10, state)
                    .map(new HttpResultFunc<ArrayList<InquiryBuyerSheet>>()), subscriber);
        }
    }

    /**
     * Uses the same first argument as purchaseInquiryList but goes through a different service
     * method keyed by childSheetNo.
     */
    public void inquirySheetDetail(Subscriber<ArrayList<InquiryBuyerSheet>> subscriber, String childSheetNo) {
        if (checkServer(subscriber)) {
            toSubscribe(mPurchaseService.inquirySheetDetail("enquirySheetList", childSheetNo)
                    .map(new HttpResultFunc<ArrayList<InquiryBuyerSheet>>()), subscriber);
        }
    }

    /**
     * Five inquiry orders per page, sending the stored user's id with the status filter.
     */
    public void purchaseInquiryOrderList(Subscriber<ArrayList<PurchaseInquiryOrder>> subscriber,
                                         int pageNumber, int status) {
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            toSubscribe(mPurchaseService.pageInquirySupplierList(
                    "getSellerEnquirySheetList",
                    user.getId(),
                    pageNumber, 5, status)
                    .map(new HttpResultFunc<ArrayList<PurchaseInquiryOrder>>()), subscriber);
        }
    }

    /**
     * 历史采购需求
     */
    public void supplierDemandRecommend(Subscriber<ArrayList<DemandRecommend>> subscriber, int pageNumber, String shopId) {
        // shopId is a String here, unlike the int shopId taken by the shop methods.
        if (checkServer(subscriber)) {
            // Page size 10, the full page the recommendation lists count on. shopId is passed as a
            // string.
            toSubscribe(mProductService.supplierDemandRecommend(
                    "supplierDemandRecommend",
                    10,
                    pageNumber,
                    shopId)
                    .map(new HttpResultFunc<ArrayList<DemandRecommend>>()), subscriber);
        }
    }

    /**
     * Sends the same first argument as purchaseScheduleDetail but through a different service
     * method, and the body is parsed into RecommendDetail.
     */
    public void supplierRecommendDetail(Subscriber<RecommendDetail> subscriber, int keyId, int itemId, int pageNumber) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.supplierRecommendDetail("ecSourceDetail", keyId, itemId, pageNumber)
                    .map(new HttpResultFunc<RecommendDetail>()), subscriber);
        }
    }

    /**
     * 采购方个人中心--消息中心，收信箱，发信箱
     */
    public void purchaseMailList(Subscriber<ArrayList<Mail>> subscriber, int userId,
                                 String orderBySql, int pageNumber, boolean isSend,
                                 int type, String noticeId) {
        // isSend picks the sent or received list, and mail comes twenty per page. Type 0 adds the
        // filter value "3", while any other type sends null. Example: isSend false with type 0
        // asks getInboxList with "3"; isSend true with type 1 asks getPurSendList with null.
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.purchaseMailList(
                    isSend ? "getPurSendList" : "getInboxList", userId, orderBySql, 20, pageNumber,
                    type == 0 ? "3" : null,
                    noticeId
            ).map(new HttpResultFunc<ArrayList<Mail>>()), subscriber);
        }
    }

    /**
     * Sends userId and noticeId through sendAgainMail, and the subscriber receives the unwrapped
     * string.
     */
    public void sendAgainMail(Subscriber<String> subscriber, int userId, String noticeId) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.sendAgainMail("SendNoticeAgain", userId, noticeId)
                    .map(new HttpResultFunc<String>()), subscriber);
        }
    }

    /**
     * isSend picks the folder: true deletes from outboxDel and false from inboxDel.
     */
    public void deleteMail(Subscriber<String> subscriber, String noticeId, boolean isSend) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.deleteMail(isSend ? "outboxDel" : "inboxDel", noticeId)
                    .map(new HttpResultFunc<String>()), subscriber);
        }
    }

    public void supplierMailList(Subscriber<ArrayList<Mail>> subscriber, int userId,
                                 String orderBySql, int pageNumber, int type, boolean isSend) {
        // Supplier counterpart of purchaseMailList, with the same twenty-per-page size and the
        // same type 0 to "3" rule, but no noticeId.
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.supplierMailList(
                    isSend ? "getSellerSendList" : "getSellerInboxList",
                    userId,
                    orderBySql, 20, pageNumber,
                    type == 0 ? "3" : null
            ).map(new HttpResultFunc<ArrayList<Mail>>()), subscriber);
        }
    }

    public void deleteSupplierMail(Subscriber<String> subscriber, String noticeId, boolean isSend) {
        if (checkServer(subscriber)) {
            // Same isSend branching as deleteMail, but with the seller folder values and the
            // supplier service method.
            toSubscribe(mProductService.deleteSupplierMail(isSend ? "sellerOutboxDel" : "sellerInboxDel",
                    noticeId)
                    .map(new HttpResultFunc<String>()), subscriber);
        }
    }

    public void mailDetail(Subscriber<MailDetail> subscriber,
                           int userId, String noticeId, boolean isSend) {
        // The endpoint follows the stored user's role, while the folder string follows isSend.
        // userId comes from the caller, not from the stored user.
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            boolean isBuyer = "CRRCPUR_BUYER".equals(user.getRole());
            toSubscribe(mProductService.mailDetail(isBuyer ? "getNoticeById" : "getSellerNoticeById",
                    userId, noticeId, isSend ? "outbox" : "inbox")
                    .map(new HttpResultFunc<MailDetail>()), subscriber);
        }
    }

    public void getSupplier(Subscriber<Supplier> subscriber,
                            String contacterid, String supplierid) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.getsupplier("getSupplier", contacterid, supplierid)
                    .map(new HttpResultFunc<Supplier>()), subscriber);
        }
    }

    public void getNotViewedOrderCount(Subscriber<Integer> subscriber, boolean isBuyer,
                                       String userId, String shopId) {
        // Unlike mailDetail, the caller decides the role through isBuyer. Both userId and shopId
        // are sent whatever the role.
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.getNotViewedOrderCount(
                    isBuyer ? "unsentOrder" : "unconfirmedOrder",
                    userId, shopId)
                    .map(new HttpResultFunc<Integer>()), subscriber);
        }
    }

    public void getNotViewedMessageCount(Subscriber<Integer> subscriber, boolean isBuyer, int userId) {
        // isBuyer picks the buyer or supplier unread-message count, and the subscriber receives
        // the count as an Integer.
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.getNotViewedMessageCount(
                    isBuyer ? "unviewedMessage" : "supUnviewedMessage",
                    userId)
                    .map(new HttpResultFunc<Integer>()), subscriber);
        }
    }

    public void resetPwd(Subscriber<Object> subscriber, String oldPwd, String newPwd) {
        // Sends the stored user's id with the old and new passwords as given.
        if (checkServer(subscriber)) {
            User user = App.getInstance().getUser_2();
            toSubscribe(mBaseService.resetPwd(
                    "changePwd",
                    user.getId(),
                    oldPwd,
                    newPwd)
                    .map(new HttpResultFunc<Object>()), subscriber);
        }
    }

    public void getSupplierOrderDetail(Subscriber<ArrayList<Order>> subscriber, String orderNo,
                                       String supplierCode) {
        // Sends orderNo and supplierCode together, and the result is parsed as a list of orders.
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.getSupplierOrderDetail("supOrder", orderNo, supplierCode)
                    .map(new HttpResultFunc<ArrayList<Order>>()), subscriber);
        }
    }

    public void getStatistics(Subscriber<Statistics> subscriber, String orderCommodity) {
        // orderCommodity is the only filter, and the result is parsed into Statistics.
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.getStatistics("purOrderStatistics", orderCommodity)
                    .map(new HttpResultFunc<Statistics>()), subscriber);
        }
    }

    public void uploadFile(Subscriber<ArrayList<UploadFile>> subscriber,
                           List<MultipartBody.Part> files, RequestBody orderNo) {
        // A single multipart request, unlike the two-step uploadImage, whose unwrapped data is
        // parsed as a list of UploadFile.
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.uploadFile(files, orderNo)
                    .map(new HttpResultFunc<ArrayList<UploadFile>>()), subscriber);
        }
    }

    public void saveOrder(Subscriber<String> subscriber, boolean isBuyer, int userId, String orderNo) {
        if (checkServer(subscriber)) {
            // isBuyer picks purSendOrder or supAffirmOrder, with the same userId and orderNo sent
            // in both cases.
            toSubscribe(mProductService.saveOrder(isBuyer ? "purSendOrder" : "supAffirmOrder", userId, orderNo)
                    .map(new HttpResultFunc<String>()), subscriber);
        }
    }

    public void deliverList(Subscriber<CRRCBaseResult<ArrayList<Deliver>>> subscriber, String searchKeyword,
                            String startDate, String endDate, int currentPage, int status) {
        // HttpResultFunc strips only the outer HttpResult, so the subscriber still receives a
        // CRRCBaseResult and must read the list from it. The stored user's role picks the buyer or
        // supplier list.
        if (checkServer(subscriber)) {
            boolean isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
            toSubscribe(mProductService.deliverList(
                    isBuyer ? "cPurInvoice" : "supInvoiceList", searchKeyword,
                    startDate, endDate, currentPage, status)
                    .map(new HttpResultFunc<CRRCBaseResult<ArrayList<Deliver>>>()), subscriber);
        }
    }

    //未送货列表
    public void notDeliverDetail(Subscriber<DeliverDetail> subscriber, String orderNo, int currentPage) {
        // Shares its first argument with arrivedDeliverDetail. The two differ in the service
        // method called and in the type the body is parsed into.
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.deliverNotDeliverDetail("purInvoiceDetail", orderNo, currentPage)
                    .map(new HttpResultFunc<DeliverDetail>()), subscriber);
        }
    }

    //已送达详情列表
    public void arrivedDeliverDetail(Subscriber<DeliverNotice> subscriber, String orderNo, int currentPage) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.arrivedDeliverDetail("purInvoiceDetail", orderNo, currentPage)
                    .map(new HttpResultFunc<DeliverNotice>()), subscriber);
        }
    }

    //采购商签收、供应商确认
    public void savedDeliverDetail(Subscriber<String> subscriber, String invoiceId, String remark, boolean isConfirm) {
        // isConfirm true sends confirmInvoice and false sends signInvoice. savedDeliverNotice
        // reuses the same service method with supSendInvoice.
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.saveDeliverDetail(
                    isConfirm ? "confirmInvoice" : "signInvoice", invoiceId, remark)
                    .map(new HttpResultFunc<String>()), subscriber);
        }

    }

    //获取送货单状态
    public void getDeliverStatus(Subscriber<Integer> subscriber, String invoiceNo) {
        if (checkServer(subscriber)) {
            // The status comes back as an Integer parsed from the data field.
            toSubscribe(mProductService.getDeliverStatus("getInvoiceStatus", invoiceNo)
                    .map(new HttpResultFunc<Integer>()), subscriber);
        }
    }

    //待签收
    public void signList(Subscriber<DeliverData> subscriber, String searchKeyword, String startDate, String endDate, int currentPage, int status) {
        if (checkServer(subscriber)) {
            // The role check works like the one in deliverList, but here the data field is parsed
            // directly into DeliverData.
            boolean isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
            toSubscribe(mProductService.getSignList(
                    isBuyer ? "signInvoiceList" : "supSignInvoiceList",
                    searchKeyword, startDate, endDate, currentPage, status)
                    .map(new HttpResultFunc<DeliverData>()), subscriber);
        }
    }

    public void getDeliverStatusByNo(Subscriber<HashMap<String, String>> subscriber, String noticeId, int status) {
        if (checkServer(subscriber)) {
            // The data field is parsed into a string-to-string map.
            toSubscribe(mProductService.getDeliverStatusByNo("getInvoiceIdAndStatus", noticeId, status)
                    .map(new HttpResultFunc<HashMap<String, String>>()), subscriber);
        }
    }

    //即将送货
    public void soonDeliverList(Subscriber<ArrayList<SoonDeliver>> subscriber, String searchKeyword, String startDate, int currentPage, int status) {
        if (checkServer(subscriber)) {
            // Unlike deliverList, this sends only a start date, with no end date.
            toSubscribe(mProductService.soonDeliverList("supInvoiceNoitceList", searchKeyword, startDate, currentPage, status)
                    .map(new HttpResultFunc<ArrayList<SoonDeliver>>()), subscriber);
        }
    }

    //送货单详情
    public void sendDeliverDetail(Subscriber<SoonDeliverNotice> subscriber, String deliverNo, String searchKeyword,
                                  int type) {
        if (checkServer(subscriber)) {
            // type decides which of the two query slots carries searchKeyword, and the other slot
            // gets null. Example: type 2 with keyword K sends (null, K), while type 1 sends (K,
            // null).
            toSubscribe(mProductService.sendDeliverDetail("supInvoiceDetail", deliverNo,
                    type != 2 ? searchKeyword : null, type != 2 ? null : searchKeyword)
                    .map(new HttpResultFunc<SoonDeliverNotice>()), subscriber);
        }
    }

    //通知发货   物料列表
    public void getDeliverMaterialList(Subscriber<ArrayList<DeliverMateriel>> subscriber,
                                       String orderNo, String purFirm,
                                       String purchaserName, int currentPage, int changePage) {
        if (checkServer(subscriber)) {
            // All five filter and paging values are passed through in order. currentPage and
            // changePage are both primitive ints, so both are always sent.
            toSubscribe(mProductService.getDeliverMaterialList(
                    "invoiceOrderItems",
                    orderNo,
                    purFirm,
                    purchaserName,
                    currentPage,
                    changePage)
                    .map(new HttpResultFunc<ArrayList<DeliverMateriel>>()), subscriber);
        }
    }

    //供应商送货

    public void savedDeliverNotice(Subscriber<String> subscriber, String noticeId, String remark) {
        if (checkServer(subscriber)) {
            // Reuses saveDeliverDetail with supSendInvoice instead of the confirm or sign value.
            toSubscribe(mProductService.saveDeliverDetail(
                    "supSendInvoice",
                    noticeId, remark)
                    .map(new HttpResultFunc<String>()), subscriber);
        }

    }

    //供应商送货详情
    public void getDeliverDetail(Subscriber<SoonDeliverNotice> subscriber, String orderNo, int currentPage) {
        if (checkServer(subscriber)) {
            // This method, supNotSignDeliverDetail and supNotDeliverDetail all send supInvoice.
            // They differ only in the service method called and the parsed type.
            toSubscribe(mProductService.getDeliverDetail("supInvoice", orderNo, currentPage)
                    .map(new HttpResultFunc<SoonDeliverNotice>()), subscriber);
        }
    }

    //供应商未签收详情
    public void supNotSignDeliverDetail(Subscriber<DeliverNotice> subscriber, String orderNo, int currentPage) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.supNotSignDeliverDetail("supInvoice", orderNo, currentPage)
                    .map(new HttpResultFunc<DeliverNotice>()), subscriber);
        }
    }

    //供应商未送货详情
    public void supNotDeliverDetail(Subscriber<DeliverDetail> subscriber, String orderNo, int currentPage) {
        if (checkServer(subscriber)) {
            // Calls the same service method as notDeliverDetail, but with the supplier value
            // supInvoice; both parse into DeliverDetail.
            toSubscribe(mProductService.deliverNotDeliverDetail("supInvoice", orderNo, currentPage)
                    .map(new HttpResultFunc<DeliverDetail>()), subscriber);
        }
    }

    public void sendGoods(Subscriber<String> subscriber, String noticeId, String remark) {
        if (checkServer(subscriber)) {
            // Sends the notice id and remark through sendGoods with deliveryCPurInvoice.
            toSubscribe(mProductService.sendGoods(
                    "deliveryCPurInvoice",
                    noticeId, remark)
                    .map(new HttpResultFunc<String>()), subscriber);
        }
    }

    public void getContactList(Subscriber<ArrayList<Contacts>> subscriber, String id) {
        if (checkServer(subscriber)) {
            // getContactList and getRecentContactList call the same service method and differ only
            // in the first argument.
            toSubscribe(mProductService.getContactList("contactsList", id)
                    .map(new HttpResultFunc<ArrayList<Contacts>>()), subscriber);
        }
    }

    public void getRecentContactList(Subscriber<ArrayList<Contacts>> subscriber, String id) {
        if (checkServer(subscriber)) {
            toSubscribe(mProductService.getContactList("recentContacts", id)
                    .map(new HttpResultFunc<ArrayList<Contacts>>()), subscriber);
        }
    }

    public void getGroupContactList(Subscriber<ArrayList<GroupContacts>> subscriber, String id) {
        if (checkServer(subscriber)) {
            // Uses the same id argument as the contact lists, but the body is parsed into groups
            // of contacts.
            toSubscribe(mProductService.getGroupContactList("contactsGroup", id)
                    .map(new HttpResultFunc<ArrayList<GroupContacts>>()), subscriber);
        }
    }

    public void sendNotice(Subscriber<String> subscriber, String receivers, String content) {
        if (checkServer(subscriber)) {
            // receivers is a single string, so the caller joins several recipients before calling.
            toSubscribe(mProductService.sendNotice("sendNotice", receivers, content)
                    .map(new HttpResultFunc<String>()), subscriber);
        }
    }


    public void getPurchaseOrderList(Subscriber<List<Order>> subscriber, String supplierCode,
                                     String purchaserCode, String buyName, String proxyRoll, boolean isPurchaser) {
        if (checkServer(subscriber)) {
            // Asks for page 1 with a page size of 100000, so one response carries up to that many
            // orders. isPurchaser only changes the role string sent.
            toSubscribe(mProductService.getPurchaseOrderList(
                    "pageSupplierCodeAndPurchaserCodeAndBuyNameOrderByCreateTimeDesc",
                    supplierCode,
                    purchaserCode,
                    buyName,
                    proxyRoll,
                    isPurchaser ? "purchaser" : "supplier",
                    100000, 1)
                    .map(new HttpResultFunc<List<Order>>()), subscriber);
        }
    }

}
