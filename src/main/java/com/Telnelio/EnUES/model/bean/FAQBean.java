package com.Telnelio.EnUES.model.bean;

/** One FAQ entry: a question, two answer lines and its expanded state. */
public class FAQBean {
    private String title;
    private String msg1;
    private String msg2;
    private boolean flag;

    public FAQBean(String title, String msg1, String msg2, boolean flag) {
        this.title = title;
        this.msg1 = msg1;
        this.msg2 = msg2;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg1() {
        return msg1;
    }

    public String getMsg2() {
        return msg2;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
