/*
 * Contract for generic single-table access: boolean results report success, int results count
 * rows, and AbstractDao implements it over ORMLite.
 */
package com.selnonex.dao;

import java.util.List;
import java.util.Map;

public interface IDao<T> {
	boolean add(T t);
	T getSingleById(Object id);
	List<T> getListByFieldAndOrderBy(Map<String, Object> map, Map<String, Boolean> m);
	List<T> getAll();
	List<T> getAllOrderBy(String columnName, boolean ascending);
	boolean update(T t);
	boolean exist(Map<String, Object> map);
	boolean exist(Object id);
	int updateBySQL(String sql,String ...arg);
	int deleteByIds(List<Object> ids);
	boolean delete(T t);
}
