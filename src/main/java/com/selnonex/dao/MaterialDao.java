/*
 * AbstractDao for Material that adds a query for all rows of one materialType, ordered by id; it
 * returns null when the database call fails.
 */
package com.selnonex.dao;

import android.content.Context;

import com.selnonex.bean.Material;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialDao extends AbstractDao<Material> {

	public MaterialDao(Context context,Class<Material> clazz) {
		super(context, clazz);
	}

	public List<Material> getAllByType(int materialType, boolean ascending) {
		Map<String, Object> map = new HashMap<>();
		Map<String, Boolean> m = new HashMap<>();
		map.put("materialType", materialType);
		m.put("id", ascending);
		return getListByFieldAndOrderBy(map, m);
	}

}
