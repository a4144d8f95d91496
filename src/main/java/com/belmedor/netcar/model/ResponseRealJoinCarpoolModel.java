package com.belmedor.netcar.model;

import java.io.Serializable;

/**
 * 加入拼车下单结果：id 为订单id
 */
public class ResponseRealJoinCarpoolModel implements Serializable {

    public String id;
    public Line line;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public static class Line implements Serializable {

        public String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
