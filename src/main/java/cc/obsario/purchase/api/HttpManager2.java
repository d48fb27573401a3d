/*
 * Turns each purchase and approval endpoint of AuditService into a call that runs in the
 * background and reports back on the main thread, all sharing one Retrofit client that is built
 * only when first needed. Every public method follows the same path. checkServer makes getRetrofit
 * build the client and service if needed, or fails the caller's Subscriber when that is
 * impossible. The AuditService Observable is then mapped through HttpResultFunc, which unwraps the
 * HttpResult envelope or throws APIException. Last, toSubscribe runs the request on the io
 * scheduler and delivers the outcome on the Android main thread. The single instance shares
 * mRetrofit and mAuditService across all calls, and setRetrofit drops the client so the next
 * request rebuilds it from the current server address.
 */
package cc.obsario.purchase.api;

import android.content.Context;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.AddSupplier;
import cc.obsario.purchase.model.AddSupplierPrice;
import cc.obsario.purchase.model.ApprovalLevel;
import cc.obsario.purchase.model.ApprovalNode;
import cc.obsario.purchase.model.Approved;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.AuditInfo;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.BasisPackToBid;
import cc.obsario.purchase.model.BidBillDetail;
import cc.obsario.purchase.model.BidCommentList;
import cc.obsario.purchase.model.BidList;
import cc.obsario.purchase.model.BidMaterialInfo;
import cc.obsario.purchase.model.BidNotify;
import cc.obsario.purchase.model.BidPurchase;
import cc.obsario.purchase.model.BidQuote;
import cc.obsario.purchase.model.BidQuoteInfo;
import cc.obsario.purchase.model.BidReportList;
import cc.obsario.purchase.model.BidTable;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.BillTypeList;
import cc.obsario.purchase.model.ChangePrice;
import cc.obsario.purchase.model.Clarify;
import cc.obsario.purchase.model.CommentBid;
import cc.obsario.purchase.model.ComparisonPrice;
import cc.obsario.purchase.model.Contract;
import cc.obsario.purchase.model.ContractDetail;
import cc.obsario.purchase.model.ContractElements;
import cc.obsario.purchase.model.ContractEntry;
import cc.obsario.purchase.model.Enroll;
import cc.obsario.purchase.model.EnrollInfo;
import cc.obsario.purchase.model.FrameWorkProtocol;
import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.model.InquireBaseInfo;
import cc.obsario.purchase.model.InquirePrice;
import cc.obsario.purchase.model.InquireProduct;
import cc.obsario.purchase.model.LoyoutContractInfo;
import cc.obsario.purchase.model.MarkToMarkInfo;
import cc.obsario.purchase.model.MaterialPrice;
import cc.obsario.purchase.model.NoticeText;
import cc.obsario.purchase.model.ParityTurnEnquiryInfo;
import cc.obsario.purchase.model.PreTrial;
import cc.obsario.purchase.model.PreTrialDetail;
import cc.obsario.purchase.model.ProductName;
import cc.obsario.purchase.model.ProtocolPurchase;
import cc.obsario.purchase.model.PurchaseApply;
import cc.obsario.purchase.model.PurchaseItem;
import cc.obsario.purchase.model.QuotationInfo;
import cc.obsario.purchase.model.QuotationPurchase;
import cc.obsario.purchase.model.QuoteList;
import cc.obsario.purchase.model.RecordDetail;
import cc.obsario.purchase.model.RecordList;
import cc.obsario.purchase.model.Reversal;
import cc.obsario.purchase.model.RollBack;
import cc.obsario.purchase.model.ScrapBid;
import cc.obsario.purchase.model.ScrapPackage;
import cc.obsario.purchase.model.SeeContract;
import cc.obsario.purchase.model.SeekSource;
import cc.obsario.purchase.model.SeekSourceDetail;
import cc.obsario.purchase.model.SourceChange;
import cc.obsario.purchase.model.SourceScheme;
import cc.obsario.purchase.model.StockOrderList;
import cc.obsario.purchase.model.Summary;
import cc.obsario.purchase.model.SupplierAudit;
import cc.obsario.purchase.model.Table;
import cc.obsario.purchase.model.TenderAlterationInfo;
import cc.obsario.purchase.model.TenderList;
import cc.obsario.purchase.model.TodoCount;
import cc.obsario.purchase.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
 * Reached only through getInstance. The private constructor keeps other code from creating a
 * second holder of the client, so every screen shares the same client and service objects.
 */
public class HttpManager2 {
    /**
     * Null until the first successful build and again after setRetrofit. getRetrofit treats null
     * as "build now", and checkServer treats null after a build attempt as an unusable server
     * address.
     */
    private Retrofit mRetrofit;
    /**
     * Created from mRetrofit in initServices and replaced whenever the client is rebuilt. Every
     * wrapper below reads it only after checkServer has returned true.
     */
    private AuditService mAuditService;

    /**
     * Does no work, so creating the instance never touches the network configuration. The client
     * is built lazily on the first request instead.
     */
    private HttpManager2() {
    }

