package com.belmedor.netcar.model;

import java.io.Serializable;

/**
 * 发起拼车下单结果
 */
public class ResponseRealLaunchCarpoolModel implements Serializable {

    public Order order;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public static class Order implements Serializable {

        public String id;
        public String lineId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }
    }
}
