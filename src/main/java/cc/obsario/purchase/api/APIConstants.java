/*
 * Holds every fixed value the purchasing client shares: server hosts, endpoint names for the
 * procurement interface, request paths for the EC approval server, push and to-do type codes,
 * status parameters, page sizes and timeouts. The members are only public static final fields, so
 * nothing here runs or keeps state, and callers read the values directly. Fields with literal
 * String or int values are compile-time constants that the Java compiler copies into each caller,
 * so a changed value reaches only code that is recompiled with it. Codes are grouped under the
 * comment above each block rather than in numeric order, so check the whole file for collisions
 * before adding one.
 */
package cc.obsario.purchase.api;

/**
 * Every member is static, so callers reach them as APIConstants.NAME or through a static import;
 * the abstract modifier together with the private constructor at the end keeps the type from ever
 * being instantiated.
 */
public abstract class APIConstants {

    //服务器地址，用于登陆
    public static final String SERVER_HOST_LOGIN = "http://login.purchase.example";
    //主服务器
    public static final String SERVER_HOST = "http://interface.purchase.example";

    //主服务器的API根路径
    public static final String API_BASE_URL = "/index";
    //ec主服务器地址，用于审批
    public static final String SERVER_HOST_AUDIT = "http://audit.purchase.example";
    //融联信服务器地址，用于app更新
    public static final String SERVER_HOST_RONGFLIAN = "http://203.0.113.10:8881";
    //////// 用于采购的接口
    public static final String API_LOGIN = "login";//登录
    /**
     * Names in this procurement block are bare identifiers with no leading slash, while the EC
     * block further down holds paths that start with a slash, so each set keeps its own separator
     * convention when joined to a host.
     */
    public static final String API_USER = "myInfo";//个人信息
    public static final String API_CHANGE_MIMA_INFO = "changePwd";//修改密码
    public static final String API_NOT_VIEWED_MESSAGE_COUNT = "unviewedMessage";//采购端未读消息数
    public static final String API_NOT_VIEWED_ORDER_COUNT = "unsentOrder";//采购端未确认订单数
    /**
     * Purchaser and supplier mailboxes have separate endpoint names for list, delete and detail,
     * so a mailbox feature needs the pair that matches the current side.
     */
    public static final String API_PURCHASE_MAIL_SEND_LIST_SEND = "getPurSendList";//采购端发件箱
    public static final String API_PURCHASE_DELETE_MAIL = "outboxDel";//采购端未发送的邮件删除
    public static final String API_PURCHASE_RECEIVE_LIST_RECEIVE = "getInboxList";//采购端收件箱
    public static final String API_PURCHASE_RECEIVE_DELETE_MAIL = "inboxDel";//采购端收件箱删除邮件
    public static final String API_PURCHASE_MAIL_DETAIL = "getNoticeById";//采购撰写通知邮件的详情
    public static final String API_SEND_MAIL = "sendNotice";//发送（新增/编辑）通知
    public static final String API_PURCHASE_SEND_MAIL = "SendNoticeAgain";//重新发送通知
    public static final String API_SUPPLIER_SEND_LIST = "getSellerSendList";//供应商发件箱
    public static final String API_SUPPLIER_DELETE_SEND_MAIL = "sellerInboxDel";//供应商发件箱删除邮件
    public static final String API_SUPPLIER_RECEIVE_LIST = "getSellerInboxList";//供应商收件箱
    public static final String API_SUPPLIER_DELETE_RECEIVE_MAIL = "sellerOutboxDel";//供应商收件箱删除
    public static final String API_SUPPLIER_MAIL_DETAIL = "getSellerNoticeById";//供应商通知邮件的详情
    public static final String API_PURCHASE_INQUIRY_BUYER_LIST = "enquirySheetList";//采购端询价单列表
    public static final String API_PURCHASE_INQUIRY_SUPPLIER_LIST = "getSellerEnquirySheetList";//供应商询价单列表
    public static final String API_PURCHASE_SCHEDULE_LIST = "ecSourceList";//采购执行列表
    public static final String API_PURCHASE_LIST_IN_FOOTPRINT = "sourceschemeFootprintList";//采购执行 我的足迹列表
    public static final String API_PRODUCT_SCHEDULE_DETAIL = "ecSourceDetail";//采购执行 详情
    /**
     * This long value is a single endpoint identifier and is used verbatim; it is not built from
     * parts.
     */
    public static final String API_PURCHASE_ORDER_LIST = "pageSupplierCodeAndPurchaserCodeAndBuyNameOrderByCreateTimeDesc";//采购确认订单列表
    public static final String API_PURCHASE_ORDER_SAVE = "purSendOrder";//采购确认订单保存
    public static final String API_SHOP_LIST = "getflagshipStore";//旗舰店列表
    public static final String API_SHOP_LIST_IN_FAVORITE = "storeCollectList";//我的收藏列表
    public static final String API_SHOP_PROFILE = "serachSellerBriefing";//旗舰店简介
    public static final String API_PRODUCT_LIST = "recommendProducts";//商品列表（首页/搜索）
    public static final String API_PRODUCT_DETAIL = "productDetail";//商品详情
    public static final String API_PRODUCT_CATEGORY = "getRecommendCates";//常用品类列表
    public static final String API_PRODUCT_LIST_BY_SHOP = "getStoreProductList";//商品列表：搜索某供应商的旗舰店
    public static final String API_SHOP_QUALIFICATIONS = "getStoreCompanyQualificationList";//供应商资质认证列表
    public static final String API_PRODUCT_LIST_ORDER = "purOrderList";//常购商品列表
    public static final String API_PRODUCT_PUR_ORDER = "purOrder";//添加常购商品
    public static final String API_PRODUCT_LIST_IN_FOOTPRINT = "productFootprintList";//商品足迹列表
    public static final String API_PRODUCT_LIST_IN_FAVORITE = "productCollectList";//商品收藏列表
    public static final String API_PRODUCT_GET_PRODUCTS = "getProducts";//根据id获取商品列表
    public static final String API_PRODUCT_COLLECT = "productCollect";//商品收藏
    public static final String API_PRODUCT_CANCEL_COLLECT = "cancelProductCollection";//取消商品收藏
    public static final String API_PRODUCT_BUYER_LIST = "buyProductList";//购货清单
    public static final String API_PRODUCT_SEND_ORDER = "purSaveOrder";//确认推送采购单
    public static final String API_SHOP_COLLECT = "sellerCollect";//旗舰店收藏
    public static final String API_SHOP_CANCEL_COLLECT = "cannelSellerCollect";//取消旗舰店收藏
    public static final String API_SHOP_COLLECT_STATUS = "isMemberCollectionStore";//判断是否已收藏
    public static final String API_PRODUCT_SUPPLIER = "getSupplierList";//供应商列表
    public static final String API_PRODUCT_SUPPLIER_INVITE = "toInvitation";//邀请其他供应商
    public static final String API_PRODUCT_SUPPLIER_EDIT = "editContacter";//修改供应商联系人
    public static final String API_PRODUCT_SUPPLIER_LIST_ORDER = "supOrder";//采购员推送订单列表
    public static final String API_PURCHASE_PRODUCT_QUOTE_LIST = "getPurProductReqList";//查看商品报价
    public static final String API_GET_SUPPLIER = "getSupplier";//？？我的供应商/添加供应商
    /**
     * This field and API_NOT_DELIVER_DETAIL on the next line hold the same endpoint name, so both
     * screens hit one endpoint; editing one of them does not change the other.
     */
    public static final String API_ARRIVED_DELIVER_DETAIL = "purInvoiceDetail";//采购单详情
    public static final String API_NOT_DELIVER_DETAIL = "purInvoiceDetail";//采购单详情
    public static final String API_SUPPLIER_ORDER_HEADER = "purOrderStatistics";//采购订单头信息
    public static final String API_SUPPLIER_ORDER_IMAGE = "updatePurOrderState";//更新订单状态
    public static final String API_SUPPLIER_ORDER_SAVE = "supAffirmOrder";//供应商确认订单
    public static final String API_MAIL_CONTACTS = "contactsList";//最近联系人列表
    public static final String API_MAIL_Group_CONTACTS = "contactsGroup";//最近联系人  供应商分组列表
    public static final String API_MAIL_RECENT_CONTACTS = "recentContacts";//发件人搜索列表
    public static final String API_DELIVER_LIST = "cPurInvoice"; //采购端采购单列表
    public static final String API_DELIVER_MATERIAL_LIST = "invoiceOrderItems"; //采购单对应物料列表
    public static final String API_SAVE_DELIVER = "confirmInvoice";//采购确认供货通知单
    public static final String API_DELIVER_BILL_DETAIL = "supInvoice"; //供货通知单详情  供应商和采购都在用
    public static final String API_DELIVER_SEND_GOODS = "deliveryCPurInvoice";//供货通知单 保存 确认送货
    public static final String API_SIGN_GOODS_LIST = "signInvoiceList";//确认收货表
    public static final String API_SIGN_DELIVER = "signInvoice";//确认收货表1
    public static final String API_SOON_DELIVER_LIST = "supInvoiceNoitceList";//即将送货凭证
    public static final String API_SUPP_NOT_SIGN_LIST = "supInvoiceList"; //供应商未签收列表
    public static final String API_SAVE_SOON_DELIVER = "supSendInvoice";//供应商发送即将送货
    public static final String API_SEND_DELIVER_DETAIL = "supInvoiceDetail";//供货通知单详情
    public static final String API_SUP_SIGN_LIST = "supSignInvoiceList";//供应商确认收货
    /**
     * Supplier-side counterpart of API_NOT_VIEWED_ORDER_COUNT; the two sides use different
     * endpoint names for their unread and unconfirmed counts.
     */
    public static final String API_SUP_NOT_VIEWED_ORDER_COUNT = "unconfirmedOrder";//供应商未确认订单
    /**
     * Supplier-side counterpart of API_NOT_VIEWED_MESSAGE_COUNT.
     */
    public static final String API_SUP_NOT_VIEWED_MESSAGE_COUNT = "supUnviewedMessage";//供应商邮件未读
    public static final String API_SAVE_DELIVER_STATUS = "getInvoiceStatus";//获取供货通知单状态
    public static final String API_GEE_DELIVER_STATUS = "getInvoiceIdAndStatus";//查看采购单对应的供货通知单id和状态
    public static final String API_VERSIONCODE = "getVersionCode";//返回版本信息对应版本信息实体
    /*供应商接口*/
    public static final String API_SUPPLIER_LIST = "getStore";//供应商列表
    public static final String API_SUPPLIER_DEMAND_RECOMMEND_LIST = "supplierDemandRecommend";/*推广列表*/
    /**
     * These three endpoint names use the APP_ prefix instead of API_, so a search for endpoints by
     * prefix has to include both.
     */
    public static final String APP_PRODUCT_PURCHASE_MATERIAL = "purSupplyScope"; //供货范围
    public static final String APP_PRODUCT_PURCHASE_RECORD = "purchasingRecord"; //采购记录
    public static final String APP_PRODUCT_PURCHASE_ARCHIVES = "supplierQualified"; //供应商档案
    /*意见反馈*/
    public static final String API_FEEDBACK = "feedBackAdd";//意见反馈
    /*广告*/
    public static final String API_HOME_BANNER = "advertInvoke";//广告
    /*消息*/
    public static final String API_HISTORY_CHAT = "/2013-12-26/Application/YOUR_APP_ID/IM/GetIMHistoryMsg";//历史消息

