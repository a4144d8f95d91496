/*
 * Copies the picked company row into the fragment's selectedCompany and shows its picker text in
 * tvCompany.
 */
package com.belmedor.tmbus.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class BusinessCharterCompanySelectListener implements OnOptionsSelectListener {

    public final FragmentBusinessCharter owner;

    public BusinessCharterCompanySelectListener(FragmentBusinessCharter fragmentBusinessCharter) {
        this.owner = fragmentBusinessCharter;
    }

    @Override // com.bigkoo.pickerview.listener.OnOptionsSelectListener
    public void onOptionsSelect(int i, int i2, int i3, View view) {
        // Only the first-level index i is used. companyList must still be the list passed to
        // setPicker, because i indexes it directly.
        String pickerViewText = this.owner.companyList.get(i).getPickerViewText();
        this.owner.selectedCompany = this.owner.companyList.get(i);
        this.owner.tvCompany.setText(pickerViewText);
    }
}
