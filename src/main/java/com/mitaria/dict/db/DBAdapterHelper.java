/*
 * Makes sure a prebuilt dictionary database exists on the device, then opens it read-only.
 * openDataBase calls createDataBase, which uses checkDataBase to test whether the file at DB_PATH
 * opens; if it does not, copyDataBase unpacks the zipped asset into that path. Copy failures reach
 * the caller as an Error.
 */
package com.mitaria.dict.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class DBAdapterHelper extends SQLiteOpenHelper {
	private final String DB_PATH;
	private Context ctx;
	
	public DBAdapterHelper (Context context) {
		super (context, DBConstants.DB_NAME, null, DBConstants.DB_VERSION);
		this.ctx = context;
		// The path the platform assigns to DB_NAME; the check, copy and final open all use this
		// one file.
		DB_PATH = context.getDatabasePath(DBConstants.DB_NAME).getPath();
	}

	@Override
	public void onCreate (SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public SQLiteDatabase openDataBase() throws SQLException {
		try {
			createDataBase();
		}
		catch (IOException e) {
			throw new Error("Unable to create database");
		}
	    return SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);        
	}
	
	public void createDataBase() throws IOException {
		if (!checkDataBase()) {
			// The app's database directory may not exist yet. Calling getReadableDatabase()
			// creates it, and without that the FileOutputStream on DB_PATH fails.
			getReadableDatabase();
			try {
				copyDataBase();
			}
			catch (IOException e) {
				e.printStackTrace();
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Tests for the file by opening it, so any SQLiteException, such as from a missing file,
	 * yields false.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
		}
		catch (SQLiteException e) {
		}		 
		if (checkDB != null) {
			checkDB.close();
		}			
		return checkDB != null;
	}

	private void copyDataBase() throws IOException {
		// Open the ZIP file as input 
		InputStream is = ctx.getAssets().open(DBConstants.DB_ZIP_FILE);
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));

		// Each entry opens a new FileOutputStream on DB_PATH, which replaces the file, so with
		// several entries only the last remains.
		while (zis.getNextEntry() != null) {
		    byte[] buffer = new byte[16384];
		    // Write the entry to the database path
		    FileOutputStream fout = new FileOutputStream(DB_PATH);
		    int count;
		    // read returns -1 at the end of the current entry, which ends this loop.
		    while ((count = zis.read(buffer)) > 0) {
		    	fout.write(buffer, 0 , count);
		    }
		    fout.flush();
		    fout.close();
		    zis.closeEntry();
		}
		zis.close();
		is.close();
	}}