    /*文件上传*/
    public static final String API_MUL_FILE_UPLOAD = "uploadMultifile";//多文件上传
    /*上传图片*/
    public static final String API_SUPPLIER_UPLOAD_IMAGE = "uploadImage";//上传图片

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //EC审批接口
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //商务谈判接口
    public static final String API_EC_BUSINESS_NEGOTIATION = "/SynckeyAction/shangWuRecord.do";
    /**
     * EC approval paths follow the pattern of a leading slash, the SynckeyAction segment and a .do
     * suffix, and each value is the full path below the host.
     */
    public static final String API_EC_BUSINESS_NEGOTIATION_DETAIL = "/SynckeyAction/shangWuInfo.do";
    public static final String API_EC_PRICE_ADJUSTMENT_RECORD = "/SynckeyAction/tiaoJiaRecord.do";//调价记录
    // 审核状态
    public static final String API_EC_STATUS = "/SynckeyAction/checkisApproved.do";//审核状态
    //commom
    public static final String API_EC_FILE_UPLOAD = "/FileuploadAction!swfUploadzcg.do";//文件上传
    /**
     * Returns the bill types offered in the EC filters; the value is a path, not a type code.
     */
    public static final String API_EC_FILTER_TYPE = "/SynckeyAction/getBillType.do";//单据类型
    public static final String API_EC_MATERIAL_DETAIL_FILTER = "/SynckeyAction/getProdNames.do";//物料详情片
    //login
    public static final String API_EC_LOGIN_URL = "/app/user/login";//登录
    public static final String API_EC_PERSONAL = "/app/user/token";//获取个人信息
    //待办
    public static final String API_EC_TODO_LIST = "/SynckeyAction/getECtodoList.do";//待办列表
    public static final String API_EC_TODO_SUM = "/SynckeyAction/getECtodoCount.do";//待办数量
    public static final String API_EC_TO_BE_DETAIL = "/SynckeyAction/getTodoListDetail.do";//待办详情
    public static final String API_EC_SALESMAN_LIST = "/SynckeyAction/getTodoList.do";
    // 推送状态
    public static final String SERVICE_ROLLBACK = "20";
    /**
     * The string "1" also appears as PUSH_TYPE_BROADCAST, PARAM_PRODUCT_SUPPLIER_INVITED and
     * PARAM_PURCHASE_FILTER_PERIOD_1_MONTH, so a bare value only has meaning together with the
     * field it was read for.
     */
    public static final String SERVICE_ROLLBACK_INFO = "1";
    //推送
    public static final String EC_PUSH = "0000";
    public static final String PUSH_TYPE_BARGAINOR = "0001";
    // 采购申请
    public static final String TO_BE_PURCHASE_REQUEST = "001";//待审批 采购申请
    public static final String API_EC_PURCHASE_SEEK_SOURCE_DETAIL = "/SynckeyAction/reportProjectDeatil.do";//报告详情
    public static final String API_EC_PURCHASE = "/SynckeyAction/getMyPurchaseList.do";//采购申请单列表
    // 寻源方案
    public static final String TO_BE_SOURCE_FINDING_SCHEME = "002";//待审批 寻源方案
    public static final String API_EC_SOURCE_SCHEME = "/SynckeyAction/reportProjectList.do";//寻源报告查看
    // 寻源结果
    public static final String TO_BE_SOURCE_RESULT = "003";//待审批 寻源结果
    public static final String API_EC_CONTRACT_ELEMENTS = "/SynckeyAction/getContractList.do";//寻源结果报告列表
    public static final String API_EC_METERIAL_DETAILS = "/SynckeyAction/getContractPartByContract.do";//寻源结果报告物料详情
    //招标通知文件
    public static final String TO_BE_TENDER_NOTICE = "004";//待审批 招标通知文件 下拉列表
    public static final String API_EC_SUPPLIER_ENROLL = "/SynckeyAction/getBidnoticeList.do";//招标通知文件
    public static final String API_EC_ENROLL = "/SynckeyAction/bidnoticeSuppSave.do";//投标报名
    public static final String API_EC_PRETRIAL = "/SynckeyAction/getBidnoticeSuppzsList.do";//投标预审
    public static final String API_EC_PRETRIAL_SAVE = "/SynckeyAction/bidnoticeSuppzsSave.do";//投标预审 文件下载 文件上传 文件删除
    public static final String API_EC_NOTICE_TEXT = "/SynckeyAction/getBidnoticeInfo.do";//招标通知文件（采购端）
    public static final String API_EC_ENROLL_INFO = "/SynckeyAction/getBidnoticeSuppInfo.do";//投标报名查看 (供应商端)
    public static final String API_EC_SUPPLIER_PRETRIAL = "/SynckeyAction/getBidnoticeSuppzsInfo.do";//投标预审查看
    // 待审核供应商信息
    public static final String TO_BE_SUPPLIER_AUDIT = "005";//待审批 供应商信息审核
    public static final String API_EC_AUDIT_DETAIL = "/SynckeyAction/projectAuditInfo.do";//待审核供应商信息详情
    // 待审核供应商信息
    public static final String TO_BE_SUPPLIER_AUDIT_DETAIL = "006";//待审批 供应商信息审核
    // 修改/投标 招标文件
    public static final String TO_BE_TENDER_FILE = "007";//待修改 待投标 新增字段
    public static final String API_EC_BID_QUOTE = "/SynckeyAction/getSuppBidquotList.do";//投标报价列表
    public static final String API_EC_BID_QUOTE_DETAIL = "/SynckeyAction/getSuppBidquotInfo.do";//投标报价查看
    public static final String API_EC_QUOTE_DELETE = "/SynckeyAction/BidattachmentDelete.do";//投标报价删除文件
    public static final String API_EC_QUOTE_SUM = "/SynckeyAction/getBidQuotSum.do";//投标列表头
    public static final String API_EC_QUOTE_BILL_SAVE = "/SynckeyAction/getSuppBidquotSave.do";//投标 文件下载 文件上传 文件删除
    public static final String API_EC_QUOTE_BILL = "/SynckeyAction/getSuppBidquotSaveInfo.do";//修改投标报价
    /**
     * The exclamation mark is part of the literal path and must be kept as is when the URL is
     * built; the same form appears in API_EC_FILE_UPLOAD.
     */
    public static final String API_EC_QUOTE_BILL_ATTACH = "/bidattachmentAction!swfUploadzcg.do";//招标文件附件上传


