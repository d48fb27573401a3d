/*
 * Declares the client's HTTP API as a Retrofit interface. Each abstract method names a POST
 * endpoint, the form or multipart fields it sends, and the type its JSON reply is converted into,
 * and Retrofit builds the implementation from these annotations at runtime. Every call returns an
 * RxJava 1 Observable of HttpResult wrapping the payload. Several endpoints back more than one
 * method: the request is identical and only the declared reply type differs, so the method a
 * caller picks must match the billType or type value it sends. Users are identified by userId,
 * username or userName, depending on what each endpoint reads.
 */
package cc.obsario.purchase.api;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface AuditService {
    /**
     * Posts billId, billType, userId and token to projectAuditInfo.do and reads the reply as
     * AuditInfo. Many methods below post these same four fields to this same path and differ only
     * in their declared reply type. The payload's shape follows billType, so calling a method
     * whose model does not match the billType sent makes the converter fill the wrong structure.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<AuditInfo>> projectAuditInfo(@Field("billId") String billId,
                                                    @Field("billType") String billType,
                                                    @Field("userId") String userId,
                                                    @Field("token") String token);

    /**
     * Sends the same request as projectAuditInfo and reads the reply as ComparisonPrice. It shares
     * its name with the six-argument overload below. Because every parameter of both is a String,
     * Java chooses between them by argument count alone, which also decides the endpoint.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<ComparisonPrice>> comparisonPrice(@Field("billId") String billId,
                                                                   @Field("billType") String billType,
                                                                   @Field("userId") String userId,
                                                                   @Field("token") String token);

    /**
     * Overload that targets getTodoListDetail.do and inserts stockType and type between billType
     * and userId. All six values are Strings, so passing them in the wrong order still compiles.
     * The mistake shows only in which form field each value lands under.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getTodoListDetail.do")
    public Observable<HttpResult<ComparisonPrice>> comparisonPrice(@Field("billId") String billId,
                                                                   @Field("billType") String billType,
                                                                   @Field("stockType") String stockType,
                                                                   @Field("type") String type,
                                                                   @Field("userId") String userId,
                                                                   @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as TenderList. getTenderFile below
     * fetches the same type through getTodoListDetail.do.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<TenderList>> tenderList(@Field("billId") String billId,
                                                          @Field("billType") String billType,
                                                          @Field("userId") String userId,
                                                          @Field("token") String token);

    /**
     * Counterpart of tenderList for getTodoListDetail.do, with stockType and type added. It takes
     * a separate name instead of overloading tenderList, unlike comparisonPrice.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getTodoListDetail.do")
    public Observable<HttpResult<TenderList>> getTenderFile(@Field("billId") String billId,
                                                             @Field("billType") String billType,
                                                             @Field("stockType") String stockType,
                                                             @Field("type") String type,
                                                             @Field("userId") String userId,
                                                             @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request in billId, billType, userId, token order and reads the
     * reply as ScrapBid.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<ScrapBid>> scrapBid(@Field("billId") String billId,
                                                       @Field("billType") String billType,
                                                       @Field("userId") String userId,
                                                       @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as BasisPackToBid. billType must
     * be one whose payload has that shape.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<BasisPackToBid>> basisPageToBid(@Field("billId") String billId,
                                                                 @Field("billType") String billType,
                                                                 @Field("userId") String userId,
                                                                 @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as BidPurchase, with the same four
     * string fields as its neighbours.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<BidPurchase>> bidPurchase(@Field("billId") String billId,
                                                           @Field("billType") String billType,
                                                           @Field("userId") String userId,
                                                           @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as FrameWorkProtocol.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<FrameWorkProtocol>> frameWork(@Field("billId") String billId,
                                                               @Field("billType") String billType,
                                                               @Field("userId") String userId,
                                                               @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as ProtocolPurchase. Only the
     * reply type distinguishes it from frameWork above.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<ProtocolPurchase>> protocolPurchase(@Field("billId") String billId,
                                                                     @Field("billType") String billType,
                                                                     @Field("userId") String userId,
                                                                     @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as MarkToMarkInfo.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<MarkToMarkInfo>> getMarkToMarkData(@Field("billId") String billId,
                                                                    @Field("billType") String billType,
                                                                    @Field("userId") String userId,
                                                                    @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as LoyoutContractInfo.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<LoyoutContractInfo>> getLogoutContractData(@Field("billId") String billId,
                                                                            @Field("billType") String billType,
                                                                            @Field("userId") String userId,
                                                                            @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as ScrapPackage. Compare scrapBid,
     * which shares the path and fields but reads ScrapBid.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<ScrapPackage>> scrapPackage(@Field("billId") String billId,
                                                                @Field("billType") String billType,
                                                                @Field("userId") String userId,
                                                                @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as ParityTurnEnquiryInfo.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<ParityTurnEnquiryInfo>> getParityTurnEnquiryData(@Field("billId") String billId,
                                                                                  @Field("billType") String billType,
                                                                                  @Field("userId") String userId,
                                                                                  @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as AddSupplier.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<AddSupplier>> addSupplier(@Field("billId") String billId,
                                                           @Field("billType") String billType,
                                                           @Field("userId") String userId,
                                                           @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as AddSupplierPrice. The method is
     * named addPriceSupplier, so searches for the type name will not find it.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<AddSupplierPrice>> addPriceSupplier(@Field("billId") String billId,
                                                           @Field("billType") String billType,
                                                           @Field("userId") String userId,
                                                           @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as SupplierAudit. getSupplierAudit
     * below reads the same type through the six-field getTodoListDetail.do request.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<SupplierAudit>> accreditation(@Field("billId") String billId,
                                                               @Field("billType") String billType,
                                                               @Field("userId") String userId,
                                                               @Field("token") String token);

    /**
     * Sends the getTodoListDetail.do version of the supplier audit request, adding stockType and
     * type. The reply type matches accreditation above, so both can feed the same model.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getTodoListDetail.do")
    public Observable<HttpResult<SupplierAudit>> getSupplierAudit(@Field("billId") String billId,
                                                                  @Field("billType") String billType,
                                                                  @Field("stockType") String stockType,
                                                                  @Field("type") String type,
                                                                  @Field("userId") String userId,
                                                                  @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as TenderAlterationInfo.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<TenderAlterationInfo>> getTenderAlerationData(@Field("billId") String billId,
                                                                               @Field("billType") String billType,
                                                                               @Field("userId") String userId,
                                                                               @Field("token") String token);

    /**
     * Sends the projectAuditInfo.do request and reads the reply as BidReportList. getBidDetail
     * below reads the same type from getTodoListDetail.do.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<BidReportList>> bidReport(@Field("billId") String billId,
                                                                       @Field("billType") String billType,
                                                                       @Field("userId") String userId,
                                                                       @Field("token") String token);

    /**
     * Sends the getTodoListDetail.do version of bidReport. stockType and type sit between billType
     * and userId, as in every six-field call to this path.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getTodoListDetail.do")
    public Observable<HttpResult<BidReportList>> getBidDetail(@Field("billId") String billId,
                                                              @Field("billType") String billType,
                                                              @Field("stockType") String stockType,
                                                              @Field("type") String type,
                                                              @Field("userId") String userId,
                                                              @Field("token") String token);

    /**
     * Sends the getTodoListDetail.do request and reads the reply as CommentBid holding an
     * ArrayList of BidTable. The full nested generic stays in the declared return type, so the
     * converter can see the list's element type despite erasure.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getTodoListDetail.do")
    public Observable<HttpResult<CommentBid<ArrayList<BidTable>>>> getBidResultDetail(@Field("billId") String billId,
                                                                                      @Field("billType") String billType,
                                                                                      @Field("stockType") String stockType,
                                                                                      @Field("type") String type,
                                                                                      @Field("userId") String userId,
                                                                                      @Field("token") String token);

    /**
     * Parameters start with token here, unlike the billId-first methods around it. Each value is
     * matched to its field by the annotation, so the wire format is the same either way. A caller
     * copying an argument list from a neighbouring method would still pass a bill id as the token
     * without any compile error.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<PurchaseApply>> getPurchaseApp(@Field("token") String token,
                                                                @Field("billId") String billId,
                                                                @Field("billType") String billType,
                                                                @Field("userId") String userId);

    /**
     * Token-first like getPurchaseApp: posts the projectAuditInfo.do fields and reads the reply as
     * SourceChange.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<SourceChange>> getSourceChange(@Field("token") String token,
                                                                @Field("billId") String billId,
                                                                @Field("billType") String billType,
                                                                @Field("userId") String userId);

    /**
     * Token-first like getPurchaseApp: posts the projectAuditInfo.do fields and reads the reply as
     * Reversal.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<Reversal>> getReversal(@Field("token") String token,
                                                        @Field("billId") String billId,
                                                        @Field("billType") String billType,
                                                        @Field("userId") String userId);

    /**
     * Back to billId-first order: posts the projectAuditInfo.do fields and reads the reply as
     * RollBack.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/projectAuditInfo.do")
    public Observable<HttpResult<RollBack>> getRollBack(@Field("billId") String billId,
                                                                       @Field("billType") String billType,
                                                                       @Field("userId") String userId,
                                                                       @Field("token") String token);

    /**
     * Posts the four common fields to stockOrderListInfo.do and reads the reply as StockOrderList.
     * The six-argument overload below goes to getTodoListDetail.do instead, and argument count
     * alone picks between them.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/stockOrderListInfo.do")
    public Observable<HttpResult<StockOrderList>> stockOrderListInfo(@Field("billId") String billId,
                                                                 @Field("billType") String billType,
                                                                 @Field("userId") String userId,
                                                                 @Field("token") String token);

    /**
     * Overload of stockOrderListInfo that targets getTodoListDetail.do. It adds stockType and type
     * and reads the same StockOrderList type.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getTodoListDetail.do")
    public Observable<HttpResult<StockOrderList>> stockOrderListInfo(@Field("billId") String billId,
                                                                 @Field("billType") String billType,
                                                                 @Field("stockType") String stockType,
                                                                 @Field("type") String type,
                                                                 @Field("userId") String userId,
                                                                 @Field("token") String token);

    /**
     * Posts the four common fields to checkisApproved.do and reads the reply as a flat
     * string-to-string map. The declared HashMap makes the converter build that concrete class.
     * This interface does not fix which keys are present, so lookups can return null.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/checkisApproved.do")
    public Observable<HttpResult<HashMap<String,String>>> getStatus(@Field("billId") String billId,
                                                                    @Field("billType") String billType,
                                                                    @Field("userId") String userId,
                                                                    @Field("token") String token);

    /**
     * Posts to approvedInfoList.do and reads the reply as a JSON object whose values are each a
     * list of Approved, keyed by strings. A key the server omits yields null from get, not an
     * empty list.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/approvedInfoList.do")
    public Observable<HttpResult<Map<String, ArrayList<Approved>>>> approvedInfoList(@Field("billId") String billId,
                                                                                    @Field("billType") String billType,
                                                                                    @Field("userId") String userId,
                                                                                    @Field("token") String token);

    /**
     * Posts the decision to subApproved.do: approvedStatus, approvedRemark, and the Java parameter
     * fids sent under the field name fid. The reply is a bare string. A null remark drops the
     * field from the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/subApproved.do")
    public Observable<HttpResult<String>> subApproved(@Field("billId") String billId,
                                                      @Field("billType") String billType,
                                                      @Field("userId") String userId,
                                                      @Field("token") String token,
                                                      @Field("approvedStatus") String approvedStatus,
                                                      @Field("approvedRemark") String approvedRemark,
                                                      @Field("fid") String fids);

    /**
     * getECtodoCount.do identifies the user by userName and company instead of userId. The capital
     * N differs from the username field used by later calls, and the case is sent exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getECtodoCount.do")
    public Observable<HttpResult<TodoCount>> getECtodoCount(@Field("userName") String userName,
                                                            @Field("company") String company,
                                                            @Field("token") String token);

    @POST("/SynckeyAction/getBillType.do")
    public Observable<HttpResult<BillTypeList>> getBillType();

    /**
     * Paged fetch from approvedPendingList.do. The int page and pageSize are sent as decimal text,
     * so page 2 with pageSize 20 becomes page=2 and pageSize=20 in the form. A null searchParam or
     * billTypeId is omitted. The reply wraps a List of Bill in BaseResult.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/approvedPendingList.do")
    public Observable<HttpResult<BaseResult<List<Bill>>>> approvedPendingList(@Field("page") int page,
                                                                        @Field("pageSize") int pageSize,
                                                                        @Field("userId") String userId,
                                                                        @Field("searchParam") String searchParam,
                                                                        @Field("billTypeId") String billTypeId,
                                                                        @Field("token") String token);

    /**
     * Posts only projectId and token to operatorYj.do, with no user field. The reply is a
     * string-keyed map of BidCommentList lists.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/operatorYj.do")
    public Observable<HttpResult<Map<String,ArrayList<BidCommentList>>>> bidEvaluation(@Field("projectId") String projectId,
                                                                                  @Field("token") String token);

    /**
     * Posts projectId and token to stockAffirmPartSall.do. The reply has the same map-of-lists
     * shape as bidEvaluation, holding BidList entries.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/stockAffirmPartSall.do")
    public Observable<HttpResult<Map<String,ArrayList<BidList>>>> bidDetail(@Field("projectId") String projectId,
                                                                            @Field("token") String token);

    /**
     * Posts projectId and token to tiaoJiaRecord.do and reads the reply as one ChangePrice object,
     * not a map.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/tiaoJiaRecord.do")
    public Observable<HttpResult<ChangePrice>> changePrice(@Field("projectId") String projectId,
                                                                            @Field("token") String token);

    /**
     * Posts token then username to getXbjQuotSum.do and reads the reply as Summary.
     * getContactSummary and getQuoteSummary read this same type from other endpoints.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getXbjQuotSum.do")
    public Observable<HttpResult<Summary>> getSummary(@Field("token") String token,
                                                      @Field("username") String username);

    /**
     * Paged list from getXbjList.do in token, username, type, page, pageSize, searchParam order.
     * Most other paged supplier lists below share this order. type, page and pageSize are ints and
     * go out as decimal text.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getXbjList.do")
    public Observable<HttpResult<BaseResult<List<InquirePrice>>>> inquireQuoteList(@Field("token") String token,
                                                                                   @Field("username") String username,
                                                                                   @Field("type") int type,
                                                                                   @Field("page") int page,
                                                                                   @Field("pageSize") int pageSize,
                                                                                   @Field("searchParam") String searchParam);

    /**
     * Posts to getXbjInfo.do with billType as an int, unlike the String billType of the audit
     * calls. inquireBaseInfo posts identical fields to the same path, so billType decides which
     * shape comes back and must agree with the method used.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getXbjInfo.do")
    public Observable<HttpResult<InquireProduct>> inquireProduct(@Field("token") String token,
                                                                 @Field("username") String username,
                                                                 @Field("billType") int billType,
                                                                 @Field("billId") String billId);

    /**
     * Same request as inquireProduct, read as InquireBaseInfo. Passing a billType whose reply is
     * the product shape yields a mismatched object.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getXbjInfo.do")
    public Observable<HttpResult<InquireBaseInfo>> inquireBaseInfo(@Field("token") String token,
                                                                   @Field("username") String username,
                                                                   @Field("billType") int billType,
                                                                   @Field("billId") String billId);

    /**
     * Posts to getXbjquotInfo.do, which has a lowercase q unlike getXbjQuotSum, and reads the
     * reply as QuotationInfo. The int billType is sent as text.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getXbjquotInfo.do")
    public Observable<HttpResult<QuotationInfo>> getQuotation(@Field("token") String token,
                                                              @Field("username") String username,
                                                              @Field("billType") int billType,
                                                              @Field("billId") String billId);

    /**
     * bidBaseInfo, bidProduct and tenderChange all post token, username, billId and an int type to
     * getSuppBidquotInfo.do. The type value selects the payload, which must match the reply type
     * of the method called. This one reads BidQuoteInfo.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppBidquotInfo.do")
    public Observable<HttpResult<BidQuoteInfo>> bidBaseInfo(@Field("token")String token,
                                                            @Field("username")String username,
                                                            @Field("billId")String billId,
                                                            @Field("type") int type);

    /**
     * Same request shape as bidBaseInfo, read as InquireProduct, the type inquireProduct reads
     * from getXbjInfo.do.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppBidquotInfo.do")
    public Observable<HttpResult<InquireProduct>> bidProduct(@Field("token")String token,
                                                             @Field("username")String username,
                                                             @Field("billId")String billId,
                                                             @Field("type") int type);

    /**
     * Same request shape as bidBaseInfo, with the reply read as a plain string-to-string map.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppBidquotInfo.do")
    public Observable<HttpResult<Map<String,String>>> tenderChange(@Field("token")String token,
                                                                 @Field("username")String username,
                                                                 @Field("billId")String billId,
                                                                 @Field("type") int type);

    /**
     * Posts token, userId, page, pageSize and searchParam to getTodoList.do. An overload with the
     * same name further down takes page first and targets getECtodoList.do. Java separates them by
     * signature: (String, String, int, int, String) against (int, int, String, String, String,
     * String).
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getTodoList.do")
    public Observable<HttpResult<BaseResult<List<Bill>>>> getTodoList(@Field("token")String token,
                                                                      @Field("userId")String userId,
                                                                      @Field("page") int page,
                                                                      @Field("pageSize") int pageSize,
                                                                      @Field("searchParam") String searchParam);

    /**
     * Saves to getXbjquotSave.do and gets back a bare string. content, fileIds and deletedFileIds
     * are each a single form field, so any list has to be joined into one string by the caller
     * first.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getXbjquotSave.do")
    public Observable<HttpResult<String>> saveData(@Field("token")String token,
                                                   @Field("username")String username,
                                                   @Field("content")String content,
                                                   @Field("billId")String billId,
                                                   @Field("fileIds")String fileIds,
                                                   @Field("deletedFileIds")String deletedFileIds);

    /**
     * Paged list from getSuppBidquotList.do, in the token, username, type, page, pageSize,
     * searchParam order, read as BaseResult of BidQuote.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppBidquotList.do")
    public Observable<HttpResult<BaseResult<List<BidQuote>>>> getBidQuoteList(@Field("token")String token,
                                                                              @Field("username") String username,
                                                                              @Field("type") int type,
                                                                              @Field("page") int page,
                                                                              @Field("pageSize") int pageSize,
                                                                              @Field("searchParam") String searchParam);

    /**
     * Posts token, username and billId to getSuppBidquotSaveInfo.do with no type field, unlike
     * getSuppBidquotInfo.do. The reply is read as BidBillDetail.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppBidquotSaveInfo.do")
    public Observable<HttpResult<BidBillDetail>> quoteBill(@Field("token")String token,
                                                           @Field("username")String username,
                                                           @Field("billId")String billId);

    /**
     * Paged list from getSuppStockAffirmList.do in the shared supplier list order, read as
     * BaseResult of SeekSource.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppStockAffirmList.do")
    public Observable<HttpResult<BaseResult<List<SeekSource>>>> getSeekSourceList(@Field("token") String token,
                                                                                  @Field("username") String username,
                                                                                  @Field("type") int type,
                                                                                  @Field("page") int page,
                                                                                  @Field("pageSize") int pageSize,
                                                                                  @Field("searchParam") String searchParam);

    /**
     * Posts token, username and billId to getSuppStockAffirmInfo.do and reads the reply as
     * SeekSourceDetail.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppStockAffirmInfo.do")
    public Observable<HttpResult<SeekSourceDetail>> getSeekSourceDetail(@Field("token")String token,
                                                                        @Field("username")String username,
                                                                        @Field("billId")String billId);

    /**
     * Saves to getSuppBidquotSave.do with data as one string field and type as an int sent as
     * text. The reply is a bare string.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppBidquotSave.do")
    public Observable<HttpResult<String>> quoteBillSave(@Field("token")String token,
                                                        @Field("username")String username,
                                                        @Field("billId")String billId,
                                                        @Field("data")String data,
                                                        @Field("type") int type);

    /**
     * Saves to bidnoticeSuppSave.do with remark, int type, fileIds and deletedFileIds. Null remark
     * or file fields are left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/bidnoticeSuppSave.do")
    public Observable<HttpResult<String>> saveEnroll(@Field("token")String token,
                                                     @Field("username")String username,
                                                     @Field("billId")String billId,
                                                     @Field("remark") String remark,
                                                     @Field("type") int type,
                                                     @Field("fileIds") String fileIds,
                                                     @Field("deletedFileIds") String deletedFileIds);

    /**
     * Posts token, username, billId and int type to getBidnoticeSuppInfo.do and reads the reply as
     * EnrollInfo.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getBidnoticeSuppInfo.do")
    public Observable<HttpResult<EnrollInfo>> getEnroll(@Field("token")String token,
                                                     @Field("username")String username,
                                                     @Field("billId")String billId,
                                                     @Field("type") int type);

    /**
     * Paged list from getBidnoticeList.do in the shared supplier list order, read as BaseResult of
     * Enroll.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getBidnoticeList.do")
    public Observable<HttpResult<BaseResult<List<Enroll>>>> supplierEnrollList(@Field("token")String token,
                                                                               @Field("username")String username,
                                                                               @Field("type")int type,
                                                                               @Field("page") int page,
                                                                               @Field("pageSize") int pageSize,
                                                                               @Field("searchParam") String searchParam);

    /**
     * Multipart upload to bidattachmentAction!swfUploadzcg.do, which has no SynckeyAction prefix.
     * Parts in the list are added as given, so each MultipartBody.Part must already carry its own
     * form name and filename. The named RequestBody arguments become text parts called token,
     * username, type, project, bidpack and supplier. The reply is read as a single Attachment.
     */
    @Multipart
    @POST("/bidattachmentAction!swfUploadzcg.do")
    Observable<HttpResult<Attachment>> quoteUploadFile(@Part List<MultipartBody.Part> list,
                                                       @Part("token") RequestBody token,
                                                       @Part("username") RequestBody username,
                                                       @Part("type") RequestBody type,
                                                       @Part("project") RequestBody project,
                                                       @Part("bidpack") RequestBody bidpack,
                                                       @Part("supplier") RequestBody supplier);

    /**
     * Posts token, username and fid to BidattachmentDelete.do, which starts with a capital B. The
     * reply is a bare string.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/BidattachmentDelete.do")
    Observable<HttpResult<String>> deleteFile(@Field("token") String token,
                                              @Field("username") String username,
                                              @Field("fid") String fid);

    /**
     * Second upload path, FileuploadAction!swfUploadzcg.do. The extra parts are named invoicetype,
     * invoiceno and intversion in lowercase, whatever the Java parameter names say. The reply is a
     * string-keyed map of Attachment lists, not the single Attachment that quoteUploadFile reads.
     */
    @Multipart
    @POST("/FileuploadAction!swfUploadzcg.do")
    public Observable<HttpResult<Map<String,ArrayList<Attachment>>>> uploadFile(@Part List<MultipartBody.Part> list,
                                                                                @Part("invoicetype") RequestBody invoiceType,
                                                                                @Part("invoiceno") RequestBody invoiceNo,
                                                                                @Part("intversion") RequestBody intVersion,
                                                                                @Part("token") RequestBody token);

    /**
     * Posts only token, username and billId to bidnoticeSuppzsSave.do and reads the reply as a
     * bare string.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/bidnoticeSuppzsSave.do")
    Observable<HttpResult<String>> savePreTrial(@Field("token")String token,
                                                @Field("username")String username,
                                                @Field("billId") String billId);

    /**
     * Paged list from getBidnoticeSuppzsList.do in the shared supplier list order, read as
     * BaseResult of PreTrial.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getBidnoticeSuppzsList.do")
    Observable<HttpResult<BaseResult<List<PreTrial>>>> getPreTrial(@Field("token")String token,
                                                                    @Field("username")String username,
                                                                    @Field("type") int type,
                                                                    @Field("page") int page,
                                                                    @Field("pageSize") int pageSize,
                                                                    @Field("searchParam") String searchParam);

    /**
     * Posts token, username and billId to getBidnoticeSuppzsInfo.do and reads the reply as
     * PreTrialDetail.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getBidnoticeSuppzsInfo.do")
    Observable<HttpResult<PreTrialDetail>> getPreTrialDetail(@Field("token")String token,
                                                             @Field("username")String username,
                                                             @Field("billId") String billId);

    /**
     * Saves to getSuppBidquotDayiSave.do with int type, bidpack, cid, question and fid. Unlike the
     * other save calls, the reply is read as a Clarify object rather than a bare string.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppBidquotDayiSave.do")
    Observable<HttpResult<Clarify>> saveClarify(@Field("token")String token,
                                                @Field("username") String username,
                                                @Field("type") int type,
                                                @Field("bidpack") String bidpack,
                                                @Field("cid") String cid,
                                                @Field("question") String question,
                                                @Field("fid") String fid);

    /**
     * getBidNotify and getBidMaterial post identical fields to getBidresultInfo.do, so the int
     * type must select the payload matching the method called. This one reads BidNotify.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getBidresultInfo.do")
    Observable<HttpResult<BidNotify>>  getBidNotify(@Field("token")String token,
                                                    @Field("username")String username,
                                                    @Field("billId")String billId,
                                                    @Field("type") int type);

    /**
     * Same request as getBidNotify, read as BidMaterialInfo.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getBidresultInfo.do")
    Observable<HttpResult<BidMaterialInfo>>  getBidMaterial(@Field("token")String token,
                                                            @Field("username")String username,
                                                            @Field("billId")String billId,
                                                            @Field("type") int type);

    /**
     * Paged list from getSuppContractList.do in the shared supplier list order, read as BaseResult
     * of Contract.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppContractList.do")
    Observable<HttpResult<BaseResult<List<Contract>>>> getContractList( @Field("token")String token,
                                                                        @Field("username")String username,
                                                                        @Field("type")int type,
                                                                        @Field("page") int page,
                                                                        @Field("pageSize") int pageSize,
                                                                        @Field("searchParam") String searchParam);

    /**
     * Posts token, username and billId to getSuppContractInfo.do and reads the reply as
     * ContractDetail.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppContractInfo.do")
    Observable<HttpResult<ContractDetail>> getContractInfo(@Field("token")String token,
                                                           @Field("username") String username,
                                                           @Field("billId") String billId);

    /**
     * Identifies the caller by userId and the record by contractId, not username and billId. The
     * reply from getContractPartByContract.do is read as Table.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getContractPartByContract.do")
    Observable<HttpResult<Table>>  getContractMaterial(@Field("token")String token,
                                                      @Field("userId")String userId,
                                                      @Field("contractId")String contractId);

    /**
     * Paged request to getBidresultList.do whose reply is read directly as QuoteList, not the
     * BaseResult wrapper the other paged lists use. Callers therefore unpack it differently.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getBidresultList.do")
    Observable<HttpResult<QuoteList>> getQuoteResultList(@Field("token")String token,
                                                         @Field("username")String username,
                                                         @Field("type")int type,
                                                         @Field("page") int page,
                                                         @Field("pageSize") int pageSize,
                                                         @Field("searchParam") String searchParam);

    /**
     * Posts token, username and billId to bidresultSave.do and reads the reply as a bare string.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/bidresultSave.do")
    Observable<HttpResult<String>> enRoll(@Field("token")String token,
                                          @Field("username")String username,
                                          @Field("billId")String billId);

    /**
     * Posts only token and orderId to getStockOrderInfo.do and reads the reply as
     * QuotationPurchase.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getStockOrderInfo.do")
    Observable<HttpResult<QuotationPurchase>> getQuotationPurchase(@Field("token")String token,
                                                                   @Field("orderId")String orderId);

    /**
     * Posts token, username and billId to getSuppContractQs.do and reads the reply as a bare
     * string.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppContractQs.do")
    Observable<HttpResult<String>> saveContract(@Field("token")String token,
                                                @Field("username")String username,
                                                @Field("billId")String billId);

    /**
     * Paged list from getContractList.do. The page field is called pageIndex here, not page, and
     * an int isReported field is sent alongside it. All ints go out as decimal text.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getContractList.do")
    Observable<HttpResult<BaseResult<List<ContractElements>>>> getContractElementsList(@Field("token")String token,
                                                                                       @Field("userId")String userId,
                                                                                       @Field("pageIndex")int pageIndex,
                                                                                       @Field("pageSize")int pageSize,
                                                                                       @Field("isReported")int isReported,
                                                                                       @Field("searchParam")String searchParam);

    /**
     * Posts token and username to getSuppContractSum.do and reads the reply as the same Summary
     * type that getSummary reads.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getSuppContractSum.do")
    Observable<HttpResult<Summary>> getContactSummary(@Field("token")String token,
                                                      @Field("username")String username);

    /**
     * Posts to getContractDetail.do with stockaffirmIds as one string, plus supplierId and
     * contractId. The reply is read as ContractEntry.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getContractDetail.do")
    Observable<HttpResult<ContractEntry>> getSeeContractEntry(@Field("token")String token,
                                                              @Field("userId")String userId,
                                                              @Field("stockaffirmIds")String stockaffirmIds,
                                                              @Field("supplierId")String supplierId,
                                                              @Field("contractId")String contractId);

    /**
     * Saves to saveOrUpdateContract.do. The Java parameters fileId and deleteFileId go out under
     * the field names fileIds and deletedFileIds, and datas is a single string field. The reply is
     * a bare string.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/saveOrUpdateContract.do")
    Observable<HttpResult<String>> saveContractData(@Field("token")String token,
                                                                                 @Field("userId")String userId,
                                                                                 @Field("contractId")String contractId,
                                                                                 @Field("supplierId")String supplierId,
                                                                                 @Field("datas")String datas,
                                                                                 @Field("fileIds")String fileId,
                                                                                 @Field("deletedFileIds")String deleteFileId);

    /**
     * Posts projectId and token to shangWuRecord.do and reads the reply as RecordList.
     * recordDetail takes a recordId instead.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/shangWuRecord.do")
    Observable<HttpResult<RecordList>> recordList(@Field("projectId")String projectId,
                                                  @Field("token")String token);

    /**
     * Six-argument overload of projectAuditInfo that targets getTodoListDetail.do instead of
     * projectAuditInfo.do. Like the other overload pairs, argument count alone chooses the
     * endpoint.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getTodoListDetail.do")
    Observable<HttpResult<AuditInfo>> projectAuditInfo(@Field("billId") String billId,
                                                       @Field("billType") String billType,
                                                       @Field("stockType") String stockType,
                                                       @Field("type") String type,
                                                       @Field("userId") String userId,
                                                       @Field("token") String token);

    /**
     * Overload of getTodoList that posts to getECtodoList.do with page first. It sends the same
     * six fields as approvedPendingList but to a different endpoint.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getECtodoList.do")
    Observable<HttpResult<BaseResult<List<Bill>>>> getTodoList(@Field("page") int page,
                                                               @Field("pageSize") int pageSize,
                                                               @Field("userId") String userId,
                                                               @Field("searchParam") String searchParam,
                                                               @Field("billTypeId") String billTypeId,
                                                               @Field("token") String token);

    /**
     * Posts recordId and token to shangWuInfo.do and reads the reply as RecordDetail.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/shangWuInfo.do")
    Observable<HttpResult<RecordDetail>> recordDetail(@Field("recordId") String recordId,
                                                      @Field("token") String token);

    /**
     * Unlike every other path, this one has no leading slash. Retrofit resolves it against the
     * base URL's path instead of the host root, and the two resolve alike only when the base URL
     * has no path beyond the host.
     */
    @FormUrlEncoded
    @POST("SynckeyAction/xbjProdInfo.do")
    Observable<HttpResult<MaterialPrice>> xbjProdInfo(@Field("enquireId") String enquireId,
                                                      @Field("token") String token);

    /**
     * Posts type, id and users to presentProject.do and reads the reply as a bare string. users is
     * one field, so several entries must be joined into one string beforehand. getApprovalFlow and
     * getApprovalUser take the same type and id fields.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/presentProject.do")
    Observable<HttpResult<String>> submitApproval(@Field("token") String token,
                                                  @Field("userId") String userId,
                                                  @Field("type") String type,
                                                  @Field("id") String id,
                                                  @Field("users") String users);

    /**
     * Posts token and username to getBidQuotSum.do and reads the reply as Summary.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getBidQuotSum.do")
    Observable<HttpResult<Summary>> getQuoteSummary(@Field("token") String token,
                                                    @Field("username") String username);

    /**
     * Posts token, userId, type, id and url to getWorkFlowList.do and reads the reply as
     * BaseResult of ApprovalLevel.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getWorkFlowList.do")
    Observable<HttpResult<BaseResult<List<ApprovalLevel>>>> getApprovalFlow(@Field("token")String token,
                                                                            @Field("userId")String userId,
                                                                            @Field("type")String type,
                                                                            @Field("id")String id,
                                                                            @Field("url")String url);

    /**
     * Sends the same fields as getApprovalFlow plus item, to getApproveUserList.do, and reads the
     * reply as BaseResult of ApprovalNode.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getApproveUserList.do")
    Observable<HttpResult<BaseResult<List<ApprovalNode>>>> getApprovalUser(@Field("token")String token,
                                                                            @Field("userId")String userId,
                                                                            @Field("type")String type,
                                                                            @Field("id")String id,
                                                                            @Field("url")String url,
                                                                            @Field("item")String item);

    /**
     * Posts stockaffirmId, singular, to getStockAffirmDetail.do. getSeeContractEntry sends the
     * plural stockaffirmIds field. The reply is read as SeeContract.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getStockAffirmDetail.do")
    Observable<HttpResult<SeeContract>>getSeeContractDetail(@Field("token") String token,
                                                            @Field("userId") String userId,
                                                            @Field("stockaffirmId") String stockaffirmId);

    /**
     * Six-argument overload of getSeeContractDetail that targets getTodoListDetail.do. The Java
     * parameter projectId is sent under the field name billId.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getTodoListDetail.do")
    Observable<HttpResult<SeeContract>>getSeeContractDetail(@Field("billId") String projectId,
                                                            @Field("billType") String billType,
                                                            @Field("stockType") String stockType,
                                                            @Field("type") String type,
                                                            @Field("userId") String userId,
                                                            @Field("token") String token);

    /**
     * Same getTodoListDetail.do request, but the reply payload is read as a bare ArrayList of
     * EnrollInfo, a JSON array, not an object. The projectId parameter is sent as billId.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getTodoListDetail.do")
    Observable<HttpResult<ArrayList<EnrollInfo>>>getAuditList(@Field("billId") String projectId,
                                                            @Field("billType") String billType,
                                                            @Field("stockType") String stockType,
                                                            @Field("type") String type,
                                                            @Field("userId") String userId,
                                                            @Field("token") String token);

    /**
     * Paged list from reportProjectList.do. type is a String here while isReported, page and
     * pageSize are ints sent as text. The reply is read as BaseResult of SourceScheme.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/reportProjectList.do")
    Observable<HttpResult<BaseResult<List<SourceScheme>>>> getSourceList(@Field("token") String token,
                                                                         @Field("userId") String userId,
                                                                         @Field("type") String type,
                                                                         @Field("isReported") int isReported,
                                                                         @Field("page") int page,
                                                                         @Field("pageSize") int pageSize,
                                                                         @Field("searchParam") String searchParam);

    /**
     * Posts billId, userId and token to reportProjectDeatil.do with no billType, and reads the
     * reply as the same AuditInfo type that projectAuditInfo reads.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/reportProjectDeatil.do")
    Observable<HttpResult<AuditInfo>> seekSourceDetail(@Field("billId") String billId,
                                                       @Field("userId") String userId,
                                                       @Field("token") String token);

    /**
     * Posts token, username, billId and int type to getBidnoticeInfo.do and reads the reply as
     * NoticeText.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getBidnoticeInfo.do")
    Observable<HttpResult<NoticeText>> noticeText(@Field("token") String token,
                                                  @Field("username") String username,
                                                  @Field("billId") String billId,
                                                  @Field("type") int type);

    /**
     * Posts only token and userId to getMyPurchaseList.do, with no paging fields. The reply is
     * read as BaseResult of ArrayList of PurchaseItem.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getMyPurchaseList.do")
    Observable<HttpResult<BaseResult<ArrayList<PurchaseItem>>>> buyerList(@Field("token") String token,
                                                                          @Field("userId") String userId);

    /**
     * Posts stockAffirmId, with a capital A unlike stockaffirmId elsewhere, and token to
     * getProdNames.do. The field name is sent exactly as written, and the reply is read as
     * ProductName.
     */
    @FormUrlEncoded
    @POST("/SynckeyAction/getProdNames.do")
    Observable<HttpResult<ProductName>> getProdNames(@Field("stockAffirmId") String stockAffirmId,
                                                     @Field("token") String token);
}
