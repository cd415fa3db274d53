/*
 * AbstractDao for Collection rows, where the caller passes the entity class; getAllByType returns
 * null when the query fails.
 */
package com.selnonex.dao;

import android.content.Context;

import com.selnonex.bean.Collection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionDao extends
        AbstractDao<Collection> {

    public CollectionDao(Context context, Class<Collection> clazz) {
        super(context, clazz);
    }

    /**
     * Filters on the type column, and sorts by addTime rather than by id.
     */
    public List<Collection> getAllByType(int type, boolean ascending) {
        Map<String, Object> map = new HashMap<>();
        // The filter map has one entry, so the where clause is a single type equality with no
        // and().
        map.put("type", type);
        Map<String, Boolean> m = new HashMap<>();
        m.put("addTime", ascending);
        return getListByFieldAndOrderBy(map, m);
    }
}
