/*
 * Keeps a recent search history of PoisBean entries as one Java-serialized list in a private app
 * file. Every change reads the whole list, edits it in memory and writes the whole list back, so
 * the file is the only shared state. addHistory relies on removeHistory and loadHistory to move a
 * repeated entry to the front instead of adding a duplicate.
 */
package com.belmedor.bus.util;

import android.content.Context;

import com.belmedor.bus.model.PoisBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SearchPoiAndLineHistory {

    public static SearchPoiAndLineHistory instance;

    /**
     * Lazily creates the single shared instance on first call; the object holds no state of its
     * own, since everything lives in the file.
     */
    public static SearchPoiAndLineHistory getInstance(){
        if(instance == null)
            instance = new SearchPoiAndLineHistory();
        return instance;
    }

    /**
     * Never returns null: a missing file, an unreadable stream or a failed cast all yield an empty
     * mutable ArrayList, so callers can add to the result directly.
     */
    public List<PoisBean> loadHistory(Context context){
        List<PoisBean> catchList = null;
        try {
            File file = new File(context.getFilesDir(), "search_poi_line_history");
            if(file.exists()){
                FileInputStream is = context.openFileInput("search_poi_line_history");
                try {
                    ObjectInputStream ois = new ObjectInputStream(is);
                    catchList = (List<PoisBean>) ois.readObject();
                    ois.close();
                } finally {
                    is.close();
                }
            }
            if(catchList != null) return catchList;
            else
                return new ArrayList<>();
        } catch (Exception e) {
            if(catchList == null) catchList = new ArrayList<>();
            return catchList;
        }finally {
            if(catchList == null) catchList = new ArrayList<>();
        }
    }

    /**
     * Replaces the file's contents with the given list; an IOException is only printed, so a
     * failed save leaves the caller unaware.
     */
    public void saveHistory(Context context,List<PoisBean> poisBeans){
        try {

            FileOutputStream os = context.openFileOutput("search_poi_line_history",Context.MODE_PRIVATE);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(os);
                oos.writeObject(poisBeans);
                oos.flush();
                oos.close();
            } finally {
                os.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Which fields count as a match depends on the given entry's type: 1 compares lineNo, 2
     * compares name, and 3 compares name plus exact lat and lng; any other type never matches, and
     * the list is saved back even when nothing was removed.
     */
    public void removeHistory(Context context,PoisBean poisBean){
        try {
            List<PoisBean> infos = loadHistory(context);
            // Walks from the newest end backwards, and the break removes at most one match per
            // call.
            for (int i = infos.size()-1; i >=0; i--) {
                PoisBean value = infos.get(i);
                if((poisBean.getType() == 1 && poisBean.getLineNo().equals(value.getLineNo()))       //公交线路
                    || (poisBean.getType() == 2 && poisBean.getName().equals(value.getName()))         //到站查询记录
                    || (poisBean.getType() == 3 && poisBean.getName().equals(value.getName()) && poisBean.getLat() == value.getLat() && poisBean.getLng() == value.getLng())){
                    infos.remove(value);
                    break;
                }
            }
            saveHistory(context,infos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves an entry to the front: drop any earlier match, reload, insert at index 0 and save, so
     * an entry searched again appears once, first; the list has no size limit.
     */
    public void addHistory(Context context,PoisBean poisBean){
        removeHistory(context,poisBean);
        List<PoisBean> infos = loadHistory(context);
        infos.add(0,poisBean);
        saveHistory(context,infos);
    }

    /**
     * File.delete reports failure by returning false rather than throwing, so this returns true
     * even when nothing was deleted.
     */
    public boolean clearHistory(Context context){
        try {
            File file = new File(context.getFilesDir(), "search_poi_line_history");
            file.delete();
            return true;
        }catch (Exception e){
            return false;
        }
    }


}
