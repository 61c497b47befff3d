/*
 * Stores device records in the DeviceList table of the app-private hostInfo.db SQLite file. Each
 * method opens the database itself and closes it before returning, so no connection is shared
 * between calls. Only insertHostRecord creates the table, through createTable and tabbleIsExist;
 * reads before the first insert fail inside their try blocks and return an empty list or status 0.
 * Rows are matched by host name and number, and also by password when deleting.
 */
package com.melnevik.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melnevik.data.HostInfo;

import java.util.LinkedList;
import java.util.List;

public class HostDatabase {
	private static final String TABLE_NAME= "DeviceList";
	public void createTable(SQLiteDatabase db, Context context) {
		if (!tabbleIsExist(db, context,TABLE_NAME)) {  		
			// Columns other than _id have no declared type, so SQLite keeps each value as given: a
			// relay status bound as the text "1" is stored as text and read back by getInt as 1.
			String createTableSQL = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
								+ "hostName, hostNumber, password, relay_status)";
			// Any error from execSQL is swallowed, so the caller goes on to insert without knowing
			// whether the table was created.
			try {
				db.execSQL(createTableSQL);
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Returns records in _id order, which is insertion order; if the query throws, the list holds
	 * whatever rows were read before the failure, possibly none.
	 */
	public List<HostInfo> getHostRecord(Context context){
		List<HostInfo> recordList = new LinkedList<HostInfo>();
		SQLiteDatabase db = context.openOrCreateDatabase("hostInfo.db", Context.MODE_PRIVATE, null);
		String sql = "SELECT * FROM " + TABLE_NAME + " order by _id ";
		Log.i("sql", sql);
		try{
			Cursor c = db.rawQuery(sql, null);
			while(c.moveToNext()){
				HostInfo record = new HostInfo(c.getString(c.getColumnIndex("hostName")),
						c.getString(c.getColumnIndex("hostNumber")),
						c.getString(c.getColumnIndex("password")),
						c.getInt(c.getColumnIndex("relay_status")));
				recordList.add(record);
			}
			c.close();
		}catch(Exception e){
			
		}
		db.close();
		return recordList;
	}
	public void updateHostRecord(Context context, HostInfo record){
		SQLiteDatabase db = context.openOrCreateDatabase("hostInfo.db", Context.MODE_PRIVATE, null);
		String sql = "UPDATE " + TABLE_NAME +
				" SET relay_status=? WHERE hostName=? and hostNumber=?";
		Log.i("sql", sql);
		try{
			// All three values are bound as strings; every row with this name and number gets the
			// new status, including duplicates.
			db.execSQL(sql, new Object[]{String.valueOf(record.getRelayStatus()),
					String.valueOf(record.getName()), String.valueOf(record.getNumber())});
		}catch(Exception e){
			
		}
		db.close();
	}
	/**
	 * Returns 0 when no row matches or the query fails, so a stored 0 and a missing record look
	 * the same.
	 */
	public int getHostStatus(Context context, HostInfo record){
		int status = 0;
		SQLiteDatabase db = context.openOrCreateDatabase("hostInfo.db", Context.MODE_PRIVATE, null);
		String sql = "SELECT relay_status FROM " + TABLE_NAME + 
				" WHERE hostName=? and hostNumber=?";
		Log.i("sql", sql);
		try{
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(record.getName()),
					String.valueOf(record.getNumber())});
			// With duplicate name and number pairs, only the first row returned is read.
			if(c.moveToNext()){
				status = c.getInt(c.getColumnIndex("relay_status"));
			}
			c.close();
		}catch(Exception e){
		
		}
		db.close();
		Log.i("sql", "status="+status);
		return status;
	}
	public void insertHostRecord(Context context, HostInfo record)
	{
		final SQLiteDatabase db = context.openOrCreateDatabase(
				"hostInfo.db", Context.MODE_PRIVATE, null);
		// Ensures the table exists, since this is the only path that creates it.
		createTable(db, context);
		ContentValues cv = new ContentValues();
		cv.put("hostName", record.getName());
		// Appending "" turns a null number into the text "null", the same text String.valueOf
		// gives in the update, status and delete lookups.
		cv.put("hostNumber", record.getNumber()+"");
		cv.put("password", record.getPassword());
		cv.put("relay_status", record.getRelayStatus());
		try {
			db.insert(TABLE_NAME, null, cv);
		} catch (Exception e) {
		}
		db.close();
	}
	public void deleteHostRecord(Context context, String devname, String number, String password){
		SQLiteDatabase db = context.openOrCreateDatabase("hostInfo.db", Context.MODE_PRIVATE, null);
		// The password must match as well, so a wrong password deletes nothing and reports no
		// error.
		String sql = "DELETE FROM " + TABLE_NAME + " WHERE hostName=? and hostNumber=? and password=?";
		
		try{
			db.execSQL(sql, new Object[]{String.valueOf(devname), String.valueOf(number),
					String.valueOf(password)});
		}catch(Exception e){
			
		}
		db.close();
	}
	public boolean tabbleIsExist(SQLiteDatabase db, Context context, String tableName) {
		boolean result = false;
		if (tableName == null)
			return false;
		try {
			// Counts sqlite_master entries of type table with this name: the result is 1 when the
			// table exists and 0 otherwise.
			String sql = "select count(*) as c from sqlite_master "
					+ "where type ='table' and name ='" + tableName.trim()
					+ "' ";
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
		}
		return result;
	}

}
