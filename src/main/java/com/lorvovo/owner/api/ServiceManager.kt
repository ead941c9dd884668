/*
 * Holds the app's server endpoint URLs as process-wide strings on one singleton object. Most are
 * lateinit fields filled by the single init block, each built by appending a fixed path to
 * BaseUrl, and BaseUrl itself comes from the JVM system property "baseUrl" when present. USERR,
 * YINSI and WALLETCODE are complete literal URLs that do not follow BaseUrl. Every setter except
 * dunOneClickLogin's is private, so after init the values can only change from inside this object.
 * A Kotlin object runs its initializers on first access, so callers see every endpoint assigned
 * before they can read one.
 */
package com.lorvovo.owner.api

/**
 * Single instance per class loader, so every reader in the process shares the same URL strings,
 * and the declaration order below sets the order in which they are initialized.
 */
object ServiceManager {

    /**
     * Starts empty, and the private setter means only code inside ServiceManager can change it, so
     * callers can read the value but not store one here.
     */
    var Token: String = ""
        private set
    /**
     * A plain var with an empty default rather than lateinit; init overwrites it with BaseUrl plus
     * "/ws/authMobile", so outside readers never see the empty value.
     */
    var LoginUrl: String = ""
        private set

    /**
     * Endpoints copy it once, in init, which first takes the system property "baseUrl" if set.
     * Every path appended to it starts with "/ws", so BaseUrl must not end with a slash. With one,
     * the URLs would contain "//ws".
     */
    var BaseUrl: String = "https://api.freight.example/android"
        private set
    /**
     * Like YINSI and WALLETCODE below, a complete literal URL not built from BaseUrl, so setting
     * the "baseUrl" system property leaves these three unchanged.
     */
    var USERR: String = "https://admin.freight.example/userService"
        private set


//隐私政策/协议
    var YINSI:String = "https://admin.freight.example/shipperPrivacy"
        private set
    /**
     * Points at a host other than BaseUrl's and other than the one used by USERR and YINSI; it
     * keeps its declared value for the life of the process.
     */
    var WALLETCODE:String = "https://wallet.partner.example"
        private set

    /**
     * Reading a lateinit field before assignment throws UninitializedPropertyAccessException, but
     * init assigns this one during object creation, before any outside read can happen.
     */
    lateinit var GetCodeUrl: String
        private set


    /**
     * Unlike its neighbours it has no private setter, so any caller can replace this URL after
     * init; every other endpoint here is fixed once init has run.
     */
    lateinit var dunOneClickLogin: String
    /**
     * The one endpoint whose path is "/system/user/profile" rather than a "/ws" path, so it
     * resolves under BaseUrl without the "/ws" segment.
     */
    lateinit var UserProFile: String
        private set

    //货物类型
    lateinit var FindGoods: String
        private set
    /**
     * FindGoods above maps to the data-dictionary lookup "/ws/fileDataDict/findDataDict", while
     * this one maps to "/ws/fileGoods/findGoods", so the field names do not mirror their paths.
     */
    lateinit var FindTypesGoods: String
        private set

    //认证个人
    lateinit var ownerIdCard: String
        private set
    lateinit var findShipperCardAuthOne: String
        private set
    lateinit var finWay: String
        private set
    lateinit var findAddr: String
        private set
    /**
     * Names here do not always match their paths: this one resolves to
     * "/ws/cust/findShipperCardAuth", while findShipperCardAuthOne resolves to
     * ".../findShipperCardAuthOne", so check the assignment in init before choosing one.
     */
    lateinit var ebterPriseAttesFinds: String
        private set
    lateinit var comPanyAuth: String
        private set
    lateinit var emailAuth: String
        private set
    /**
     * Easy to confuse with updateStatus further down: this one targets
     * "/ws/fileAddr/updateAddrStatus", updateStatus targets "/ws/orderBillLog/updateStatus", and
     * usdateAlways targets "/ws/fileWay/updateStatus".
     */
    lateinit var updataStatus: String
        private set
    lateinit var usdateAlways: String
        private set
    lateinit var deleteWay: String
        private set
    /**
     * Init points this at "/ws/fileAddr/deleteAddr", the address deletion path, whereas deleteWay
     * uses "/ws/fileWay/deleteWay".
     */
    lateinit var deleteStatus: String
        private set
    lateinit var saveWay: String
        private set
    lateinit var updateAddr: String
        private set
    lateinit var saveAddr: String
        private set
    lateinit var updateCommonStatus: String
        private set
    lateinit var carTypeChoose: String
        private set
    lateinit var catSizeChoose: String
        private set
    lateinit var onSavePlan: String
        private set
    /**
     * onSavePlan and newonSavePlan are separate endpoints ("/ws/plan/savePlan" and
     * "/ws/plan/newSavePlan"), and the same pairing holds for findPlan and newFindPlan.
     */
    lateinit var newonSavePlan: String
        private set
    lateinit var findPlan: String
        private set
    lateinit var newFindPlan: String
        private set
    lateinit var findFeeCode: String
        private set
    lateinit var carList: String
        private set
    lateinit var finCode: String
        private set
    lateinit var findSelectorList: String
        private set
    lateinit var findSelectorCarCookList: String
        private set
    lateinit var sendCodeEmail: String
        private set
    lateinit var finRipeOrder: String
        private set
    lateinit var planDetails: String
        private set
    lateinit var pendingPlanModification: String
        private set
    /**
     * saveWayBill and saveSendBill are both assigned "$BaseUrl/ws/shipperWaybill/saveWaybill", so
     * the two fields hold equal strings.
     */
    lateinit var saveWayBill: String
        private set
    lateinit var findPlanType: String
        private set
    lateinit var findPlanByPlanId: String
        private set
    lateinit var creatQrOrder: String
        private set
    lateinit var closePlan: String
        private set
    lateinit var setTop: String
        private set
    lateinit var findWayBill: String
        private set
    /**
     * Same URL as saveWayBill, but it is a separate assignment, so editing the path for one in
     * init does not change the other.
     */
    lateinit var saveSendBill: String
        private set

