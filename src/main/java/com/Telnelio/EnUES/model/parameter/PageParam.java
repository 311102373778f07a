/*
 * Describes one page query. It pairs a readStatus string with a PageVoBean that holds the page
 * index and size, a condition carrying an int type, and three further sub-objects. Only the outer
 * class implements Serializable. Every field starts as null or 0 and is filled through its setter.
 */
package com.Telnelio.EnUES.model.parameter;

import java.io.Serializable;

public class PageParam implements Serializable {


    private PageVoBean pageVo;
    private String readStatus;

    public PageVoBean getPageVo() {
        return pageVo;
    }

    public void setPageVo(PageVoBean pageVo) {
        this.pageVo = pageVo;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * Groups the paging values; index and size are ints with no bounds check here, so negative or
     * zero values are stored as given.
     */
    public static class PageVoBean {

        private ConditionBean condition;
        private ConditionLikeBean conditionLike;
        private NotConditionBean notCondition;
        /**
         * Primitive ints default to 0, so an unset page index or size reads back as 0 rather than
         * as absent.
         */
        private int pageIndex;
        private int pageSize;
        private SortsBean sorts;

        public ConditionBean getCondition() {
            return condition;
        }

        public void setCondition(ConditionBean condition) {
            this.condition = condition;
        }

        public ConditionLikeBean getConditionLike() {
            return conditionLike;
        }

        public void setConditionLike(ConditionLikeBean conditionLike) {
            this.conditionLike = conditionLike;
        }

        public NotConditionBean getNotCondition() {
            return notCondition;
        }

        public void setNotCondition(NotConditionBean notCondition) {
            this.notCondition = notCondition;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public SortsBean getSorts() {
            return sorts;
        }

        public void setSorts(SortsBean sorts) {
            this.sorts = sorts;
        }

        /**
         * Its single filter field is an int type, which defaults to 0 when never set.
         */
        public static class ConditionBean {

            private int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * ConditionLikeBean, NotConditionBean and SortsBean have no fields, so setting one records
         * only that it is present rather than null.
         */
        public static class ConditionLikeBean {
        }

        public static class NotConditionBean {
        }

        public static class SortsBean {
        }
    }
}
