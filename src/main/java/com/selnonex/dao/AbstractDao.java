/*
 * Generic ORMLite data access shared by the table-specific DAOs. The constructor gets a Dao for
 * the entity class from DBHelp, and every method then delegates to that Dao. SQLException is never
 * rethrown: it is printed, and the method returns its starting value, which is false, 0 or null.
 * If the Dao lookup fails, dao stays null and each method returns that same value without touching
 * the database.
 */
package com.selnonex.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public abstract class AbstractDao<T> implements IDao<T> {
	protected Dao<T,Object> dao;
	
	public AbstractDao(){
	}
	public AbstractDao(Context context,Class<T> clazz){
		try {
			dao= DBHelp.getInstance(context).getDao(clazz);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean add(T t) {
		boolean result=false;
		if(dao!=null){
			try {
				// createIfNotExists returns the existing row when the id is already present, so
				// true means the object is stored, not that a new row was inserted.
				T tt=dao.createIfNotExists(t);
				if(tt!=null){
					result=true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Adds each element through add and ignores the individual results; a null list does nothing.
	 */
	public void addList(List<T> list){
		if(list !=null){
			for(T t:list){
				add(t);
			}
		}
	}
	 
	@Override
	public T getSingleById(Object id) {
		T result=null;
		if(dao!=null){
			try {
				result=dao.queryForId(id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * @param map
	 *            key 列明 value 值
	 * @param m
	 *            升序 降序 key 为列明 value为升序还是降序
	 * @return 符合条件的数据
	 */
	@Override
	public List<T> getListByFieldAndOrderBy(Map<String, Object> map,Map<String,Boolean> m){
		if(dao==null){
			return null;
		}
		List<T> result=null;
		QueryBuilder<T, Object> queryBuilder=dao.queryBuilder();
		try {
			// Each entry adds an ORDER BY column in the map's iteration order; the typed DAOs pass
			// a single entry.
			if(m!=null){
				Iterator<Entry<String, Boolean>> iterator1=m.entrySet().iterator();
				while(iterator1.hasNext()){
					//添加排序
					Entry<String, Boolean> entry=iterator1.next();
					queryBuilder.orderBy(entry.getKey(), entry.getValue());
				}
			}
			// Conditions are joined with AND: for {type=1, belongYear=2}, size is 2, the first eq
			// leaves tmp at 1 so and() follows, and the second leaves tmp at 2 so the chain ends
			// without a trailing and().
			if(map!=null){
				int size=map.size();
				int tmp=0;
				Where<T, Object> where=queryBuilder.where();
				Iterator<Entry<String, Object>> iterator=map.entrySet().iterator();
				while(iterator.hasNext()){
					Entry<String, Object> entry=iterator.next();
					tmp++;
					where.eq(entry.getKey(), entry.getValue());
					if(tmp!=size){
						where.and();
					}
				}
				result=where.query();
			}else{
					// With no filter map, the query applies only the ordering and returns all
					// rows.
					result=queryBuilder.query();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public List<T> getAll() {
		List<T> list=null;
		if(dao!=null){
			try {
				list=dao.queryForAll();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	public List<T> getAllOrderBy(String columnName, boolean ascending) {
		List<T> list=null;
		if(dao!=null){
			try {
				QueryBuilder<T, Object> queryBuilder=dao.queryBuilder();
				list=queryBuilder.orderBy(columnName, ascending).query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}


	@Override
	public boolean update(T t) {
		boolean result=false;
		if(dao!=null){
			try {
				int w=dao.update(t);
				// True only when exactly one row changed; an id not in the table changes zero rows
				// and gives false.
				if(w==1){
					result=true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean exist(Map<String, Object> map) {
		boolean result=false;
		if(dao!=null){
			try {
				// queryForFieldValues matches rows where every key column equals its value, so the
				// map acts as an AND of conditions.
				List<T> t=dao.queryForFieldValues(map);
				if(t!=null&&t.size()>0){
					result=true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean exist(Object id) {
		boolean result=false;
		if(dao!=null){
			try {
				result=dao.idExists(id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	@Override
	public int updateBySQL(String sql,String ...arg) {
		int result=0;
		if(dao!=null){
			try {
				result=dao.updateRaw(sql,arg);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	@Override
	public int deleteByIds(List<Object> ids) {
		int result=0;
		if(dao!=null){
			try {
				result=dao.deleteIds(ids);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public int deleteById(Object id){
		int de=0;
		if(dao!=null){
			try {
				de=dao.deleteById(id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return de;
	}
	
	public boolean deleteAll(String tableName){
		boolean result=false;
		if(dao!=null){
			try {
				// True only if at least one row was deleted, so clearing an empty table returns
				// false.
				if(dao.executeRaw("DELETE FROM "+tableName)>0){
					result=true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	@Override
	public boolean delete(T t) {
		boolean result=false;
		if(dao!=null){
			try {
				int w=dao.delete(t);
				if(w==1){
					result=true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
