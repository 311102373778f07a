package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** Reply body rebuilt by the interceptor when a reply fails its check. */
public class HttpResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
            "code='" + code + '\'' +
            ", message='" + message + '\'' +
            '}';
    }
}
