/*
 * Holds four strings for a request's outcome: response code, response description, request id and
 * response body, each with a getter and setter.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

public class GetpassThroughWithUrlBean {

    /**
     * All four fields default to null, and toString prints null for any that were never set.
     */
    private String response_code;
    private String response_desc;
    private String request_id;
    /**
     * response_body is kept as one String; any structure inside it must be parsed by the caller.
     */
    private String response_body;


    public String getRequest_id() {
        return request_id;
    }

    public String getResponse_body() {
        return response_body;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_desc() {
        return response_desc;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResponse_body(String response_body) {
        this.response_body = response_body;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_desc(String response_desc) {
        this.response_desc = response_desc;
    }

    @Override
    public String toString() {
        // The output is labelled DoTelnelioBean, so search logs under that name.
        return "DoTelnelioBean{" +
                "response_code='" + response_code + '\'' +
                ", response_desc='" + response_desc + '\'' +
                ", request_id='" + request_id + '\'' +
                ", response_body='" + response_body + '\'' +
                '}';
    }

}
