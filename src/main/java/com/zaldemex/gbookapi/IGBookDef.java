/*
 * Holds constants shared between callers of the GBook API and the remote service: four enums
 * describing a request's type and method and the form of data sent and returned, several groups of
 * int codes, and string keys. The enums declare no explicit values, so any code that stores or
 * passes them by ordinal depends on declaration order. Each int group reuses small numbers, so a
 * value only has meaning together with the group it came from.
 */
package com.zaldemex.gbookapi;

public class IGBookDef {

    /**
     * TSCONNECT_REQ_TYPE_INVALID is declared last here, at ordinal 5, whereas ReqMethod places its
     * invalid entry first, at ordinal 0.
     */
    public enum ReqType {
        TSCONNECT_REQ_TYPE_GBOOK,  // GBOOK request
        TSCONNECT_REQ_TYPE_BIGDATA,   // bigdata request
        TSCONNECT_REQ_TYPE_RESOURCE,  // reource request
        TSCONNECT_REQ_TYPE_GTMC,
        TSCONNECT_REQ_TYPE_FTMS,
        TSCONNECT_REQ_TYPE_INVALID,
    }

    /**
     * Inserting or reordering entries shifts the ordinal of every later entry.
     */
    public enum ReqMethod {
        TSCONNECT_REQ_METHOD_INVALID, // invalid request
        TSCONNECT_REQ_METHOD_HEAD,    // head request
        TSCONNECT_REQ_METHOD_GET,     // get request
        TSCONNECT_REQ_METHOD_POST,    // post request
        TSCONNECT_REQ_METHOD_RESUME   // resume request
    }

    /**
     * Both data-type enums share the same shape: the no-data value at ordinal 0, then buffer at 1
     * and file at 2.
     */
    public enum PosDataType {
        TSCONNECT_POSDATA_NODATA, // invalid value
        TSCONNECT_POSDATA_BUF,    // buffer
        TSCONNECT_POSDATA_FILE    // file
    }

    public enum ResDataType {
        TSCONNECT_RESDATA_NODATA, // invalid value
        TSCONNECT_RESDATA_BUF,    // buffer
        TSCONNECT_RESDATA_FILE    // file
    }


    //GBOOK
    public static final int REQ_COMMUNICATION_RESULT_OK                            = 0;                     //正常
    /**
     * The result codes run from 0 to 10 with no gaps; 0 is the success value and 10 covers any
     * error not listed.
     */
    public static final int REQ_COMMUNICATION_RESULT_CONTRACT_NOT_OPEN            = 1;                     //契约未开通
    public static final int REQ_COMMUNICATION_RESULT_NOT_LOGIN_REALNAME            = 2;                     //未实名登陆
    public static final int REQ_COMMUNICATION_RESULT_CONTRACT_PERIODIC_CERTIFICATION = 3;                  //定期鉴权
    public static final int REQ_COMMUNICATION_RESULT_CONTRACT_EXPIRATION           = 4;                     //契约过期
    public static final int REQ_COMMUNICATION_RESULT_SERVICEVALUE_OFF             = 5;                     //业务服务值未打开
    public static final int REQ_COMMUNICATION_RESULT_SERVICEVALUE_NONE             = 6;                     //服务值未同步
    public static final int REQ_COMMUNICATION_RESULT_CONTRACT_RESCISSION           = 7;                     //解约
    public static final int REQ_COMMUNICATION_RESULT_CONTRACT_UPDATE               = 8;                     //契约已更新
    public static final int REQ_COMMUNICATION_RESULT_CONTRACT_UPDATE_PROCESSING    = 9;                     //契约更新处理中
    public static final int REQ_COMMUNICATION_RESULT_ERROR_OTHER                   = 10;                    //其它错误

    /**
     * Communication types start at 1, so 0 belongs to none of them.
     */
    public static final int REQ_COMMUNICATION_TYPE_ONLINE_CLICK                            = 1;             //在线点云端点击
    public static final int REQ_COMMUNICATION_TYPE_LOCAL_ONLINE_INTERNAL_CLICK             = 2;             //本地 在线内点击
    public static final int REQ_COMMUNICATION_TYPE_LOCAL_ONLINE_INTERNAL_VR                = 3;             //本地 在线内VR
    public static final int REQ_COMMUNICATION_TYPE_VR                                      = 4;             //VR点击
    public static final int REQ_COMMUNICATION_TYPE_BACKGROUND                              = 5;             //后台查询
    public static final int REQ_COMMUNICATION_TYPE_MESSAGE_CENTER                          = 6;             //消息中心