    //运力查找
    lateinit var clickPlanCar: String
        private set
    lateinit var findOfferOrder: String
        private set
    lateinit var sendOrder: String
        private set
    lateinit var findWayBillDetails: String
        private set
    lateinit var boundDeviceToken: String
        private set
    lateinit var evaLuation: String
        private set
    lateinit var insertEvalutaion: String
        private set
    lateinit var manageEvaLuation: String
        private set
    lateinit var findSingOrderDetails: String
        private set
    lateinit var confirGetBill: String
        private set
    lateinit var findMessageDeatils: String
        private set
    lateinit var pleaseBack: String
        private set
    lateinit var closeWayBill: String
        private set
    lateinit var checkOrderAnount: String
        private set
    lateinit var updateOrderWayBillNum: String
        private set
    lateinit var cancelVieOrder: String
        private set
    lateinit var findCustomerByUserId: String
        private set
    lateinit var bindCard: String
        private set
    /**
     * bindCard and bindCheck belong to the "/ws/bind" group, while withBindCard and findCard
     * further down belong to "/ws/withdraw".
     */
    lateinit var bindCheck: String
        private set

    //查询银行卡信息
    lateinit var queryBankCard: String
        private set
    lateinit var findCard: String
        private set
    lateinit var withBindCard: String
        private set
    lateinit var queryCompanyBindCard: String
        private set
    lateinit var active: String
        private set
    lateinit var toZjPay: String
        private set
    lateinit var vaLidity: String
        private set
    lateinit var queryPassWord: String
        private set
    /**
     * setPassWord, upDatePassWord and findPassWord map to "/ws/paycipher/message", ".../messages"
     * and ".../messagesz", which differ only in their last characters, so swapping two of them is
     * easy to miss.
     */
    lateinit var setPassWord: String
        private set
    lateinit var upDatePassWord: String
        private set
    lateinit var upDateSendCode: String
        private set
    lateinit var findPassWord: String
        private set
    lateinit var findMonthDetail: String
        private set
    lateinit var queryPayDetails: String
        private set
    lateinit var saveWithReason: String
        private set
    lateinit var queryWithDrad: String
        private set
    lateinit var dePosit: String
        private set
    lateinit var findFeeRules: String
        private set
    lateinit var findPriceStrategy: String
        private set
    lateinit var findPriceStrategyById: String
        private set
    lateinit var strategyDeliverGoods: String
        private set
    lateinit var findInvoiceByCustId: String
        private set
    lateinit var saveOrUpdateInvoice: String
        private set
    lateinit var openBillFind: String
        private set
    lateinit var applyForBill: String
        private set
    lateinit var findApplyForBillhistory: String
        private set
    /**
     * Resolves to "/ws/orderBillLog/updateStatus", not to the address or route status paths held
     * by updataStatus and usdateAlways.
     */
    lateinit var updateStatus: String
        private set
    lateinit var saveOpinion: String
        private set
    lateinit var saveImg: String
        private set
    lateinit var findMessageHistory: String
        private set
    lateinit var dealMessageDetail: String
        private set
    lateinit var dealMessageHistoryDetail: String
        private set
    lateinit var queryVersionControl: String
        private set
    lateinit var findTissueByCustId: String
        private set
    lateinit var findPlanDriverCar: String
        private set
    lateinit var findShipperAddsCarrier: String
        private set
    lateinit var updateCustCarriersConsignor: String
        private set
    lateinit var deleteCarrierAddsShipper: String
        private set
    lateinit var findCarriersList: String
        private set
    lateinit var saveShipperAddsCarrier: String
        private set
    lateinit var consignorTakeBackPlan: String
        private set
    lateinit var custFindFreezeList: String
        private set
    lateinit var findOrderSettleListCustomer: String
        private set
    lateinit var customerCheckList: String
        private set
    lateinit var customerCheckPay: String
        private set
    lateinit var waybillQueryConditions: String
        private set
    lateinit var settleQueryConditions: String
        private set
    lateinit var findWaybillScreeningList: String
        private set
    lateinit var findWaybillByBatch: String
        private set
    lateinit var custFindcount: String
        private set
    /**
     * userLogout, LoginUrl, GetCodeUrl and dunOneClickLogin are the only endpoints sitting
     * directly under "/ws" with no further group segment.
     */
    lateinit var userLogout: String
        private set
    lateinit var findCarLocationByWaybillNum: String
        private set
    lateinit var findCarLocation: String
        private set
    lateinit var findWaybillPickU: String
        private set
    lateinit var findWaybillLocus: String
        private set
    lateinit var queryTransfer: String
        private set
    lateinit var getWalletPermissionsByPhone: String
        private set
    lateinit var findPlatformInfo: String
        private set
    lateinit var getCustTranList: String
        private set
    lateinit var postGrabOrders: String
        private set
    lateinit var publishSourcingCenter: String
        private set
    lateinit var confirmOrderWaybillBatch: String
        private set


