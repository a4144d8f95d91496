/*
 * Supplies the custom layout for the fragment's company OptionsPickerView: it blanks the title and
 * wires the finish and cancel texts.
 */
package com.belmedor.tmbus.fragment;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.belmedor.tmbus.R;

public class BusinessCharterCompanyPickerLayout implements CustomListener {

    public final FragmentBusinessCharter owner;

    @Override // com.bigkoo.pickerview.listener.CustomListener
    public void customLayout(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_finish);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_cancle);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                // returnData makes the picker report its current row to
                // BusinessCharterCompanySelectListener, which stores selectedCompany and updates
                // tvCompany. The picker closes after that, and estimatePrice runs last, after the
                // selection is stored.
                BusinessCharterCompanyPickerLayout.this.owner.companyPicker.returnData();
                BusinessCharterCompanyPickerLayout.this.owner.companyPicker.dismiss();
                BusinessCharterCompanyPickerLayout.this.owner.estimatePrice();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                // Cancel only closes the picker, so selectedCompany and tvCompany keep their
                // previous values.
                BusinessCharterCompanyPickerLayout.this.owner.companyPicker.dismiss();
            }
        });
    }

    public BusinessCharterCompanyPickerLayout(FragmentBusinessCharter fragmentBusinessCharter) {
        this.owner = fragmentBusinessCharter;
    }
}
