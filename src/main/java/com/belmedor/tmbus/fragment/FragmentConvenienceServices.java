/*
 * Shows a grid of five service tiles and a banner view. Tapping the first two tiles opens
 * CivilizedServiceActivity and WashCarServiceActivity, and the other tiles show a toast. The
 * constructor fills the icon id array, which onCreateView pairs by index with the
 * convenience_service string array to build SimpleAdapter rows. The constructor also creates a
 * Handler that, on message 1001, configures and starts the banner with bannerModels, loading each
 * image with Glide from the base URL plus the model's image path.
 */
package com.belmedor.tmbus.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.MyGridView;
import com.belmedor.netcar.model.BannerModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.activity.CivilizedServiceActivity;
import com.belmedor.tmbus.activity.WashCarServiceActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class FragmentConvenienceServices extends BaseFragment implements View.OnClickListener {

    public Banner banner;
    /**
     * Emptied in onCreateView; it is both the banner's image list and the source of its titles, so
     * each model gives one slide with its own title.
     */
    public List<BannerModel> bannerModels = new ArrayList<>();
    /**
     * Order matters: index i pairs with names[i], and position i decides the click action, so
     * positions 0 and 1 must stay the two service screens.
     */
    public int[] iconResIds;
    public MyGridView gridView;

    public FragmentConvenienceServices() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1001 is the only one handled; any other message only reaches the base
                // Handler.
                if (msg.what == 1001) {
                    // Titles are built in the same order as bannerModels, so title i matches slide
                    // i.
                    List<String> list_title = new ArrayList<>();
                    for (BannerModel bannerModel : bannerModels) {
                        list_title.add(bannerModel.getTitle());
                    }
                    // Banner style 0 with a 3000 ms delay between slides; the click listener set
                    // at the end of the chain does nothing.
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object imageUrl, ImageView imageView) {
                            loadImage(imageUrl, imageView);
                        }

                        public void loadImage(Object imageUrl, ImageView imageView) {
                            // The banner passes back the objects given to setImages, so each one
                            // is a BannerModel, not a URL string.
                            BannerModel bannerModel = (BannerModel) imageUrl;
                            // The image path is appended to UrlApi.baseUrl. The same placeholder
                            // shows while loading and on error, and both the source and the
                            // transformed image are cached on disk.
                            Glide.with(getActivity())
                                    .load(UrlApi.baseUrl + bannerModel.getImgUrl())
                                    .apply(new RequestOptions().centerCrop()
                                    .placeholder(R.mipmap.image_banner_empty)         //占位图
                                    .error(R.mipmap.image_banner_empty)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .into(imageView);
                        }
                    }).setBannerStyle(0).setDelayTime(3000).setImages(bannerModels).setBannerTitles(list_title).setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                        }
                    }).start();
                }
            }
        };
        iconResIds = new int[]{
                R.mipmap.image_civilization, R.mipmap.image_wash_car, R.mipmap.image_parking_car,
                R.mipmap.image_passenger_transport, R.mipmap.image_convenien_more
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_convenience_services_layout, container, false);
        banner = (Banner) view.findViewById(R.id.banner);
        gridView = (MyGridView) view.findViewById(R.id.traffic_GridView);

        bannerModels.clear();

        ViewUtil.setAspectRatioSize(banner, ScreenUtils.getScreenWidth(getContext()), 15, 7);

        String[] names = getResources().getStringArray(R.array.convenience_service);
        ArrayList<HashMap<String, Object>> values = new ArrayList<HashMap<String, Object>>();

        // The loop runs over iconResIds, so the string array needs at least five entries or
        // names[i] throws.
        for (int i = 0; i < iconResIds.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", iconResIds[i]);//添加图像资源的ID
            map.put("ItemText", names[i]);//按序号做ItemText
            values.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), values,
                R.layout.item_custom_gridview_item,new String[] { "ItemImage", "ItemText" },
                new int[] { R.id.ItemImage, R.id.ItemText });

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // Positions 2 to 4 have no screen of their own and only show a toast.
                switch (position) {
                    case 0:
                        intent = new Intent(getActivity(), CivilizedServiceActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), WashCarServiceActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        ToastUtils.showCSToast("功能开发中...");
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {

    }

}