    /**
     * Ten-digit ids such as this one exceed Integer.MAX_VALUE (2147483647), so they are kept as
     * strings; parsing them to int would throw, and comparison has to use equals.
     */
    public static final String TO_BE_BIDDING_TO_INQUIRY = "7744084550";//待点击进入 比价询价 修改/投标 招标文件 （投标报价）主键id
    // 点击进入 比价询价 修改/投标 招标文件 （投标报价）
    public static final String API_EC_INQUIRE_QUOTE = "/SynckeyAction/getXbjList.do";//询价列表
    public static final String API_EC_INQOUIRE_DETAIL = "/SynckeyAction/getXbjInfo.do";//询价单详情 明细详情
    public static final String API_EC_QUOTATION = "/SynckeyAction/getXbjquotInfo.do";//询价单报价 详情
    public static final String API_EC_QUOTATION_PURCHASE = "/SynckeyAction/getStockOrderInfo.do";//平价现货采购单 详情 明细详情
    public static final String API_EC_STOCK_LIST = "/SynckeyAction/stockOrderListInfo.do";//平价现货采购单列表
    public static final String API_EC_SAVE_CLARIFY = "/SynckeyAction/getSuppBidquotDayiSave.do";//投标报价 澄清拼界
    public static final String API_EC_QUOTATION_SAVE = "/SynckeyAction/getXbjquotSave.do";//询价单报价 供应商报价提交
    public static final String API_EC_QUOTATION_SUMMARY = "/SynckeyAction/getXbjQuotSum.do";//询价单报价 供应商报价相关人看报价汇总


