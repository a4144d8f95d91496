// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1, not served here): a picker of up
// to three linked wheels (the second wheel lists the children of the first's item, the third those of
// the second's); the custom layout's wheels are found by their ids "options1", "options2", "options3".
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews();
        wheels = findOrCreateWheels("options1", "options2", "options3");
        wheels[0].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateSecond(0);
            }
        });
        wheels[1].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateThird(0);
            }
        });
        setTitleText(options.textContentTitle);
    }

    /** One wheel of items. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** Linked wheels; a null level hides its wheel. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1Items != null ? options1Items : new ArrayList<T>()));
        wheels[0].setCurrentItem(0);
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        updateSecond(0);
    }

    private void updateSecond(int selected) {
        if (options2Items == null) {
            return;
        }
        int first = wheels[0].getCurrentItem();
        List<T> items = first < options2Items.size() ? options2Items.get(first) : null;
        wheels[1].setAdapter(new ArrayWheelAdapter<>(items != null ? items : new ArrayList<T>()));
        wheels[1].setCurrentItem(selected);
        updateThird(0);
    }

    private void updateThird(int selected) {
        if (options3Items == null) {
            return;
        }
        int first = wheels[0].getCurrentItem();
        int second = wheels[1].getCurrentItem();
        List<T> items = null;
        if (first < options3Items.size() && options3Items.get(first) != null
                && second < options3Items.get(first).size()) {
            items = options3Items.get(first).get(second);
        }
        wheels[2].setAdapter(new ArrayWheelAdapter<>(items != null ? items : new ArrayList<T>()));
        wheels[2].setCurrentItem(selected);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), clickView);
        }
    }
}
