package com.prisatix.freerdpcore.entity;

/**
 * Watermark policy answered by the controller: whether to draw a text watermark, its style and
 * content flags, and whether to block screenshots.
 */
public class WatermarkBean {
    private String code;
    private String messages;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private WaterMarkBean waterMark;

        public WaterMarkBean getWaterMark() {
            return waterMark;
        }

        public void setWaterMark(WaterMarkBean waterMark) {
            this.waterMark = waterMark;
        }

        public static class WaterMarkBean {
            private String display;
            private String enabled;
            private StyleBean style;
            private ContentBean content;

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public String getEnabled() {
                return enabled;
            }

            public void setEnabled(String enabled) {
                this.enabled = enabled;
            }

            public StyleBean getStyle() {
                return style;
            }

            public void setStyle(StyleBean style) {
                this.style = style;
            }

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public static class StyleBean {
                private String color;
                private String direction;
                private String size;
                private String typeface;
                private String transparency;

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getDirection() {
                    return direction;
                }

                public void setDirection(String direction) {
                    this.direction = direction;
                }

                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public String getTypeface() {
                    return typeface;
                }

                public void setTypeface(String typeface) {
                    this.typeface = typeface;
                }

                public String getTransparency() {
                    return transparency;
                }

                public void setTransparency(String transparency) {
                    this.transparency = transparency;
                }
            }

            public static class ContentBean {
                private String diytext;
                private String hostname;
                private String company;
                private String time;
                private String ipaddress;
                private String username;

                public String getDiytext() {
                    return diytext;
                }

                public void setDiytext(String diytext) {
                    this.diytext = diytext;
                }

                public String getHostname() {
                    return hostname;
                }

                public void setHostname(String hostname) {
                    this.hostname = hostname;
                }

                public String getCompany() {
                    return company;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getIpaddress() {
                    return ipaddress;
                }

                public void setIpaddress(String ipaddress) {
                    this.ipaddress = ipaddress;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    }
}