    /**
     * Another string id, written in the same ten-digit form as TO_BE_BIDDING_TO_INQUIRY.
     */
    public static final String TO_BE_PARITY_TURN_ENQUIRY = "7744066844";//待点击进入 比价结果 主键id
    // 点击进入 比价结果
    public static final String API_EC_CONTRACT_INFO = "/SynckeyAction/getSuppContractInfo.do";//比价结果 详情下单备注
    public static final String API_EC_CONTRACT_LIST = "/SynckeyAction/getSuppContractList.do";//比价结果 列表
    public static final String API_EC_CONTRACT_SUMMARY = "/SynckeyAction/getSuppContractSum.do";//比价结果 头
    /**
     * One path serves both placing and cancelling an order, so which action applies is chosen by
     * what is sent with the request.
     */
    public static final String API_EC_SAVE_CONTRACT = "/SynckeyAction/getSuppContractQs.do";//从平台下单、取消下单
    // 待审核 待打分  只有可采融通（融联信）审批流程用
    public static final String TO_BE_MARK_TO_MARK = "7863637181";//待打分 主键id
    /**
     * A single submit path is shared by several scoring steps, so the step is not encoded in the
     * path.
     */
    public static final String API_EC_APPROVED = "/SynckeyAction/subApproved.do";//报价评审 业务谈判海选打分 中选候选人打分 业务谈判重选打分 信用评审打分
    // 短信验证码 编辑招标文件/投标报价 待点击进入
    // 修改/投标 招标文件 （投标报价）
    public static final String API_EC_BID_EVALUATION = "/SynckeyAction/operatorYj.do";//进入编辑招标文件评论（客户端不用）
    public static final String API_EC_BID_SAVE = "/SynckeyAction/bidresultSave.do";//编辑招标文件/投标报价保存

