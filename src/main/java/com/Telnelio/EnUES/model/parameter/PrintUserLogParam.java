package com.Telnelio.EnUES.model.parameter;

/**
 * One user operation log entry.
 */
public class PrintUserLogParam {
    private String username;
    private String moduleCode;
    private String moduleName;
    private String operation;
    private String code;
    private String info;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
