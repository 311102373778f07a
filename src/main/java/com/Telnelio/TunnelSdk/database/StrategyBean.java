/*
 * Plain entity for one stored strategy, with four string fields: type, id, version and detail. The
 * DAO maps them to four TEXT columns with strategyType as the NOT NULL primary key, so it must be
 * set before insert and at most one row exists per type; the other fields may be null.
 */
package com.Telnelio.TunnelSdk.database;

public class StrategyBean {
    private String strategyType;
    private String strategyId;
    private String strategyVersion;
    private String strategyDetail;

    /**
     * No-argument constructor leaves every field null.
     */
    public StrategyBean() {
    }

    public StrategyBean(String strategyType, String strategyId, String strategyVersion, String strategyDetail) {
        this.strategyType = strategyType;
        this.strategyId = strategyId;
        this.strategyVersion = strategyVersion;
        this.strategyDetail = strategyDetail;
    }

    public String getStrategyDetail() {
        return strategyDetail;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public String getStrategyVersion() {
        return strategyVersion;
    }

    public void setStrategyDetail(String strategyDetail) {
        this.strategyDetail = strategyDetail;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public void setStrategyVersion(String strategyVersion) {
        this.strategyVersion = strategyVersion;
    }
}
