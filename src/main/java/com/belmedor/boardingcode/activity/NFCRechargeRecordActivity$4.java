package com.belmedor.boardingcode.activity;

import android.nfc.tech.IsoDep;
import android.util.Log;

import com.google.gson.Gson;
import com.belmedor.boardingcode.BaseHttpCallBack;
import com.belmedor.boardingcode.model.ApduListModel;
import com.belmedor.boardingcode.model.CardBaseModel;

import java.util.List;

/**
 * Receives the command list for the tapped card. Failed requests and any RESULT other than 9000
 * are dropped silently. The card is accessed only for a non-empty APDU list.
 */
public class NFCRechargeRecordActivity$4
        extends BaseHttpCallBack {
    public final NFCRechargeRecordActivity activity;
    public final IsoDep isoDep;

    public NFCRechargeRecordActivity$4(NFCRechargeRecordActivity activity, IsoDep isoDep) {
        this.activity = activity;
        this.isoDep = isoDep;
    }

    @Override
    public void onResult(boolean isSuccess, String result) {
        if (!isSuccess) {
            return;
        }
        Log.e("---result---", result);
        CardBaseModel model = new Gson().fromJson(result, CardBaseModel.class);
        if (!model.getRESULT().equals("9000")) {
            return;
        }
        List<ApduListModel> list = model.getOUTPUT().getAPDULIST();
        if ((list != null) && (list.size() > 0)) {
            NFCRechargeRecordActivity.sendApduList(this.activity, this.isoDep, list);
        }
    }
}
