package com.jd.mooqi.base;

/**
 * Envelope of every API reply: code 0 means success, msg explains a failure.
 */
public class BaseData<T> {
    public int code;
    public String msg;
    public T data;
}
