package com.p2p;

/**
 * Start-up settings handed to AppAPI.APP_init.
 */
public class APP_ENV {
    int nAppType;                   //应用类型
    int nLogLevel;                  //日志级别
    int nMultiConn;                 //是否允许多路连接

    public APP_ENV(int nAppType, int nLogLevel, int nMultiConn) {
        this.nAppType = nAppType;
        this.nLogLevel = nLogLevel;
        this.nMultiConn = nMultiConn;
    }
}
