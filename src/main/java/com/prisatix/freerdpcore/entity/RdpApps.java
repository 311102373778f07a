package com.prisatix.freerdpcore.entity;

import java.util.List;

/**
 * Remote desktop applications published to the user; each Res is one application's address.
 */
public class RdpApps {
    private List<Res> res;

    public List<Res> getRes() {
        return res;
    }

    public void setRes(List<Res> res) {
        this.res = res;
    }

    public static class Res {
        private int id;
        private String host_or_ip;
        private int port;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHost_or_ip() {
            return host_or_ip;
        }

        public void setHost_or_ip(String host_or_ip) {
            this.host_or_ip = host_or_ip;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }
    }
}
