package com.mitaria.utils;

import android.os.Environment;

import com.mitaria.dict.enhi.Constants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** A util class to read/write in sd card. */
public class FileUtil {
	/**
	 * Writes the content in the app folder on the sd card.
	 * The file is encoded in UTF-8.
	 * @param fileName The name of the file.
	 * @param content The content to write.
	 * @return True on success.
	 */
   public static boolean writeInSdCard(String fileName, String content) {
      Writer buf = null;
      try {
		   // Files go in a "com.mitaria.dict" folder at the external storage root; the mkdirs
		   // result is ignored, and a missing folder surfaces as an exception when opening the
		   // file.
		   File file = new File(Environment.getExternalStorageDirectory() + Constants.SD_BACKUP_DIR);
	      if (!file.exists()) {
	        file.mkdirs();
	      }
	      file = new File(file.getAbsolutePath() + "/" + fileName);
	      buf = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
	      buf.write(content);
	      buf.flush();
      } catch (Exception e) {
    	  e.printStackTrace();
    	  // Any failure, including storage being unavailable, is reported only as false; a partial
    	  // file may remain.
    	  return false;
      } finally {
         if (buf != null) {
            try {
				buf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
         }
      }
      return true;
   }
   
   /**
    * Reads the content of a file in the app folder on the sd card.
    * @param fileName The name of the file.
    * @return the file's content or null on failure.
    */
   public static String readFromSdCard(String fileName) {
      BufferedReader buf = null;
      String text = null;
      try {
		   File file = new File(Environment.getExternalStorageDirectory() + Constants.SD_BACKUP_DIR);
		   String line;
		   if (file != null) {
	         file = new File(file.getAbsolutePath() + "/" + fileName);
	         // The file is read with the platform default charset although writeInSdCard writes
	         // UTF-8.
	         buf = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
	         while ((line = buf.readLine()) != null) {
	            // Text stays null if the file is missing or empty, so callers cannot tell those
	            // cases apart; every read line, the last included, gets "\n" appended.
	            if (text == null) {
	               text = "";
	            }
	            text += line + "\n";
	         }
	         // The reader is closed here and again in finally; closing an already closed reader
	         // has no effect.
	         buf.close();
	      }
      } catch (IOException e) {
    	  e.printStackTrace();
    	  text = null;
      } finally {
         if (buf != null) {
            try {
				buf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
         }
      }
      return text;
   }
}
