/*
 * Holds the backend base address, the envelope success code, the signing salt and the endpoint
 * URLs, all built at class load. Each endpoint is built once by url() from its constant's name and
 * then used by callers such as HttpUtils.post and uploadFile. Because the static fields are
 * initialised in the order they appear, BASE has to come before every call to url(). The system
 * property is read only once, so changing "employer.backend" after the class is loaded has no
 * effect on any address.
 */
package com.velnodex.employer.http;

/**
 * Backend addresses. Every endpoint (and web page) is BASE + "/" + its name in lower case; BASE is
 * the system property "employer.backend" (default http://127.0.0.1:8360, no trailing slash).
 */
public class UrlAddress {
    public static final String BASE = System.getProperty("employer.backend", "http://127.0.0.1:8360");

    /** Value of "status" in a successful response envelope. */
    public static final int SUCCESS_CODE = 200;
    /** Debug build flag (Fragmentation debug, "-Beta" version suffix). */
    public static boolean isDeug = false;
    /** Salt appended to the sorted parameters before MD5 (SignUtil). */
    public static String MD5_KEY_PRIVATE = "velnodex-employer-sign";

    /**
     * Called only from the field initialisers below, after BASE has been set. If a constant were
     * moved above BASE, BASE would still be null and the address would begin with "null/".
     */
    private static String url(String name) {
        // Locale.ROOT makes the lower-casing independent of the device language. Under a Turkish
        // default locale, for example, "I" would become a dotless i and "LOGIN" would no longer
        // map to "login".
        return BASE + "/" + name.toLowerCase(java.util.Locale.ROOT);
    }