    /**
     * Clears the cached client but leaves mAuditService as it is. The next wrapper call goes
     * through checkServer into getRetrofit, which sees null and rebuilds both the client and the
     * service from the current "server.audit" property. Call it after that property changes so
     * later requests use the new address. Observables already created keep using the old service.
     */
    public void setRetrofit(){
        mRetrofit = null;
    }
    /**
     * Returns the cached client, or builds it on first use or after setRetrofit. Returns null when
     * the build threw. The lock on Retrofit.class stops two threads from running the build block
     * at the same time.
     */
    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            synchronized (Retrofit.class) {
                // The context is taken before the try so the catch block can show its toast with
                // it.
                Context context = App.getInstance().getApplicationContext();
                try {
                    // Connecting may take up to 10 seconds, and each read or write up to 30
                    // seconds. retryOnConnectionFailure lets OkHttp retry a failed connection
                    // attempt on its own before the error reaches any subscriber.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                    // baseUrl reads the system property "server.audit" and falls back to the
                    // built-in default when it is unset. A malformed value makes Retrofit's
                    // builder throw, which lands in the catch and leaves mRetrofit null. The
                    // RxJava call adapter lets AuditService methods return Observable.
                    // FastJsonConverterFactory, from this package, turns response bodies into the
                    // HttpResult types that HttpResultFunc unwraps.
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("server.audit", "http://ec.purchase.example"))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(FastJsonConverterFactory.create())
                            .client(okHttpClient)
                            .build();
                    // Runs only after mRetrofit has been assigned, because initServices creates
                    // the service from that field.
                    initServices();
                } catch (Exception e) {
                    // On failure the user sees the invalid-server-address toast and getRetrofit
                    // returns null. checkServer then fails the pending request instead of using
                    // the service.
                    ToastUtil.showLong(context, R.string.invalid_server_address);
                }
            }
        }
        return mRetrofit;
    }

    /**
     * Creates the AuditService proxy from the current mRetrofit. Retrofit builds each HTTP call
     * from the annotations on that interface.
     */
    private void initServices() {
        mAuditService = mRetrofit.create(AuditService.class);
    }

    /**
     * Returns the one shared instance. The holder class, and with it INSTANCE, is initialized on
     * the first call here, and JVM class initialization makes that construction happen exactly
     * once even with concurrent callers.
     */
    public static HttpManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Putting the field in its own nested class delays construction until getInstance first
     * touches it, with no explicit locking needed.
     */
    private static class SingletonHolder {
        private static final HttpManager2 INSTANCE = new HttpManager2();
    }

    /**
     * 用来统一处理服务器地址格式的地方
     *
     * @param subscriber
     * @return
     */
    private boolean checkServer(Subscriber subscriber) {
        // getRetrofit is the step that actually builds the client, so any wrapper call is enough
        // to set everything up. No separate init call is required beforehand.
        if (getRetrofit() != null)
            return true;
        // The error reaches the subscriber at once on the caller's thread, not through the
        // main-thread scheduler used by toSubscribe. No request is made, and the wrapper returns
        // without touching mAuditService.
        subscriber.onError(new Throwable("服务器地址格式错误！"));
        return false;
    }

    /**
     * Raw types let one helper serve every wrapper. Whether each mapped Observable and its
     * Subscriber agree on type is checked by the generic signatures of the public methods, not
     * here.
     */
    private void toSubscribe(Observable o, Subscriber s) {
        // subscribeOn(io) runs the HTTP call off the main thread. observeOn(mainThread) sends
        // onNext, onError and onCompleted back to the Android UI thread so subscribers can update
        // views. unsubscribeOn(io) does the unsubscription work on io instead of on whichever
        // thread unsubscribes. The Subscription is not returned, so a caller cancels by
        // unsubscribing its own Subscriber.
        o.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * E采云首页待处理数量
     *
     * @param subscriber
     * @param cookies
     * @param busiTypeCode
     * @param ptCode
     */
    public void getECtodoCount(Subscriber<TodoCount> subscriber,
                               String cookies, String busiTypeCode, String ptCode) {
        // The cookie string comes from the caller here rather than from App. busiTypeCode and
        // ptCode go to the service unchanged, and a non-1 isSuccess reaches onError as an
        // APIException.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getECtodoCount(cookies, busiTypeCode, ptCode)
                    .map(new HttpResultFunc<TodoCount>()), subscriber);
    }

    /**
     * E采云首页代办列表
     *
     * @param subscriber
     * @param page
     * @param pageSizes
     * @param busiTypecode
     * @param startTime
     * @param endTime
     * @param searchKey
     */
    public void getTodoList(Subscriber<BaseResult<List<Bill>>> subscriber, int page, int pageSizes,
                            String busiTypecode, String startTime, String endTime, String searchKey) {
        // This overload sends no cookie. page and pageSizes are passed exactly as given, and the
        // four strings keep the order busiTypecode, startTime, endTime, searchKey. Java picks this
        // overload over the later getTodoList by its four String parameters against three.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getTodoList(page, pageSizes, busiTypecode, startTime, endTime
                    , searchKey).map(new HttpResultFunc<BaseResult<List<Bill>>>()), subscriber);
    }


    /**
     * 获取单据类型
     *
     * @param subscriber
     */
    public void getBillType(Subscriber<BillTypeList> subscriber) {
        // Takes nothing but the subscriber. The unwrapped BillTypeList is what the caller receives
        // in onNext.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getBillType()
                    .map(new HttpResultFunc<BillTypeList>()), subscriber);
    }

    /**
     * 采购项目申请列表明细
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param logId
     */
    public void projectAuditInfo(Subscriber<AuditInfo> subscriber, String ybbh,
                                 String projectNumber, String logId) {
        // The cookie is read from App at call time rather than when this instance was created, so
        // a later login still applies. It is appended after the three identifiers.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.projectAuditInfo(ybbh, projectNumber, logId,
                    App.getInstance().getCookies()).map(new HttpResultFunc<AuditInfo>()), subscriber);
    }
    /**
     * Overload that also sends requisitionID and companyID. Java chooses it by argument count,
     * five strings against three, and the App cookie still goes last.
     */
    public void projectAuditInfo(Subscriber<AuditInfo> subscriber, String ybbh,
                                 String projectNumber, String logId,
                                 String requisitionID, String companyID) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.projectAuditInfo(ybbh, projectNumber, logId,
                    requisitionID, companyID, App.getInstance().getCookies())
                    .map(new HttpResultFunc<AuditInfo>()), subscriber);
    }

    /**
     * Same ybbh, projectNumber and logId shape with the App cookie appended. Only the endpoint and
     * the TenderAlterationInfo result differ from projectAuditInfo.
     */
    public void getTenderAlerationData(Subscriber<TenderAlterationInfo> subscriber,
                                       String ybbh, String projectNumber, String logId) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getTenderAlerationData(ybbh, projectNumber, logId,
                    App.getInstance().getCookies()).map(new HttpResultFunc<TenderAlterationInfo>()), subscriber);
    }

    /**
     * Follows the three-identifier-plus-cookie pattern and unwraps a ParityTurnEnquiryInfo on
     * success.
     */
    public void getParityTurnEnquiryData(Subscriber<ParityTurnEnquiryInfo> subscriber,
                                         String ybbh, String projectNumber, String logId) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getParityTurnEnquiryData(ybbh, projectNumber, logId,
                    App.getInstance().getCookies()).map(new HttpResultFunc<ParityTurnEnquiryInfo>()), subscriber);
    }

    /**
     * Follows the three-identifier-plus-cookie pattern and unwraps a MarkToMarkInfo on success.
     */
    public void getMarkToMarkData(Subscriber<MarkToMarkInfo> subscriber,
                                  String ybbh, String projectNumber, String logId) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getMarkToMarkData(ybbh, projectNumber, logId,
                    App.getInstance().getCookies()).map(new HttpResultFunc<MarkToMarkInfo>()), subscriber);
    }

    /**
     * Follows the three-identifier-plus-cookie pattern and unwraps a LoyoutContractInfo on
     * success.
     */
    public void getLogoutContractData(Subscriber<LoyoutContractInfo> subscriber,
                                      String ybbh, String projectNumber, String logId) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getLogoutContractData(ybbh, projectNumber, logId,
                    App.getInstance().getCookies()).map(new HttpResultFunc<LoyoutContractInfo>()), subscriber);
    }

    /**
     * 协议采购明细
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param logId
     */
    public void stockOrderListInfo(Subscriber<StockOrderList> subscriber, String ybbh,
                                   String projectNumber, String logId) {
        // Sends the three identifiers plus the App cookie and unwraps a StockOrderList.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.stockOrderListInfo(ybbh, projectNumber, logId,
                    App.getInstance().getCookies()).map(new HttpResultFunc<StockOrderList>()), subscriber);
    }
    /**
     * Five-identifier overload of stockOrderListInfo. It passes requisitionID and companyID before
     * the App cookie, mirroring the projectAuditInfo overload.
     */
    public void stockOrderListInfo(Subscriber<StockOrderList> subscriber, String ybbh,
                                   String projectNumber, String logId,
                                   String requisitionID, String companyID) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.stockOrderListInfo(ybbh, projectNumber, logId,
                    requisitionID, companyID, App.getInstance().getCookies())
                    .map(new HttpResultFunc<StockOrderList>()), subscriber);
    }

    //发送审批意见
    public void subApproved(Subscriber<String> subscriber,
                            String ybbh, String projectNumber, String logId, String sort, String content, String flag) {
        // The App cookie sits between logId and the approval fields sort, content and flag.
        // Success is decided only by isSuccess equal to 1, so a null data string still reaches
        // onNext.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.subApproved(ybbh, projectNumber, logId, App.getInstance().getCookies(),
                    sort, content, flag).map(new HttpResultFunc<String>()), subscriber);

    }

    //大数据查询审批意见
    public void approvedInfoList(Subscriber<Map<String, ArrayList<Approved>>> subscriber,
                                 String ybbh, String projectNumber, String logId) {
        // The response data is a map from a string key to a list of Approved entries.
        // HttpResultFunc hands that map over unchanged.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.approvedInfoList(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<Map<String, ArrayList<Approved>>>()), subscriber);

    }

    /**
     * 待审核详情
     *
     * @param subscriber
     * @param page
     * @param pageSize
     * @param searchKey
     * @param startTime
     * @param endTime
     * @param reportType
     */
    public void approvedPendingList(Subscriber<BaseResult<List<Bill>>> subscriber,
                                    int page, int pageSize, String searchKey, String startTime, String endTime,
                                    String reportType) {
        // Sends no cookie. The argument order is page, pageSize, searchKey, startTime, endTime,
        // reportType.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.approvedPendingList(page, pageSize, searchKey, startTime, endTime, reportType)
                    .map(new HttpResultFunc<BaseResult<List<Bill>>>()), subscriber);

    }

    //大数据查询价格比较信息
    public void comparisonPrice(Subscriber<ComparisonPrice> subscriber, String ybbh,
                                String projectNumber, String logId) {
        // Three-identifier form with the App cookie. The two comparisonPrice overloads differ only
        // in whether requisitionID and companyID are sent.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.comparisonPrice(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<ComparisonPrice>()), subscriber);
    }
    /**
     * Passes requisitionID and companyID after logId and before the App cookie, as the other
     * five-identifier overloads do.
     */
    public void comparisonPrice(Subscriber<ComparisonPrice> subscriber, String ybbh,
                                String projectNumber, String logId,
                                String requisitionID, String companyID) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.comparisonPrice(ybbh, projectNumber, logId,
                    requisitionID, companyID, App.getInstance().getCookies())
                    .map(new HttpResultFunc<ComparisonPrice>()), subscriber);
    }
    /**
     * 获取信保价信息
     *
     * @param subscriber
     * @param productNumber
     */
    public void xbjProdInfo(Subscriber<MaterialPrice> subscriber, String productNumber) {
        // Looks up by productNumber alone plus the App cookie. The unwrapped MaterialPrice is
        // delivered on the main thread.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.xbjProdInfo(productNumber, App.getInstance().getCookies())
                    .map(new HttpResultFunc<MaterialPrice>()), subscriber);
    }

    /**
     * 获取竞争对手列表
     *
     * @param subscriber
     * @param productNumber
     */
    public void getProdNames(Subscriber<ProductName> subscriber, String productNumber) {
        // Uses the same productNumber-plus-cookie request shape as xbjProdInfo, but unwraps a
        // ProductName instead.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getProdNames(productNumber, App.getInstance().getCookies())
                    .map(new HttpResultFunc<ProductName>()), subscriber);
    }

    //招标文件查询
    public void tenderList(Subscriber<TenderList> subscriber, String ybbh,
                           String projectNumber, String logId) {
        // Three identifiers plus the App cookie. The unwrapped TenderList goes to the subscriber.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.tenderList(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<TenderList>()), subscriber);
    }

    //查询报名信息单
    public void bidReport(Subscriber<BidReportList> subscriber, String ybbh,
                          String projectNumber, String logId) {
        // Three identifiers plus the App cookie. The unwrapped BidReportList is the same type that
        // getBidDetail returns.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.bidReport(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<BidReportList>()), subscriber);
    }

    //大数据查询详情
    public void bidDetail(Subscriber<Map<String, ArrayList<BidList>>> subscriber, String ybbh) {
        // Needs only ybbh and the App cookie. The data is a map from a string key to a list of
        // BidList entries.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.bidDetail(ybbh, App.getInstance().getCookies())
                    .map(new HttpResultFunc<Map<String, ArrayList<BidList>>>()), subscriber);
    }

    //大数据查询询评标详情
    public void bidComment(Subscriber<Map<String, ArrayList<BidCommentList>>> subscriber, String ybbh) {
        // This wrapper calls the service's bidEvaluation method, so searching AuditService for
        // bidComment will not find the endpoint.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.bidEvaluation(ybbh, App.getInstance().getCookies())
                    .map(new HttpResultFunc<Map<String, ArrayList<BidCommentList>>>()), subscriber);
    }


    public void changePrice(Subscriber<ChangePrice> subscriber, String ybbh) {
        // Sends ybbh and the App cookie and unwraps a ChangePrice.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.changePrice(ybbh, App.getInstance().getCookies())
                    .map(new HttpResultFunc<ChangePrice>()), subscriber);

    }

    //采购记录列表
    public void recordList(Subscriber<RecordList> subscriber, String ybbh) {
        // Sends ybbh and the App cookie and unwraps a RecordList.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.recordList(ybbh, App.getInstance().getCookies())
                    .map(new HttpResultFunc<RecordList>()), subscriber);
    }

    //采购记录明细
    public void recordDetail(Subscriber<RecordDetail> subscriber, String ybbh) {
        // Takes the same ybbh-plus-cookie request as recordList but unwraps the single
        // RecordDetail.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.recordDetail(ybbh, App.getInstance().getCookies())
                    .map(new HttpResultFunc<RecordDetail>()), subscriber);
    }

    //框架协议
    public void frameWork(Subscriber<FrameWorkProtocol> subscriber, String ybbh,
                          String projectNumber, String logId) {
        // Three identifiers plus the App cookie. The unwrapped FrameWorkProtocol goes to the
        // subscriber.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.frameWork(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<FrameWorkProtocol>()), subscriber);
    }

    //协议采购
    public void protocolPurchase(Subscriber<ProtocolPurchase> subscriber,
                                 String ybbh, String projectNumber, String logId) {
        // Three identifiers plus the App cookie. The unwrapped ProtocolPurchase goes to the
        // subscriber.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.protocolPurchase(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<ProtocolPurchase>()), subscriber);
    }

    /**
     * 回退详情
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param logId
     */
    public void getRollBack(Subscriber<RollBack> subscriber, String ybbh,
                            String projectNumber, String logId) {
        // Three identifiers plus the App cookie. The unwrapped RollBack goes to the subscriber.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getRollBack(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<RollBack>()), subscriber);
    }


    /**
     * 比价采购
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param logId
     */
    public void bidPurchase(Subscriber<BidPurchase> subscriber, String ybbh,
                            String projectNumber, String logId) {
        // Three identifiers plus the App cookie. The unwrapped BidPurchase goes to the subscriber.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.bidPurchase(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<BidPurchase>()), subscriber);
    }


    /**
     * 参与供应商信息
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param logId
     */
    public void accreditation(Subscriber<SupplierAudit> subscriber, String ybbh,
                              String projectNumber, String logId) {
        // Returns the same SupplierAudit type as getSupplierAudit, but through a different
        // endpoint with fewer arguments.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.accreditation(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<SupplierAudit>()), subscriber);
    }


    /**
     * 添加供应商-参与供应商查询
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param logId
     */
    public void addSupplier(Subscriber<AddSupplier> subscriber, String ybbh,
                            String projectNumber, String logId) {
        // Three identifiers plus the App cookie. The unwrapped AddSupplier goes to the subscriber.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.addSupplier(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<AddSupplier>()), subscriber);
    }


    /**
     * 添加报价商-参与供应商查询
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param logId
     */
    public void addPriceSupplier(Subscriber<AddSupplierPrice> subscriber, String ybbh,
                                 String projectNumber, String logId) {
        // Same request shape as addSupplier, but calls addPriceSupplier and unwraps an
        // AddSupplierPrice.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.addPriceSupplier(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<AddSupplierPrice>()), subscriber);
    }

    /**
     * 作废包一
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param logId
     */
    public void scrapBid(Subscriber<ScrapBid> subscriber, String ybbh,
                         String projectNumber, String logId) {
        // Three identifiers plus the App cookie. The unwrapped ScrapBid goes to the subscriber.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.scrapBid(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<ScrapBid>()), subscriber);
    }


    /**
     * 废包
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param logId
     */
    public void scrapPackage(Subscriber<ScrapPackage> subscriber, String ybbh,
                             String projectNumber, String logId) {
        // Three identifiers plus the App cookie. The unwrapped ScrapPackage goes to the
        // subscriber.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.scrapPackage(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<ScrapPackage>()), subscriber);
    }

    /**
     * 依据废包的ErpCode去判断是否有其它包需要询报价
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param erpCode
     */
    public void basisPageToBid(Subscriber<BasisPackToBid> subscriber, String ybbh,
                               String projectNumber, String erpCode) {
        // The third identifier here is erpCode, not logId. The App cookie still comes last.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.basisPageToBid(ybbh, projectNumber, erpCode, App.getInstance().getCookies())
                    .map(new HttpResultFunc<BasisPackToBid>()), subscriber);
    }

    /**
     * 审核状态
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param logId
     */
    public void getStatus(Subscriber<HashMap<String, String>> subscriber,
                          String ybbh, String projectNumber, String logId) {
        // The data is unwrapped as a HashMap of string keys to string values. Callers read the
        // entries they need from that map.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getStatus(ybbh, projectNumber, logId, App.getInstance().getCookies())
                    .map(new HttpResultFunc<HashMap<String, String>>()), subscriber);
    }

    /**
     * 询价单列表
     *
     * @param subscriber
     */
    public void getInquireList(Subscriber<BaseResult<List<InquirePrice>>> subscriber,
                               String cookies, String searchKey, int status, int curpage, int pagesize, String type) {
        // Calls the service's inquireQuoteList with the caller's cookie first. It then passes
        // searchKey, status, curpage, pagesize and type unchanged.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.inquireQuoteList(cookies, searchKey, status, curpage, pagesize, type)
                    .map(new HttpResultFunc<BaseResult<List<InquirePrice>>>()), subscriber);
    }

    /**
     * 询价单基本信息
     *
     * @param subscriber
     */
    public void getInquireBaseInfo(Subscriber<InquireBaseInfo> subscriber,
                                   String inquiryCode, String sprojectID,
                                   String s_yhgys, int FromCheck) {
        // Sends no cookie. The service receives FromCheck before s_yhgys, the reverse of this
        // wrapper's parameter order. For example, (code, id, "g", 1) goes out as (code, id, 1,
        // "g").
        if (checkServer(subscriber))
            toSubscribe(mAuditService.inquireBaseInfo(inquiryCode, sprojectID, FromCheck, s_yhgys)
                    .map(new HttpResultFunc<InquireBaseInfo>()), subscriber);
    }

    /**
     * 根据询价单号查询询价明细
     *
     * @param subscriber
     * @param inquiryCode
     * @param sprojectID
     * @param s_yhgys
     */
    public void getInquireProduct(Subscriber<InquireProduct> subscriber, String inquiryCode,
                                  String sprojectID, String s_yhgys, int FromCheck) {
        // Like getInquireBaseInfo, moves FromCheck ahead of s_yhgys when calling inquireProduct.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.inquireProduct(inquiryCode, sprojectID, FromCheck, s_yhgys)
                    .map(new HttpResultFunc<InquireProduct>()), subscriber);
    }

    /**
     * @param subscriber
     * @param inquiryCode
     * @param sprojectID
     * @param FromCheck
     * @param s_yhgys
     */
    public void getQuotation(Subscriber<QuotationInfo> subscriber, String inquiryCode,
                             String sprojectID, String s_yhgys, int FromCheck) {
        // Applies the same reordering: the service gets inquiryCode, sprojectID, FromCheck,
        // s_yhgys.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getQuotation(inquiryCode, sprojectID, FromCheck, s_yhgys)
                    .map(new HttpResultFunc<QuotationInfo>()), subscriber);
    }

    /**
     * The values reach saveData in the order inquireId, s_yhgys, with_Tax_ExtPrice, sprojectID,
     * orderPrice, cookies. That places with_Tax_ExtPrice ahead of sprojectID, unlike this method's
     * own parameter list.
     */
    public void saveQuotation(Subscriber<String> subscriber, String inquireId,
                              String s_yhgys, String sprojectID, String with_Tax_ExtPrice,
                              String orderPrice, String cookies) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.saveData(inquireId, s_yhgys, with_Tax_ExtPrice, sprojectID, orderPrice, cookies)
                    .map(new HttpResultFunc<String>()), subscriber);
    }

    /**
     * 竞价采购
     *
     * @param subscriber
     * @param sprojectID
     * @param inquiryCode
     */
    public void getQuotationPurchase(Subscriber<QuotationPurchase> subscriber,
                                     String sprojectID, String inquiryCode) {
        // Sends no cookie. sprojectID goes before inquiryCode, in the same order as this wrapper's
        // parameters.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getQuotationPurchase(sprojectID, inquiryCode)
                    .map(new HttpResultFunc<QuotationPurchase>()), subscriber);
    }

    /**
     * 折线清单
     *
     * @param subscriber
     * @param queryString
     */
    public void getSummary(Subscriber<Summary> subscriber, String sprojectID, String queryString) {
        // Sends sprojectID and queryString only, and unwraps a Summary.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getSummary(sprojectID, queryString)
                    .map(new HttpResultFunc<Summary>()), subscriber);
    }

    /**
     * 竞价结果汇总
     *
     * @param subscriber
     * @param s_yhgys
     * @param sprojectID
     */
    public void getQuoteSummary(Subscriber<Summary> subscriber, String s_yhgys, String sprojectID) {
        // Unwraps the same Summary type as getSummary but calls getQuoteSummary with s_yhgys and
        // sprojectID.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getQuoteSummary(s_yhgys, sprojectID)
                    .map(new HttpResultFunc<Summary>()), subscriber);
    }

    /**
     * 竞价结果列表
     */
    public void getQuoteResultList(Subscriber<QuoteList> subscriber, String searchKey, String sprojectID,
                                   int curPage, int pageSize, int FromCheck, String cookies) {
        // The caller supplies the cookie as the last argument. curPage, pageSize and FromCheck are
        // passed through unchanged.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getQuoteResultList(searchKey, sprojectID, curPage, pageSize, FromCheck, cookies)
                    .map(new HttpResultFunc<QuoteList>()), subscriber);
    }

    /**
     * 投标通知列表
     */
    public void getBidNotify(Subscriber<BidNotify> subscriber, String sprojectID,
                             String s_yhgys, String searchKey, int curPage) {
        // Takes curPage but no page size. The service call carries exactly sprojectID, s_yhgys,
        // searchKey and curPage.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getBidNotify(sprojectID, s_yhgys, searchKey, curPage)
                    .map(new HttpResultFunc<BidNotify>()), subscriber);
    }

    /**
     * 投标通知基本信息
     *
     * @param subscriber
     * @param sprojectID
     * @param queryString
     */
    public void getBidMaterial(Subscriber<BidMaterialInfo> subscriber, String sprojectID,
                               String queryString, String s_yhgys) {
        // Always sends the fixed value 1 as the fourth argument, so callers cannot choose that
        // value.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getBidMaterial(sprojectID, queryString, s_yhgys, 1)
                    .map(new HttpResultFunc<BidMaterialInfo>()), subscriber);
    }

    /**
     * 提交投标通知
     *
     * @param subscriber
     * @param queryString
     * @param s_yhgys
     */
    public void enRoll(Subscriber<String> subscriber, String queryString, String s_yhgys, String userId) {
        // Passes queryString, s_yhgys and userId straight through. Success gives the unwrapped
        // string data.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.enRoll(queryString, s_yhgys, userId)
                    .map(new HttpResultFunc<String>()), subscriber);
    }

    /**
     * 报名列表
     *
     * @param subscriber
     * @param sprojectID
     * @param queryString
     * @param curPage
     * @param pageSize
     * @param FromCheck
     */
    public void supplierEnrollList(Subscriber<BaseResult<List<Enroll>>> subscriber, String sprojectID,
                                   String queryString, int curPage, int pageSize, int FromCheck, String cookies) {
        // The caller's cookie goes last, after the paging values and FromCheck.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.supplierEnrollList(sprojectID, queryString, curPage, pageSize, FromCheck, cookies)
                    .map(new HttpResultFunc<BaseResult<List<Enroll>>>()), subscriber);
    }

    /**
     * 报名公告信息
     *
     * @param subscriber
     * @param sprojectID
     * @param s_yhgys
     * @param queryString
     * @param FromCheck
     */
    public void getNoticeText(Subscriber<NoticeText> subscriber, String sprojectID,
                              String s_yhgys, String queryString, int FromCheck) {
        // Calls the service's noticeText, with the arguments in the same order as this wrapper.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.noticeText(sprojectID, s_yhgys, queryString, FromCheck)
                    .map(new HttpResultFunc<NoticeText>()), subscriber);
    }

    /**
     * 报名信息查看
     *
     * @param subscriber
     * @param sprojectID
     * @param s_yhgys
     * @param queryString
     * @param FromCheck
     */
    public void getEnrollInfo(Subscriber<EnrollInfo> subscriber, String sprojectID,
                              String s_yhgys, String queryString, int FromCheck) {
        // Calls the service's getEnroll, with the arguments in the same order as this wrapper.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getEnroll(sprojectID, s_yhgys, queryString, FromCheck)
                    .map(new HttpResultFunc<EnrollInfo>()), subscriber);
    }

    /**
     * 报名保存
     *
     * @param subscriber
     * @param bidradio_result
     * @param remark
     * @param sprojectID
     * @param queryString
     * @param FromCheck
     * @param s_yhgys
     */
    public void saveEnrollInfo(Subscriber<String> subscriber, String bidradio_result, String remark,
                               String sprojectID, String queryString, int FromCheck, String s_yhgys, String userID) {
        // Calls saveEnroll with the seven values in the same order as this wrapper's parameters,
        // ending with userID.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.saveEnroll(bidradio_result, remark, sprojectID, queryString, FromCheck, s_yhgys, userID)
                    .map(new HttpResultFunc<String>()), subscriber);
    }

    /**
     * 预审列表
     *
     * @param subscriber
     * @param queryString
     * @param sprojectID
     * @param curPage
     * @param pageSize
     * @param FromCheck
     */
    public void getPreTrial(Subscriber<BaseResult<List<PreTrial>>> subscriber, String queryString,
                            String sprojectID, int curPage, int pageSize, int FromCheck, String userID) {
        // Sends userID as the last value and no cookie. Paging and FromCheck go through as given.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getPreTrial(queryString, sprojectID, curPage, pageSize, FromCheck, userID)
                    .map(new HttpResultFunc<BaseResult<List<PreTrial>>>()), subscriber);
    }

    /**
     * 预审详情
     *
     * @param subscriber
     * @param queryString
     * @param queryString1
     */
    public void getPreTrialDetail(Subscriber<PreTrialDetail> subscriber,
                                  String queryString, String queryString1, String s_yhgys) {
        // Passes both query strings and s_yhgys in order. The unwrapped PreTrialDetail goes to the
        // subscriber.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getPreTrialDetail(queryString, queryString1, s_yhgys)
                    .map(new HttpResultFunc<PreTrialDetail>()), subscriber);
    }

    /**
     * 预审保存
     *
     * @param subscriber
     * @param bidradio_result
     * @param remark
     * @param tescID
     */
    public void savePreTrial(Subscriber<String> subscriber, String bidradio_result,
                             String remark, String tescID) {
        // Sends bidradio_result, remark and tescID. Success yields the unwrapped string data.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.savePreTrial(bidradio_result, remark, tescID)
                    .map(new HttpResultFunc<String>()), subscriber);
    }

    /**
     * 上传文件
     *
     * @param subscriber
     * @param files
     * @param sprojectID
     * @param moduleID
     * @param elementID
     * @param s_yhgys
     */
    public void upload(Subscriber<Map<String, ArrayList<Attachment>>> subscriber,
                       List<MultipartBody.Part> files, RequestBody sprojectID,
                       RequestBody moduleID, RequestBody elementID, RequestBody s_yhgys) {
        // The caller builds the multipart file parts and the RequestBody fields. The wrapper
        // forwards them to uploadFile and unwraps a map from a string key to a list of Attachment.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.uploadFile(files, sprojectID, moduleID, elementID, s_yhgys)
                    .map(new HttpResultFunc<Map<String, ArrayList<Attachment>>>()), subscriber);
    }

    /**
     * Calls the service's getContactSummary with queryString and the caller's cookie, and unwraps
     * a Summary.
     */
    public void contractSummary(Subscriber<Summary> subscriber, String queryString,
                                String cookies) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getContactSummary(queryString, cookies)
                    .map(new HttpResultFunc<Summary>()), subscriber);
    }

    /**
     * 寻源列表
     *
     * @param subscriber
     * @param sprojectID
     * @param searchKey
     * @param curpage
     * @param pagesize
     * @param loguser
     */
    public void getSeekSourceList(Subscriber<BaseResult<List<SeekSource>>> subscriber,
                                  String sprojectID, String searchKey, int curpage,
                                  int pagesize, int FromCheck, String loguser) {
        // Sends no cookie. loguser goes after FromCheck, as the last value.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getSeekSourceList(sprojectID, searchKey, curpage, pagesize,
                    FromCheck, loguser)
                    .map(new HttpResultFunc<BaseResult<List<SeekSource>>>()), subscriber);
    }

    /**
     * 寻源详情
     *
     * @param subscriber
     * @param sprqcode
     * @param userno
     */
    public void getSeekSourceDetail(Subscriber<SeekSourceDetail> subscriber,
                                    String sprqcode, String userno) {
        // Unlike most wrappers, puts the App cookie first, followed by sprqcode and userno.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getSeekSourceDetail(App.getInstance().getCookies(), sprqcode, userno)
                    .map(new HttpResultFunc<SeekSourceDetail>()), subscriber);
    }

    /**
     * The caller's cookie goes last. s_yhgys leads, followed by searchKey, paging values and
     * FromCheck.
     */
    public void getBidQuoteList(Subscriber<BaseResult<List<BidQuote>>> subscriber,
                                String s_yhgys, String searchKey, int curpage,
                                int pagesize, int FromCheck, String cookies) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getBidQuoteList(s_yhgys, searchKey, curpage,
                    pagesize, FromCheck, cookies).map(new HttpResultFunc<BaseResult<List<BidQuote>>>()), subscriber);
    }

    /**
     * Sends no cookie. The four values go to bidBaseInfo in this wrapper's order.
     */
    public void bidBaseInfo(Subscriber<BidQuoteInfo> subscriber, String s_yhgys,
                            String sprojectID, String queryString, int FromCheck) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.bidBaseInfo(s_yhgys, sprojectID, queryString, FromCheck)
                    .map(new HttpResultFunc<BidQuoteInfo>()), subscriber);
    }

    /**
     * Unwraps the same InquireProduct type as getInquireProduct, but through the service's
     * bidProduct method.
     */
    public void getBidProduct(Subscriber<InquireProduct> subscriber, String s_yhgys,
                              String sprojectID, String queryString, int FromCheck) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.bidProduct(s_yhgys, sprojectID, queryString, FromCheck)
                    .map(new HttpResultFunc<InquireProduct>()), subscriber);
    }

    /**
     * The data arrives as a map of string keys to string values.
     */
    public void tenderChange(Subscriber<Map<String, String>> subscriber, String s_yhgys,
                             String type, String queryString, int FromCheck) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.tenderChange(s_yhgys, type, queryString, FromCheck)
                    .map(new HttpResultFunc<Map<String, String>>()), subscriber);
    }

    /**
     * Passes inquiryCode, userId and queryString unchanged and unwraps a BidBillDetail.
     */
    public void quoteBill(Subscriber<BidBillDetail> subscriber, String inquiryCode,
                          String userId, String queryString) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.quoteBill(inquiryCode, userId, queryString)
                    .map(new HttpResultFunc<BidBillDetail>()), subscriber);
    }

    /**
     * Sends the explanation, the result choice, projectID, logID and FromCheck, with no cookie.
     */
    public void quoteBillSave(Subscriber<String> subscriber, String quoteExplain,
                              String bidradio_result, String projectID, String logID, int FromCheck) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.quoteBillSave(quoteExplain, bidradio_result, projectID, logID, FromCheck)
                    .map(new HttpResultFunc<String>()), subscriber);
    }

    /**
     * Unwraps a single Attachment, not the map that upload returns. The multipart parts and
     * metadata RequestBody values come from the caller.
     */
    public void quoteUpload(Subscriber<Attachment> subscriber, List<MultipartBody.Part> file,
                            RequestBody type, RequestBody fileSize, RequestBody attachTime,
                            RequestBody attachType, RequestBody busiType, RequestBody procCode) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.quoteUploadFile(file, type, fileSize, attachTime,
                    attachType, busiType, procCode)
                    .map(new HttpResultFunc<Attachment>()), subscriber);
    }

    /**
     * Passes all seven values in order. The result is the unwrapped Clarify rather than a plain
     * string.
     */
    public void saveClarify(Subscriber<Clarify> subscriber, String xmID, String logID,
                            int type, String loguser, String prc, String poc, String content) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.saveClarify(xmID, logID, type, loguser, prc, poc, content)
                    .map(new HttpResultFunc<Clarify>()), subscriber);
    }

    /**
     * The caller's cookie goes first, then the attachment id and attachPath.
     */
    public void deleteFile(Subscriber<String> subscriber, String cookies, String id,
                           String attachPath) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.deleteFile(cookies, id, attachPath)
                    .map(new HttpResultFunc<String>()), subscriber);
    }

    /**
     * The caller's cookie goes first. The search, status, paging and type values follow unchanged.
     */
    public void getContractList(Subscriber<BaseResult<List<Contract>>> subscriber,
                                String cookies, String searchKey, int status,
                                int curpage, int pagesize, String type) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getContractList(cookies, searchKey, status,
                    curpage, pagesize, type).map(new HttpResultFunc<BaseResult<List<Contract>>>()), subscriber);
    }

    /**
     * Sends bidradio_result, remark and queryString, with no cookie.
     */
    public void saveContract(Subscriber<String> subscriber, String bidradio_result,
                             String remark, String queryString) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.saveContract(bidradio_result, remark, queryString)
                    .map(new HttpResultFunc<String>()), subscriber);
    }

    /**
     * Sends xmID, loguser and sHTBH as given and unwraps a ContractDetail.
     */
    public void getContractInfo(Subscriber<ContractDetail> subscriber,
                                String xmID, String loguser, String sHTBH) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getContractInfo(xmID, loguser, sHTBH)
                    .map(new HttpResultFunc<ContractDetail>()), subscriber);
    }

    /**
     * Calls the service's getPurchaseApp with xmID, logID, sRight and loguser.
     */
    public void getPurchaseApply(Subscriber<PurchaseApply> subscriber, String xmID,
                                 String logID, String sRight, String loguser) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getPurchaseApp(xmID, logID, sRight, loguser)
                    .map(new HttpResultFunc<PurchaseApply>()), subscriber);
    }

    /**
     * Same four-value shape as getPurchaseApply, unwrapping a SourceChange.
     */
    public void getSourceChange(Subscriber<SourceChange> subscriber, String xmID,
                                String logID, String sRight, String loguser) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getSourceChange(xmID, logID, sRight, loguser)
                    .map(new HttpResultFunc<SourceChange>()), subscriber);
    }

    /**
     * Same four-value shape as getPurchaseApply, unwrapping a Reversal.
     */
    public void getReversal(Subscriber<Reversal> subscriber, String xmID,
                            String logID, String sRight, String loguser) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getReversal(xmID, logID, sRight, loguser)
                    .map(new HttpResultFunc<Reversal>()), subscriber);
    }

    /**
     * Sends projectNumber and logId only. The data is a BaseResult holding an ArrayList of
     * PurchaseItem.
     */
    public void buyerList(Subscriber<BaseResult<ArrayList<PurchaseItem>>> subscriber,
                          String projectNumber, String logId) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.buyerList(projectNumber, logId)
                    .map(new HttpResultFunc<BaseResult<ArrayList<PurchaseItem>>>()), subscriber);
    }

    /**
     * 寻源方案列表
     *
     * @param subscriber
     * @param userNo
     * @param projNo
     * @param mateClass
     * @param curpage
     * @param pagesize
     * @param searchKey
     */
    public void getSourceSchemeList(Subscriber<BaseResult<List<SourceScheme>>> subscriber,
                                    String userNo, String projNo, String mateClass, int curpage,
                                    int pagesize, int FromCheck, String searchKey) {
        // Calls the service's getSourceList. searchKey is passed last, after FromCheck.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getSourceList(userNo, projNo, mateClass, curpage, pagesize,
                    FromCheck, searchKey).map(new HttpResultFunc<BaseResult<List<SourceScheme>>>()), subscriber);
    }

    /**
     * 寻源方案详情
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     */
    public void seekSourceDetail(Subscriber<AuditInfo> subscriber, String ybbh,
                                 String projectNumber) {
        // Uses ybbh, projectNumber and the App cookie, and unwraps an AuditInfo, the same type
        // projectAuditInfo returns.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.seekSourceDetail(ybbh, projectNumber, App.getInstance().getCookies())
                    .map(new HttpResultFunc<AuditInfo>()), subscriber);
    }

    /**
     * 从NC获取审批流程信息
     *
     * @param subscriber
     * @param operateNumber
     * @param requNo
     * @param mcoCode
     */
    public void getApprovalFlow(Subscriber<BaseResult<List<ApprovalLevel>>> subscriber,
                                String operateNumber, String requNo, String mcoCode) {
        // Always inserts the fixed string "project" as the third value and a fixed path string as
        // the fifth. Callers supply only operateNumber, requNo and mcoCode.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getApprovalFlow(operateNumber, requNo, "project", mcoCode, "/crrc/ProjectAction!reportOkProject.do")
                    .map(new HttpResultFunc<BaseResult<List<ApprovalLevel>>>()), subscriber);
    }

    /**
     * Uses the same two fixed strings as getApprovalFlow and appends auditState as the last value.
     */
    public void getApprovalUser(Subscriber<BaseResult<List<ApprovalNode>>> subscriber,
                                String operateNumber, String requNo, String mcoCode, String auditState) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getApprovalUser(operateNumber, requNo, "project", mcoCode, "/crrc/ProjectAction!reportOkProject.do", auditState)
                    .map(new HttpResultFunc<BaseResult<List<ApprovalNode>>>()), subscriber);
    }

    /**
     * Fixes only the "project" value. The caller's parameter string is passed in the position
     * where the other approval calls use the fixed path.
     */
    public void submitApproval(Subscriber<String> subscriber,
                               String operateNumber, String requNo, String mcoCode, String parameter) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.submitApproval(operateNumber, requNo, "project", mcoCode, parameter)
                    .map(new HttpResultFunc<String>()), subscriber);
    }

    /**
     * @param subscriber
     * @param sprojectID
     * @param searchKey
     * @param getcategory
     * @param pageSize
     * @param curPage
     * @param cookies
     */
    public void getContractElementsList(Subscriber<BaseResult<List<ContractElements>>> subscriber,
                                        String sprojectID, String searchKey, int getcategory,
                                        int pageSize, int curPage, String cookies) {
        // The service receives pageSize, curPage, getcategory in that order, while this wrapper
        // takes getcategory first. For example, (id, key, 2, 20, 1, c) sends (id, key, 20, 1, 2,
        // c).
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getContractElementsList(sprojectID, searchKey, pageSize, curPage,
                    getcategory, cookies).map(new HttpResultFunc<BaseResult<List<ContractElements>>>()), subscriber);
    }

    /**
     * @param subscriber
     * @param cookies
     * @param sPrqDetailIds
     * @param userCode
     */
    public void getContractMaterial(Subscriber<Table> subscriber, String cookies,
                                    String sPrqDetailIds, String userCode) {
        // The caller's cookie goes first, followed by sPrqDetailIds and userCode.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getContractMaterial(cookies, sPrqDetailIds, userCode)
                    .map(new HttpResultFunc<Table>()), subscriber);
    }

    /**
     * @param subscriber
     * @param billcode
     * @param cvendorcode
     */
    public void getSeeContractDetail(Subscriber<SeeContract> subscriber,
                                     String billcode, String cvendorcode) {
        // The two-code form places the App cookie first, before billcode and cvendorcode.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getSeeContractDetail(App.getInstance().getCookies(), billcode, cvendorcode)
                    .map(new HttpResultFunc<SeeContract>()), subscriber);
    }

    /**
     * The five-code overload places the App cookie last instead. Java picks between the two
     * overloads by argument count.
     */
    public void getSeeContractDetail(Subscriber<SeeContract> subscriber, String billcode,
                                     String cvendorcode, String flag, String id, String ctcode) {
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getSeeContractDetail(billcode, cvendorcode, flag, id, ctcode, App.getInstance().getCookies())
                    .map(new HttpResultFunc<SeeContract>()), subscriber);
    }

    /**
     * 查看单据后面条目
     *
     * @param subscriber
     * @param cookies
     * @param cvendorcode
     * @param id
     * @param cmatcode
     * @param ctcode
     */
    public void getSeeContractEntry(Subscriber<ContractEntry> subscriber, String cookies,
                                    String cvendorcode, String id, String cmatcode, String ctcode) {
        // The caller's cookie goes first. The four codes follow in this wrapper's order.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getSeeContractEntry(cookies, cvendorcode, id, cmatcode, ctcode)
                    .map(new HttpResultFunc<ContractEntry>()), subscriber);
    }

    /**
     * 保存合同要素数据
     *
     * @param subscriber
     * @param cookies
     * @param inspectMode
     * @param cpaycode
     * @param associate
     * @param transportMode
     * @param billType
     * @param ctcode
     */
    public void saveContractData(Subscriber<String> subscriber, String cookies, String inspectMode,
                                 String cpaycode, String associate, String transportMode,
                                 String billType, String ctcode) {
        // The caller's cookie goes first. The six contract fields follow unchanged, ending with
        // ctcode.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.saveContractData(cookies, inspectMode, cpaycode, associate,
                    transportMode, billType, ctcode).map(new HttpResultFunc<String>()), subscriber);
    }

    /**
     * 比价采购-待办列表
     *
     * @param subscriber
     * @param loguser
     * @param SprojectID
     * @param curPage
     * @param pageSize
     * @param searchKey
     */

    public void getTodoList(Subscriber<BaseResult<List<Bill>>> subscriber, int curPage, int pageSize,
                            String SprojectID, String loguser, String searchKey) {
        // This overload sends the values to the service as searchKey, loguser, curPage, pageSize,
        // SprojectID, which differs from its own parameter order. For example, (1, 10, "P", "u",
        // "k") goes out as ("k", "u", 1, 10, "P").
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getTodoList(searchKey, loguser, curPage, pageSize, SprojectID)
                    .map(new HttpResultFunc<BaseResult<List<Bill>>>()), subscriber);
    }

    /**
     * 报名列表
     *
     * @param subscriber
     * @param busiCode
     * @param start
     * @param end
     * @param searchKey
     * @param projectName
     */
    public void getAuditList(Subscriber<ArrayList<EnrollInfo>> subscriber, String busiCode,
                             String start, String end, String searchKey, String projectName) {
        // The App cookie is appended after projectName. The data is an ArrayList of EnrollInfo.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getAuditList(busiCode, start, end, searchKey, projectName, App.getInstance().getCookies())
                    .map(new HttpResultFunc<ArrayList<EnrollInfo>>()), subscriber);
    }

    /**
     * 供应商资质审查
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param busiCode
     * @param logId
     * @param searchKey
     */
    public void getSupplierAudit(Subscriber<SupplierAudit> subscriber, String ybbh, String projectNumber,
                                 String busiCode, String logId, String searchKey) {
        // The six-value form of supplier lookup. busiCode and searchKey sit around logId, and the
        // App cookie goes last.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getSupplierAudit(ybbh, projectNumber, busiCode, logId, searchKey, App.getInstance().getCookies())
                    .map(new HttpResultFunc<SupplierAudit>()), subscriber);
    }

    /**
     * 预审详情
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param busiCode
     * @param logId
     * @param searchKey
     */
    public void getBidDetail(Subscriber<BidReportList> subscriber, String ybbh, String projectNumber,
                             String busiCode, String logId, String searchKey) {
        // Returns the same BidReportList type as bidReport, but calls getBidDetail with busiCode
        // and searchKey added.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getBidDetail(ybbh, projectNumber, busiCode, logId, searchKey, App.getInstance().getCookies())
                    .map(new HttpResultFunc<BidReportList>()), subscriber);
    }

    /**
     * 废标处理--招标文件
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param busiCode
     * @param logId
     * @param searchKey
     */

    public void getTenderFile(Subscriber<TenderList> subscriber, String ybbh, String projectNumber,
                              String busiCode, String logId, String searchKey) {
        // Returns the same TenderList type as tenderList, using the six-value request shape with
        // the App cookie last.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getTenderFile(ybbh, projectNumber, busiCode, logId, searchKey, App.getInstance().getCookies())
                    .map(new HttpResultFunc<TenderList>()), subscriber);
    }

    /**
     * 废标处理-访问路径
     *
     * @param subscriber
     * @param ybbh
     * @param projectNumber
     * @param busiCode
     * @param logId
     * @param searchKey
     */
    public void getBidResultDetail(Subscriber<CommentBid<ArrayList<BidTable>>> subscriber, String ybbh,
                                   String projectNumber, String busiCode, String logId, String searchKey) {
        // The data is a CommentBid wrapping an ArrayList of BidTable. The request again uses the
        // six-value shape.
        if (checkServer(subscriber))
            toSubscribe(mAuditService.getBidResultDetail(ybbh, projectNumber, busiCode, logId, searchKey, App.getInstance().getCookies())
                    .map(new HttpResultFunc<CommentBid<ArrayList<BidTable>>>()), subscriber);
    }

    /**
     * Inner class shared by every wrapper as the map step. It turns the HttpResult envelope into
     * its payload, or an exception that RxJava routes to onError.
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        /**
         * Runs on the io thread inside map. An exception thrown here ends the stream and reaches
         * the subscriber's onError on the main thread.
         */
        @Override
        public T call(HttpResult<T> httpResult) {
            // A null envelope becomes APIException code 8888, so subscribers always get an error
            // rather than a null payload.
            if (httpResult == null)
                throw new APIException(8888, "");
            // Only isSuccess equal to 1 counts as success. For example, an envelope with isSuccess
            // 0 and msg "x" throws APIException(0, "x"), carrying the server's own code and
            // message.
            if (httpResult.getIsSuccess() != 1)
                throw new APIException(httpResult.getIsSuccess(), httpResult.getMsg());
            // On success the payload itself is emitted, even when it is null.
            return httpResult.getData();
        }
    }

}
