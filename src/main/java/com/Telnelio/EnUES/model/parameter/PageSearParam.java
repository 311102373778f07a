package com.Telnelio.EnUES.model.parameter;

/**
 * Message search: a page with title/content/create_time LIKE conditions. Built by Gson from a
 * JSON template, so the empty condition objects are kept and sent back as they came.
 */
public class PageSearParam {
    private PageVoBean pageVo;
    private String readStatus;

    public PageVoBean getPageVo() {
        return pageVo;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public static class PageVoBean {
        private ConditionBean condition;
        private ConditionLikeBean conditionLike;
        private NotConditionBean notCondition;
        private int pageIndex;
        private int pageSize;
        private SortsBean sorts;

        public ConditionLikeBean getConditionLike() {
            return conditionLike;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public static class ConditionBean {
        }

        public static class ConditionLikeBean {
            private String create_time;
            private String content;
            private String title;

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class NotConditionBean {
        }

        public static class SortsBean {
        }
    }
}
