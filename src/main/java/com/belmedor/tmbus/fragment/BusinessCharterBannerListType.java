package com.belmedor.tmbus.fragment;

import com.google.gson.reflect.TypeToken;
import com.belmedor.netcar.model.BannerModel;

import java.util.ArrayList;

public class BusinessCharterBannerListType extends TypeToken<ArrayList<BannerModel>> {
    public BusinessCharterBannerListType(FragmentBusinessCharter fragmentBusinessCharter) {
    }
}
