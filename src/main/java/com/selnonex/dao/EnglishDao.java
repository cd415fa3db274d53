/*
 * AbstractDao for English that adds a lookup of all rows with one englishType value, ordered by id
 * either way.
 */
package com.selnonex.dao;

import android.content.Context;

import com.selnonex.bean.English;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnglishDao extends AbstractDao<English> {

	public EnglishDao(Context context,Class<English> clazz) {
		super(context,clazz);
	}

	public List<English> getAllByType(int englishType, boolean ascending) {
		Map<String, Object> map = new HashMap<>();
		Map<String, Boolean> m = new HashMap<>();
		map.put("englishType", englishType);
		m.put("id", ascending);
		return getListByFieldAndOrderBy(map, m);
	}
}
