package com.belmedor.tmbus.fragment;

import com.google.gson.reflect.TypeToken;
import com.belmedor.netcar.model.BannerModel;

import java.util.ArrayList;

public class FragmentBusinessCharter$9 extends TypeToken<ArrayList<BannerModel>> {
    public FragmentBusinessCharter$9(FragmentBusinessCharter fragmentBusinessCharter) {
    }
}
