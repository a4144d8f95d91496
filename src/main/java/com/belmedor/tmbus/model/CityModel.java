package com.belmedor.tmbus.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区三级数据：省 → 市（NodesBeanX）→ 区县（NodesBean），地区选择器按名称显示。
 */
public class CityModel implements IPickerViewData {
    public String code;
    public String name;
    public List<NodesBeanX> nodes;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NodesBeanX> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodesBeanX> nodes) {
        this.nodes = nodes;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * 市
     */
    public static class NodesBeanX implements IPickerViewData {
        public String code;
        public String name;
        public List<NodesBean> nodes;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<NodesBean> getNodes() {
            return nodes;
        }

        public void setNodes(List<NodesBean> nodes) {
            this.nodes = nodes;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * 区县
         */
        public static class NodesBean implements IPickerViewData {
            public String code;
            public String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
