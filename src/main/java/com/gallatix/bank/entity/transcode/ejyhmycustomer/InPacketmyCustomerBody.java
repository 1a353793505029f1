package com.gallatix.bank.entity.transcode.ejyhmycustomer;

import java.util.List;

/**
 * 我的客户应答报文体。
 */
public class InPacketmyCustomerBody {
    private String todayCount;
    private List<ListDetailBean> listDetail;

    public String getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(String todayCount) {
        this.todayCount = todayCount;
    }

    public List<ListDetailBean> getListDetail() {
        return listDetail;
    }

    public void setListDetail(List<ListDetailBean> listDetail) {
        this.listDetail = listDetail;
    }

    public static class ListDetailBean {
        private String name;
        private String mobile;
        private String createTime;
        private String status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
