/*
 * Describes one server entry: an id, an area, an address, several port values and a pre-shared
 * key, plus a select flag not present in the sample. It can be built empty and filled through
 * setters, or built complete through the eight-argument constructor. Every value except id and
 * select is a String, so ports arrive and leave as text.
 */
package com.Telnelio.EnUES.model.bean;

public class ServiceContentBean {
    /**
     * id : 1
     * server_area : dddddddddd
     * server_address : 127.0.0.1
     * server_port : 1029384
     * server_Knock_on_port : 1029384
     * server_Listening_port : 1029384
     * server_Pre_shared_key : 1029384
     */

    private Long id;
    private String server_area;
    private String server_address;
    /**
     * Ports are kept as text, so numeric checks and range limits fall to the caller;
     * Integer.parseInt on a non-digit value throws NumberFormatException.
     */
    private String server_port;
    private String server_Knock_on_port;
    private String server_Listening_port;
    private String server_Pre_shared_key;
    /**
     * Primitive flag outside the sample keys; the no-argument constructor leaves it false and id
     * null, while the full constructor sets both from its arguments.
     */
    private boolean  select;

    /**
     * Arguments follow the field order exactly; since six of them are adjacent Strings, swapping
     * two still compiles and shows up only in the stored values.
     */
    public ServiceContentBean(Long id, String server_area, String server_address, String server_port, String server_Knock_on_port, String server_Listening_port, String server_Pre_shared_key, boolean select) {
        this.id = id;
        this.server_area = server_area;
        this.server_address = server_address;
        this.server_port = server_port;
        this.server_Knock_on_port = server_Knock_on_port;
        this.server_Listening_port = server_Listening_port;
        this.server_Pre_shared_key = server_Pre_shared_key;
        this.select = select;
    }

    public ServiceContentBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServer_area() {
        return server_area;
    }

    public void setServer_area(String server_area) {
        this.server_area = server_area;
    }

    public String getServer_address() {
        return server_address;
    }

    public void setServer_address(String server_address) {
        this.server_address = server_address;
    }

    public String getServer_port() {
        return server_port;
    }

    public void setServer_port(String server_port) {
        this.server_port = server_port;
    }

    public String getServer_Knock_on_port() {
        return server_Knock_on_port;
    }

    public void setServer_Knock_on_port(String server_Knock_on_port) {
        this.server_Knock_on_port = server_Knock_on_port;
    }

    public String getServer_Listening_port() {
        return server_Listening_port;
    }

    public void setServer_Listening_port(String server_Listening_port) {
        this.server_Listening_port = server_Listening_port;
    }

    public String getServer_Pre_shared_key() {
        return server_Pre_shared_key;
    }

    public void setServer_Pre_shared_key(String server_Pre_shared_key) {
        this.server_Pre_shared_key = server_Pre_shared_key;
    }

    /**
     * Uses the get prefix for a boolean, and no isSelect method exists, so code that looks for
     * isSelect finds nothing.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Prints every field, the key included, in declaration order, with the strings quoted and id
     * and select unquoted.
     */
    @Override
    public String toString() {
        return "ServiceContentBean{" +
                "id=" + id +
                ", server_area='" + server_area + '\'' +
                ", server_address='" + server_address + '\'' +
                ", server_port='" + server_port + '\'' +
                ", server_Knock_on_port='" + server_Knock_on_port + '\'' +
                ", server_Listening_port='" + server_Listening_port + '\'' +
                ", server_Pre_shared_key='" + server_Pre_shared_key + '\'' +
                ", select=" + select +
                '}';
    }
}
