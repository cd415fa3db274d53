/*
 * AbstractDao for Article whose queries build small column maps and always sort by id.
 */
package com.selnonex.dao;

import android.content.Context;

import com.selnonex.bean.Article;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleDao extends AbstractDao<Article> {
    public ArticleDao(Context context,Class<Article> clazz) {
        super(context,clazz);
    }

    public List<Article> getAllByType(int type, boolean ascending) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Boolean> m = new HashMap<>();
        map.put("type", type);
        m.put("id", ascending);
        return getListByFieldAndOrderBy(map, m);
    }
    /**
     * Both filters are ANDed: type 2 and year 5 return rows with type = 2 AND belongYear = 5,
     * sorted by id ascending when ascending is true.
     */
    public List<Article> getAllByTypeYear(int type, int year,boolean ascending) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("belongYear", year);
        Map<String, Boolean> m = new HashMap<>();
        // 根据id排序
        m.put("id", ascending);
        return getListByFieldAndOrderBy(map, m);
    }
}