    // 定标
    public static final String TO_BE_COMMENT_BILL = "008";//待评审
    public static final String API_EC_BID_RESULT_DETAIL = "/SynckeyAction/getBidresultInfo.do";//定标查看
    public static final String API_EC_BID_RESULT_LIST = "/SynckeyAction/getBidresultList.do";//业务谈判/中选候选人
    public static final String API_EC_BID_DETAIL = "/SynckeyAction/stockAffirmPartSall.do";
    public static final String API_EC_APPROVED_LIST = "/SynckeyAction/approvedInfoList.do";//评分结果列表
    // 结果评审
    public static final String TO_BE_AGREE_PURCHASE = "010";//待审批 结果评审  合同通用 验收发票
    public static final String API_EC_APPROVED_CENTER_LIST = "/SynckeyAction/approvedPendingList.do";//物资采购综合评审单（办公）  合同通用  验收发票 信用风险
    public static final String API_EC_APPROVAL_SUBMIT = "/SynckeyAction/presentProject.do";
    public static final String API_EC_APPROVAL_FLOW = "/SynckeyAction/getWorkFlowList.do";
    public static final String API_EC_APPROVAL_USER = "/SynckeyAction/getApproveUserList.do";

    // 采购合同
    public static final String TO_BE_PURCHASE_CONTRACT = "011";//待提交 采购合同
    public static final String API_EC_SEEK_RESOURCE = "/SynckeyAction/getSuppStockAffirmList.do";//寻源结果
    public static final String API_EC_SEEK_RESOURCE_DETAIL = "/SynckeyAction/getSuppStockAffirmInfo.do";//寻源结果 详情
    public static final String API_EC_MATERIAL_DETAIL = "SynckeyAction/xbjProdInfo.do";//询价单物料详情


    /**
     * String id in the same ten-digit form; TO_BE_VIEW_THE_CONTRACT_1 below carries the same
     * description but a different value, so the two are not interchangeable.
     */
    public static final String TO_BE_VIEW_THE_CONTRACT = "7743444874";//确认合同 主键id
    public static final String API_EC_SEE_CONTRACT_ENTRY = "/SynckeyAction/getContractDetail.do";//查看合同明细列表
    public static final String API_EC_SEE_CONTRACT_SAVE = "/SynckeyAction/saveOrUpdateContract.do";//申请变更（合同变更量、合同价格变更均为此接口）
    public static final String API_EC_SEE_CONTRACT_DETAIL = "/SynckeyAction/getStockAffirmDetail.do";//查看合同明细列表变更信息（指定物料点击单个变更）
    /**
     * Shorter ids such as this seven-digit one and the six-digit SOURCE_FINDING_SCHEME are still
     * strings and must match exactly, including length.
     */
    public static final String FRAMEWORK_AGREEMENT = "1033711";//框架协议
    public static final String PRICE_CONSULTATION = "3665366";//询价单(公司介绍)
    public static final String TO_BE_TENDER_ALTERATION = "7861862432";//待变更 合同量变更申请单中 主键
    public static final String SOURCE_CHANGE = "7755322550";//合同量变更申请单

