/*
 * Result of an SMS send request, holding a status code and message plus the business and request
 * ids, all as strings.
 */
package com.calrevo.hyj.module.accont.bean;

public class SendSmsResponse {
    public String code;
    public String message;
    public String bizId;
    public String requestId;
}
