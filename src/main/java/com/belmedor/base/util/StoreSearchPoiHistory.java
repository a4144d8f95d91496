/*
 * Keeps a most-recent-first list of place search results in a private file under the app's files
 * directory, using Java serialization. Each add or remove loads the whole list, edits it in memory
 * and rewrites the file. Context is passed on every call, and the singleton holds no other state.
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

/**
 * Poi搜索记录存储
 */
public class StoreSearchPoiHistory {
    /**
     * Created lazily on the first getInstance call.
     */
    public static StoreSearchPoiHistory instance;

    public static StoreSearchPoiHistory getInstance() {
        if (instance == null) {
            instance = new StoreSearchPoiHistory();
        }
        return instance;
    }

    /**
     * 加载历史搜索记录
     *
     * @param context
     * @return
     */
    public List<SearchResultModel> loadHistory(Context context) {
        List<SearchResultModel> list = null;
        try {
            File file = new File(context.getFilesDir(), "store_poi_search_history");
            // A missing file, a read error or a stored object that is not a List all end in an
            // empty list from the finally block; null is never returned.
            if (file.exists()) {// 历史记录文件存在
                // 从文件读出历史搜索记录
                try (FileInputStream fis = context.openFileInput("store_poi_search_history");
                     ObjectInputStream ois = new ObjectInputStream(fis)) {
                    list = (List<SearchResultModel>) ois.readObject();
                }
            }
        } catch (Exception e) {
        } finally {
            if (list == null) {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * 保存历史搜索记录
     *
     * @param context
     * @param list
     */
    public void saveHistory(Context context, List<SearchResultModel> list) {
        try {
            // The file is rewritten on each save, so the list passed in replaces the stored
            // history completely. writeObject needs SearchResultModel to be Serializable,
            // otherwise the IOException is only printed.
            try (FileOutputStream fos = context.openFileOutput("store_poi_search_history", Context.MODE_PRIVATE);
                 ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                oos.writeObject(list);
                oos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除同一条搜索记录
     *
     * @param context
     * @param record
     */
    public void removeRecord(Context context, SearchResultModel record) {
        try {
            List<SearchResultModel> list = loadHistory(context);
            SearchResultModel model0;
            for (int i = 0; i < list.size(); i++) {
                model0 = list.get(i);
                // Records match when name, address and both center coordinates are equal; the
                // coordinates are compared with ==, so they must be exactly equal. The loop stops
                // after the first match.
                if (record.getName().equals(model0.getName())
                        && record.getAddress().equals(model0.getAddress())
                        && record.getCenter().getLat() == model0.getCenter().getLat()
                        && record.getCenter().getLng() == model0.getCenter().getLng()) {
                    list.remove(model0);
                    break;
                }
            }
            // Saves even when nothing matched; with no history yet, this creates the file holding
            // an empty list.
            saveHistory(context, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加一条搜索记录
     *
     * @param context
     * @param result
     */
    public void addRecord(Context context, SearchResultModel result) {
        // Removing first and then inserting at index 0 moves a repeated search to the top instead
        // of duplicating it. The file is read and written twice per add, and this code sets no
        // size limit.
        removeRecord(context, result);
        List<SearchResultModel> list = loadHistory(context);
        list.add(0, result);
        saveHistory(context, list);
    }

    /**
     * 清除历史搜索记录
     *
     * @param context
     * @return
     */
    public boolean clearHistory(Context context) {
        boolean needWord = false;
        try {
            File file = new File(context.getFilesDir(), "store_poi_search_history");
            // The result of delete() is ignored, so true is returned whether or not a file existed
            // or was removed.
            file.delete();
            needWord = true;
        } catch (Exception e) {
        }
        return needWord;
    }
}