    public static final String ACCE_COUPON = url("ACCE_COUPON");
    public static final String ADD_LOG = url("ADD_LOG");
    public static final String ADD_NEED = url("ADD_NEED");
    public static final String AGREEMENT = url("AGREEMENT");
    /**
     * Underscores are kept, so this resolves to ".../app_init". Only the letters change case.
     */
    public static final String APP_INIT = url("APP_INIT");
    public static final String APP_UPDATE = url("APP_UPDATE");
    public static final String AUNT_SHOW = url("AUNT_SHOW");
    public static final String BOOK_AUNT = url("BOOK_AUNT");
    public static final String CANCEL_AUNT = url("CANCEL_AUNT");
    public static final String CHECK_MATCH_NEEDS = url("CHECK_MATCH_NEEDS");
    public static final String CHOICE_AUNT = url("CHOICE_AUNT");
    /**
     * Only the case changes, so the address is ".../cleaning_getconfdata", which is distinct from
     * GET_CONFDATA's ".../get_confdata".
     */
    public static final String CLEANING_GETCONFDATA = url("CLEANING_GETCONFDATA");
    public static final String CLEANING_PUTORDER = url("CLEANING_PUTORDER");
    public static final String CONTRACT = url("CONTRACT");
    public static final String DIFFERENCE_SHOW = url("DIFFERENCE_SHOW");
    public static final String DRAW_CODE_COUPON = url("DRAW_CODE_COUPON");
    public static final String DRAW_COUPON = url("DRAW_COUPON");
    public static final String EDIT_NEEDEND = url("EDIT_NEEDEND");
    public static final String EDIT_USER_INFO = url("EDIT_USER_INFO");
    public static final String GET_AD_DATA = url("GET_AD_DATA");
    /** Region table for AddressUtils: data = [{id, name, pid}], pid "0" for provinces. */
    public static final String GET_AREA_DATA = url("GET_AREA_DATA");
    public static final String GET_AREA_ONE_DATA = url("GET_AREA_ONE_DATA");
    public static final String GET_ATTRDATA = url("GET_ATTRDATA");
    public static final String GET_AUNT_DETAIL = url("GET_AUNT_DETAIL");
    public static final String GET_AUNT_DISS = url("GET_AUNT_DISS");
    public static final String GET_CALENDAR = url("GET_CALENDAR");
    /**
     * GET_CATE (".../get_cate") and GET_CATE_PROCTER (".../get_cate_procter") differ only by the
     * suffix, so each needs its own constant.
     */
    public static final String GET_CATE = url("GET_CATE");
    public static final String GET_CATE_PROCTER = url("GET_CATE_PROCTER");
    public static final String GET_CHANGE_RANGE = url("GET_CHANGE_RANGE");
    public static final String GET_CITYID = url("GET_CITYID");
    public static final String GET_CITYLIST = url("GET_CITYLIST");
    public static final String GET_CODE = url("GET_CODE");
    public static final String GET_CONFDATA = url("GET_CONFDATA");
    public static final String GET_CONTRACT = url("GET_CONTRACT");
    /**
     * GET_COUPON gives ".../get_coupon", while GET_COUPON_LIST on the next line gives
     * ".../get_coupon_list". The name must match the server path once lower-cased.
     */
    public static final String GET_COUPON = url("GET_COUPON");
    public static final String GET_COUPON_LIST = url("GET_COUPON_LIST");
    public static final String GET_HOME_DATA = url("GET_HOME_DATA");
    public static final String GET_INFORMSUM = url("GET_INFORMSUM");
    public static final String GET_LIST_DATA = url("GET_LIST_DATA");
    public static final String GET_MOBILE = url("GET_MOBILE");
    public static final String GET_NEEDINFO = url("GET_NEEDINFO");
    public static final String GET_ONE_NEED = url("GET_ONE_NEED");
    public static final String GET_PAY_TYPE = url("GET_PAY_TYPE");
    /**
     * GET_POPUPDATA (".../get_popupdata") and GET_POPUP_NEEDS (".../get_popup_needs") differ by an
     * underscore, and that underscore is kept in the path.
     */
    public static final String GET_POPUPDATA = url("GET_POPUPDATA");
    public static final String GET_POPUP_NEEDS = url("GET_POPUP_NEEDS");
    public static final String GET_PRICE = url("GET_PRICE");
    public static final String GET_PRICESHOW = url("GET_PRICESHOW");
    public static final String GET_RECOMAUNT = url("GET_RECOMAUNT");
    public static final String GET_RECOM_AUNT_CATE = url("GET_RECOM_AUNT_CATE");
    public static final String GET_SERVE_ADRES = url("GET_SERVE_ADRES");
    public static final String GET_SERVE_INFO = url("GET_SERVE_INFO");
    public static final String GET_SHARE_DATA = url("GET_SHARE_DATA");
    public static final String GET_STARTDATA = url("GET_STARTDATA");
    public static final String GET_SUPERAUNT = url("GET_SUPERAUNT");
    public static final String GET_TAGDATA = url("GET_TAGDATA");
    public static final String GET_USERINFO = url("GET_USERINFO");
    public static final String GET_VIEW_NEED = url("GET_VIEW_NEED");
    public static final String GET_WEATHER = url("GET_WEATHER");
    public static final String HELPS = url("HELPS");
    public static final String INVITE_EMPLOYERS = url("INVITE_EMPLOYERS");
    public static final String LOGIN = url("LOGIN");
    public static final String MEMBER_UPLOADFEEDBACK = url("MEMBER_UPLOADFEEDBACK");
    public static final String MEMBER_USERFEEDBACK = url("MEMBER_USERFEEDBACK");
    public static final String MESSAGE_LIST = url("MESSAGE_LIST");
    public static final String NEED_BASIC = url("NEED_BASIC");
    public static final String NEED_SERVE = url("NEED_SERVE");
    public static final String ORDER_DETAIL = url("ORDER_DETAIL");
    public static final String ORDER_LIST = url("ORDER_LIST");
    public static final String ORDER_UPLOADREAPIC = url("ORDER_UPLOADREAPIC");
    public static final String PAY_ORDER = url("PAY_ORDER");
    /**
     * PAY_SYNCNOTIFY resolves to ".../pay_syncnotify", separate from SHOPPING_GOODS_SYNC_NOTIFY's
     * ".../shopping_goods_sync_notify".
     */
    public static final String PAY_SYNCNOTIFY = url("PAY_SYNCNOTIFY");
    public static final String READ_MESSAGE = url("READ_MESSAGE");
    public static final String RECOM_AUNT_DATA = url("RECOM_AUNT_DATA");
    public static final String RENEW_ORDER = url("RENEW_ORDER");
    public static final String SELECT_CATE = url("SELECT_CATE");
    public static final String SET_ORDER = url("SET_ORDER");
    /**
     * The shop endpoints from here on share the "shopping_" prefix in their paths, for example
     * ".../shopping_address_collect".
     */
    public static final String SHOPPING_ADDRESS_COLLECT = url("SHOPPING_ADDRESS_COLLECT");
    public static final String SHOPPING_ADDRESS_GETADDRESS = url("SHOPPING_ADDRESS_GETADDRESS");
    public static final String SHOPPING_ADD_LOGISTICS = url("SHOPPING_ADD_LOGISTICS");
    public static final String SHOPPING_AFTER_SALE = url("SHOPPING_AFTER_SALE");
    public static final String SHOPPING_CANCEL_REASON = url("SHOPPING_CANCEL_REASON");
    public static final String SHOPPING_CLOSE_REFUND = url("SHOPPING_CLOSE_REFUND");
    public static final String SHOPPING_DELETE_ADDRESS = url("SHOPPING_DELETE_ADDRESS");
    /**
     * The trailing "V1" is lower-cased with the rest, giving ".../shopping_edit_cart_datav1". This
     * is a separate address from SHOPPING_GOODS_EDIT_CARTDATA's
     * ".../shopping_goods_edit_cartdata".
     */
    public static final String SHOPPING_EDIT_CART_DATAV1 = url("SHOPPING_EDIT_CART_DATAV1");
    public static final String SHOPPING_GET_ADVER_DATA = url("SHOPPING_GET_ADVER_DATA");
    public static final String SHOPPING_GET_CATEGORY_LIST = url("SHOPPING_GET_CATEGORY_LIST");
    public static final String SHOPPING_GET_DATA = url("SHOPPING_GET_DATA");
    public static final String SHOPPING_GET_DEFAULT_ADDRESS = url("SHOPPING_GET_DEFAULT_ADDRESS");
    public static final String SHOPPING_GET_GOODS_COUPON = url("SHOPPING_GET_GOODS_COUPON");
    public static final String SHOPPING_GET_GROUPS_DATA = url("SHOPPING_GET_GROUPS_DATA");
    public static final String SHOPPING_GET_GROUP_DATA = url("SHOPPING_GET_GROUP_DATA");
    public static final String SHOPPING_GOODS_ADDFAVORITES = url("SHOPPING_GOODS_ADDFAVORITES");
    public static final String SHOPPING_GOODS_ADD_COMMENT = url("SHOPPING_GOODS_ADD_COMMENT");
    public static final String SHOPPING_GOODS_COMMENT = url("SHOPPING_GOODS_COMMENT");
    public static final String SHOPPING_GOODS_DELETE_CART_DATA = url("SHOPPING_GOODS_DELETE_CART_DATA");
    public static final String SHOPPING_GOODS_DETAIL = url("SHOPPING_GOODS_DETAIL");
    public static final String SHOPPING_GOODS_DETAIL_GROUPS = url("SHOPPING_GOODS_DETAIL_GROUPS");
    public static final String SHOPPING_GOODS_EDIT_CARTDATA = url("SHOPPING_GOODS_EDIT_CARTDATA");
    public static final String SHOPPING_GOODS_GET_CART_DATA = url("SHOPPING_GOODS_GET_CART_DATA");
    /**
     * Long names map the same way: this becomes ".../shopping_goods_get_order_coupon_data".
     */
    public static final String SHOPPING_GOODS_GET_ORDER_COUPON_DATA = url("SHOPPING_GOODS_GET_ORDER_COUPON_DATA");
    public static final String SHOPPING_GOODS_GET_ORDER_LOGISTICS_DATA = url("SHOPPING_GOODS_GET_ORDER_LOGISTICS_DATA");
    public static final String SHOPPING_GOODS_GET_PLACE_ORDER_DATA = url("SHOPPING_GOODS_GET_PLACE_ORDER_DATA");
    public static final String SHOPPING_GOODS_ISFAVORITES = url("SHOPPING_GOODS_ISFAVORITES");
    public static final String SHOPPING_GOODS_ORDER_INFO = url("SHOPPING_GOODS_ORDER_INFO");
    public static final String SHOPPING_GOODS_ORDER_LIST = url("SHOPPING_GOODS_ORDER_LIST");
    public static final String SHOPPING_GOODS_ORDER_PAY = url("SHOPPING_GOODS_ORDER_PAY");
    public static final String SHOPPING_GOODS_PUT_ORDER = url("SHOPPING_GOODS_PUT_ORDER");
    public static final String SHOPPING_GOODS_REMOVEFAVORITES = url("SHOPPING_GOODS_REMOVEFAVORITES");
    public static final String SHOPPING_GOODS_SEARCH_COLLECT = url("SHOPPING_GOODS_SEARCH_COLLECT");
    public static final String SHOPPING_GOODS_SPECS = url("SHOPPING_GOODS_SPECS");
    public static final String SHOPPING_GOODS_SYNC_NOTIFY = url("SHOPPING_GOODS_SYNC_NOTIFY");
    public static final String SHOPPING_HOT_SEARCH = url("SHOPPING_HOT_SEARCH");
    public static final String SHOPPING_INVENTORY_EXIST = url("SHOPPING_INVENTORY_EXIST");
    public static final String SHOPPING_LIST_FAVORITES = url("SHOPPING_LIST_FAVORITES");
    public static final String SHOPPING_LOGISTICS_LIST = url("SHOPPING_LOGISTICS_LIST");
    public static final String SHOPPING_MANAGE = url("SHOPPING_MANAGE");
    public static final String SHOPPING_MODIFY_REFUND = url("SHOPPING_MODIFY_REFUND");
    public static final String SHOPPING_ORDER_CANCEL = url("SHOPPING_ORDER_CANCEL");
    public static final String SHOPPING_ORDER_COUNT = url("SHOPPING_ORDER_COUNT");
    public static final String SHOPPING_ORDER_DEL = url("SHOPPING_ORDER_DEL");
    public static final String SHOPPING_ORDER_TRACE = url("SHOPPING_ORDER_TRACE");
    public static final String SHOPPING_PRICE_RANGE = url("SHOPPING_PRICE_RANGE");
    public static final String SHOPPING_RECEIPT_CONFIRM = url("SHOPPING_RECEIPT_CONFIRM");
    public static final String SHOPPING_RECEIVE_COUPON = url("SHOPPING_RECEIVE_COUPON");
    public static final String SHOPPING_REFUND = url("SHOPPING_REFUND");
    public static final String SHOPPING_REFUND_APPLY = url("SHOPPING_REFUND_APPLY");
    public static final String SHOPPING_REFUND_INFO = url("SHOPPING_REFUND_INFO");
    public static final String SHOPPING_SALE_SERVE = url("SHOPPING_SALE_SERVE");
    /**
     * HttpUtils.uploadFile can post to any of these addresses. The URL only picks the path and
     * does not decide whether a call is multipart.
     */
    public static final String SHOPPING_UPLOAD_PIC = url("SHOPPING_UPLOAD_PIC");
    /**
     * SHOP_COMMENT_COUNT sorts after all SHOPPING_ names because "_" comes after "P". It resolves
     * to ".../shop_comment_count".
     */
    public static final String SHOP_COMMENT_COUNT = url("SHOP_COMMENT_COUNT");
    public static final String UNBIND_WEIXIN = url("UNBIND_WEIXIN");
    public static final String UPLOAD_CONTRACT = url("UPLOAD_CONTRACT");
    public static final String WXLOGIN_BIND = url("WXLOGIN_BIND");
}