    ////////follow_bid结果
    public static final String TO_BE_VIEW_THE_CONTRACT_1 = "7790743482";//确认合同 主键id
    public static final String FOLLOW_BID_PURCHASE_RESULT = "7741072631";//跟标采购
    public static final String ADDITIONAL_SUPPLIER_ASK_PRICE = "7741113673";//补充供应商及询价/议价
    public static final String REVERSAL = "7742858767";//反向竞价
    /*
    * 新增询价单
    * */
    public static final String BASIS_PACKAGE_TO_BID = "7741781101";

    /**
     * The ids in this run differ only in their last few digits, so a single mistyped digit can
     * silently turn into another defined id.
     */
    public static final String PURCHASE_APPLY = "7741900912";//采购申请
    public static final String BIDDING_DOCUMENTS = "7741072277";//招标文件
    public static final String ADDITIONAL_SUPPLIERS = "7741113689";//补充供应商

    public static final String SUPPLIER_AUDIT = "7741072276";//供应商审核
    public static final String CALIBRATION_REPORT = "7741072278";//校准报告

    /**
     * INVALID_PACKAGE and INVALID_BIDS differ only in the last digit, and ADDITIONAL_SUPPLIERS
     * ends one below them, so check which id is meant before editing.
     */
    public static final String INVALID_PACKAGE = "7741113691";//废标流标
    public static final String INVALID_BIDS = "7741113690";//废标


    /**
     * Six-digit string id; like the others it is compared as text, not as a number.
     */
    public static final String SOURCE_FINDING_SCHEME = "165566";//寻源方案
    public static final String URGENT_PURCHASE_RESULT = "7741072630";//定标采购
    public static final String AGREED_PURCHASE_RESULTS = "7741072629";//点采采购

    /* 返回状态码 */
    public static final int CODE_SUCCESS = 200;
    /**
     * Response codes are int, unlike the string push codes, so they compare with ==; IS_SUCCESS
     * further down is a separate value and is not interchangeable with CODE_SUCCESS.
     */
    public static final int CODE_ERROR_API = 8888;

    /**
     * Plain push types run from "1" to "16" but are spread out: "1" to "9" here, "12" just below,
     * "10" further down, then "13" to "16" and finally "11".
     */
    public static final String PUSH_TYPE_BROADCAST = "1";//普通广播
    public static final String PUSH_TYPE_BUYER_INQUIRY = "2";//采购询价通知
    public static final String PUSH_TYPE_BUYER_PURCHASE = "3";//采购订单通知
    public static final String PUSH_TYPE_NEW_PRODUCT = "4";//新商品通知
    public static final String PUSH_TYPE_SUPPLIER_INQUIRY = "5";//供货询价通知
    public static final String PUSH_TYPE_SUPPLIER_PURCHASE = "6";//供货订单通知
    public static final String PUSH_TYPE_PURCHASE_ORDER = "7";//到货订单通知
    public static final String PUSH_TYPE_SUPPLIER_ORDER = "8";//供应商订单通知
    public static final String PUSH_TYPE_SUPPLIER_APTITUDE = "9";//供应商资质变更
    public static final String PUSH_TYPE_PURCHASE_MAIL = "12";//采购通知 消息推送

    /**
     * The four-digit push series runs without gaps from "0021" to "0053"; "0024" and "0031" share
     * the same label, so the code and not the label tells events apart.
     */
    public static final String PUSH_TYPE_PURCHASE_INQUIRY = "0021";//询单中
    public static final String PUSH_TYPE_PURCHASE_REVEAL_QUOTES = "0022";//已开标
    public static final String PUSH_TYPE_PURCHASE_MULTIPLE_QUOTES = "0023";//可点采
    public static final String PUSH_TYPE_PURCHASE_INQUIRE_PRICE = "0024";//已完成
    public static final String PUSH_TYPE_PURCHASE_TENDER = "0025";//已发起
    public static final String PUSH_TYPE_SUPPLIER_PRETRIAL = "0026";//预审中
    public static final String PUSH_TYPE_SUPPLIER_BIDDING = "0027";//可投标
    public static final String PUSH_TYPE_PURCHASE_TENDER_RESULTS = "0028";//待评标
    public static final String PUSH_TYPE_PURCHASE_TENDER_CHANGES = "0029";//已完成可变更
    public static final String PUSH_TYPE_PURCHASE_CLARIFY = "0030";//待澄清
    public static final String PUSH_TYPE_PURCHASE_SOURCE_RESULTS = "0031";//已完成
    public static final String PUSH_TYPE_PURCHASE_CONTRACT = "0032";//待提交
    public static final String PUSH_TYPE_PURCHASE_REQUEST_APPROVED = "0033";//已通过
    public static final String PUSH_TYPE_PURCHASE_REQUEST_PENDING = "0034";//待审批
    public static final String PUSH_TYPE_INQUIRY_PASSED = "0035";//已通过
    public static final String PUSH_TYPE_INQUIRY_NOT_PASS = "0036";//未通过
    public static final String PUSH_TYPE_SOURCE_SCHEME_PASSED = "0037";//已通过
    public static final String PUSH_TYPE_SOURCE_SCHEME_NOT_PASS = "0038";//未通过
    public static final String PUSH_TYPE_TENDER_NOTICE_PASSED = "0039";//已通过
    public static final String PUSH_TYPE_SUPPLIER_EDIT = "0040";//供应商信息编辑通过
    public static final String PUSH_TYPE_NOTIFY_PASSED = "0041";//定标通知已通过
    public static final String PUSH_TYPE_NOTIFY_NOT_PASS = "0042";//定标通知未通过
    public static final String PUSH_TYPE_TENDER_EDIT_PASSED = "0043";//编辑招标文件已通过
    public static final String PUSH_TYPE_TENDER_EDIT_NOT_PASS = "0044";//编辑招标文件未通过
    public static final String PUSH_TYPE_CANDIDATE_PASSED = "0045";//中选候选人通过
    public static final String PUSH_TYPE_CANDIDATE_NOT_PASS = "0046";//中选候选人未通过
    public static final String PUSH_TYPE_AGREEMENT_PURCHASE_PASSED = "0047";//议定采购通过
    public static final String PUSH_TYPE_CONTRACT_PURCHASE_PASSED = "0048";//合同采购通过
    public static final String PUSH_TYPE_URGENT_PASSED = "0049";//定标采购通过
    public static final String PUSH_TYPE_FALLOW_TENDER_PASSED = "0050";//跟标采购通过
    /**
     * The code is the value that is matched, so "0051" here is a different event from "0038"
     * above.
     */
    public static final String PUSH_TYPE_SOURCE_SCHEME_NOT_PASSE = "0051";//寻源方案通过
    public static final String PUSH_TYPE_COMMENT_BID = "0052";//品类负责领导重选打分 信用相关人评审打分
    public static final String PUSH_TYPE_TENDER_FILE = "0053";//招标文件评审打分

