/*
 * Keeps a small SQLite store of background, photo-frame, sticker, letter and app-listing rows in
 * one database file, and counts, deletes and reads those rows. The constructor stores the Context
 * in a static field, so it must run before any method that opens the file, and the last instance
 * built sets the context for all of them. Each method opens the file, runs one statement and
 * closes the handle in its finally block, reusing the static myDatabase field. The two Check
 * methods instead use a handle the caller passes in. Errors are printed and turned into a zero
 * count or an empty list rather than thrown.
 */
package com.syvavex.blendpics.Paola;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.susana.leidy;

import java.util.ArrayList;

public class Valentina {
	/**
	 * One static handle shared by every instance; each method reassigns it with a fresh open and
	 * closes it before returning.
	 */
	static SQLiteDatabase myDatabase;
	public static String DATABASE_NAME = "waterEffect.db";
	public String TAG = "DatabaseAdapter";

	private static Context context;

	public Valentina(Context _context) {

		context = _context;
	}

	/**
	 * None of these tables has a primary key or unique constraint, so duplicate rows are allowed
	 * and every count below includes them.
	 */
	private static final String CREATE_Backgrounds = "CREATE TABLE IF NOT EXISTS Backgrounds(CategoryName TEXT, ImageName TEXT);";

	private static final String CREATE_PhotoFrames = "CREATE TABLE IF NOT EXISTS PhotoFrames(DirName TEXT,ZipName TEXT, Smallpreview TEXT);";

	private static final String CREATE_Sticker = "CREATE TABLE IF NOT EXISTS Sticker(CategoryName TEXT, Images TEXT);";

	private static final String CREATE_ABCs = "CREATE TABLE IF NOT EXISTS ABCs(ABCCategoryName Text, ABC TEXT);";

	/**
	 * The column order here fixes the indexes 0 to 7 that getAppdata and getTodayAppData read, so
	 * adding or reordering columns shifts what the leidy objects receive.
	 */
	private static final String CREATE_AppMaster = "CREATE TABLE IF NOT EXISTS AppMaster(AMID INTEGER, DAID INTEGER ,PackageName Text, AppName Text, IconPath Text, FullScreenPath Text, Category Text, Status Text);";

	private static final String CREATE_TodayTrandingMaster = "CREATE TABLE IF NOT EXISTS TodayTrandingMaster(TTID INTEGER, AMID INTEGER);";