    /**
     * Runs once, after every declaration initializer above it, including BaseUrl's default; each
     * assignment inside reads the already overridden BaseUrl, so the override has to stay first.
     */
    init {

        // BaseUrl comes from the JVM system property "baseUrl" when set, and otherwise keeps its
        // declared value.
        BaseUrl = System.getProperty("baseUrl") ?: BaseUrl
        // String templates copy BaseUrl's current value into each field, so these URLs stay as
        // built here and would not follow a later change to BaseUrl.
        GetCodeUrl = "$BaseUrl/ws/sendAuthNum"
        LoginUrl = "$BaseUrl/ws/authMobile"
        dunOneClickLogin = "$BaseUrl/ws/oneClickLogin"
        // The only path built without "/ws": with the default BaseUrl this yields the base
        // followed directly by "/system/user/profile".
        UserProFile = "$BaseUrl/system/user/profile"
        FindGoods = "$BaseUrl/ws/fileDataDict/findDataDict"
        FindTypesGoods = "$BaseUrl/ws/fileGoods/findGoods"
        ownerIdCard = "$BaseUrl/ws/cust/shipperCardAuth"
        findShipperCardAuthOne = "$BaseUrl/ws/cust/findShipperCardAuthOne"
        finWay = "$BaseUrl/ws/fileWay/findWay"
        findAddr = "$BaseUrl/ws/fileAddr/findAddr"
        ebterPriseAttesFinds = "$BaseUrl/ws/cust/findShipperCardAuth"
        comPanyAuth = "$BaseUrl/ws/cust/shipperCompanyAuth"
        emailAuth = "$BaseUrl/ws/cust/shipperCardAuthEmail"
        updataStatus = "$BaseUrl/ws/fileAddr/updateAddrStatus"
        usdateAlways = "$BaseUrl/ws/fileWay/updateStatus"
        deleteWay = "$BaseUrl/ws/fileWay/deleteWay"
        deleteStatus = "$BaseUrl/ws/fileAddr/deleteAddr"
        saveWay = "$BaseUrl/ws/fileWay/saveWay"
        updateAddr = "$BaseUrl/ws/fileAddr/updateAddr"
        saveAddr = "$BaseUrl/ws/fileAddr/saveAddr"
        updateCommonStatus = "$BaseUrl/ws/fileWay/updateCommonStatus"
        carTypeChoose = "$BaseUrl/ws/cust/findLicenseCarType"
        catSizeChoose = "$BaseUrl/ws/cust/findLicenseCarSize"
        onSavePlan = "$BaseUrl/ws/plan/savePlan"
        newonSavePlan = "$BaseUrl/ws/plan/newSavePlan"
        findPlan = "$BaseUrl/ws/plan/findPlan"
        newFindPlan = "$BaseUrl/ws/plan/newFindPlan"
        findFeeCode = "$BaseUrl/ws/settlement/findFeeCode"
        carList = "$BaseUrl/ws/dispatch/findRipeCarPage"
        finCode = "$BaseUrl/ws/dispatch/findQrCode"
        findSelectorList = "$BaseUrl/ws/dispatch/findRipeCar"
        findSelectorCarCookList = "$BaseUrl/ws/dispatch/findRipeCarCondition"
        sendCodeEmail = "$BaseUrl/ws/cust/sendEmailCode"
        finRipeOrder = "$BaseUrl/ws/dispatch/findRipeSendOrder"
        planDetails = "$BaseUrl/ws/plan/findPlanDetails"
        pendingPlanModification = "$BaseUrl/ws/plan/pendingPlanModification"
        saveWayBill = "$BaseUrl/ws/shipperWaybill/saveWaybill"
        findPlanType = "$BaseUrl/ws/plan/findPlanByType"
        findPlanByPlanId = "$BaseUrl/ws/plan/findPlanByPlanId"
        creatQrOrder = "$BaseUrl/ws/plan/createQrCode"
        closePlan = "$BaseUrl/ws/plan/closePlan"
        setTop = "$BaseUrl/ws/plan/topPlan"
        findWayBill = "$BaseUrl/ws/shipperWaybill/findWaybillByType"
        // Same string as saveWayBill, assigned at the earlier saveWaybill line in this block.
        saveSendBill = "$BaseUrl/ws/shipperWaybill/saveWaybill"
        clickPlanCar = "$BaseUrl/ws/dispatch/findPlanRipeCar"
        findOfferOrder = "$BaseUrl/ws/traceVieOrder/findOfferedOrder"
        sendOrder = "$BaseUrl/ws/traceVieOrder/sendOrder"
        findWayBillDetails = "$BaseUrl/ws/shipperWaybill/findWaybillDetail"
        boundDeviceToken = "$BaseUrl/ws/pushDeviceToekn/boundDeviceToken"
        evaLuation = "$BaseUrl/ws/evaluation/evaluation"
        insertEvalutaion = "$BaseUrl/ws/evaluation/insetEvaluation"
        manageEvaLuation = "$BaseUrl/ws/evaluation/manageEvaluation"
        findSingOrderDetails = "$BaseUrl/ws/orderConfirm/findSingInOrderDetails"
        confirGetBill = "$BaseUrl/ws/orderConfirm/confirmOrderWaybill"
        findMessageDeatils = "$BaseUrl/ws/pushMessageHistory/findMessageHistoryDetail"
        pleaseBack = "$BaseUrl/ws/orderDefaultLog/capplyOrderDefault"
        closeWayBill = "$BaseUrl/ws/driverWaybill/closeWaybill"
        checkOrderAnount = "$BaseUrl/ws/orderSettle/checkOrderAmount"
        updateOrderWayBillNum = "$BaseUrl/ws/orderConfirm/updateOrderWaybillReceipts"
        cancelVieOrder = "$BaseUrl/ws/traceVieOrder/cancelVieOrder"
        findCustomerByUserId = "$BaseUrl/ws/payCustomer/findCustomerByUserId"
        bindCard = "$BaseUrl/ws/bind/bindingCard"
        bindCheck = "$BaseUrl/ws/bind/bindCheck"
        queryBankCard = "$BaseUrl/ws/bind/queryBankCard"
        findCard = "$BaseUrl/ws/withdraw/findCard"
        withBindCard = "$BaseUrl/ws/withdraw/bindCard"
        queryCompanyBindCard = "$BaseUrl/ws/withdraw/queryBindCard"
        active = "$BaseUrl/ws/withdraw/active"
        toZjPay = "$BaseUrl/ws/pay/toZjPay"
        vaLidity = "$BaseUrl/ws/bind/validity"
        queryPassWord = "$BaseUrl/ws/paycipher/queryPassword"
        setPassWord = "$BaseUrl/ws/paycipher/message"
        upDatePassWord = "$BaseUrl/ws/paycipher/messages"
        upDateSendCode = "$BaseUrl/ws/paycipher/sendmassage"
        findPassWord = "$BaseUrl/ws/paycipher/messagesz"
        findMonthDetail = "$BaseUrl/ws/query/detail"
        queryPayDetails = "$BaseUrl/ws/query/details"
        saveWithReason = "$BaseUrl/ws/state/saveWithdraw"
        queryWithDrad = "$BaseUrl/ws/state/queryWithdraw"
        dePosit = "$BaseUrl/ws/withdraw/deposit"
        findFeeRules = "$BaseUrl/ws/feeRuleNew/findFeeRules"
        findPriceStrategy = "$BaseUrl/ws/priceStrategy/findPriceStrategy"
        findPriceStrategyById = "$BaseUrl/ws/priceStrategy/findPriceStrategyById"
        strategyDeliverGoods = "$BaseUrl/ws/priceStrategy/strategyDeliverGoods"
        findInvoiceByCustId = "$BaseUrl/ws/fileInvoice/findInvoiceByCustId"
        saveOrUpdateInvoice = "$BaseUrl/ws/fileInvoice/saveOrUpdateInvoice"
        openBillFind = "$BaseUrl/ws/orderBillLog/openBillFind"
        applyForBill = "$BaseUrl/ws/orderBillLog/applyForBill"
        findApplyForBillhistory = "$BaseUrl/ws/orderBillLog/findApplyForBillhistory"
        updateStatus =  "$BaseUrl/ws/orderBillLog/updateStatus"
        saveOpinion = "$BaseUrl/ws/operation/saveOpinion"
        saveImg = "$BaseUrl/ws/operation/saveImg"
        findMessageHistory = "$BaseUrl/ws/pushMessageHistory/findMessageHistory"
        dealMessageDetail = "$BaseUrl/ws/pushMessageHistory/dealMessageDetail"
        dealMessageHistoryDetail = "$BaseUrl/ws/pushMessageHistory/dealMessageHistoryDetail"
        queryVersionControl = "$BaseUrl/ws/versionControl/queryVersionControl"
        findTissueByCustId = "$BaseUrl/ws/fileTissue/findTissueByCustId"
        findPlanDriverCar = "$BaseUrl/ws/dispatch/findPlanDriverCar"
        findShipperAddsCarrier = "$BaseUrl/ws/carriersConsignor/findShipperAddsCarrier"
        updateCustCarriersConsignor = "$BaseUrl/ws/carriersConsignor/updateCustCarriersConsignor"
        deleteCarrierAddsShipper = "$BaseUrl/ws/carriersConsignor/deleteShipperAddsCarrier"
        findCarriersList = "$BaseUrl/ws/carriersConsignor/findCarriersList"
        saveShipperAddsCarrier = "$BaseUrl/ws/carriersConsignor/saveShipperAddsCarrier"
        consignorTakeBackPlan = "$BaseUrl/ws/carriersConsignor/consignorTakeBackPlan"
        custFindFreezeList = "$BaseUrl/ws/ordersettleapp/custFindFreezeList"
        findOrderSettleListCustomer = "$BaseUrl/ws/ordersettleapp/findOrderSettleListCustomer"
        customerCheckList = "$BaseUrl/ws/ordersettleapp/customerCheckList"
        customerCheckPay = "$BaseUrl/ws/ordersettleapp/customerCheckPay"
        waybillQueryConditions = "$BaseUrl/ws/shipperWaybill/waybillQueryConditions"
        settleQueryConditions = "$BaseUrl/ws/orderBillLog/settleQueryConditions"
        findWaybillScreeningList = "$BaseUrl/ws/orderBillLog/findWaybillScreeningPage"
        findWaybillByBatch = "$BaseUrl/ws/orderBillLog/findWaybillByBatch"
        custFindcount = "$BaseUrl/ws/ordersettleapp/custFindcount"
        userLogout = "$BaseUrl/ws/logout"
        findCarLocationByWaybillNum = "$BaseUrl/ws/loop/findCarLocationByWaybillNum"
        findCarLocation = "$BaseUrl/ws/shipperWaybill/findCarLocation"
        findWaybillPickU = "$BaseUrl/ws/loop/findWaybillPickUp"
        findWaybillLocus = "$BaseUrl/ws/loop/findWaybillLocus"
        queryTransfer = "$BaseUrl/ws/payCustomer/queryTransfer"
        getWalletPermissionsByPhone = "$BaseUrl/ws/fileShipperConsignor/getWalletPermissionsByPhone"
        findPlatformInfo = "$BaseUrl/ws/payCustomer/findPlatformInfo"
        getCustTranList = "$BaseUrl/ws/plan/getCustTranList"
        postGrabOrders = "$BaseUrl/ws/plan/postGrabOrders"
        publishSourcingCenter = "$BaseUrl/ws/plan/publishSourcingCenter"
        // Last assignment in the block; a field declared above but left out of this block would
        // stay uninitialized and throw on its first read.
        confirmOrderWaybillBatch = "$BaseUrl/ws/orderConfirm/confirmOrderWaybillBatch"

    }
}