    /**
     * These four-digit values form their own series apart from the zero-padded codes above, and as
     * strings they never equal any of them.
     */
    public static final String PUSH_TYPE_INQUIRE_PRICE = "2018";//询价单
    public static final String PUSH_TYPE_TENDER = "2019";//招投标
    public static final String PUSH_TYPE_SOURCE_RESULTS = "2020";//寻源结果
    public static final String PUSH_TYPE_CONTRACT = "2021";//采购合同


    /**
     * "10" sits apart from "1" to "9" above; keep it in mind when picking a free push code.
     */
    public static final String PUSH_TYPE_PURCHASE_APTITUDE = "10";//采购商资质变更

    public static final String PUSH_TYPE_DELIVER_CONFIRM = "13";//采购商确认收货
    public static final String PUSH_TYPE_DELIVER_SIGN = "14";//供应商已签收
    public static final String PUSH_TYPE_DELIVER_ARRIVED_BILL = "15";//即将送达
    public static final String PUSH_TYPE_DELIVER_DELIVER_SIGN = "16";//签收通知
    /**
     * Three-digit to-do codes declared away from the main "001" to "011" block.
     */
    public static final String TO_BE_URGENT_PURCHASE = "012";//待 紧急采购待审核
    public static final String TO_BE_WITH_BILL_PURCHASE = "013";//待 寻源结果审核

    /**
     * Completes the plain push series: "11" is the last value from "1" to "16" to be declared.
     */
    public static final String PUSH_TYPE_SUPPLIER_MAIL = "11";//供应商通知 消息推送

    /**
     * Order and delivery parameters use two separate scales: 5 and 6 mark confirmation, while 0
     * and 1 mark delivery state, so 1 means something different from 6 even though both describe a
     * confirmed order.
     */
    public static final int PARAM_SUPPLIER_CONFIRMED = 6;//已确认订单
    public static final int PARAM_SUPPLIER_UNCONFIRMED = 5;//未确认订单
    public static final int PARAM_SUPPLIER_ORDER_CONFIRMED = 1;//已确认未送货（待配送）
    public static final int PARAM_SUPPLIER_ORDER_UNCONFIRMED = 0;//未确认未送货
    /**
     * Fills the gap between "008" and "010" in the three-digit to-do series.
     */
    public static final String TO_BE_CANDIDATE = "009";//  待点击进入中选候选人查看

    /**
     * Role string compared as is; it is case-sensitive like every String equals.
     */
    public static final String PARAM_ROLE_BUYER = "CRRCPUR_BUYER";//采购角色
    /**
     * Standard MIME type for multipart uploads, used as the content type for file parts.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";//文件格式
    /**
     * Standard MIME type of an Android package file.
     */
    public static final String INSTALL = "application/vnd.android.package-archive";

