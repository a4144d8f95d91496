package com.belmedor.netcar.model;

import java.io.Serializable;

/**
 * 分享链接对应线路的状态：已下单时带 order
 */
public class LineStatusModel implements Serializable {

    public String id;
    public int status;
    public Order order;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public static class Order implements Serializable {

        public String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
