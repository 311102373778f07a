package com.Telnelio.TunnelSdk.utils.Param;

/** Ticket login input. */
public class TicketParam {

    private String ticket;
    private String account;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
