/*
 * Holds an error message and an error code, both starting as empty strings; the accessors for
 * errorCode are named getErroeCode and setErroeCode, and callers must use those names.
 */
package com.Telnelio.EnUES.model.bean;

public class ErrorBean {
    private String errorMassage;
    private String errorCode;

    public ErrorBean (){
        errorMassage="";
        errorCode="";
    }

    public String getErrorMassage() {
        return errorMassage;
    }

    public void setErrorMassage(String errorMassage) {
        this.errorMassage = errorMassage;
    }

    public String getErroeCode() {
        return errorCode;
    }

    public void setErroeCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
