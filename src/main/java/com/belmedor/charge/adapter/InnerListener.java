/*
 * Callback that receives the adapter position and the CityBean of a tapped city row.
 */
package com.belmedor.charge.adapter;

import com.belmedor.charge.model.CityBean;

public interface InnerListener {

    void onItemClick(int pos, CityBean data);

}
