package com.belmedor.boardingcode.model;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;

/**
 * 可申办的市民卡类型，选择器中显示TYPENAME
 */
public class CardTypeModel implements Serializable, IPickerViewData {

    public String TYPENO;
    public String TYPENAME;
    public String REGMONEY;

    public String getTYPENO() {
        return TYPENO;
    }

    public void setTYPENO(String TYPENO) {
        this.TYPENO = TYPENO;
    }

    public String getTYPENAME() {
        return TYPENAME;
    }

    public void setTYPENAME(String TYPENAME) {
        this.TYPENAME = TYPENAME;
    }

    public String getREGMONEY() {
        return REGMONEY;
    }

    public void setREGMONEY(String REGMONEY) {
        this.REGMONEY = REGMONEY;
    }

    @Override
    public String getPickerViewText() {
        return TYPENAME;
    }
}
