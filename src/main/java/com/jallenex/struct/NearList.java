/*
 * Keeps one process-wide queue of integer ids and hands them out in batches: getInstance creates
 * the shared instance on first use, and getnextids takes ids off the front of the queue and
 * returns them as text.
 */
package com.jallenex.struct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NearList {
    private List<Integer> idslist = new ArrayList<Integer>();

    private static NearList instance = null;

    synchronized private static void syncInit() {
        if (instance == null) {
            instance = new NearList();
            instance.idslist.clear();
        }
    }

    public static NearList getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    public List<Integer> items() {
        return idslist;
    }

    public void items_$eq(List<Integer> items) {
        idslist = items;
    }

    /**
     * Takes up to cnt ids from the front, removes them and returns temp.toString(); for example
     * [4, 8, 15, 16] with cnt 3 returns "[4, 8, 15]" and leaves [16]. An empty queue returns "",
     * and a cnt of zero or less still takes one id because the count is checked after adding.
     */
    public String getnextids(int cnt) {
        String ids = "";
        if (idslist.size() > 0) {
            List<Integer> temp = new ArrayList<Integer>();
            Iterator<Integer> iterator = idslist.iterator();
            int ipos = 1;
            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                temp.add(integer);
                if (ipos >= cnt) break;
                ipos = ipos + 1;
            }

            iterator = temp.iterator();
            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                // remove(Integer) removes the first equal value, not an index, so duplicates [5,
                // 5, 7] with cnt 2 leave [7].
                idslist.remove(integer);
            }

            ids = temp.toString();
        }
        return ids;
    }
}
