/*
 * Reads and writes values in one private shared preferences file, status_saver, so all keys used
 * here share one namespace. Ints and strings are stored as they are. String lists are turned into
 * JSON text by Gson, and StringListTypeToken tells Gson to read that text back into an ArrayList
 * of strings.
 */
package com.zenberen.savestatus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A helper class to organize the shared preferences in one place
 */

public class PreferencesHelper {
  /**
   * Returns the value passed in, so a caller can save and use it in one expression. commit writes
   * synchronously and blocks until the write is done.
   */
  public static int saveInt(Context context, int valueInt, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(
      "status_saver", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt(key, valueInt);
    editor.apply();
    editor.commit();
    return valueInt;
  }

  public static String saveString(Context context, String valueString, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(
      "status_saver", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(key, valueString);
    editor.apply();
    editor.commit();
    return valueString;
  }

  public static ArrayList<String> getStringList(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(
      "status_saver", Context.MODE_PRIVATE);
    String jsonFileList = sharedPreferences.getString(key, null);
    Gson gson = new Gson();
    // A key that was never saved gives a null string, and Gson then returns null rather than an
    // empty list.
    return gson.fromJson(jsonFileList, new StringListTypeToken().getType());
  }

  public static void saveStringList(Context context, ArrayList<String> stringList, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(
      "status_saver", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    Gson gson = new Gson();
    String json = gson.toJson(stringList);
    editor.putString(key, json);
    editor.apply();
  }

  public static int getInt(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(
      "status_saver", Context.MODE_PRIVATE);
    // A missing key reads as 0, so it cannot be told apart from a stored 0.
    return sharedPreferences.getInt(key, 0);
  }

  public static String getString(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(
      "status_saver", Context.MODE_PRIVATE);
    // A missing key reads as null.
    return sharedPreferences.getString(key, null);
  }

}
