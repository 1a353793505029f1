/*
 * Defines the communication link a reader talks through: callers set a timeout, listeners and
 * string parameters, incoming bytes and errors are pushed in through dispatchMessage and
 * reportError, and the remaining methods handle data transfer, link status, flushing, reset,
 * disconnect and close.
 */
package com.landicorp.mpos.readerBase;

/**
 * 通信链路接口
 */
 public interface ReaderLink {
     void setTimeout(int timeout);

     void setErrorListener(OnErrorListener errorListener);

     void setResponseListener(ErrorCallback responseListener);

     void setParam(String key,String value);

     // //********************回调接口********************///
     /**
      * 通知收到数据
      */
     void dispatchMessage(byte[] data);

     /**
      * 通知错误
      */
     void reportError(int errorCode, String errorMessage);


     //********************实现接口********************///
     /**
      * 发送数据
      */
     void setResponseData(byte[] data);

     /**
      * 读取数据
      */
     byte[] readData();

     /**
      * 关闭链接
      */
     void close();

     /**
      * 获取通讯链路连接状态
      */
     int getStatus();

     /**
      * 复位链接
      */
     void reset();


     void disconnect();

     void flush();
}
