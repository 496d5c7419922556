/*
 * Maps the backend envelope through public fields that also have getters and setters. obj holds
 * the payload of type T, and isSuccess compares code with SUCCESS.
 */
package com.privador.library.util.http.basebean;

/**
 * The envelope of every backend answer: {code, subCode, msg, obj}. code 0 is success.
 */
public class HttpResult<T> {
    public static final int SUCCESS = 0;

    public int code;
    public int subCode;
    public String msg;
    public T obj;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public int getSubCode() { return subCode; }
    public void setSubCode(int subCode) { this.subCode = subCode; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public T getObj() { return obj; }
    public void setObj(T obj) { this.obj = obj; }

    /**
     * An envelope whose code was never set counts as success, because int fields default to 0.
     */
    public boolean isSuccess() { return code == SUCCESS; }
}