    public static final String PARAM_PURCHASE_FILTER_PERIOD_ALL = "";//查看所有
    /**
     * Period filters are string month counts, "1", "3" and "12", not ints, so they are passed as
     * text.
     */
    public static final String PARAM_PURCHASE_FILTER_PERIOD_1_MONTH = "1";//采购执行查询一个月
    public static final String PARAM_PURCHASE_FILTER_PERIOD_3_MONTH = "3";//采购执行查询三个月
    public static final String PARAM_PURCHASE_FILTER_PERIOD_12_MONTH = "12";//采购执行查询一年
    /**
     * Chinese display labels for the mail tabs; INT_MAIL_INBOX below is a separate numeric code
     * and not derived from these strings.
     */
    public static final String MAIL_INBOX = "收件箱";//邮件
    public static final String MAIL_HAS_SEND = "已发送";//邮件
    public static final String MAIL_REPLY = "已回复";//邮件
    /**
     * The inbox as an int code, kept apart from the MAIL_INBOX label string.
     */
    public static final int INT_MAIL_INBOX = 1;
    /**
     * Inquiry status codes start at 2 and run to 4; only these three are defined.
     */
    public static final int PARAM_PURCHASE_STATUS_RELEASED = 2;//询价已发布
    public static final int PARAM_PURCHASE_STATUS_DONE = 3;//询价已报价
    public static final int PARAM_PURCHASE_STATUS_CLOSED = 4;//询价已关闭
    /**
     * Pages count from 1, not 0, so the first request uses PAGE_START and each later page adds
     * one.
     */
    public static final int PAGE_START = 1;//默认分页查询页码
    /**
     * Default page size; the list-specific limits below override it per screen, for example 20 for
     * mail and 5 for footprints and categories.
     */
    public static final int LIMIT_SIZE = 10;//默认分页查询一页显示个数
    public static final int LIMIT_MAIL = 20;//邮件列表显示个数
    public static final int LIMIT_PURCHASE = 10;//询价列表显示个数
    public static final int LIMIT_PURCHASE_INQUIRY = 10;//采购询价列表显示个数
    public static final int LIMIT_PURCHASE_INQUIRY_ORDER = 5;//采购执行列表显示个数
    public static final int LIMIT_FOOTPRINT = 5;//足迹列表显示个数
    public static final int LIMIT_MESSAGE = 10;//消息列表显示个数
    public static final int LIMIT_CATEGORY = 5;//品类列表显示个数
    public static final int LIMIT_SHOP = 10;//旗舰店列表显示个数
    public static final int LIMIT_SHOP_SEARCH = 10;//搜索旗舰店列表显示个数
    public static final int LIMIT_PRODUCT = 10;//商品列表显示个数
    public static final int LIMIT_PRODUCT_IN_SHOP = 10;//进入该店后的商品列表显示个数
    /**
     * Unlike the invited and uninvited filters, "all suppliers" is null rather than a code string,
     * so code that reads it must handle null; since null is not a compile-time constant, this
     * field is not copied into callers.
     */
    public static final String PARAM_PRODUCT_SUPPLIER_ALL = null;
    public static final String PARAM_PRODUCT_SUPPLIER_INVITED = "1";
    public static final String PARAM_PRODUCT_SUPPLIER_UNINVITED = "2";
    /**
     * Success flag with value 1, on a different scale from the HTTP-style CODE_SUCCESS of 200.
     */
    public static final int IS_SUCCESS = 1;//IS_SUCCESS
    /**
     * Notice send states run 0, 1, 2, from not sent through sent to confirmed.
     */
    public static final int PARAM_PURCHASE_UNSEND = 0;//通知未发送
    public static final int PARAM_PURCHASE_HASSEND = 1;//通知已发送
    public static final int PARAM_PURCHASE_CONFIRM = 2;//供货通知已确认

    /**
     * Inquiry quote states are 0 for waiting and 1 for quoted; the same two ints also mean not
     * sent and sent for orders just below.
     */
    public static final int PARAM_PURCHASE_INQUIRY_TO_QUOTE = 0;//待报价
    public static final int PARAM_PURCHASE_INQUIRY_HAS_QUOTED = 1;//已报价
    /**
     * Order states are declared out of numeric order: 0, 1, then 3, then 2, so the sequence of
     * lines does not reflect the order of the values.
     */
    public static final int PARAM_PURCHASE_ORDER_NOT_SEND = 0;//未发送
    public static final int PARAM_PURCHASE_ORDER_HAS_SEND = 1;//已发送
    public static final int PARAM_PURCHASE_ORDER_CHAT = 3;//已沟通
    public static final int PARAM_PURCHASE_ORDER_CONFIRMED = 2;//已确认
    /**
     * Schedule states start at 1, so 0 is not a defined schedule state.
     */
    public static final int PARAM_PURCHASE_SCHEDULE_STATUS_ONGOING = 1;//进行中
    public static final int PARAM_PURCHASE_SCHEDULE_STATUS_DONE = 2;//已完成
    /**
     * Two timeouts are kept apart, a shorter one for connecting and a longer one for reading and
     * writing; no unit is given here.
     */
    public static final int TIME_OUT = 10;//连接超时时间
    public static final int READ_WRITE_TIME_OUT = 30;//连接读写超时时间

    /**
     * The only constructor, and private, so no instance is ever created, and no subclass outside
     * this class can call it.
     */
    private APIConstants() {}
}