    /**
     * Warning ids run from 1 to 10 without gaps; those whose comments mention Acc On are 1, 5, 6
     * and 9.
     */
    public static final int WARNNING_ID_ACC_ON_OPEN_CONTRACT                  = 1;    //Acc On提示车主开通契约
    public static final int WARNNING_ID_NORMAL_OPEN_CONTRACT                  = 2;    //正常提示车主开通契约
    public static final int WARNNING_ID_UPDATE_CONTRACT_PROCESSING            = 3;    //契约更新处理中
    public static final int WARNNING_ID_UPDATE_CONTRACT                       = 4;    //契约更新
    public static final int WARNNING_ID_ACC_ON_REALNAME_LOGIN                 = 5;    //Acc On提示车主实名登陆
    public static final int WARNNING_ID_ACC_ON_PERIODIC_CERTIFICATION         = 6;    //Acc On提示车主定期鉴权
    public static final int WARNNING_ID_NORMAL_REALNAME_LOGIN                 = 7;    //正常提示车主实名登陆
    public static final int WARNNING_ID_NORMAL_PERIODIC_CERTIFICATION         = 8;    //正常提示车主定期鉴权
    public static final int WARNNING_ID_ACC_ON_CONTRACT_EXPIRE                = 9;    //Acc On提示车主契约到期
    public static final int WARNNING_ID_NORMAL_CONTRACT_EXPIRE                = 10;   //正常提示车主契约到期

    /**
     * Web view URL types run from 1 to 3.
     */
    public static final int REQ_WEBVIEW_URL_TYPE_PURCHASE_WARNING             = 1;    //点击购买警告弹框，打开云端WEB VIEW
    public static final int REQ_WEBVIEW_URL_TYPE_CONTRACT_UPDATE              = 2;    //启动前检测需要契约更新，打开云端WEB VIEW。
    public static final int REQ_WEBVIEW_URL_TYPE_SERVICE_MANAGER              = 3;    //点击服务管理，打开云端WEB VIEW。

    /**
     * Seat types start at 0, unlike most groups here.
     */
    public static final int REQ_SEAT_TYPE_D                                   = 0;    //驾驶位
    public static final int REQ_SEAT_TYPE_P                                   = 1;    //副驾位

    /**
     * Success is 200 rather than 0, and the error codes 1 to 12 overlap numerically with the
     * result and type codes above, so a success check compares against RES_CODE_NO_ERROR rather
     * than zero.
     */
    public static final int    RES_CODE_NO_ERROR                         = 200;
    public static final int    RES_CODE_ERR_NETWOEK_EXCEPTION            = 1;
    public static final int    RES_CODE_ERR_PARAMETER                    = 2;
    public static final int    RES_CODE_ERR_COMLIB                       = 3;//通信组件内部错误
    public static final int    RES_CODE_ERR_GETDATA_EXCEPTION            = 4;
    public static final int    RES_CODE_ERR_WRITEFILE_EXCEPTION          = 5;
    public static final int    RES_CODE_ERR_CANCELED                     = 6;
    public static final int    RES_CODE_ERR_REQ_ALREADY_IN_QUEUE         = 7;
    public static final int    RES_CODE_ERR_REQ_ABORTED                  = 8;
    public static final int    RES_CODE_ERR_RESPONSE_TIMEOUT             = 9;
    public static final int    RES_CODE_ERR_REQ_CONNECT_ID_NULL          = 10;
    public static final int    RES_CODE_ERR_COMMON_HEADER                = 11;
    public static final int    RES_CODE_ERR_TSCONNECT_DISCONNECT         = 12;

    /**
     * The first two key groups each come in three variants that differ only in suffix, so a caller
     * picks one of the three by that suffix; the last three toast keys have a single form.
     */
    public static final String GBOOK_SCREEN_0001_LEXUS_KEY = "GBOOK_Screen_0001_Lexus";
    public static final String GBOOK_SCREEN_0001_GTMC_KEY = "GBOOK_Screen_0001_GTMC";
    public static final String GBOOK_SCREEN_0001_FTMS_KEY = "GBOOK_Screen_0001_FTMS";
    public static final String GBOOK_TOAST_0031_LEXUS_KEY = "GBOOK_Toast_0031_Lexus";
    public static final String GBOOK_TOAST_0031_GTMC_KEY = "GBOOK_Toast_0031_GTMC";
    public static final String GBOOK_TOAST_0031_FTMS_KEY = "GBOOK_Toast_0031_FTMS";
    public static final String GBOOK_TOAST_0045_KEY = "GBOOK_Toast_0045";
    public static final String GBOOK_TOAST_0054_KEY = "GBOOK_Toast_0054";
    public static final String GBOOK_TOAST_0057_KEY = "GBOOK_Toast_0057";
}
