/*
 * Plain holder whose public string fields mirror the keys of the switch JSON that the tests serve,
 * so flags such as "1" and "0" stay text.
 */
package com.example.jifenproject.model;

/**
 * 开关JSON
 */
public class Base64decodeBean {
    public String isUpdate;
    public String isWap;
    public String isWeb;
    public String isWebUrl;
    public String updateUrl;
    public String wapUrl;
    public String timeClose;
    public String timeOpen;
    public String type;
    public String out;
}
