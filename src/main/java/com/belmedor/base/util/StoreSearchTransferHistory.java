/*
 * Keeps a most-recent-first list of routes in a private file using Java serialization, separate
 * from the place history. Each route is a map holding "start" and "end" search results. addRecord
 * drops any stored route with the same endpoints and reinserts the new one at the front, and
 * loadHistory never returns null.
 */
package com.belmedor.base.util;

import android.content.Context;

import com.belmedor.base.model.SearchResultModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreSearchTransferHistory {
    /**
     * Created lazily on the first getInstance call; it holds no other state.
     */
    public static StoreSearchTransferHistory instance;

    public static StoreSearchTransferHistory getInstance() {
        if (instance == null) {
            instance = new StoreSearchTransferHistory();
        }
        return instance;
    }

    /**
     * 加载历史路线记录
     *
     * @param context
     * @return
     */
    public List<Map<String,SearchResultModel>> loadHistory(Context context) {
        List<Map<String,SearchResultModel>> list = null;
        try {
            File file = new File(context.getFilesDir(), "store_transfer_search_history");
            if (file.exists()) {// 历史记录文件存在
                // 从文件读出历史路线记录
                try (FileInputStream fis = context.openFileInput("store_transfer_search_history");
                     ObjectInputStream ois = new ObjectInputStream(fis)) {
                    // At runtime the cast checks only that the object is a List. The map contents
                    // are unchecked, so a wrong element type surfaces later where a value is used.
                    list = (List<Map<String,SearchResultModel>>) ois.readObject();
                }
            }
        } catch (Exception e) {
        } finally {
            // A missing file or any read failure gives an empty list instead of null.
            if (list == null) {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * 保存历史路线记录
     *
     * @param context
     * @param list
     */
    public void saveHistory(Context context, List<Map<String,SearchResultModel>> list) {
        try {
            // The whole list is rewritten. Both the map implementation and SearchResultModel must
            // be Serializable; a NotSerializableException is an IOException here and is only
            // printed.
            try (FileOutputStream fos = context.openFileOutput("store_transfer_search_history", Context.MODE_PRIVATE);
                 ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                oos.writeObject(list);
                oos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除同一条路线记录
     *
     * @param context
     * @param record
     */
    public void removeRecord(Context context, Map<String,SearchResultModel> record) {
        try {
            List<Map<String,SearchResultModel>> list = loadHistory(context);
            Map<String,SearchResultModel> model0;
            for (int i = 0; i < list.size(); i++) {
                model0 = list.get(i);
                // Routes match when start and end have equal names and exactly equal center
                // coordinates; addresses are not compared. A route lacking a "start" or "end"
                // entry throws NullPointerException, which is printed by the catch below, and the
                // file is left as it was.
                if (record.get("start").getName().equals(model0.get("start").getName())
                        && record.get("start").getCenter().getLat() == model0.get("start").getCenter().getLat()
                        && record.get("start").getCenter().getLng() == model0.get("start").getCenter().getLng()
                        && record.get("end").getName().equals(model0.get("end").getName())
                        && record.get("end").getCenter().getLat() == model0.get("end").getCenter().getLat()
                        && record.get("end").getCenter().getLng() == model0.get("end").getCenter().getLng()
                ) {
                    list.remove(model0);
                    break;
                }
            }
            // Saved even when no route matched.
            saveHistory(context, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加一条路线记录
     *
     * @param context
     * @param result
     */
    public void addRecord(Context context, Map<String,SearchResultModel> result) {
        // removeRecord catches its own errors, so the new route is still inserted at index 0 even
        // when the duplicate check failed.
        removeRecord(context, result);
        List<Map<String,SearchResultModel>> list = loadHistory(context);
        list.add(0, result);
        saveHistory(context, list);
    }

    /**
     * 清除历史线路记录
     *
     * @param context
     * @return
     */
    public boolean clearHistory(Context context) {
        boolean needWord = false;
        try {
            File file = new File(context.getFilesDir(), "store_transfer_search_history");
            // Returns true unless creating the File throws; whether delete() succeeded is not
            // checked.
            file.delete();
            needWord = true;
        } catch (Exception e) {
        }
        return needWord;
    }
}