	/**
	 * Every statement is CREATE TABLE IF NOT EXISTS, so calling this again leaves existing tables
	 * and their rows unchanged.
	 */
	public void createDatabase() {
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);
			Log.e(TAG, "Step 1");
			myDatabase.execSQL(CREATE_Backgrounds);
			myDatabase.execSQL(CREATE_PhotoFrames);
			myDatabase.execSQL(CREATE_Sticker);
			myDatabase.execSQL(CREATE_ABCs);
			myDatabase.execSQL(CREATE_AppMaster);
			myDatabase.execSQL(CREATE_TodayTrandingMaster);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			myDatabase.close();
		}
	}

	/**
	 * Fetches every PhotoFrames row and returns the cursor's row count, for example 3 for three
	 * stored frames; 0 if the query throws, such as when the table does not exist yet.
	 */
	public int getPIPMasterSize() {
		int counter = 0;
		String query = "SELECT * FROM PhotoFrames";

		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);

			Cursor resultset = myDatabase.rawQuery(query, null);

			counter = resultset.getCount();

			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDatabase.close();
		}
		return counter;
	}

	public int getNoOfRecord(String tablename) {
		int counter = 0;
		// The table name is concatenated rather than bound because SQLite binds only values, not
		// identifiers, so the argument must be a plain table name.
		String query = "SELECT * FROM " + tablename;
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);
			Cursor resultset = myDatabase.rawQuery(query, null);
			counter = resultset.getCount();
			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDatabase.close();
		}
		return counter;
	}

	/**
	 * Queries the handle passed in as _myDatabase, and the finally block closes that handle.
	 */
	public int CheckStickersRecord(String DirName, SQLiteDatabase _myDatabase) {
		// Stays 0 if the query throws; DirName is bound and must match CategoryName exactly.
		int counter = 0;
		String query = "SELECT * FROM Sticker WHERE CategoryName =?";

		try {

			Cursor resultset = _myDatabase.rawQuery(query, new String[] { DirName });

			counter = resultset.getCount();

			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			_myDatabase.close();
		}
		return counter;

	}

	/**
	 * Same pattern against ABCs.ABCCategoryName; the caller's handle is closed afterwards, so the
	 * caller cannot reuse it for a second call.
	 */
	public int CheckABCsRecord(String DirName, SQLiteDatabase _myDatabase) {
		int counter = 0;
		String query = "SELECT * FROM ABCs WHERE ABCCategoryName =?";

		try {

			Cursor resultset = _myDatabase.rawQuery(query, new String[] { DirName });

			counter = resultset.getCount();

			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			_myDatabase.close();
		}
		return counter;

	}

	/**
	 * Only tables with a CategoryName column match this query, which in the schema above means
	 * Backgrounds and Sticker. Any other table makes the query throw, and 0 is returned.
	 */
	public int getNoOfRecordByCategory(String tablename, String Category) {
		int counter = 0;
		String query = "SELECT * FROM '" + tablename + "' WHERE CategoryName=?";

		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);
			Cursor resultset = myDatabase.rawQuery(query, new String[] { Category });
			counter = resultset.getCount();
			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDatabase.close();
		}
		return counter;
	}

	/**
	 * Removes every row but keeps the table, so later inserts and counts still work.
	 */
	public void DeleteAllRecord(String TableName) {
		String query = "DELETE FROM " + TableName;
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);

			myDatabase.execSQL(query);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDatabase.close();
		}
	}

	/**
	 * Same CategoryName restriction as getNoOfRecordByCategory; the category value is bound
	 * through the Object array.
	 */
	public void DeleteAllRecordByCategory(String TableName, String CategoryName) {
		String query = "DELETE FROM '" + TableName + "' WHERE CategoryName=?";

		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);

			myDatabase.execSQL(query, new Object[] { CategoryName });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDatabase.close();
		}
	}

	public ArrayList<leidy> getAppdata() {
		ArrayList<leidy> appDataBeanses = new ArrayList<leidy>();
		// Selects only the apps whose DAID equals the static nataly.DAID value at call time.
		String query = "SELECT * FROM AppMaster WHERE DAID=" + nataly.DAID;
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);

			Cursor resultset = myDatabase.rawQuery(query, null);

			// A new cursor sits before the first row, so moveToNext visits each row exactly once
			// and the loop ends after the last.
			while (resultset.moveToNext()) {
				appDataBeanses.add(new leidy(resultset.getString(0), resultset
						.getString(1), resultset.getString(2), resultset
						.getString(3), resultset.getString(4), resultset
						.getString(5), resultset.getString(6), resultset
						.getString(7)));
			}

			resultset.close();
		} catch (Exception e) {
			// Rows added before an exception stay in the list, so a failure partway through
			// returns a partial list.
			e.printStackTrace();
		} finally {
			myDatabase.close();
		}
		return appDataBeanses;
	}

	public ArrayList<leidy> getTodayAppData() {
		ArrayList<leidy> appDataBeanses = new ArrayList<leidy>();
		// Only AppMaster columns are selected, so the index mapping matches getAppdata. An app
		// listed twice in TodayTrandingMaster, such as AMID 5 appearing twice, yields two
		// identical leidy entries.
		String query = "SELECT a.* FROM AppMaster a, TodayTrandingMaster t WHERE a.AMID=t.AMID";

		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);

			Cursor resultset = myDatabase.rawQuery(query, null);

			while (resultset.moveToNext()) {
				appDataBeanses.add(new leidy(resultset.getString(0), resultset
						.getString(1), resultset.getString(2), resultset
						.getString(3), resultset.getString(4), resultset
						.getString(5), resultset.getString(6), resultset
						.getString(7)));
			}

			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDatabase.close();
		}
		return appDataBeanses;
	}
}
